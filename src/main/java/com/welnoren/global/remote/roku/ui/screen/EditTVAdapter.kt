/*
 * Adapts a fixed list of room names for a Spinner. Each row is the platform's simple dropdown
 * layout, which is a single TextView.
 */
package com.welnoren.global.remote.roku.ui.screen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

/** The rooms a saved TV can be placed in, as the edit dialog's spinner lists them. */
class EditTVAdapter(private val rooms: List<String>) : BaseAdapter() {
    override fun getCount(): Int = rooms.size

    override fun getItem(position: Int): String = rooms[position]

    /**
     * Ids are just positions.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused and only its text is reset. getDropDownView is not overridden,
        // so this same view serves both the closed spinner and its dropdown.
        val view = convertView ?: LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_spinner_dropdown_item, parent, false)
        (view as TextView).text = rooms[position]
        return view
    }
}
