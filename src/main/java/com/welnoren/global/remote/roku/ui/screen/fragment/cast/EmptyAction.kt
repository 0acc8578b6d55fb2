/*
 * A shared no-op function for places that require a () -> Unit.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast

internal val EmptyAction: () -> Unit = {}
