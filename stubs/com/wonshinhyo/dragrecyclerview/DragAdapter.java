// Small replacement for the (unserved) DragRecyclerView library (com.wonshinhyo.dragrecyclerview), written from the app's calls.
package com.wonshinhyo.dragrecyclerview;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * Adapter over a list that DragRecyclerView reorders and swipes: moves and removals change the
 * list given to the constructor, and the drag listener hears of each drop and swipe.
 */
public abstract class DragAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List data;
    boolean handleDragEnabled;
    boolean longPressDragEnabled;
    boolean swipeEnabled;
    private SimpleDragListener dragListener;
    private int dragFrom = -1;
    private int dragTo = -1;

    public DragAdapter(Context context, List data) {
        this.context = context;
        this.data = data;
    }

    public Context getContext() {
        return context;
    }

    public List getData() {
        return data;
    }

    public void setHandleDragEnabled(boolean enabled) {
        handleDragEnabled = enabled;
    }

    public void setLongPressDragEnabled(boolean enabled) {
        longPressDragEnabled = enabled;
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public void setOnItemDragListener(SimpleDragListener listener) {
        dragListener = listener;
    }

    void onMove(int from, int to) {
        if (from < 0 || to < 0) return;
        if (dragFrom < 0) dragFrom = from;
        dragTo = to;
        Collections.swap(data, from, to);
        notifyItemMoved(from, to);
    }

    void onDrop() {
        if (dragFrom >= 0 && dragListener != null) dragListener.onDrop(dragFrom, dragTo);
        dragFrom = dragTo = -1;
    }

    /** Removes the row at pos from the list; the caller or the listener redraws. */
    public void onSwiped(int pos) {
        if (pos < 0 || pos >= data.size()) return;
        data.remove(pos);
        if (dragListener != null) dragListener.onSwiped(pos);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
