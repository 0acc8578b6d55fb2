/*
 * Wraps the dialog_feedback_use layout: a LinearLayout root holding a submit button, a nested
 * LinearLayout, four RadioGroups and eleven RadioButtons, all exposed as final fields. The inflate
 * overloads build the view tree and pass it to bind. bind looks up the seventeen child views one
 * by one and gives up at the first absent id; otherwise it hands them all to the constructor in
 * one call. Nothing here reads or reacts to the radio selections; callers work with the fields
 * directly.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;

/**
 * Instances are immutable holders: every field is assigned exactly once in the constructor, and
 * the class keeps no other state.
 */
public final class DialogFeedbackUseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinearLayout llNoPay;

  /**
   * rbAction1 to rbAction5 are five separate fields; this class does not tie them to any of the
   * RadioGroup fields, so which group holds them is decided by the layout.
   */
  @NonNull
  public final RadioButton rbAction1;

  @NonNull
  public final RadioButton rbAction2;

  @NonNull
  public final RadioButton rbAction3;

  @NonNull
  public final RadioButton rbAction4;

  @NonNull
  public final RadioButton rbAction5;

  @NonNull
  public final RadioButton rbNoOne;

  @NonNull
  public final RadioButton rbNoThree;

  @NonNull
  public final RadioButton rbNoTwo;

  @NonNull
  public final RadioButton rbYesOne;

  @NonNull
  public final RadioButton rbYesThree;

  @NonNull
  public final RadioButton rbYesTwo;

  /**
   * rgNoPay and llNoPay are looked up independently, and their nesting in the layout is not
   * checked here.
   */
  @NonNull
  public final RadioGroup rgNoPay;

  @NonNull
  public final RadioGroup rgOne;

  @NonNull
  public final RadioGroup rgThree;

  @NonNull
  public final RadioGroup rgTwo;

  /**
   * The eighteen parameters include eleven RadioButtons and four RadioGroups in runs of the same
   * type, so swapping two such arguments still compiles; the argument order in bind must match
   * this parameter order exactly.
   */
  public DialogFeedbackUseBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull LinearLayout llNoPay, @NonNull RadioButton rbAction1,
      @NonNull RadioButton rbAction2, @NonNull RadioButton rbAction3,
      @NonNull RadioButton rbAction4, @NonNull RadioButton rbAction5,
      @NonNull RadioButton rbNoOne, @NonNull RadioButton rbNoThree, @NonNull RadioButton rbNoTwo,
      @NonNull RadioButton rbYesOne, @NonNull RadioButton rbYesThree,
      @NonNull RadioButton rbYesTwo, @NonNull RadioGroup rgNoPay, @NonNull RadioGroup rgOne,
      @NonNull RadioGroup rgThree, @NonNull RadioGroup rgTwo) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.llNoPay = llNoPay;
    this.rbAction1 = rbAction1;
    this.rbAction2 = rbAction2;
    this.rbAction3 = rbAction3;
    this.rbAction4 = rbAction4;
    this.rbAction5 = rbAction5;
    this.rbNoOne = rbNoOne;
    this.rbNoThree = rbNoThree;
    this.rbNoTwo = rbNoTwo;
    this.rbYesOne = rbYesOne;
    this.rbYesThree = rbYesThree;
    this.rbYesTwo = rbYesTwo;
    this.rgNoPay = rgNoPay;
    this.rgOne = rgOne;
    this.rgThree = rgThree;
    this.rgTwo = rgTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedbackUseBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies a null parent and no attaching, so the returned root is detached and has no parent
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the explicit addView below; with attachToParent true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.dialog_feedback_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedbackUseBinding bind(@NonNull View rootView) {
    // Holds the id being resolved; after a break out of the labeled block it names the view that
    // was missing.
    int id;
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.llNoPay;
      LinearLayout llNoPay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNoPay == null) {
        break missingId;
      }

      // The five action buttons are resolved in numeric order; a layout lacking rbAction3, for
      // example, gets past rbAction1 and rbAction2 and then reports rbAction3.
      id = R.id.rbAction1;
      RadioButton rbAction1 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbAction1 == null) {
        break missingId;
      }

      id = R.id.rbAction2;
      RadioButton rbAction2 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbAction2 == null) {
        break missingId;
      }

      id = R.id.rbAction3;
      RadioButton rbAction3 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbAction3 == null) {
        break missingId;
      }

      id = R.id.rbAction4;
      RadioButton rbAction4 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbAction4 == null) {
        break missingId;
      }

      id = R.id.rbAction5;
      RadioButton rbAction5 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbAction5 == null) {
        break missingId;
      }

      id = R.id.rbNoOne;
      RadioButton rbNoOne = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbNoOne == null) {
        break missingId;
      }

      // rbNoThree is looked up before rbNoTwo, and rbYesThree before rbYesTwo, so when both of a
      // pair are missing the Three id is the one reported.
      id = R.id.rbNoThree;
      RadioButton rbNoThree = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbNoThree == null) {
        break missingId;
      }

      id = R.id.rbNoTwo;
      RadioButton rbNoTwo = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbNoTwo == null) {
        break missingId;
      }

      id = R.id.rbYesOne;
      RadioButton rbYesOne = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbYesOne == null) {
        break missingId;
      }

      id = R.id.rbYesThree;
      RadioButton rbYesThree = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbYesThree == null) {
        break missingId;
      }

      id = R.id.rbYesTwo;
      RadioButton rbYesTwo = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbYesTwo == null) {
        break missingId;
      }

      id = R.id.rgNoPay;
      RadioGroup rgNoPay = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgNoPay == null) {
        break missingId;
      }

      id = R.id.rgOne;
      RadioGroup rgOne = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgOne == null) {
        break missingId;
      }

      id = R.id.rgThree;
      RadioGroup rgThree = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgThree == null) {
        break missingId;
      }

      id = R.id.rgTwo;
      RadioGroup rgTwo = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgTwo == null) {
        break missingId;
      }

      // The root cast succeeds only for a LinearLayout root, and it runs only after all seventeen
      // children were found.
      return new DialogFeedbackUseBinding((LinearLayout) rootView, btnSubmit, llNoPay, rbAction1,
          rbAction2, rbAction3, rbAction4, rbAction5, rbNoOne, rbNoThree, rbNoTwo, rbYesOne,
          rbYesThree, rbYesTwo, rgNoPay, rgOne, rgThree, rgTwo);
    }
    // Converts the failing id into its resource name so the exception text names the view instead
    // of giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
