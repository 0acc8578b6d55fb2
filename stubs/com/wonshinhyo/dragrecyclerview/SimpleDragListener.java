// Small replacement for the (unserved) DragRecyclerView library (com.wonshinhyo.dragrecyclerview), written from the app's calls.
package com.wonshinhyo.dragrecyclerview;

/** Told when a dragged row is dropped (from, to) and when a row is swiped away; override either. */
public class SimpleDragListener {
    public void onDrop(int from, int to) {
    }

    public void onSwiped(int pos) {
    }
}
