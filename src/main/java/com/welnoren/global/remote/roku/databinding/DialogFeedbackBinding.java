/*
 * Wraps the dialog_feedback layout so callers reach its six named child views through final fields
 * instead of repeated lookups. Either inflate overload creates the view tree and hands it to bind.
 * bind resolves each child by id and stops at the first one that is missing; otherwise it builds
 * the object around the ConstraintLayout root. The fields are set once in the constructor, and
 * getRoot returns the same root view that bind received.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;

public final class DialogFeedbackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText edtFeedback;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvLater;

  public DialogFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnConfirm,
      @NonNull EditText edtFeedback, @NonNull Guideline guideline7,
      @NonNull LinearLayout linearLayout2, @NonNull TextView textView3, @NonNull TextView tvLater) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.edtFeedback = edtFeedback;
    this.guideline7 = guideline7;
    this.linearLayout2 = linearLayout2;
    this.textView3 = textView3;
    this.tvLater = tvLater;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; when attachToParent is true the root is added by hand
    // below, and parent must then be non-null or that call fails with a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedbackBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that, when a break leaves the block, it still holds the
    // id of the view that was not found; lookups run in a fixed order, so only the first missing
    // view is reported.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.edtFeedback;
      EditText edtFeedback = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (edtFeedback == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tvLater;
      TextView tvLater = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLater == null) {
        break missingId;
      }

      // The cast needs the root itself to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException, and only after all six children were found.
      return new DialogFeedbackBinding((ConstraintLayout) rootView, btnConfirm, edtFeedback,
          guideline7, linearLayout2, textView3, tvLater);
    }
    // Turns the numeric id into its resource name for the message, so a missing btnConfirm is
    // reported by name rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
