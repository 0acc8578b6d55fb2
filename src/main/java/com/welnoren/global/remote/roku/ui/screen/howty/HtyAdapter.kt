/*
 * A RecyclerView adapter over HtyModel items that binds each item's image resource and title into
 * a LayoutHtyBinding row.
 */
package com.welnoren.global.remote.roku.ui.screen.howty

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welnoren.global.remote.roku.databinding.LayoutHtyBinding

/**
 * The steps of a how-to guide, one row each: picture and text.
 */
class HtyAdapter(var list: MutableList<HtyModel>, val context: Context) :
    RecyclerView.Adapter<HtyAdapter.ViewHolder>() {

    fun setData(list: MutableList<HtyModel>) {
        // The list is replaced, not merged, and every row is rebound; the caller's list is kept by
        // reference.
        this.list = list
        notifyDataSetChanged()
    }

    /**
     * Inflates with the context passed in rather than the parent's.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutHtyBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.imvHty.setImageResource(list[position].image)
        holder.binding.tvHty.text = list[position].title
    }

    override fun getItemCount(): Int = list.size

    class ViewHolder(val binding: LayoutHtyBinding) : RecyclerView.ViewHolder(binding.root)
}
