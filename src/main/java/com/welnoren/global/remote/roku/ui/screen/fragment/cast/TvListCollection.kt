/*
 * Keeps the home TV list in sync with stored TVs by collecting the stored list and switching
 * between the list and the empty view.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast

import com.welnoren.global.remote.roku.utils.gone
import com.welnoren.global.remote.roku.utils.visible

suspend fun collectTvList(homeFragment: HomeFragment) {
    // collect suspends for as long as the flow keeps emitting, so the caller's coroutine stays
    // busy here.
    homeFragment.tvDao.getAllTV().collect {
        if (it.isEmpty()) {
            homeFragment.binding.llNoItem.visible()
            homeFragment.binding.rcvListTv.gone()
        } else {
            // Each non-empty emission goes through handleListConnected before it is submitted, and
            // then the list is shown in place of the empty view.
            homeFragment.homeAdapter.submitList(
                homeFragment.handleListConnected(
                    it
                )
            )
            homeFragment.binding.llNoItem.gone()
            homeFragment.binding.rcvListTv.visible()
        }
    }
}
