/*
 * Shows a dialog that offers two remote types and routes each choice to a different screen.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast

import android.content.Intent
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking
import com.welnoren.global.remote.roku.ui.screen.connect.ConnectActivity
import com.welnoren.global.remote.roku.ui.screen.connect.IRTVActivity
import com.welnoren.global.remote.roku.utils.DialogUtils

class ShowRemoteTypeDialogAction(private val homeFragment: HomeFragment): () -> Unit {
    override fun invoke() {
        homeFragment.activity?.let {
            DialogUtils.showDialogTypeRemote(it,
                {
                    FirebaseTracking.connectFrom("screen_main")
                    val intent = Intent(homeFragment.context, ConnectActivity::class.java)
                    intent.putExtra("FROM_REMOTE", true)
                    homeFragment.gotoActivity(intent)
                },
                {
                    // The second choice opens the IR screen directly, with no extra or tracking
                    // event.
                    homeFragment.gotoActivity(IRTVActivity::class.java)
                })
        }
    }
}
