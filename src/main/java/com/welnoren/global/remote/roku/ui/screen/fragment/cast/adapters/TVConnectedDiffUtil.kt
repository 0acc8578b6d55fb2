/*
 * A DiffUtil callback matches TV entries by id and compares their contents with data-class
 * equality. Its change payload is a Boolean that is true when any of four display fields differ.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast.adapters

import androidx.recyclerview.widget.DiffUtil
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.model.TVConnectedDTO

class TVConnectedDiffUtil : DiffUtil.ItemCallback<TVConnectedDTO>() {
    override fun areItemsTheSame(oldItem: TVConnectedDTO, newItem: TVConnectedDTO): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: TVConnectedDTO, newItem: TVConnectedDTO): Boolean {
        return oldItem == newItem
    }

    /**
     * Only isEditable, position, nameDevice and isActive feed the payload.
     */
    override fun getChangePayload(oldItem: TVConnectedDTO, newItem: TVConnectedDTO): Any? {
        return oldItem.isEditable != newItem.isEditable ||
            oldItem.position != newItem.position ||
            oldItem.nameDevice != newItem.nameDevice ||
            oldItem.isActive != newItem.isActive
    }
}
