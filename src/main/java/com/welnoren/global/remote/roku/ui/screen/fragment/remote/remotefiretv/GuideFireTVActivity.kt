/*
 * A one-screen guide built on BaseActivity's init steps; it loads no data and, on leaving, only
 * records that it has been shown.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.remotefiretv

import com.welnoren.global.remote.roku.base.BaseActivity
import com.welnoren.global.remote.roku.databinding.ActivityGuideFireTvBinding
import com.welnoren.global.remote.roku.utils.Const
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil
import com.welnoren.global.remote.roku.utils.setOnSingleAnimClick

/**
 * How to allow this phone on a Fire TV (ADB debugging); closes on its close button. Once closed
 * (button or back), the ADB connect routes don't open it again.
 */
class GuideFireTVActivity : BaseActivity() {

    lateinit var binding: ActivityGuideFireTvBinding

    /**
     * The content view comes from the binding set in initBinding rather than from this id.
     */
    override fun getIdLayout(): Int = -1

    override fun initBinding() {
        binding = ActivityGuideFireTvBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initData() {
    }

    override fun bindView() {
        binding.imvClose.setOnSingleAnimClick {
            onFinish()
        }
    }

    override fun finish() {
        // Saving here rather than in the click handler covers every path that ends in finish.
        SharedPrefsUtil.getInstance().put(Const.FIRST_REMOTE_FIRE_TV, true)
        super.finish()
    }
}
