// Small replacement for the (unserved) DragRecyclerView library (com.wonshinhyo.dragrecyclerview), written from the app's calls.
package com.wonshinhyo.dragrecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The row holder of a DragAdapter. */
public class DragHolder extends RecyclerView.ViewHolder {
    public DragHolder(View itemView) {
        super(itemView);
    }
}
