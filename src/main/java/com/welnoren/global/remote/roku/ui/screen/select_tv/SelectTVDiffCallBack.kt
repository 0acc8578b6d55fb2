/*
 * Entries with the same icon count as the same row. When such a row changes, the payload is a
 * Boolean and is never null, which sends the adapter down its partial rebind path.
 */
package com.welnoren.global.remote.roku.ui.screen.select_tv

import androidx.recyclerview.widget.DiffUtil

class SelectTVDiffCallBack : DiffUtil.ItemCallback<TVItemDTO>() {
    override fun areItemsTheSame(oldItem: TVItemDTO, newItem: TVItemDTO): Boolean {
        return oldItem.tvItem.icon == newItem.tvItem.icon
    }

    override fun areContentsTheSame(oldItem: TVItemDTO, newItem: TVItemDTO): Boolean {
        return oldItem.tvItem.icon == newItem.tvItem.icon && oldItem.isTick == newItem.isTick
    }

    override fun getChangePayload(oldItem: TVItemDTO, newItem: TVItemDTO): Any? {
        return oldItem.isTick == newItem.isTick
    }

}
