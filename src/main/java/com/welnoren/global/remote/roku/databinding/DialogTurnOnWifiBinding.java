/*
 * Wraps the views of the dialog_turn_on_wifi layout: a ConstraintLayout root holding an image, a
 * LinearLayout and a text view. Both inflate overloads inflate the layout and delegate to bind,
 * which finds the three children by id and fails with a NullPointerException naming the first one
 * that is absent.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;

public final class DialogTurnOnWifiBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to ConstraintLayout, so a root of any other type
   * fails there.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgMain;

  @NonNull
  public final LinearLayout llTurnOn;

  @NonNull
  public final AppCompatTextView txtMain;

  public DialogTurnOnWifiBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgMain, @NonNull LinearLayout llTurnOn,
      @NonNull AppCompatTextView txtMain) {
    this.rootView = rootView;
    this.imgMain = imgMain;
    this.llTurnOn = llTurnOn;
    this.txtMain = txtMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTurnOnWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTurnOnWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout's own top view even when a parent is
    // given; the parent only supplies layout params, and the add happens below when requested.
    View root = inflater.inflate(R.layout.dialog_turn_on_wifi, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTurnOnWifiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checks run img_main, ll_turn_on, txt_main; if both ll_turn_on and txt_main are missing,
    // only ll_turn_on is named.
    missingId: {
      id = R.id.img_main;
      AppCompatImageView imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      id = R.id.ll_turn_on;
      LinearLayout llTurnOn = ViewBindings.findChildViewById(rootView, id);
      if (llTurnOn == null) {
        break missingId;
      }

      id = R.id.txt_main;
      AppCompatTextView txtMain = ViewBindings.findChildViewById(rootView, id);
      if (txtMain == null) {
        break missingId;
      }

      return new DialogTurnOnWifiBinding((ConstraintLayout) rootView, imgMain, llTurnOn, txtMain);
    }
    // The numeric id of the missing view is resolved to its resource name, so the message shows a
    // readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
