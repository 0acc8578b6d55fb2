/*
 * Binds the dialog_connect_fire_tv layout, whose ConstraintLayout root holds a ProgressBar and
 * four TextView children. The inflate overloads create the view tree and forward its root to bind.
 * bind resolves progressBar, text1, text2, tv_cancel and tv_connectFireTV one at a time and leaves
 * the labeled block on the first miss. A binding built by bind therefore holds all five views, and
 * its final fields never change afterwards.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;

public final class DialogConnectFireTvBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConnectFireTV;

  public DialogConnectFireTvBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView tvCancel, @NonNull TextView tvConnectFireTV) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.text1 = text1;
    this.text2 = text2;
    this.tvCancel = tvCancel;
    this.tvConnectFireTV = tvConnectFireTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConnectFireTvBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConnectFireTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root that bind
    // casts, whereas true would return parent.
    View root = inflater.inflate(R.layout.dialog_connect_fire_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConnectFireTvBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The fully qualified com.welnoren.rokuremote.R is the same class as the imported R, so
      // these ids come from the same resource set as the later ones.
      id = com.welnoren.rokuremote.R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.welnoren.rokuremote.R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = com.welnoren.rokuremote.R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_connectFireTV;
      TextView tvConnectFireTV = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectFireTV == null) {
        break missingId;
      }

      // The root view itself is not looked up but cast, so the layout's top element must be a
      // ConstraintLayout.
      return new DialogConnectFireTvBinding((ConstraintLayout) rootView, progressBar, text1, text2,
          tvCancel, tvConnectFireTV);
    }
    // A failed lookup lands here with id unchanged, and its resource name is put in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
