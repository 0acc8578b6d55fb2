/*
 * Gives typed access to the layout_hty layout: a LinearLayout root holding one image and one text
 * view. Both inflate overloads create the tree and pass it to bind. bind finds both children by id
 * and throws, naming the first one missing, if either is absent.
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

public final class LayoutHtyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imvHty;

  @NonNull
  public final TextView tvHty;

  public LayoutHtyBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvHty,
      @NonNull TextView tvHty) {
    this.rootView = rootView;
    this.imvHty = imvHty;
    this.tvHty = tvHty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHtyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent only supplies layout parameters. When attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.layout_hty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHtyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If imv_hty is found but tv_hty is not, id still holds tv_hty when the block exits, so the
    // message names it.
    missingId: {
      id = R.id.imv_hty;
      ImageView imvHty = ViewBindings.findChildViewById(rootView, id);
      if (imvHty == null) {
        break missingId;
      }

      id = R.id.tv_hty;
      TextView tvHty = ViewBindings.findChildViewById(rootView, id);
      if (tvHty == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new LayoutHtyBinding((LinearLayout) rootView, imvHty, tvHty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
