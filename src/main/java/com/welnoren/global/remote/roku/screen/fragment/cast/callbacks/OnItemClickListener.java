/*
 * Callback that reports a clicked item by its integer position in a list.
 */
package com.welnoren.global.remote.roku.screen.fragment.cast.callbacks;

public interface OnItemClickListener {
    void onItemClick(int position);
}
