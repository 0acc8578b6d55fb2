/*
 * Binds the dialog_exit_activity layout: four AppCompatTextView children under a ConstraintLayout
 * root. inflate creates the views and forwards the root to bind, which looks up txt_cancel,
 * txt_detail, txt_exit and txt_title in that order. The first null lookup skips the constructor
 * and throws a NullPointerException with that id's resource name, so bind never returns a binding
 * with a field left unset.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;

public final class DialogExitActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView txtCancel;

  @NonNull
  public final AppCompatTextView txtDetail;

  @NonNull
  public final AppCompatTextView txtExit;

  @NonNull
  public final AppCompatTextView txtTitle;

  public DialogExitActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView txtCancel, @NonNull AppCompatTextView txtDetail,
      @NonNull AppCompatTextView txtExit, @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.txtCancel = txtCancel;
    this.txtDetail = txtDetail;
    this.txtExit = txtExit;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent for layout params and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false means the inflater returns the layout root rather than parent,
    // which is what bind expects; parent still informs the layout params.
    View root = inflater.inflate(R.layout.dialog_exit_activity, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Each view is fetched as AppCompatTextView; a view of another type under this id fails the
      // implicit cast with ClassCastException.
      id = R.id.txt_cancel;
      AppCompatTextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txt_detail;
      AppCompatTextView txtDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtDetail == null) {
        break missingId;
      }

      id = R.id.txt_exit;
      AppCompatTextView txtExit = ViewBindings.findChildViewById(rootView, id);
      if (txtExit == null) {
        break missingId;
      }

      id = R.id.txt_title;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout for this cast.
      return new DialogExitActivityBinding((ConstraintLayout) rootView, txtCancel, txtDetail,
          txtExit, txtTitle);
    }
    // For example, a missing txt_exit leaves id at R.id.txt_exit after two successful lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
