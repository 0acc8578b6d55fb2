/*
 * Dialog for renaming a saved TV and choosing its room. The caller sets tvConnectedDTO after
 * newInstance. initView then fills the name field from it, loads six room labels into the spinner
 * and preselects the stored room. On save, a non-blank name renames the live connection when it is
 * the same device, then updates the database row in a coroutine and dismisses the dialog.
 */
package com.welnoren.global.remote.roku.ui.screen

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.welnoren.global.remote.roku.ui.screen.EditTVAdapter
import com.welnoren.global.remote.roku.ui.screen.Hilt_DialogFragmentEditTV
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.model.TVConnectedDTO
import com.welnoren.global.remote.roku.data.db.model.TVDao
import com.welnoren.global.remote.roku.databinding.DialogEditTvBinding
import com.welnoren.global.remote.roku.utils.focus
import com.welnoren.global.remote.roku.utils.setOnSingleAnimClick
import com.welnoren.rokuremote.R
import com.connectsdk.TVConnectController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DialogFragmentEditTV : Hilt_DialogFragmentEditTV<DialogEditTvBinding>() {

    companion object {
        fun newInstance(): DialogFragmentEditTV {
            return DialogFragmentEditTV()
        }
    }

    private lateinit var editTVAdapter: EditTVAdapter
    /**
     * If this is null, the name field stays empty and saving writes nothing.
     */
    var tvConnectedDTO: TVConnectedDTO? = null

    @Inject
    lateinit var tvDao: TVDao

    override fun initView() {
        // The list order fixes the spinner indices used by the setSelection chain below, so the
        // two must be reordered together.
        editTVAdapter = EditTVAdapter(
            listOf(
                getString(R.string.text_default),
                getString(R.string.text_living_room),
                getString(R.string.text_bed_room),
                getString(R.string.text_dinning_room),
                getString(R.string.text_media_room),
                getString(R.string.text_office)
            )
        )

        binding.edtRemoteName.setText(tvConnectedDTO?.nameDevice)

        binding.edtRemoteName.focus()

        val statusSpinner = binding.snSelectRoom
        statusSpinner.adapter = editTVAdapter

        binding.btnDelete.setOnSingleAnimClick {
            binding.edtRemoteName.setText("")
        }

        // Compares the stored position with the same localized labels. With no match or a null
        // position, the spinner keeps its initial selection.
        val s = tvConnectedDTO?.position
        if (s == getString(R.string.text_default)) {
            binding.snSelectRoom.setSelection(0)
        } else if (s == getString(R.string.text_living_room)) {
            binding.snSelectRoom.setSelection(1)
        } else if (s == getString(R.string.text_bed_room)) {
            binding.snSelectRoom.setSelection(2)
        } else if (s == getString(R.string.text_dinning_room)) {
            binding.snSelectRoom.setSelection(3)
        } else if (s == getString(R.string.text_media_room)) {
            binding.snSelectRoom.setSelection(4)
        } else if (s == getString(R.string.text_office)) {
            binding.snSelectRoom.setSelection(5)
        }

        binding.btnSave.setOnSingleAnimClick {
            // Trimming rejects a name like "   ". A name that passes is saved untrimmed.
            if (binding.edtRemoteName.text.toString().trim().isEmpty()) {
                Toast.makeText(context, getString(R.string.text_invalid), Toast.LENGTH_LONG).show()
            } else {
                try {
                    // The two fallbacks differ ("" and "null"), so a missing id on both sides
                    // doesn't count as the same device.
                    val idCon =
                        TVConnectController.getInstance().connectableDevice?.id ?: ""
                    val idDTO = tvConnectedDTO?.connectableDevice ?: "null"

                    // Rename the live connection too when editing the currently connected TV
                    if (idCon == idDTO) {
                        TVConnectController.getInstance()
                            .setDeviceName(binding.edtRemoteName.text.toString())
                    }

                    // The database write runs off the click handler. The dialog closes only after
                    // updateTV returns. A null DTO or type ends the launch early, leaving the
                    // dialog open.
                    lifecycleScope.launch {
                        val connectedDTO = tvConnectedDTO ?: return@launch
                        tvDao.updateTV(
                            id = connectedDTO.id,
                            nameDevice = binding.edtRemoteName.text.toString(),
                            position = binding.snSelectRoom.selectedItem.toString(),
                            type = (tvConnectedDTO ?: return@launch).type ?: return@launch,
                            connectableDevice = tvConnectedDTO?.connectableDevice,
                            nameBranch = tvConnectedDTO?.nameBranch
                        )

                        dismiss()
                    }
                } catch (e: Exception) {
                    Toast.makeText(context, getString(R.string.text_invalid), Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
