/*
 * Binds the item_channel_fire_tv layout: a FrameLayout root with one ImageView icon. bind finds
 * the icon by ID and builds the binding, or throws naming the ID it could not find; inflate
 * creates the tree, adds it to a parent when asked and then calls bind.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;

public final class ItemChannelFireTvBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView iconLayout;

  public ItemChannelFireTvBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView iconLayout) {
    this.rootView = rootView;
    this.iconLayout = iconLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelFireTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelFireTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params only; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_channel_fire_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelFireTvBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // As in the other channel items, the icon_layout ID is taken from com.welnoren.rokuremote.R.
      // Here the found view is held as a plain ImageView.
      ImageView iconLayout = ViewBindings.findChildViewById(rootView, id = com.welnoren.rokuremote.R.id.icon_layout);
      // No view under this ID leads to the break, while a found view that is not an ImageView
      // fails earlier with ClassCastException at the assignment.
      if (iconLayout == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a layout with another root type fails here.
      return new ItemChannelFireTvBinding((FrameLayout) rootView, iconLayout);
    }
    // icon_layout is the only ID tried, so a failure names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
