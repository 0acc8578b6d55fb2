/*
 * Holds typed references to the views of the bottom_sheet_layout resource, whose root is a
 * LinearLayout. Both inflate overloads end in bind. bind looks up each required child by ID and
 * either returns a new binding or throws naming the first ID it could not find. An instance only
 * keeps the views it was handed and shares no other state.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;
import com.wonshinhyo.dragrecyclerview.DragRecyclerView;

public final class BottomSheetLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout line;

  @NonNull
  public final RecyclerView rcvPhoto;

  @NonNull
  public final DragRecyclerView rcvQuicklyList;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView tvQuicklyListSize;

  public BottomSheetLayoutBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout line,
      @NonNull RecyclerView rcvPhoto, @NonNull DragRecyclerView rcvQuicklyList,
      @NonNull RelativeLayout rlHeader, @NonNull TextView tvQuicklyListSize) {
    this.rootView = rootView;
    this.line = line;
    this.rcvPhoto = rcvPhoto;
    this.rcvQuicklyList = rcvQuicklyList;
    this.rlHeader = rlHeader;
    this.tvQuicklyListSize = tvQuicklyListSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view afterwards, because LayoutInflater
    // returns the parent rather than the layout root when it attaches. Passing parent still lets
    // the root take its layout parameters. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetLayoutBinding bind(@NonNull View rootView) {
    // id keeps the ID of the latest lookup, so a break reports the first missing view. If line and
    // rcvPhoto exist but rcv_quickly_list does not, the message names rcv_quickly_list and the
    // later IDs are never tried.
    int id;
    missingId: {
      id = com.welnoren.rokuremote.R.id.line;
      FrameLayout line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rcvPhoto;
      RecyclerView rcvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rcvPhoto == null) {
        break missingId;
      }

      id = R.id.rcv_quickly_list;
      DragRecyclerView rcvQuicklyList = ViewBindings.findChildViewById(rootView, id);
      if (rcvQuicklyList == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.tvQuicklyListSize;
      TextView tvQuicklyListSize = ViewBindings.findChildViewById(rootView, id);
      if (tvQuicklyListSize == null) {
        break missingId;
      }

      return new BottomSheetLayoutBinding((LinearLayout) rootView, line, rcvPhoto, rcvQuicklyList,
          rlHeader, tvQuicklyListSize);
    }
    // getResourceName yields the package:type/entry form, so the message reads like Missing
    // required view with ID: <package>:id/line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
