/*
 * Orders saved TVs by their active flag in descending order.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast

import com.welnoren.global.remote.roku.ui.screen.fragment.cast.model.TVConnectedDTO

class TvActiveDescendingComparator : Comparator<TVConnectedDTO> {
    /**
     * Swapping o2 and o1 puts greater isActive values first, so for a Boolean, true sorts before
     * false.
     */
    override fun compare(o1: TVConnectedDTO, o2: TVConnectedDTO) = compareValues(o2.isActive, o1.isActive)
}
