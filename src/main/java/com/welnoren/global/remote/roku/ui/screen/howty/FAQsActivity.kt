/*
 * Shows a static help screen of frequently asked questions in a vertical list. The framework hooks
 * `getIdLayout`, `bindView` and `initData` are overridden, and all the work happens in `bindView`.
 * That method logs the screen opening, sets up the shared header, builds 35 question and answer
 * pairs from string resources, and hands them to `FaqAdapter` on the `rcvFaq` list. No state is
 * kept beyond the view binding.
 */
package com.welnoren.global.remote.roku.ui.screen.howty

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.welnoren.global.remote.roku.base.BaseActivity
import com.welnoren.global.remote.roku.ui.screen.howty.FaqAdapter
import com.welnoren.global.remote.roku.ui.screen.howty.FaqDTO
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking
import com.welnoren.global.remote.roku.databinding.ActivityFaqsBinding
import com.welnoren.global.remote.roku.utils.gone
import com.welnoren.global.remote.roku.utils.visible
import com.welnoren.rokuremote.R

class FAQsActivity : BaseActivity() {
    /**
     * Assigned only in `bindView`, so reading it before that call throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var binding: ActivityFaqsBinding

    /**
     * Returns the layout resource for this screen, although `bindView` also inflates and sets its
     * own content view from `ActivityFaqsBinding`.
     */
    override fun getIdLayout(): Int {
        return R.layout.activity_faqs
    }

    /**
     * Runs every step in a fixed order: track, inflate, set content, configure the header, build
     * the data, then attach the list. The header and list views must exist before they are
     * touched, so the inflate and `setContentView` steps have to come first.
     */
    override fun bindView() {
        // Sends the screen name as a string literal, so renaming the class does not change the
        // tracked name.
        FirebaseTracking.trackOnCreate("FAQsActivity")
        binding = ActivityFaqsBinding.inflate(layoutInflater)
        // Replaces the activity content with the binding root, so later view lookups go through
        // `binding` rather than `findViewById`.
        setContentView(binding.root)
        // `include5` is the shared header layout. On this screen its back icon is turned on, its
        // premium icon is turned off, and its title is set.
        binding.include5.imvBack.visible()
        binding.include5.imvBack.setOnClickListener {
            // Routes the header arrow through the normal back handling, so it acts like the system
            // back key.
            onBackPressed()
        }
        binding.include5.imvPremium.gone()
        binding.include5.tvTitle.text = getString(R.string.faqs)

        // Holds 35 entries whose order on screen follows their order here. Title resource names
        // change from `faq_titleN` to `faq_title_N` starting with entry 8, while description names
        // keep `faq_descriptionN` throughout. The list is typed as `Any` because that is the
        // element type `FaqAdapter` is given. Adding a question means adding both strings and a
        // new `FaqDTO` entry here.
        val list = arrayListOf<Any>(
            FaqDTO(
                getString(R.string.faq_title1),
                getString(R.string.faq_description1)
            ),
            FaqDTO(
                getString(R.string.faq_title2),
                getString(R.string.faq_description2)
            ),
            FaqDTO(
                getString(R.string.faq_title3),
                getString(R.string.faq_description3)
            ),
            FaqDTO(
                getString(R.string.faq_title4),
                getString(R.string.faq_description4)
            ),
            FaqDTO(
                getString(R.string.faq_title5),
                getString(R.string.faq_description5)
            ),
            FaqDTO(
                getString(R.string.faq_title6),
                getString(R.string.faq_description6)
            ),
            FaqDTO(
                getString(R.string.faq_title7),
                getString(R.string.faq_description7)
            ),
            FaqDTO(
                getString(R.string.faq_title_8),
                getString(R.string.faq_description8)
            ),
            FaqDTO(
                getString(R.string.faq_title_9),
                getString(R.string.faq_description9)
            ),
            FaqDTO(
                getString(R.string.faq_title_10),
                getString(R.string.faq_description10)
            ),
            FaqDTO(
                getString(R.string.faq_title_11),
                getString(R.string.faq_description11)
            ),
            FaqDTO(
                getString(R.string.faq_title_12),
                getString(R.string.faq_description12)
            ),
            FaqDTO(
                getString(R.string.faq_title_13),
                getString(R.string.faq_description13)
            ),
            FaqDTO(
                getString(R.string.faq_title_14),
                getString(R.string.faq_description14)
            ),
            FaqDTO(
                getString(R.string.faq_title_15),
                getString(R.string.faq_description15)
            ),
            FaqDTO(
                getString(R.string.faq_title_16),
                getString(R.string.faq_description16)
            ),
            FaqDTO(
                getString(R.string.faq_title_17),
                getString(R.string.faq_description17)
            ),
            FaqDTO(
                getString(R.string.faq_title_18),
                getString(R.string.faq_description18)
            ),
            FaqDTO(
                getString(R.string.faq_title_19),
                getString(R.string.faq_description19)
            ),
            FaqDTO(
                getString(R.string.faq_title_20),
                getString(R.string.faq_description20)
            ),
            FaqDTO(
                getString(R.string.faq_title_21),
                getString(R.string.faq_description21)
            ),
            FaqDTO(
                getString(R.string.faq_title_22),
                getString(R.string.faq_description22)
            ),
            FaqDTO(
                getString(R.string.faq_title_23),
                getString(R.string.faq_description23)
            ),
            FaqDTO(
                getString(R.string.faq_title_24),
                getString(R.string.faq_description24)
            ),
            FaqDTO(
                getString(R.string.faq_title_25),
                getString(R.string.faq_description25)
            ),
            FaqDTO(
                getString(R.string.faq_title_26),
                getString(R.string.faq_description26)
            ),
            FaqDTO(
                getString(R.string.faq_title_27),
                getString(R.string.faq_description27)
            ),
            FaqDTO(
                getString(R.string.faq_title_28),
                getString(R.string.faq_description28)
            ),
            FaqDTO(
                getString(R.string.faq_title_29),
                getString(R.string.faq_description29)
            ),
            FaqDTO(
                getString(R.string.faq_title_30),
                getString(R.string.faq_description30)
            ),
            FaqDTO(
                getString(R.string.faq_title_31),
                getString(R.string.faq_description31)
            ),
            FaqDTO(
                getString(R.string.faq_title_32),
                getString(R.string.faq_description32)
            ),
            FaqDTO(
                getString(R.string.faq_title_33),
                getString(R.string.faq_description33)
            ),
            FaqDTO(
                getString(R.string.faq_title_34),
                getString(R.string.faq_description34)
            ),
            FaqDTO(
                getString(R.string.faq_title_35),
                getString(R.string.faq_description35)
            ),
        )

        val adapter = FaqAdapter(list)
        (binding.rcvFaq.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Lays out rows vertically, one per entry, in list order.
        binding.rcvFaq.layoutManager = LinearLayoutManager(this)
        binding.rcvFaq.adapter = adapter
        // Tells `RecyclerView` that changes to adapter content do not alter the view's own size,
        // so it can skip a full layout request on each update.
        binding.rcvFaq.setHasFixedSize(true)
    }

    /**
     * Left empty because the list is built from local string resources in `bindView`, so there is
     * nothing to load here.
     */
    override fun initData() {
    }
}
