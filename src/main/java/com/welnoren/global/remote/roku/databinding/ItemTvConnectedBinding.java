/*
 * Holds the ten child views of a saved-TV row (five images, an edit container and four text views)
 * over a ConstraintLayout root. inflate creates the row and passes it to bind. bind resolves the
 * ten ids in a fixed order and either returns a complete binding or throws for the first id that
 * is missing.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;

/**
 * Binds R.layout.item_tv_connected, one saved TV row with its edit and delete actions.
 */
public final class ItemTvConnectedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgActive;

  @NonNull
  public final ImageView imgBranch;

  /**
   * Found by R.id.img_close, the same id the sale dialog uses. Lookups are limited to this row's
   * root, so the two layouts do not collide.
   */
  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgModify;

  @NonNull
  public final ImageView imgWifi;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final TextView txtDelete;

  @NonNull
  public final TextView txtEdit;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtPosition;

  public ItemTvConnectedBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgActive, @NonNull ImageView imgBranch, @NonNull ImageView imgClose, @NonNull ImageView imgModify, @NonNull ImageView imgWifi, @NonNull LinearLayout llEdit, @NonNull TextView txtDelete, @NonNull TextView txtEdit, @NonNull TextView txtName, @NonNull TextView txtPosition) {
    this.rootView = rootView;
    this.imgActive = imgActive;
    this.imgBranch = imgBranch;
    this.imgClose = imgClose;
    this.imgModify = imgModify;
    this.imgWifi = imgWifi;
    this.llEdit = llEdit;
    this.txtDelete = txtDelete;
    this.txtEdit = txtEdit;
    this.txtName = txtName;
    this.txtPosition = txtPosition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTvConnectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTvConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout params but not attached, so the returned view is the
    // row root that bind expects. Attaching with attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_tv_connected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTvConnectedBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is img_active, img_branch, img_close, img_modify, img_wifi, ll_edit,
    // txt_delete, txt_edit, txt_name, txt_position. The block exits at the first null with id
    // holding that id, so a row missing both img_wifi and txt_name reports only img_wifi, since it
    // comes earlier.
    missingId: {
      id = R.id.img_active;
      ImageView imgActive = ViewBindings.findChildViewById(rootView, id);
      if (imgActive == null) {
        break missingId;
      }

      id = R.id.img_branch;
      ImageView imgBranch = ViewBindings.findChildViewById(rootView, id);
      if (imgBranch == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_modify;
      ImageView imgModify = ViewBindings.findChildViewById(rootView, id);
      if (imgModify == null) {
        break missingId;
      }

      id = R.id.img_wifi;
      ImageView imgWifi = ViewBindings.findChildViewById(rootView, id);
      if (imgWifi == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.txt_delete;
      TextView txtDelete = ViewBindings.findChildViewById(rootView, id);
      if (txtDelete == null) {
        break missingId;
      }

      id = R.id.txt_edit;
      TextView txtEdit = ViewBindings.findChildViewById(rootView, id);
      if (txtEdit == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_position;
      TextView txtPosition = ViewBindings.findChildViewById(rootView, id);
      if (txtPosition == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast requires the row's root to be a
      // ConstraintLayout.
      return new ItemTvConnectedBinding((ConstraintLayout) rootView, imgActive, imgBranch, imgClose, imgModify, imgWifi, llEdit, txtDelete, txtEdit, txtName, txtPosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with the resource name of the missing view rather than returning a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
