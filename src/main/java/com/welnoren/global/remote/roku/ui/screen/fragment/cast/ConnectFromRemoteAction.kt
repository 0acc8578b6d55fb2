/*
 * Logs a connect event for the main screen, then opens the connect screen with a FROM_REMOTE flag,
 * through the fragment's own activity launcher.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast

import android.content.Intent
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking
import com.welnoren.global.remote.roku.ui.screen.connect.ConnectActivity

class ConnectFromRemoteAction(private val homeFragment: HomeFragment): () -> Unit {
    override fun invoke() {
        FirebaseTracking.connectFrom("screen_main")
        val intent = Intent(homeFragment.context, ConnectActivity::class.java)
        intent.putExtra("FROM_REMOTE", true)
        homeFragment.gotoActivity(intent)
    }
}
