/*
 * Callback that passes the position of a clicked list item.
 */
package com.welnoren.global.remote.roku.callbacks;

public interface OnClickItemRecycleview {
    void onItemClick(int position);
}
