// Small replacement for the (unserved) DragRecyclerView library (com.wonshinhyo.dragrecyclerview), written from the app's calls.
package com.wonshinhyo.dragrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView whose DragAdapter rows can be moved (long press) and swiped away, as the adapter's
 * flags allow.
 */
public class DragRecyclerView extends RecyclerView {

    public DragRecyclerView(Context context) {
        super(context);
    }

    public DragRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof DragAdapter) {
            DragAdapter dragAdapter = (DragAdapter) adapter;
            new ItemTouchHelper(new ItemTouchHelper.Callback() {
                @Override
                public int getMovementFlags(RecyclerView recyclerView, ViewHolder viewHolder) {
                    int drag = dragAdapter.handleDragEnabled || dragAdapter.longPressDragEnabled
                            ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0;
                    int swipe = dragAdapter.swipeEnabled ? ItemTouchHelper.START | ItemTouchHelper.END : 0;
                    return makeMovementFlags(drag, swipe);
                }

                @Override
                public boolean isLongPressDragEnabled() {
                    return dragAdapter.longPressDragEnabled;
                }

                @Override
                public boolean onMove(RecyclerView recyclerView, ViewHolder from, ViewHolder to) {
                    dragAdapter.onMove(from.getBindingAdapterPosition(), to.getBindingAdapterPosition());
                    return true;
                }

                @Override
                public void onSwiped(ViewHolder viewHolder, int direction) {
                    dragAdapter.onSwiped(viewHolder.getBindingAdapterPosition());
                }

                @Override
                public void clearView(RecyclerView recyclerView, ViewHolder viewHolder) {
                    super.clearView(recyclerView, viewHolder);
                    dragAdapter.onDrop();
                }
            }).attachToRecyclerView(this);
        }
    }
}
