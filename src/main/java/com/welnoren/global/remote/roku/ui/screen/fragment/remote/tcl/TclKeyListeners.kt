/*
 * Each listener runs the same three steps: a tracking event named after the key with the result
 * success, a haptic tap through ViewUtils, then the matching TCLRemoter function in the fragment's
 * lifecycle scope. They hold only the fragment and share no state.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.tcl

import androidx.lifecycle.lifecycleScope
import com.welnoren.global.remote.roku.utils.listener.RemoteListener
import com.welnoren.global.remote.roku.utils.remoteutils.tcl.TCLRemoter
import com.welnoren.global.remote.roku.utils.remoteutils.other.ViewUtils
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking

/**
 * The remaining TCL keys, each sent like the one-key listeners beside it once checkShowAds lets
 * it through; results are not shown.
 */
class TclButtonZeroListener(private val fragment: RemoteTCLFragment) : RemoteListener {
    override fun actionRemote() {
        // The event is logged as success before the command is sent, so it counts taps rather than
        // keys the TV received.
        FirebaseTracking.remoteButton("tcl_button_zero", "success")
        // fragment.context is null once the fragment is detached, and it is passed on as it is.
        ViewUtils.provideHapticFeedback(fragment.context, 20)
        // With no TCLRemoter instance or no function control, the ?. chain sends nothing, though
        // the event and the haptic tap have already happened.
        TCLRemoter.instance?.tclFunctionControl?.zero(fragment.lifecycleScope, TclButtonTenResultCallback())
    }
}

class TclHomeListener(private val fragment: RemoteTCLFragment) : RemoteListener {
    override fun actionRemote() {
        FirebaseTracking.remoteButton("tcl_button_home", "success")
        ViewUtils.provideHapticFeedback(fragment.context, 20)
        // Home maps to the control's smartTV function, while the tracking name still says home.
        TCLRemoter.instance?.tclFunctionControl?.smartTV(fragment.lifecycleScope, TclSwipeTopResultCallback())
    }
}

class TclSourceListener(private val fragment: RemoteTCLFragment) : RemoteListener {
    override fun actionRemote() {
        FirebaseTracking.remoteButton("tcl_button_source", "success")
        ViewUtils.provideHapticFeedback(fragment.context, 20)
        // lifecycleScope cancels a request still in flight once the fragment is destroyed.
        TCLRemoter.instance?.tclFunctionControl?.source(fragment.lifecycleScope, TclSwipeTopResultCallback())
    }
}

class TclMenuListener(private val fragment: RemoteTCLFragment) : RemoteListener {
    override fun actionRemote() {
        FirebaseTracking.remoteButton("tcl_button_menu", "success")
        ViewUtils.provideHapticFeedback(fragment.context, 20)
        TCLRemoter.instance?.tclFunctionControl?.menu(fragment.lifecycleScope, TclSwipeTopResultCallback())
    }
}

class TclBackListener(private val fragment: RemoteTCLFragment) : RemoteListener {
    override fun actionRemote() {
        FirebaseTracking.remoteButton("tcl_button_back", "success")
        ViewUtils.provideHapticFeedback(fragment.context, 20)
        TCLRemoter.instance?.tclFunctionControl?.back(fragment.lifecycleScope, TclSwipeTopResultCallback())
    }
}

/**
 * Back and exit call separate functions of the control, each under its own event name.
 */
class TclExitListener(private val fragment: RemoteTCLFragment) : RemoteListener {
    override fun actionRemote() {
        FirebaseTracking.remoteButton("tcl_button_exit", "success")
        ViewUtils.provideHapticFeedback(fragment.context, 20)
        TCLRemoter.instance?.tclFunctionControl?.exit(fragment.lifecycleScope, TclSwipeTopResultCallback())
    }
}

/**
 * Volume up and down differ only in event name and function, so edit them together to keep the
 * pair matching.
 */
class TclVolUpListener(private val fragment: RemoteTCLFragment) : RemoteListener {
    override fun actionRemote() {
        FirebaseTracking.remoteButton("tcl_button_volume_up", "success")
        ViewUtils.provideHapticFeedback(fragment.context, 20)
        TCLRemoter.instance?.tclFunctionControl?.volumeUp(fragment.lifecycleScope, TclSwipeTopResultCallback())
    }
}

class TclVolDownListener(private val fragment: RemoteTCLFragment) : RemoteListener {
    override fun actionRemote() {
        FirebaseTracking.remoteButton("tcl_button_volume_down", "success")
        ViewUtils.provideHapticFeedback(fragment.context, 20)
        TCLRemoter.instance?.tclFunctionControl?.volumeDown(fragment.lifecycleScope, TclSwipeTopResultCallback())
    }
}

/**
 * The channel pair follows the volume pattern: one press sends one command, with no repeat on hold
 * here.
 */
class TclChUpListener(private val fragment: RemoteTCLFragment) : RemoteListener {
    override fun actionRemote() {
        FirebaseTracking.remoteButton("tcl_button_ch_up", "success")
        ViewUtils.provideHapticFeedback(fragment.context, 20)
        TCLRemoter.instance?.tclFunctionControl?.channelUp(fragment.lifecycleScope, TclSwipeTopResultCallback())
    }
}

class TclChDownListener(private val fragment: RemoteTCLFragment) : RemoteListener {
    override fun actionRemote() {
        FirebaseTracking.remoteButton("tcl_button_ch_down", "success")
        ViewUtils.provideHapticFeedback(fragment.context, 20)
        TCLRemoter.instance?.tclFunctionControl?.channelDown(fragment.lifecycleScope, TclSwipeTopResultCallback())
    }
}
