/*
 * Holds an icon, a tick image and a label for one row under a ConstraintLayout root. bind looks up
 * the three children by id and builds the binding only when all of them exist; inflate creates the
 * row and then binds it.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;

/**
 * Binds R.layout.item_tv, one selectable TV brand row.
 */
public final class ItemTvBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgTick;

  @NonNull
  public final TextView txtMain;

  public ItemTvBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgIcon, @NonNull ImageView imgTick, @NonNull TextView txtMain) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.imgTick = imgTick;
    this.txtMain = txtMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated against parent without attaching, so bind gets the row root. Attaching,
    // if asked for, is done next and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTvBinding bind(@NonNull View rootView) {
    int id;
    // The first child not found ends this block with id set to it. For example, with img_icon
    // present and img_tick absent, the error names img_tick and txt_main is never searched.
    missingId: {
      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.img_tick;
      ImageView imgTick = ViewBindings.findChildViewById(rootView, id);
      if (imgTick == null) {
        break missingId;
      }

      id = R.id.txt_main;
      TextView txtMain = ViewBindings.findChildViewById(rootView, id);
      if (txtMain == null) {
        break missingId;
      }

      return new ItemTvBinding((ConstraintLayout) rootView, imgIcon, imgTick, txtMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message names the missing id by its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
