/*
 * Holds typed references to a check box, four text views and a button under the ConstraintLayout
 * root of the dialog_allow_debug resource. Callers obtain an instance through an inflate overload
 * or through bind on an existing root. bind resolves the six children in declaration order and
 * throws at the first missing one. Fields are final and set once, so a binding keeps pointing at
 * the views of the tree it was built from.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;

public final class DialogAllowDebugBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox imvCheck;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView tvConnectFireTV;

  @NonNull
  public final Button tvOk;

  public DialogAllowDebugBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox imvCheck,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3,
      @NonNull TextView tvConnectFireTV, @NonNull Button tvOk) {
    this.rootView = rootView;
    this.imvCheck = imvCheck;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.tvConnectFireTV = tvConnectFireTV;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAllowDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAllowDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false here and calling addView afterwards keeps the return value of inflate equal to
    // the layout root that bind expects.
    View root = inflater.inflate(R.layout.dialog_allow_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAllowDebugBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that view's ID. If text1 is found but
    // text2 is not, the error names text2 and text3, tv_connectFireTV and tv_ok are not searched
    // for.
    missingId: {
      id = R.id.imv_check;
      CheckBox imvCheck = ViewBindings.findChildViewById(rootView, id);
      if (imvCheck == null) {
        break missingId;
      }

      // The fully qualified R is the same class as the imported one.
      id = com.welnoren.rokuremote.R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = com.welnoren.rokuremote.R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.tv_connectFireTV;
      TextView tvConnectFireTV = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectFireTV == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      Button tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null views.
      return new DialogAllowDebugBinding((ConstraintLayout) rootView, imvCheck, text1, text2, text3,
          tvConnectFireTV, tvOk);
    }
    // The failing ID is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
