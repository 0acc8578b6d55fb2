/*
 * Shows a list of album media in a bottom sheet and hands the picked item back to the caller.
 * newInstance stores the list and the click listener in plain fields. onCreateView inflates the
 * binding. onViewCreated builds a MediaAlbumAdapter over listData and wires its item click to
 * forward the position and item to listener, then dismiss the sheet. The fields are not put into
 * arguments, so they belong only to this instance and are null if the system recreates the
 * fragment.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.welnoren.global.remote.roku.ui.screen.fragment.cast.adapters.MediaAlbumAdapter
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.model.AlbumMedia

import com.welnoren.global.remote.roku.databinding.BottomSheetAlbumBinding
import com.welnoren.rokuremote.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AlbumBottomSheet : BottomSheetDialogFragment() {

    companion object {

        /**
         * Either argument may be null. A null list is passed to setData as is, and a null click
         * means a tap only dismisses the sheet.
         */
        fun newInstance(list: ArrayList<AlbumMedia>?, click: MediaAlbumAdapter.OnItemClick?) = AlbumBottomSheet().apply {
            this.listener = click
            this.listData = list
        }

    }

    var listData: ArrayList<AlbumMedia>? = null
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding : BottomSheetAlbumBinding
    var listener: MediaAlbumAdapter.OnItemClick? = null
    var mediaAlbumAdapter: MediaAlbumAdapter? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetAlbumBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Expand the sheet fully once it is shown
        dialog?.setOnShowListener {
            val dialog = it as BottomSheetDialog
            val bottomSheet =
                dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            // The Material container id may not be found; the null check then skips the expansion
            // and the relayout.
            if (bottomSheet != null) {
                val behavior: BottomSheetBehavior<*> = dialog.behavior
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                (bottomSheet.parent.parent).requestLayout()
            }
        }
        return super.onCreateDialog(savedInstanceState)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        // The adapter starts with an empty list and receives listData through setData, which keeps
        // the caller's list out of the constructor.
        mediaAlbumAdapter = MediaAlbumAdapter(context, ArrayList<AlbumMedia>()).apply {
            setData(listData)
        }
        binding.recyclerView.adapter = mediaAlbumAdapter
        mediaAlbumAdapter?.setItemClick{position, item ->
            listener?.onItemClick(position, item)
            // Runs after the listener has been called; dismissAllowingStateLoss lets the sheet
            // close even when the host's state has already been saved.
            dismissAllowingStateLoss()
        }
    }
}
