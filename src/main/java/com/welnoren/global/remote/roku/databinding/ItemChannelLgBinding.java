/*
 * Binds the item_channel_lg layout: a FrameLayout root with two ImageViews and a name TextView.
 * bind resolves icon_color, icon_layout and tv_name in that order, stops at the first that is
 * absent and throws a NullPointerException with that ID's resource name; only when all three are
 * found does it build the binding. The inflate overloads inflate the layout, optionally attach it
 * and then bind.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;

public final class ItemChannelLgBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView iconColor;

  @NonNull
  public final ImageView iconLayout;

  @NonNull
  public final TextView tvName;

  public ItemChannelLgBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconColor,
      @NonNull ImageView iconLayout, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.iconColor = iconColor;
    this.iconLayout = iconLayout;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelLgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelLgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens in the next step and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_channel_lg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelLgBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID here first, so after a break id names the view that returned null.
    int id;
    missingId: {
      ImageView iconColor = ViewBindings.findChildViewById(rootView, id = R.id.icon_color);
      if (iconColor == null) {
        break missingId;
      }

      // Only this ID comes from com.welnoren.rokuremote.R; icon_color and tv_name come from the
      // app's R.
      ImageView iconLayout = ViewBindings.findChildViewById(rootView, id = com.welnoren.rokuremote.R.id.icon_layout);
      if (iconLayout == null) {
        break missingId;
      }

      TextView tvName = ViewBindings.findChildViewById(rootView, id = R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException even with every
      // child present.
      return new ItemChannelLgBinding((FrameLayout) rootView, iconColor, iconLayout, tvName);
    }
    // If icon_color is present but icon_layout is not, tv_name is never looked up and the message
    // ends with id/icon_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
