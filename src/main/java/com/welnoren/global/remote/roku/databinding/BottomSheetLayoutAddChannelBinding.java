/*
 * Gives typed access to the btnGotIt button and relativeLayout3 of the
 * bottom_sheet_layout_add_channel layout, with a LinearLayout as the root. Both inflate overloads
 * build the view tree and then call bind. bind resolves the two children in order and throws with
 * the resource name of the first one it cannot find. Fields are final and set only by the
 * constructor.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;

public final class BottomSheetLayoutAddChannelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnGotIt;

  @NonNull
  public final RelativeLayout relativeLayout3;

  /**
   * Stores references only. bind is the path that guarantees neither child is null.
   */
  public BottomSheetLayoutAddChannelBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnGotIt, @NonNull RelativeLayout relativeLayout3) {
    this.rootView = rootView;
    this.btnGotIt = btnGotIt;
    this.relativeLayout3 = relativeLayout3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetLayoutAddChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is returned detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetLayoutAddChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false, so it only supplies layout params. The addView below
    // attaches, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_layout_add_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetLayoutAddChannelBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // A break skips the return and reaches the throw with id holding the ID that failed. For
    // example, if relativeLayout3 is absent, btnGotIt is found first and the message names
    // relativeLayout3.
    missingId: {
      id = R.id.btnGotIt;
      Button btnGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      id = R.id.relativeLayout3;
      RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout3 == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a LinearLayout, matching the declared type
      // of rootView.
      return new BottomSheetLayoutAddChannelBinding((LinearLayout) rootView, btnGotIt,
          relativeLayout3);
    }
    // getResourceName turns the numeric ID into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
