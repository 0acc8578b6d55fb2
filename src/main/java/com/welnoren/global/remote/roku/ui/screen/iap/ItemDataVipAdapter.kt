/*
 * Shows DataVip rows in a list that looks endless. The reported count is huge, and each position
 * wraps back onto the stored data, so the same items repeat as the user scrolls. Data arrives
 * through setData, which replaces or appends and then redraws every row.
 */
package com.welnoren.global.remote.roku.ui.screen.iap

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welnoren.global.remote.roku.databinding.ItemDataVipBinding

class ItemDataVipAdapter (

        ) :
        RecyclerView.Adapter<ItemDataVipAdapter.ItemDataVipViewHolder>() {
        /**
         * Every element must be a DataVip, or the cast in onBindViewHolder throws.
         */
        val listData: MutableList<Any> = mutableListOf()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemDataVipViewHolder {
            return ItemDataVipViewHolder(
                ItemDataVipBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun getItemCount(): Int {
            // Endless list: positions wrap around the data in onBindViewHolder
            return if (listData.size > 0) Int.MAX_VALUE else 0
        }

        override fun onBindViewHolder(holder: ItemDataVipViewHolder, position: Int) {
            // With 3 items, position 7 maps to 7 % 3 = 1. An empty list never reaches this line,
            // because the count is then 0.
            val realPosition = position % listData.size
            val dataVip = listData[realPosition] as DataVip
            holder.bind(dataVip)
        }

        /**
         * When clear is false, the new items are added after the existing ones.
         */
        fun setData(list: List<Any>, clear: Boolean) {
            if (clear) listData.clear()
            listData.addAll(list)
            notifyDataSetChanged()
        }


        inner class ItemDataVipViewHolder(val binding: ItemDataVipBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind(dataVip: DataVip) {
                binding.imvIcon1.setImageResource(dataVip.image1)
                binding.imvIcon2.setImageResource(dataVip.image2)
                binding.tvName1.text = dataVip.nameVip1
                binding.tvName2.text = dataVip.nameVip2
            }
        }

    }
