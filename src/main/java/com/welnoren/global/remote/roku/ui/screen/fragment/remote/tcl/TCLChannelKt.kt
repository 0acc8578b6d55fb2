/*
 * Builds the TCL shortcut channels in a fixed order: Netflix, YouTube, then browser. Their names
 * are read from string resources through the given context.
 */
@file:JvmName("TCLChannelKt")

package com.welnoren.global.remote.roku.ui.screen.fragment.remote.tcl

import android.content.Context

import com.welnoren.global.remote.roku.utils.remoteutils.tcl.TCLKeyCode

import com.welnoren.rokuremote.R

/**
 * Returns a new list on each call, and TCLAdapter calls it once per adapter.
 */
fun initListChannel(context: Context): List<TCLChannel> {
    return listOf(
        TCLChannel(TCLKeyCode.Netflix, context.getString(R.string.netflix), R.drawable.netflix),

        TCLChannel(TCLKeyCode.Youtube, context.getString(R.string.text_youtube), R.drawable.youtube),

        TCLChannel(TCLKeyCode.BROWSER, context.getString(R.string.web), R.drawable.amazon_silk),
    )
}
