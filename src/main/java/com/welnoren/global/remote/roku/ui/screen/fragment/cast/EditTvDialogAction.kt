/*
 * Opens the edit dialog for a saved TV as a child of the home fragment.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast

import com.welnoren.global.remote.roku.ui.screen.DialogFragmentEditTV
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.model.TVConnectedDTO

class EditTvDialogAction(private val homeFragment: HomeFragment): (TVConnectedDTO) -> Unit {
    override fun invoke(it: TVConnectedDTO) {
        DialogFragmentEditTV.newInstance().apply {
            // The TV is set on the new dialog before show(), so the dialog has it when it is
            // created.
            tvConnectedDTO = it
        }.show(homeFragment.childFragmentManager, DialogFragmentEditTV::class.java.simpleName)
    }
}
