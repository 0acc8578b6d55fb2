/*
 * Shows the fixed TCL app shortcuts as icons in a RecyclerView and passes the tapped channel to
 * the caller's callback. The list is built once at construction from initListChannel, so its size
 * and order never change afterwards. Each holder is rebound with its channel's icon and a click
 * handler.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.tcl

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.welnoren.global.remote.roku.databinding.ItemChanelBinding
import com.welnoren.global.remote.roku.utils.setOnSingleAnimClick

class TCLAdapter(context: Context, val onClickItem: (TCLChannel) -> Unit) :
    RecyclerView.Adapter<TCLAdapter.TCLViewHolder>() {

    /**
     * Built with the constructor's context, so channel names are read from resources only once,
     * when the adapter is created.
     */
    private val mList: List<TCLChannel> = initListChannel(context)

    inner class TCLViewHolder(val binding: ItemChanelBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun binding(channel: TCLChannel) {
            binding.iconLayout.setImageResource(channel.icon)

            // Set again on every bind so that a recycled row calls back with the channel it now
            // shows, not its previous one.
            binding.root.setOnSingleAnimClick {
                onClickItem(channel)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TCLViewHolder {
        val binding =
            ItemChanelBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return TCLViewHolder(binding)
    }

    override fun getItemCount(): Int = mList.size

    override fun onBindViewHolder(holder: TCLViewHolder, position: Int) {
        holder.binding(mList[position])
    }
}
