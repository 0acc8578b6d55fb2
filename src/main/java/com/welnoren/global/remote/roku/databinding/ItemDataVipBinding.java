/*
 * Holds two icon views and two text views for one row under a LinearLayout root. inflate creates
 * the row, and bind finds all four children by id, returning a binding only when every one exists.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;

/**
 * Binds R.layout.item_data_vip, a row of two premium features.
 */
public final class ItemDataVipBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imvIcon1;

  @NonNull
  public final ImageView imvIcon2;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvName2;

  public ItemDataVipBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvIcon1, @NonNull ImageView imvIcon2, @NonNull TextView tvName1, @NonNull TextView tvName2) {
    this.rootView = rootView;
    this.imvIcon1 = imvIcon1;
    this.imvIcon2 = imvIcon2;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDataVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDataVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the row's layout params be created for that parent
    // while bind still receives the row root. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_data_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDataVipBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run icon 1, icon 2, name 1, name 2, and the first one missing ends the block
    // with id pointing at it. So a row lacking both tv_name_1 and tv_name_2 reports tv_name_1.
    missingId: {
      id = R.id.imv_icon_1;
      ImageView imvIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (imvIcon1 == null) {
        break missingId;
      }

      id = R.id.imv_icon_2;
      ImageView imvIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (imvIcon2 == null) {
        break missingId;
      }

      id = R.id.tv_name_1;
      TextView tvName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tv_name_2;
      TextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      // All four views were found; the root is cast to LinearLayout, which the layout's root must
      // be.
      return new ItemDataVipBinding((LinearLayout) rootView, imvIcon1, imvIcon2, tvName1, tvName2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
