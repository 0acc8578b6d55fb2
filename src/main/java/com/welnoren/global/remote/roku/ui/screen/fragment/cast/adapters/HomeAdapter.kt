/*
 * Shows a list of saved TVs as rows in a RecyclerView, plus an "add new TV" row for items whose
 * typeConnect is NEW. Each submitted list is copied item by item before ListAdapter diffs it on a
 * background thread, and each row's clicks are passed to the constructor callbacks. Partial
 * rebinds with payloads refresh only a connected row's text, active marker and edit panel. The
 * fuller bind also sets the connection and brand icons and the modify button.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.model.TVConnectedDTO
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.model.TypeConnect
import com.welnoren.global.remote.roku.ui.screen.select_tv.ListTVUtils
import com.welnoren.global.remote.roku.databinding.ItemAddNewTvBinding
import com.welnoren.global.remote.roku.databinding.ItemTvConnectedBinding
import com.welnoren.global.remote.roku.utils.gone
import com.welnoren.global.remote.roku.utils.setOnSingleAnimClick
import com.welnoren.global.remote.roku.utils.visible
import com.welnoren.rokuremote.R

/**
 * The adapter only reports clicks through these callbacks and never changes its own list, so any
 * visible change has to come back through submitList.
 */
class HomeAdapter(
    private val onClickEdit: (item: TVConnectedDTO) -> Unit,
    private val onClickDelete: (item: TVConnectedDTO) -> Unit,
    private val onUpdateItem: (pos: Int, isEditable: Boolean) -> Unit,
    private val onClickNewItem: () -> Unit,
    private val onClickConnectedItem: (item: TVConnectedDTO) -> Unit
) : ListAdapter<TVConnectedDTO, RecyclerView.ViewHolder>(TVConnectedDiffUtil()) {

    /**
     * View type 1 becomes the add-new row and any other value becomes a connected-TV row, matching
     * the numbers chosen in getItemViewType.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder =
        if (viewType == 1) {
            val binding =
                ItemAddNewTvBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            TVNewViewHolder(binding)
        } else {
            val binding =
                ItemTvConnectedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            TVConnectedViewHolder(binding)
        }

    /**
     * Each item is copied with copy(), so the adapter holds objects separate from the caller's.
     * Later changes the caller makes to its own items then appear as differences in the next diff
     * instead of already being in the old list. A null list passes through as null.
     */
    override fun submitList(list: List<TVConnectedDTO>?) {
        val updatedList = list?.map { it.copy() }
        super.submitList(updatedList)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only connected rows take the partial path. An add-new row, or any bind without payloads,
        // goes to super, which calls the two-argument onBindViewHolder for a full bind.
        if (payloads.isNotEmpty()) {
            val item = currentList[position] as TVConnectedDTO

            if (holder is TVConnectedViewHolder) {
                holder.bindWithPayload(item)
                return // Successfully handled partial update
            }
        }

        super.onBindViewHolder(holder, position, payloads)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TVNewViewHolder -> holder.bind()
            is TVConnectedViewHolder -> holder.bind(getItem(position))
        }
    }

    /**
     * For example, an item with TypeConnect.NEW gets type 1, and every other typeConnect gets type
     * 2.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return if (item.typeConnect == TypeConnect.NEW) 1 else 2
    }

    inner class TVConnectedViewHolder(val binding: ItemTvConnectedBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Fully redraws a connected row, including the icons that bindWithPayload leaves as they
         * were.
         */
        fun bind(item: TVConnectedDTO) {
            binding.apply {
                txtName.text = item.nameDevice
                txtPosition.text = item.position

                // Set icon connected
                if (item.connectableDevice == null)
                    imgWifi.setImageResource(R.drawable.ic_ir)
                else
                    imgWifi.setImageResource(R.drawable.ic_wifi_2)

                imgBranch.setImageResource(ListTVUtils.getIcon(item.type))

                root.setOnSingleAnimClick {
                    onClickConnectedItem(item)
                }

                imgModify.setOnSingleAnimClick {
                    // The position is read when the click happens, not at bind time, so it stays
                    // correct after items above this row move. The value true asks the caller to
                    // open this row's edit panel, and imgClose below sends false for the same row.
                    onUpdateItem(layoutPosition, true)
                }

                if (item.isActive) {
                    imgActive.visible()
                } else {
                    imgActive.gone()
                }

                if (item.isEditable) {
                    llEdit.visible()

                    // Edit device
                    txtEdit.setOnSingleAnimClick {
                        onClickEdit(item)
                    }

                    // Delete device
                    txtDelete.setOnSingleAnimClick {
                        onClickDelete(item)
                    }

                    imgClose.setOnSingleAnimClick {
                        onUpdateItem(layoutPosition, false)
                    }
                } else {
                    llEdit.gone()
                }
            }
        }

        /**
         * Used for payload updates. The Wi-Fi/IR icon, brand icon and modify-button listener stay
         * as the last full bind left them.
         */
        fun bindWithPayload(item: TVConnectedDTO) {
            binding.apply {
                txtName.text = item.nameDevice
                txtPosition.text = item.position

                root.setOnSingleAnimClick {
                    onClickConnectedItem(item)
                }

                if (item.isActive)
                    imgActive.visible()
                else
                    imgActive.gone()

                if (item.isEditable) {
                    llEdit.visible()

                    // Edit device
                    txtEdit.setOnSingleAnimClick {
                        onClickEdit(item)
                    }

                    // Delete device
                    txtDelete.setOnSingleAnimClick {
                        onClickDelete(item)
                    }

                    imgClose.setOnSingleAnimClick {
                        onUpdateItem(layoutPosition, false)
                    }
                } else {
                    llEdit.gone()
                }
            }
        }

    }

    /**
     * Row with no item data; binding it only attaches the add-new click.
     */
    inner class TVNewViewHolder(val binding: ItemAddNewTvBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            binding.apply {
                root.setOnSingleAnimClick {
                    onClickNewItem()
                }
            }
        }
    }
}
