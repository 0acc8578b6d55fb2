/*
 * Holds the views of the dialog_no_resource_found layout: a close text, a close image, a refresh
 * layout and two texts, all found under a RelativeLayout root. inflate creates the views and
 * passes the root to bind. bind checks each id in turn and either returns the filled holder or
 * throws a NullPointerException that names the first missing id. The fields are final, so a holder
 * keeps pointing at the views it was bound to.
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

public final class DialogNoResourceFoundBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final ImageView imvClose;

  @NonNull
  public final RelativeLayout rlRefresh;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView textview;

  public DialogNoResourceFoundBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnClose,
      @NonNull ImageView imvClose, @NonNull RelativeLayout rlRefresh, @NonNull TextView text2,
      @NonNull TextView textview) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.imvClose = imvClose;
    this.rlRefresh = rlRefresh;
    this.text2 = text2;
    this.textview = textview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoResourceFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoResourceFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView by hand gives bind the same root whether or
    // not a parent is given; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_no_resource_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoResourceFoundBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view, leaving its id in id.
    int id;
    // Ids are checked in field order, btn_close through textview; if imv_close and text2 are both
    // absent, only imv_close is reported, because the block is left at the first failure.
    missingId: {
      // The fully qualified R here is the same class as the imported R, so this id is looked up
      // like the rest.
      id = com.welnoren.rokuremote.R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.imv_close;
      ImageView imvClose = ViewBindings.findChildViewById(rootView, id);
      if (imvClose == null) {
        break missingId;
      }

      id = R.id.rl_refresh;
      RelativeLayout rlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (rlRefresh == null) {
        break missingId;
      }

      id = com.welnoren.rokuremote.R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.textview;
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; a root that is not a RelativeLayout ends in
      // a ClassCastException instead.
      return new DialogNoResourceFoundBinding((RelativeLayout) rootView, btnClose, imvClose,
          rlRefresh, text2, textview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
