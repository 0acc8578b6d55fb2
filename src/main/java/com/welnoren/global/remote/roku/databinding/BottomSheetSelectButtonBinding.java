/*
 * Holds typed references to the five image views and the ConstraintLayout root of the
 * bottom_sheet_select_button resource. Callers inflate the layout or pass an existing root to
 * bind. bind resolves every child by ID before building the instance, so a binding exists only
 * when all five were found. Any absent view ends in a NullPointerException rather than a partly
 * filled binding.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;

public final class BottomSheetSelectButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBlue;

  @NonNull
  public final AppCompatImageView btnGreen;

  @NonNull
  public final AppCompatImageView btnRed;

  @NonNull
  public final AppCompatImageView btnYellow;

  @NonNull
  public final AppCompatImageView viewLineList;

  public BottomSheetSelectButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBlue, @NonNull AppCompatImageView btnGreen,
      @NonNull AppCompatImageView btnRed, @NonNull AppCompatImageView btnYellow,
      @NonNull AppCompatImageView viewLineList) {
    this.rootView = rootView;
    this.btnBlue = btnBlue;
    this.btnGreen = btnGreen;
    this.btnRed = btnRed;
    this.btnYellow = btnYellow;
    this.viewLineList = viewLineList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSelectButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSelectButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added by hand after inflating so that the returned view is the layout root, not
    // the parent.
    View root = inflater.inflate(R.layout.bottom_sheet_select_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSelectButtonBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. The labeled block is left by break,
    // so the shared id variable still holds the failing ID when the exception message is built.
    missingId: {
      id = R.id.btn_blue;
      AppCompatImageView btnBlue = ViewBindings.findChildViewById(rootView, id);
      if (btnBlue == null) {
        break missingId;
      }

      id = R.id.btn_green;
      AppCompatImageView btnGreen = ViewBindings.findChildViewById(rootView, id);
      if (btnGreen == null) {
        break missingId;
      }

      id = R.id.btn_red;
      AppCompatImageView btnRed = ViewBindings.findChildViewById(rootView, id);
      if (btnRed == null) {
        break missingId;
      }

      id = R.id.btn_yellow;
      AppCompatImageView btnYellow = ViewBindings.findChildViewById(rootView, id);
      if (btnYellow == null) {
        break missingId;
      }

      id = R.id.view_line_list;
      AppCompatImageView viewLineList = ViewBindings.findChildViewById(rootView, id);
      if (viewLineList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a ConstraintLayout.
      return new BottomSheetSelectButtonBinding((ConstraintLayout) rootView, btnBlue, btnGreen,
          btnRed, btnYellow, viewLineList);
    }
    // Reached only through a break, after a required child was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
