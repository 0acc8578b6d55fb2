/*
 * Makes at most one list row editable at a time and resubmits the list.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast

class SetEditableAction(private val homeFragment: HomeFragment) : (Int, Boolean) -> Unit {
    override fun invoke(index: Int, isEditable: Boolean) {
        val list = homeFragment.homeAdapter.currentList.map { item -> item.copy() }
        // For index 2 and true, only row 2 becomes editable; an out-of-range index leaves every
        // row non-editable.
        list.forEachIndexed { i, _ ->
            if (i == index) {
                list[i].isEditable = isEditable
            } else {
                list[i].isEditable = false
            }
        }
        homeFragment.homeAdapter.submitList(list)
    }
}
