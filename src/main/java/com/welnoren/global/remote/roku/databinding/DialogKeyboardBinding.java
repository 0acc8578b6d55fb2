/*
 * Wraps dialog_keyboard, exposing an EditText and three AppCompatTextViews under a RelativeLayout
 * root. The inflate overloads build the tree and call bind. bind resolves the four children in a
 * fixed order and throws on the first missing id; otherwise it constructs the holder. The class
 * has the same fields and lookups as DialogKeyboardFireTvBinding; only the inflated layout
 * differs.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;

public final class DialogKeyboardBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText edtPinCodeInput;

  @NonNull
  public final AppCompatTextView txtRename;

  @NonNull
  public final AppCompatTextView txtReplace;

  @NonNull
  public final AppCompatTextView txtTitle;

  public DialogKeyboardBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText edtPinCodeInput, @NonNull AppCompatTextView txtRename,
      @NonNull AppCompatTextView txtReplace, @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.edtPinCodeInput = edtPinCodeInput;
    this.txtRename = txtRename;
    this.txtReplace = txtReplace;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKeyboardBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so that, after a break, it still names the missing view.
    int id;
    missingId: {
      id = R.id.edt_pinCodeInput;
      EditText edtPinCodeInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (edtPinCodeInput == null) {
        break missingId;
      }

      id = R.id.txt_rename;
      // A view with this id that is not an AppCompatTextView fails the cast with
      // ClassCastException instead of being reported as missing.
      AppCompatTextView txtRename = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtRename == null) {
        break missingId;
      }

      id = R.id.txt_replace;
      AppCompatTextView txtReplace = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtReplace == null) {
        break missingId;
      }

      id = R.id.txt_title;
      AppCompatTextView txtTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; the cast runs only after all four children were found.
      return new DialogKeyboardBinding((RelativeLayout) rootView, edtPinCodeInput, txtRename,
          txtReplace, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
