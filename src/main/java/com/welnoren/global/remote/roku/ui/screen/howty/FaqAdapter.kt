/*
 * Shows FAQ entries as expandable rows. Each row's description, divider and arrow follow the
 * item's isExpanded flag. Tapping a row flips that flag on the item itself and rebinds only that
 * row.
 */
package com.welnoren.global.remote.roku.ui.screen.howty

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welnoren.global.remote.roku.utils.gone
import com.welnoren.global.remote.roku.utils.visible
import com.welnoren.rokuremote.R

class FaqAdapter constructor(var list: ArrayList<Any>) :
    RecyclerView.Adapter<FaqAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_faq, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        // Every list element must be a FaqDTO. Anything else throws ClassCastException here, even
        // though the list is typed as Any.
        holder.bind(item as FaqDTO)

        holder.itemView.setOnClickListener {
            // The flag lives on the item, not the holder, so a recycled view shows the right state
            // when it is bound again.
            item.isExpanded = !item.isExpanded
            notifyItemChanged(position)
        }
    }

    override fun getItemCount(): Int = list.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvDescription = itemView.findViewById<TextView>(R.id.tvDescription)
        var tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
        var imvArrow = itemView.findViewById<ImageView>(R.id.imvArrow)
        var viewLine = itemView.findViewById<View>(R.id.viewLine)
        fun bind(faq: FaqDTO) {
            // The arrow turns to 180 degrees when the row is expanded and back to 0 when it is
            // collapsed.
            if (faq.isExpanded) {
                tvDescription!!.visible()
                viewLine!!.visible()
                imvArrow.rotation = 180f
            } else {
                tvDescription!!.gone()
                viewLine!!.gone()
                imvArrow.rotation = 0f
            }
            tvTitle.text = faq.title
            tvDescription.text = faq.description
        }

    }
}
