/*
 * Click callback that reports only the clicked item's int position.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast.callbacks;

public interface OnItemClickListener {
    void onItemClick(int position);
}
