/*
 * Wraps an inflated view_remote layout in typed, final fields for its ConstraintLayout root, four
 * Guidelines, one ImageView and five LinearLayouts. Both inflate overloads hand the tree to bind.
 * bind casts the root up front, resolves the ten children in field order and builds the binding
 * only when all of them exist. The first absent child stops the search, and its resource name goes
 * into a NullPointerException.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;

public final class ViewRemoteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the cast root for both parameters.
   */
  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final ImageView imvBackground;

  @NonNull
  public final LinearLayout llDown;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llOk;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final LinearLayout llUp;

  public ViewRemoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout background, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull Guideline guideline4,
      @NonNull ImageView imvBackground, @NonNull LinearLayout llDown,
      @NonNull LinearLayout llLeft, @NonNull LinearLayout llOk, @NonNull LinearLayout llRight,
      @NonNull LinearLayout llUp) {
    this.rootView = rootView;
    this.background = background;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.imvBackground = imvBackground;
    this.llDown = llDown;
    this.llLeft = llLeft;
    this.llOk = llOk;
    this.llRight = llRight;
    this.llUp = llUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRemoteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is returned detached, and the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRemoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here. The add below needs parent non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_remote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRemoteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    ConstraintLayout background = (ConstraintLayout) rootView;
    // Because the cast above runs before any lookup, a root that is not a ConstraintLayout fails
    // with ClassCastException even if every child exists.
    int id;
    missingId: {
      // Each lookup stores its id before searching, so a break always leaves id naming the child
      // that was not found.
      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.imvBackground;
      // imvBackground is a child image, distinct from the background field, which is the root
      // itself.
      ImageView imvBackground = ViewBindings.findChildViewById(rootView, id);
      if (imvBackground == null) {
        break missingId;
      }

      id = R.id.llDown;
      LinearLayout llDown = ViewBindings.findChildViewById(rootView, id);
      if (llDown == null) {
        break missingId;
      }

      id = R.id.llLeft;
      LinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.llOk;
      LinearLayout llOk = ViewBindings.findChildViewById(rootView, id);
      if (llOk == null) {
        break missingId;
      }

      id = R.id.llRight;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.llUp;
      LinearLayout llUp = ViewBindings.findChildViewById(rootView, id);
      if (llUp == null) {
        break missingId;
      }

      // rootView and background receive the same instance, so code may use either to reach the
      // root.
      return new ViewRemoteBinding(background, background, guideline1, guideline2, guideline3,
          guideline4, imvBackground, llDown, llLeft, llOk, llRight, llUp);
    }
    // If, say, only llUp is missing, nine lookups succeed, id is R.id.llUp at the break, and the
    // message ends in that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
