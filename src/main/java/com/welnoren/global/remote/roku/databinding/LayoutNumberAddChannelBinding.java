/*
 * Holds typed references to the views of the layout_number_add_channel layout: a root
 * ConstraintLayout, four nested ConstraintLayouts, and thirteen RelativeLayouts named after the
 * digits zero to nine and delete, done and reset. Callers either inflate the layout, which passes
 * the new view to bind, or call bind on a view they already hold. bind resolves every id before
 * the constructor runs, so an instance it returns has no null field. getRoot returns the same root
 * view that bind received.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;

public final class LayoutNumberAddChannelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout10;

  @NonNull
  public final ConstraintLayout constraintLayout8;

  @NonNull
  public final ConstraintLayout constraintLayout9;

  /**
   * Typed as a ConstraintLayout, matching the type bind assigns from the lookup of this id.
   */
  @NonNull
  public final ConstraintLayout linearLayout21;

  @NonNull
  public final RelativeLayout rltDelete;

  @NonNull
  public final RelativeLayout rltDone;

  @NonNull
  public final RelativeLayout rltEight;

  @NonNull
  public final RelativeLayout rltFive;

  @NonNull
  public final RelativeLayout rltFour;

  @NonNull
  public final RelativeLayout rltNine;

  @NonNull
  public final RelativeLayout rltOne;

  @NonNull
  public final RelativeLayout rltReset;

  @NonNull
  public final RelativeLayout rltSeven;

  @NonNull
  public final RelativeLayout rltSix;

  @NonNull
  public final RelativeLayout rltThree;

  @NonNull
  public final RelativeLayout rltTwo;

  @NonNull
  public final RelativeLayout rltZero;

  public LayoutNumberAddChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout10, @NonNull ConstraintLayout constraintLayout8,
      @NonNull ConstraintLayout constraintLayout9, @NonNull ConstraintLayout linearLayout21,
      @NonNull RelativeLayout rltDelete, @NonNull RelativeLayout rltDone,
      @NonNull RelativeLayout rltEight, @NonNull RelativeLayout rltFive,
      @NonNull RelativeLayout rltFour, @NonNull RelativeLayout rltNine,
      @NonNull RelativeLayout rltOne, @NonNull RelativeLayout rltReset,
      @NonNull RelativeLayout rltSeven, @NonNull RelativeLayout rltSix,
      @NonNull RelativeLayout rltThree, @NonNull RelativeLayout rltTwo,
      @NonNull RelativeLayout rltZero) {
    this.rootView = rootView;
    this.constraintLayout10 = constraintLayout10;
    this.constraintLayout8 = constraintLayout8;
    this.constraintLayout9 = constraintLayout9;
    this.linearLayout21 = linearLayout21;
    this.rltDelete = rltDelete;
    this.rltDone = rltDone;
    this.rltEight = rltEight;
    this.rltFive = rltFive;
    this.rltFour = rltFour;
    this.rltNine = rltNine;
    this.rltOne = rltOne;
    this.rltReset = rltReset;
    this.rltSeven = rltSeven;
    this.rltSix = rltSix;
    this.rltThree = rltThree;
    this.rltTwo = rltTwo;
    this.rltZero = rltZero;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the layout's root gets no layout parameters from a container.
   */
  @NonNull
  public static LayoutNumberAddChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNumberAddChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching. The parent then only supplies layout
    // parameters, and inflate returns the layout's own root rather than the parent, which is the
    // view bind needs.
    View root = inflater.inflate(R.layout.layout_number_add_channel, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up seventeen required child ids in a fixed order and builds the binding only if all are
   * found; the first missing id ends the search.
   */
  @NonNull
  public static LayoutNumberAddChannelBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block instead of returning, so control falls
    // to the error path with id still holding the failing id. If rlt_done is absent, the four
    // layout lookups and rlt_delete succeed, id becomes rlt_done, and the break skips the eleven
    // lookups after it.
    missingId: {
      id = R.id.constraintLayout10;
      // The typed local assumes the view under this id has this type. A different type fails with
      // ClassCastException here, not with the missing-view error.
      ConstraintLayout constraintLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout10 == null) {
        break missingId;
      }

      id = R.id.constraintLayout8;
      ConstraintLayout constraintLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout8 == null) {
        break missingId;
      }

      id = R.id.constraintLayout9;
      ConstraintLayout constraintLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout9 == null) {
        break missingId;
      }

      id = R.id.linearLayout21;
      ConstraintLayout linearLayout21 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout21 == null) {
        break missingId;
      }

      id = R.id.rlt_delete;
      RelativeLayout rltDelete = ViewBindings.findChildViewById(rootView, id);
      if (rltDelete == null) {
        break missingId;
      }

      id = R.id.rlt_done;
      RelativeLayout rltDone = ViewBindings.findChildViewById(rootView, id);
      if (rltDone == null) {
        break missingId;
      }

      id = R.id.rlt_eight;
      RelativeLayout rltEight = ViewBindings.findChildViewById(rootView, id);
      if (rltEight == null) {
        break missingId;
      }

      id = R.id.rlt_five;
      RelativeLayout rltFive = ViewBindings.findChildViewById(rootView, id);
      if (rltFive == null) {
        break missingId;
      }

      id = R.id.rlt_four;
      RelativeLayout rltFour = ViewBindings.findChildViewById(rootView, id);
      if (rltFour == null) {
        break missingId;
      }

      id = R.id.rlt_nine;
      RelativeLayout rltNine = ViewBindings.findChildViewById(rootView, id);
      if (rltNine == null) {
        break missingId;
      }

      id = R.id.rlt_one;
      RelativeLayout rltOne = ViewBindings.findChildViewById(rootView, id);
      if (rltOne == null) {
        break missingId;
      }

      id = R.id.rlt_reset;
      RelativeLayout rltReset = ViewBindings.findChildViewById(rootView, id);
      if (rltReset == null) {
        break missingId;
      }

      id = R.id.rlt_seven;
      RelativeLayout rltSeven = ViewBindings.findChildViewById(rootView, id);
      if (rltSeven == null) {
        break missingId;
      }

      id = R.id.rlt_six;
      RelativeLayout rltSix = ViewBindings.findChildViewById(rootView, id);
      if (rltSix == null) {
        break missingId;
      }

      id = R.id.rlt_three;
      RelativeLayout rltThree = ViewBindings.findChildViewById(rootView, id);
      if (rltThree == null) {
        break missingId;
      }

      id = R.id.rlt_two;
      RelativeLayout rltTwo = ViewBindings.findChildViewById(rootView, id);
      if (rltTwo == null) {
        break missingId;
      }

      id = R.id.rlt_zero;
      RelativeLayout rltZero = ViewBindings.findChildViewById(rootView, id);
      if (rltZero == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Any other root throws
      // ClassCastException, and only after all lookups have passed.
      return new LayoutNumberAddChannelBinding((ConstraintLayout) rootView, constraintLayout10,
          constraintLayout8, constraintLayout9, linearLayout21, rltDelete, rltDone, rltEight,
          rltFive, rltFour, rltNine, rltOne, rltReset, rltSeven, rltSix, rltThree, rltTwo,
          rltZero);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so the message
    // names the view. It throws Resources.NotFoundException if rootView's resources do not know
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
