/*
 * Gives typed access to the layout_item_video layout: a RelativeLayout root with an image and two
 * text views. Both inflate overloads create the tree and pass it to bind. bind finds the three
 * children in a fixed order and builds the binding only when all are present. It shares the
 * img_video_offline and tvVideoDragItemName ids with the item_video_drag binding.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;

public final class LayoutItemVideoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imgVideoOffline;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVideoDragItemName;

  public LayoutItemVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgVideoOffline, @NonNull TextView tvTime,
      @NonNull TextView tvVideoDragItemName) {
    this.rootView = rootView;
    this.imgVideoOffline = imgVideoOffline;
    this.tvTime = tvTime;
    this.tvVideoDragItemName = tvVideoDragItemName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent is passed only so layout parameters are generated.
    // Attaching happens in addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id left at that view. For example, if img_video_offline is
    // found but tv_time is not, the message names tv_time and tvVideoDragItemName is never
    // searched.
    missingId: {
      id = R.id.img_video_offline;
      ImageView imgVideoOffline = ViewBindings.findChildViewById(rootView, id);
      if (imgVideoOffline == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvVideoDragItemName;
      TextView tvVideoDragItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDragItemName == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new LayoutItemVideoBinding((RelativeLayout) rootView, imgVideoOffline, tvTime,
          tvVideoDragItemName);
    }
    // Reached only through a break; the numeric id is turned into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
