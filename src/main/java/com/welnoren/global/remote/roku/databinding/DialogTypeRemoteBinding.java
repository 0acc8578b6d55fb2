/*
 * Holds the views of the dialog_type_remote layout: a ConstraintLayout root with two
 * ConstraintLayout groups, clIr and clWifi, and five AppCompatTextView labels. inflate builds the
 * tree and hands its root to bind, which looks up the seven children by id in a fixed order, from
 * cl_ir to txt_wifi_tv_remote. If any is absent, bind throws a NullPointerException whose message
 * gives the resource name of the first absent id; otherwise it returns a holder whose final fields
 * do not change.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;

public final class DialogTypeRemoteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Field names drop the underscores of the layout ids and use camel case: bind fills clIr from
   * cl_ir and txtWifiTvRemote from txt_wifi_tv_remote.
   */
  @NonNull
  public final ConstraintLayout clIr;

  @NonNull
  public final ConstraintLayout clWifi;

  @NonNull
  public final AppCompatTextView txtIrDetail;

  @NonNull
  public final AppCompatTextView txtIrTvRemote;

  @NonNull
  public final AppCompatTextView txtTitle;

  @NonNull
  public final AppCompatTextView txtWifiDetail;

  @NonNull
  public final AppCompatTextView txtWifiTvRemote;

  public DialogTypeRemoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clIr, @NonNull ConstraintLayout clWifi,
      @NonNull AppCompatTextView txtIrDetail, @NonNull AppCompatTextView txtIrTvRemote,
      @NonNull AppCompatTextView txtTitle, @NonNull AppCompatTextView txtWifiDetail,
      @NonNull AppCompatTextView txtWifiTvRemote) {
    this.rootView = rootView;
    this.clIr = clIr;
    this.clWifi = clWifi;
    this.txtIrDetail = txtIrDetail;
    this.txtIrTvRemote = txtIrTvRemote;
    this.txtTitle = txtTitle;
    this.txtWifiDetail = txtWifiDetail;
    this.txtWifiTvRemote = txtWifiTvRemote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTypeRemoteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTypeRemoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so root is always the layout's top view and
    // bind searches the right tree; attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_type_remote, parent, false);
    // attachToParent true needs a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTypeRemoteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A break out of this block skips the return and falls through to the throw, with id holding
    // the last id that was tried.
    missingId: {
      id = R.id.cl_ir;
      // If the view with cl_ir is absent, the message names cl_ir and no later view is checked.
      ConstraintLayout clIr = ViewBindings.findChildViewById(rootView, id);
      if (clIr == null) {
        break missingId;
      }

      id = R.id.cl_wifi;
      ConstraintLayout clWifi = ViewBindings.findChildViewById(rootView, id);
      if (clWifi == null) {
        break missingId;
      }

      id = R.id.txt_ir_detail;
      AppCompatTextView txtIrDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtIrDetail == null) {
        break missingId;
      }

      id = R.id.txt_ir_tv_remote;
      AppCompatTextView txtIrTvRemote = ViewBindings.findChildViewById(rootView, id);
      if (txtIrTvRemote == null) {
        break missingId;
      }

      id = R.id.txt_title;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_wifi_detail;
      AppCompatTextView txtWifiDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtWifiDetail == null) {
        break missingId;
      }

      id = R.id.txt_wifi_tv_remote;
      AppCompatTextView txtWifiTvRemote = ViewBindings.findChildViewById(rootView, id);
      if (txtWifiTvRemote == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast requires the given root to be a ConstraintLayout.
      return new DialogTypeRemoteBinding((ConstraintLayout) rootView, clIr, clWifi, txtIrDetail,
          txtIrTvRemote, txtTitle, txtWifiDetail, txtWifiTvRemote);
    }
    // getResourceName yields a name of the form package:id/entry, for example ending in
    // id/txt_title when txtTitle is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
