/*
 * Asks the user to confirm deleting a saved TV and, once confirmed, removes its stored record in
 * the background.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast

import androidx.lifecycle.lifecycleScope
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.model.TVConnectedDTO
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.model.toEntity
import com.welnoren.global.remote.roku.utils.DialogUtils
import kotlinx.coroutines.launch

class DeleteTvAction(private val homeFragment: HomeFragment): (TVConnectedDTO) -> Unit {
    override fun invoke(it: TVConnectedDTO) {
        // If the fragment is no longer attached, activity is null and no dialog is shown.
        homeFragment.activity?.let { activity ->
            DialogUtils.showDialogDelete(
                activity,
                it.nameDevice
            ) {
                // The delete runs in the fragment's lifecycleScope, so it is cancelled if the
                // fragment's lifecycle ends first.
                homeFragment.lifecycleScope.launch {
                    homeFragment.tvDao.deleteTV(it.toEntity())
                }
            }
        }
    }
}
