/*
 * Single-method callback delivering an untyped ArrayList to onSuccess, with no error path.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast.callbacks;

import java.util.ArrayList;

public interface ListFileSuccess {
    void onSuccess(ArrayList media);
}
