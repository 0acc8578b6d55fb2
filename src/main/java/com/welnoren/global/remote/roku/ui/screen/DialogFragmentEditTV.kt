/*
 * Shows a dialog that renames a saved TV and gives it a room label, prefilled from tvConnectedDTO.
 * initView builds the room spinner, maps the stored label to a spinner index, and wires the clear
 * and save buttons. On save, a non-blank name is also pushed to the live connection when the
 * record is the connected device. The name and chosen room are then written through the DAO in a
 * lifecycle coroutine, after which the dialog closes.
 */
package com.welnoren.global.remote.roku.ui.screen

import android.widget.Toast

import androidx.lifecycle.lifecycleScope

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

@AndroidEntryPoint(BaseDialogFragment::class)
class DialogFragmentEditTV : Hilt_DialogFragmentEditTV<DialogEditTvBinding>() {

    companion object {
        /**
         * Returns a dialog with no arguments; the caller must set tvConnectedDTO before initView
         * runs, since the prefill and save both read it.
         */
        fun newInstance(): DialogFragmentEditTV {
            return DialogFragmentEditTV()
        }
    }

    lateinit var editTVAdapter: EditTVAdapter

    @Inject
    lateinit var tvDao: TVDao

    var tvConnectedDTO : TVConnectedDTO?=null
    override fun initView() {
        // This order fixes spinner indices 0 to 5, which the label-to-index mapping below relies
        // on, and the selected label is the string saved as the room.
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
        binding.snSelectRoom.adapter = editTVAdapter

        // Only empties the name field; no record is deleted.
        binding.btnDelete.setOnSingleAnimClick {
            binding.edtRemoteName.setText("")
        }
        // An unmatched or null label makes no setSelection call, so the spinner stays on its first
        // item.
        when (tvConnectedDTO?.position) {
            getString(R.string.text_default) -> {
                binding.snSelectRoom.setSelection(0)
            }
            getString(R.string.text_living_room) -> {
                binding.snSelectRoom.setSelection(1)

            }
            getString(R.string.text_bed_room) -> {
                binding.snSelectRoom.setSelection(2)

            }
            getString(R.string.text_dinning_room) -> {
                binding.snSelectRoom.setSelection(3)

            }
            getString(R.string.text_media_room) -> {
                binding.snSelectRoom.setSelection(4)

            }
            getString(R.string.text_office) -> {
                binding.snSelectRoom.setSelection(5)
            }
        }

        binding.btnSave.setOnSingleAnimClick {
            val editedName = binding.edtRemoteName.text.toString()
            // The blank check trims, but the untrimmed text is saved, so "  Den " is stored with
            // its spaces.
            if (editedName.trim().isEmpty()) {
                Toast.makeText(context, getString(R.string.text_invalid), Toast.LENGTH_LONG)
                    .show()
            } else {
                try {
                    val connectedDevice = TVConnectController.getInstance().connectableDevice?.id ?: ""

                    // With no connection the id is empty, and a null record device becomes the
                    // string "null", so in neither case does the rename reach a normal device id.
                    if (connectedDevice == (tvConnectedDTO?.connectableDevice ?: "null")) {
                        TVConnectController.getInstance().setDeviceName(binding.edtRemoteName.text.toString())
                    }
                    // lifecycleScope cancels the write if the dialog is destroyed first; a null id
                    // or type ends the coroutine before updateTV, so the dialog stays open.
                    lifecycleScope.launch {
                        tvDao.updateTV(
                            tvConnectedDTO?.id ?: return@launch,
                            binding.edtRemoteName.text.toString(),
                            binding.snSelectRoom.selectedItem.toString(),
                            tvConnectedDTO?.type ?: return@launch,
                            tvConnectedDTO?.connectableDevice,
                            tvConnectedDTO?.nameBranch
                        )

                        this@DialogFragmentEditTV.dismiss()
                    }
                } catch (ex: Exception) {
                    Toast.makeText(context, getString(R.string.text_invalid), Toast.LENGTH_LONG)
                        .show()
                }

            }

        }
    }
}
