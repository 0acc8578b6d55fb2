/*
 * Shows TV entries in a RecyclerView, each with an icon, a name and a tick mark, and reports taps
 * through onClick. Lists are copied on submit so DiffUtil can compare old and new tick states.
 * When only the tick changes, SelectTVDiffCallBack supplies a payload, and that sends binding to
 * the lighter bindPayload path instead of a full bind.
 */
package com.welnoren.global.remote.roku.ui.screen.select_tv

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welnoren.global.remote.roku.databinding.ItemTvBinding
import com.welnoren.global.remote.roku.utils.invisible
import com.welnoren.global.remote.roku.utils.visible

class SelectTVAdapter(val onClick: (TVItemDTO) -> Unit) :
    ListAdapter<TVItemDTO, SelectTVAdapter.SelectTVViewHolder>(SelectTVDiffCallBack()) {
    inner class SelectTVViewHolder(val binding: ItemTvBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Updates only the selection state and tick visibility and leaves the icon and name as
         * they are. The listener is reattached so that it captures the newest item.
         */
        fun bindPayload(item: TVItemDTO) {
            if (item.isTick) {
                binding.root.isSelected = true
                binding.imgTick.visible()
            } else {
                binding.root.isSelected = false
                binding.imgTick.invisible()
            }

            binding.root.setOnClickListener {
                onClick.invoke(item)
            }
        }

        fun bind(item: TVItemDTO) {
            if (item.isTick) {
                binding.root.isSelected = true
                binding.imgTick.visible()
            } else {
                binding.root.isSelected = false
                binding.imgTick.invisible()
            }

            binding.imgIcon.setImageResource(item.tvItem.icon)
            binding.txtMain.text = item.tvItem.name

            binding.root.setOnClickListener {
                onClick.invoke(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectTVViewHolder {
        val binding = ItemTvBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SelectTVViewHolder(binding)
    }

    /**
     * Each element is replaced by a new TVItemDTO, so later changes to isTick on the caller's
     * objects do not alter items already held, and the next submission can differ from them.
     */
    override fun submitList(list: MutableList<TVItemDTO>?) {
        super.submitList(list?.map { it.copy() })
    }

    override fun onBindViewHolder(
        holder: SelectTVViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // A payload from the diff callback means only the tick state changed.
        if (payloads.isNullOrEmpty()) {
            holder.bind(currentList[position])
        } else {
            holder.bindPayload(currentList[position])
        }
    }

    override fun onBindViewHolder(holder: SelectTVViewHolder, position: Int) {
        holder.bind(currentList[position])
    }
}
