/*
 * Overrides only the two sending methods of KeyboardFireTVDialog; everything else comes from the
 * base dialog.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.remotefiretv

import android.app.Activity
import com.welnoren.global.remote.roku.ui.screen.dialog.KeyboardFireTVDialog

/**
 * The same keyboard for a Fire TV reached over ADB: the text goes as an input shell command, then
 * OK; the other button sends the delete key.
 */
class KeyboardAdbFireTVDialog(activity: Activity) : KeyboardFireTVDialog(activity) {
    override fun sendText(text: String) {
        // Single quotes are removed so the text cannot close the quoted shell argument, and spaces
        // become the input command's %s. For example, it's a test becomes its%sa%stest.
        RemoteFireTVFragment.pressButtonAdbFireTVDialog("input text '" + text.replace("'", "").replace(" ", "%s") + "'", context)
        RemoteFireTVFragment.pressOkAdbFireTV()
    }

    override fun backspace() = RemoteFireTVFragment.pressButtonAdbFireTVDialog("input keyevent 67", context)
}
