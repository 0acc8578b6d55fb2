/*
 * The adapter holds the list by reference: setData swaps in a new list and redraws every row, and
 * onBindViewHolder reads icon, name and isSelected from whichever list is current. Taps go to the
 * single listener set by setListener. The adapter never changes isSelected itself, so a new choice
 * is drawn only after the caller edits the list and calls setData or another notify method.
 */
package com.welnoren.global.remote.roku.ui.screen.language

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welnoren.global.remote.roku.ui.screen.dialog.language.ObjectLanguage
import com.welnoren.rokuremote.R

/**
 * The language list of the language screen. A tap reports the row's position and language; the
 * row marked isSelected is drawn as chosen.
 */
class LanguageFirstAdapter(var list: ArrayList<ObjectLanguage>) :
    RecyclerView.Adapter<LanguageFirstAdapter.ViewHolder>() {

    private var listener: ((Int, ObjectLanguage) -> Unit)? = null

    fun setListener(listener: (Int, ObjectLanguage) -> Unit) {
        this.listener = listener
    }

    fun setData(list: ArrayList<ObjectLanguage>) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.imvIcon.setImageResource(item.icon)
        holder.tvName.text = item.name
        holder.itemView.setBackgroundResource(
            if (item.isSelected) R.drawable.bg_item_feedback_selected else R.drawable.bg_item_feedback
        )
        holder.itemView.setOnClickListener {
            // The position is read when the tap happens, not at bind time, so it follows later
            // moves. It can be RecyclerView.NO_POSITION while the row is being removed, whereas
            // item is the object this row was bound to.
            listener?.invoke(holder.bindingAdapterPosition, item)
        }
    }

    override fun getItemCount(): Int = list.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imvIcon: ImageView = itemView.findViewById(R.id.imvIcon)
        val tvName: TextView = itemView.findViewById(R.id.tvName)
    }
}
