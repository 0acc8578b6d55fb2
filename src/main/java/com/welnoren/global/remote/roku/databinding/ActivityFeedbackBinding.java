/*
 * Holds typed references to the views of the feedback screen's layout. Either inflate overload
 * builds the view tree from R.layout.activity_feedback and passes its root to bind. bind looks up
 * every required child by id, then either builds the binding or throws, naming the first id it
 * could not find. The fields are final and set once in the constructor, and getRoot hands back the
 * ConstraintLayout that the root was cast to.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final ConstraintLayout clSelected;

  @NonNull
  public final AppCompatEditText edtInput;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgMain;

  @NonNull
  public final LinearLayoutCompat llMain;

  @NonNull
  public final TextView txtCantConnect;

  @NonNull
  public final TextView txtCrash;

  @NonNull
  public final TextView txtMain;

  @NonNull
  public final TextView txtNotWorking;

  @NonNull
  public final TextView txtOther;

  @NonNull
  public final TextView txtSuggestion;

  @NonNull
  public final View view;

  /**
   * Stores the views exactly as given, with no lookups or checks of its own; bind is the path that
   * makes sure each view exists before calling it.
   */
  public ActivityFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSubmit,
      @NonNull ConstraintLayout clSelected, @NonNull AppCompatEditText edtInput,
      @NonNull AppCompatImageView imgBack, @NonNull AppCompatImageView imgMain,
      @NonNull LinearLayoutCompat llMain, @NonNull TextView txtCantConnect,
      @NonNull TextView txtCrash, @NonNull TextView txtMain, @NonNull TextView txtNotWorking,
      @NonNull TextView txtOther, @NonNull TextView txtSuggestion, @NonNull View view) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.clSelected = clSelected;
    this.edtInput = edtInput;
    this.imgBack = imgBack;
    this.imgMain = imgMain;
    this.llMain = llMain;
    this.txtCantConnect = txtCantConnect;
    this.txtCrash = txtCrash;
    this.txtMain = txtMain;
    this.txtNotWorking = txtNotWorking;
    this.txtOther = txtOther;
    this.txtSuggestion = txtSuggestion;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the layout
    // root's layout_ attributes are not applied until something adds the root to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller asks to attach, because
    // attaching inside inflate would return the parent instead of the layout root, and bind needs
    // the layout root; the parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    // A caller that passes true must also pass a non-null parent, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Labeled block: every failed lookup breaks straight to the throw below, with id still holding
    // the id that failed. For example, if btn_submit is found but cl_selected is not, id equals
    // R.id.cl_selected when the block exits, and the message names that resource.
    missingId: {
      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cl_selected;
      ConstraintLayout clSelected = ViewBindings.findChildViewById(rootView, id);
      if (clSelected == null) {
        break missingId;
      }

      id = R.id.edt_input;
      AppCompatEditText edtInput = ViewBindings.findChildViewById(rootView, id);
      if (edtInput == null) {
        break missingId;
      }

      id = R.id.img_back;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_main;
      AppCompatImageView imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayoutCompat llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.txt_cant_connect;
      TextView txtCantConnect = ViewBindings.findChildViewById(rootView, id);
      if (txtCantConnect == null) {
        break missingId;
      }

      id = R.id.txt_crash;
      TextView txtCrash = ViewBindings.findChildViewById(rootView, id);
      if (txtCrash == null) {
        break missingId;
      }

      id = R.id.txt_main;
      TextView txtMain = ViewBindings.findChildViewById(rootView, id);
      if (txtMain == null) {
        break missingId;
      }

      id = R.id.txt_not_working;
      TextView txtNotWorking = ViewBindings.findChildViewById(rootView, id);
      if (txtNotWorking == null) {
        break missingId;
      }

      id = R.id.txt_other;
      TextView txtOther = ViewBindings.findChildViewById(rootView, id);
      if (txtOther == null) {
        break missingId;
      }

      id = R.id.txt_suggestion;
      TextView txtSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (txtSuggestion == null) {
        break missingId;
      }

      id = com.welnoren.rokuremote.R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The lookups only prove the children exist; this cast also requires the root to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new ActivityFeedbackBinding((ConstraintLayout) rootView, btnSubmit, clSelected,
          edtInput, imgBack, imgMain, llMain, txtCantConnect, txtCrash, txtMain, txtNotWorking,
          txtOther, txtSuggestion, view);
    }
    // Turns the numeric id back into its full resource name for the message, in the form
    // package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
