/*
 * Binds the item_chanel layout: a RelativeLayout root with one ShapeableImageView icon. bind looks
 * up icon_layout by ID and returns the binding when it is found, otherwise it throws a
 * NullPointerException carrying that ID's resource name. The inflate overloads create the tree,
 * attach it when asked and pass the root to bind.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemChanelBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView iconLayout;

  public ItemChanelBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView iconLayout) {
    this.rootView = rootView;
    this.iconLayout = iconLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching is done below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_chanel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID constant comes from com.welnoren.rokuremote.R, not the app's R. The lookup matches
      // whatever value that constant holds, and the error message resolves it through this view's
      // resources.
      ShapeableImageView iconLayout = ViewBindings.findChildViewById(rootView, id = com.welnoren.rokuremote.R.id.icon_layout);
      // A null here means no view below the root carries that ID, and the break skips the return.
      if (iconLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemChanelBinding((RelativeLayout) rootView, iconLayout);
    }
    // id holds the icon_layout value assigned in the lookup, so the message ends with
    // id/icon_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
