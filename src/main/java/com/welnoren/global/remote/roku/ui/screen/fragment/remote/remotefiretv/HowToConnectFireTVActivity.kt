/*
 * Help screen that inflates its own view binding and wires three buttons: close finishes the
 * screen, while both FAQ and send open FeedbackActivity.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.remotefiretv

import com.welnoren.global.remote.roku.base.BaseActivity
import com.welnoren.global.remote.roku.databinding.ActivityHowToConnectFiretvBinding
import com.welnoren.global.remote.roku.ui.screen.fragment.setting.FeedbackActivity
import com.welnoren.global.remote.roku.utils.setOnSingleAnimClick

class HowToConnectFireTVActivity : BaseActivity() {

    /**
     * Must be assigned in initBinding before bindView runs, or reading it throws.
     */
    lateinit var binding: ActivityHowToConnectFiretvBinding

    /**
     * The content view comes from the binding in initBinding rather than from a layout id here.
     */
    override fun getIdLayout(): Int = -1

    override fun initBinding() {
        binding = ActivityHowToConnectFiretvBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initData() {
    }

    override fun bindView() {
        binding.btnClose.setOnSingleAnimClick {
            onFinish()
        }

        binding.btnFaq.setOnSingleAnimClick {
            gotoActivity(FeedbackActivity::class.java)
        }
        binding.btnSend.setOnSingleAnimClick {
            gotoActivity(FeedbackActivity::class.java)
        }
    }
}
