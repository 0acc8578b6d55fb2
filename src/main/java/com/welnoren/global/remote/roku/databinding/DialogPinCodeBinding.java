/*
 * Binds the dialog_pin_code layout: a PIN edit field, an inner linear1 layout, and cancel and OK
 * texts under a LinearLayout root. inflate builds the views and passes the root to bind, which
 * resolves the four ids in order and returns one holder with final references. If any id is
 * absent, bind stops at the first one and throws a NullPointerException carrying that id's
 * resource name, so a holder is never half filled.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;

public final class DialogPinCodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText edtPinCodeDl;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final TextView tvPinCodeDlCancel;

  @NonNull
  public final TextView tvPinCodeDlOk;

  public DialogPinCodeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText edtPinCodeDl, @NonNull LinearLayout linear1,
      @NonNull TextView tvPinCodeDlCancel, @NonNull TextView tvPinCodeDlOk) {
    this.rootView = rootView;
    this.edtPinCodeDl = edtPinCodeDl;
    this.linear1 = linear1;
    this.tvPinCodeDlCancel = tvPinCodeDlCancel;
    this.tvPinCodeDlOk = tvPinCodeDlOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPinCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPinCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params here; the view is attached by the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_pin_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPinCodeBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view, leaving its id in id.
    int id;
    // The label lets each failed lookup skip both the remaining lookups and the return, landing on
    // the throw with id still set; for example, a missing tvPinCodeDlOk leaves id equal to
    // R.id.tvPinCodeDlOk.
    missingId: {
      id = R.id.edtPinCodeDl;
      AppCompatEditText edtPinCodeDl = ViewBindings.findChildViewById(rootView, id);
      if (edtPinCodeDl == null) {
        break missingId;
      }

      id = R.id.linear1;
      LinearLayout linear1 = ViewBindings.findChildViewById(rootView, id);
      if (linear1 == null) {
        break missingId;
      }

      id = R.id.tvPinCodeDlCancel;
      TextView tvPinCodeDlCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPinCodeDlCancel == null) {
        break missingId;
      }

      id = R.id.tvPinCodeDlOk;
      TextView tvPinCodeDlOk = ViewBindings.findChildViewById(rootView, id);
      if (tvPinCodeDlOk == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with a ClassCastException.
      return new DialogPinCodeBinding((LinearLayout) rootView, edtPinCodeDl, linear1,
          tvPinCodeDlCancel, tvPinCodeDlOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
