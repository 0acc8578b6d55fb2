/*
 * Binds the dialog_question_form layout, a FrameLayout root holding sixteen child views: layouts,
 * an input field, yes and no images with their containers, and several texts. inflate builds the
 * view tree and passes its root to bind. bind looks up each id in field order and returns a holder
 * of final references only when all sixteen are found. The first absent id stops the lookups and
 * is reported in a NullPointerException, so callers never get a partly bound form.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;

public final class DialogQuestionFormBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final TextView dialogQuestionFormSelect;

  @NonNull
  public final EditText edtInput;

  @NonNull
  public final ImageView imgNo;

  @NonNull
  public final ImageView imgYes;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final LinearLayout llNo;

  @NonNull
  public final LinearLayout llYes;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFeedbackOk;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvSupportDevice;

  @NonNull
  public final TextView tvYes;

  /**
   * Takes the root and the sixteen children in the same order bind finds them; it stores the
   * references without checking them, so a caller who builds a holder directly must pass the real
   * views.
   */
  public DialogQuestionFormBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout constraint, @NonNull TextView dialogQuestionFormSelect,
      @NonNull EditText edtInput, @NonNull ImageView imgNo, @NonNull ImageView imgYes,
      @NonNull LinearLayout linear, @NonNull LinearLayout llNo, @NonNull LinearLayout llYes,
      @NonNull TextView text, @NonNull TextView title, @NonNull TextView tvCancel,
      @NonNull TextView tvFeedbackOk, @NonNull TextView tvNo, @NonNull TextView tvSubmit,
      @NonNull TextView tvSupportDevice, @NonNull TextView tvYes) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.dialogQuestionFormSelect = dialogQuestionFormSelect;
    this.edtInput = edtInput;
    this.imgNo = imgNo;
    this.imgYes = imgYes;
    this.linear = linear;
    this.llNo = llNo;
    this.llYes = llYes;
    this.text = text;
    this.title = title;
    this.tvCancel = tvCancel;
    this.tvFeedbackOk = tvFeedbackOk;
    this.tvNo = tvNo;
    this.tvSubmit = tvSubmit;
    this.tvSupportDevice = tvSupportDevice;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuestionFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuestionFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater derive layout params from it while
    // leaving the attaching to the explicit step below.
    View root = inflater.inflate(R.layout.dialog_question_form, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuestionFormBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view, leaving its id in id.
    int id;
    // Each step sets id before its lookup so that a break carries the id of the view just missed;
    // with edt_input and tv_yes both absent, the message names edt_input, since it is third and
    // the block ends there.
    missingId: {
      // constraint, linear, text and title use the fully qualified R, which is the same class as
      // the imported one, so these ids resolve the same way as the others.
      id = com.welnoren.rokuremote.R.id.constraint;
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.dialogQuestionForm_select;
      TextView dialogQuestionFormSelect = ViewBindings.findChildViewById(rootView, id);
      if (dialogQuestionFormSelect == null) {
        break missingId;
      }

      id = R.id.edt_input;
      EditText edtInput = ViewBindings.findChildViewById(rootView, id);
      if (edtInput == null) {
        break missingId;
      }

      id = R.id.img_no;
      ImageView imgNo = ViewBindings.findChildViewById(rootView, id);
      if (imgNo == null) {
        break missingId;
      }

      id = R.id.img_yes;
      ImageView imgYes = ViewBindings.findChildViewById(rootView, id);
      if (imgYes == null) {
        break missingId;
      }

      id = com.welnoren.rokuremote.R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.ll_no;
      LinearLayout llNo = ViewBindings.findChildViewById(rootView, id);
      if (llNo == null) {
        break missingId;
      }

      id = R.id.ll_yes;
      LinearLayout llYes = ViewBindings.findChildViewById(rootView, id);
      if (llYes == null) {
        break missingId;
      }

      // Common ids such as text and title are searched only below this root, so views with the
      // same id in other layouts do not interfere.
      id = com.welnoren.rokuremote.R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = com.welnoren.rokuremote.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvFeedbackOk;
      TextView tvFeedbackOk = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackOk == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_support_device;
      TextView tvSupportDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportDevice == null) {
        break missingId;
      }

      id = R.id.tv_yes;
      TextView tvYes = ViewBindings.findChildViewById(rootView, id);
      if (tvYes == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast fails with a ClassCastException
      // if the layout root is not a FrameLayout.
      return new DialogQuestionFormBinding((FrameLayout) rootView, constraint,
          dialogQuestionFormSelect, edtInput, imgNo, imgYes, linear, llNo, llYes, text, title,
          tvCancel, tvFeedbackOk, tvNo, tvSubmit, tvSupportDevice, tvYes);
    }
    // getResourceName turns the id into its full resource name, so for a missing tv_yes the
    // message reads Missing required view with ID: followed by the package, the id type and
    // tv_yes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
