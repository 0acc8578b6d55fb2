/*
 * Shows a how-to guide screen: a title and a list of step entries, each a text with an image,
 * picked by an integer type that the launching intent carries. start puts the type into the
 * intent, initData reads it back, and getData builds the list and passes it to the adapter.
 * getData writes to binding and adapter, so initBinding and bindView must run before initData. The
 * toolbar back button, the got-it button and system back all end in onFinish.
 */
package com.welnoren.global.remote.roku.ui.screen.howty

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.welnoren.global.remote.roku.base.BaseActivity
import com.welnoren.global.remote.roku.ui.screen.howty.HtyAdapter
import com.welnoren.global.remote.roku.ui.screen.howty.HtyModel
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking
import com.welnoren.global.remote.roku.databinding.ActivityHowToYouBinding
import com.welnoren.global.remote.roku.utils.Const
import com.welnoren.global.remote.roku.utils.FileUtils
import com.welnoren.global.remote.roku.utils.gone
import com.welnoren.global.remote.roku.utils.visible
import com.welnoren.rokuremote.R

class HowToYouActivity : BaseActivity() {
    companion object {
        /**
         * Does nothing when activity is null; otherwise the type travels under Const.TYPE and is
         * read back in initData.
         */
        fun start(activity: Activity?, type: Int) {
            if (activity == null) return

            val intent = Intent(activity, HowToYouActivity::class.java)
            intent.putExtra(Const.TYPE, type)
            activity.startActivity(intent)
        }
    }
    lateinit var binding: ActivityHowToYouBinding
    var list: MutableList<HtyModel> = mutableListOf()
    lateinit var adapter : HtyAdapter
    override fun initData() {
        // A missing extra defaults to 0, so a launch without a type shows the connect guide.
        val type = intent.getIntExtra(Const.TYPE, 0)
        getData(type)
    }

    /**
     * Back is routed to onFinish instead of the default handling, and the two buttons in bindView
     * call this method too.
     */
    override fun onBackPressed() {
        onFinish()
    }

    override fun getIdLayout(): Int {
        // The layout is inflated in initBinding through view binding, not by resource id.
        return -1
    }

    // android-all makes Activity.isResumed() public; the SDK's android.jar hides it.
    @get:JvmName("isResumedFlag") @set:JvmName("setResumedFlag")
    var isResumed = false
    override fun bindView() {

        binding.include5.imvBack.visible()
        binding.include5.imvFeedback.visible()

        binding.include5.imvBack.setOnClickListener {
            onBackPressed()
        }
        binding.btnGotIt.setOnClickListener {
            onBackPressed()
        }

        binding.include5.imvFeedback.setOnClickListener {
            startActivity(Intent(this, FAQsActivity::class.java))
            FileUtils.nextScreen(this)
        }
        binding.include5.imvPremium.gone()
        val manager = LinearLayoutManager(this)
        binding.rcvList.layoutManager = manager
        // The adapter starts empty; getData later hands it the entries.
        adapter = HtyAdapter(mutableListOf(), this)
        binding.rcvList.adapter = adapter

    }


    override fun initBinding() {
        binding = ActivityHowToYouBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    fun getData(type: Int) {
        // A fresh list on each call keeps a repeated call from appending the entries a second
        // time.
        list = mutableListOf()
        // 0 shows the connect guide, 2 the cast guide, any other type the remote guide
        when (type) {
            0 -> {
                binding.include5.tvTitle.text = getString(R.string.connect_to_tv)
                list.add(HtyModel(getString(R.string.faq_v2_connect_1), R.drawable.img_faq_connect_1))
                list.add(HtyModel(getString(R.string.faq_v2_connect_2), R.drawable.img_faq_connect_2))
                list.add(HtyModel(getString(R.string.faq_v2_connect_3), R.drawable.img_faq_connect_3))
                list.add(HtyModel(getString(R.string.faq_v2_connect_4), R.drawable.img_faq_connect_4))
            }
            // For example, type 2 gives the cast title and four entries, while type 1 falls to the
            // else branch and gives five remote entries.
            2 -> {
                binding.include5.tvTitle.text = getString(R.string.how_to_tv_cast)
                list.add(HtyModel(getString(R.string.faq_v2_cast_1), R.drawable.img_faq_cast_1))
                list.add(HtyModel(getString(R.string.faq_v2_cast_2), R.drawable.img_faq_cast_2))
                list.add(HtyModel(getString(R.string.faq_v2_cast_3), R.drawable.img_faq_cast_3))
                list.add(HtyModel(getString(R.string.faq_v2_cast_4), R.drawable.img_faq_cast_4))
            }
            else -> {
                binding.include5.tvTitle.text = getString(R.string.how_to_remote_control)
                list.add(HtyModel(getString(R.string.faq_v2_remote_1), R.drawable.img_faq_remote_1))
                list.add(HtyModel(getString(R.string.faq_v2_remote_2), R.drawable.img_faq_remote_2))
                list.add(HtyModel(getString(R.string.faq_v2_remote_3), R.drawable.img_faq_remote_3))
                list.add(HtyModel(getString(R.string.faq_v2_remote_4), R.drawable.img_faq_remote_4))
                list.add(HtyModel(getString(R.string.faq_v2_remote_5), R.drawable.img_faq_remote_5))
            }
        }
        // Relies on bindView having set adapter; otherwise reading the lateinit property throws.
        adapter.setData(list)


    }
    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only at creation, so returning from the FAQs screen logs
        // another event.
        FirebaseTracking.trackOnCreate("screen_how_to_use")
        isResumed = true
    }
}
