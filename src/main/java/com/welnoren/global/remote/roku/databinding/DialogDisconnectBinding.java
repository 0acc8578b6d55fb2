/*
 * Binds the dialog_disconnect layout, which has a LinearLayout root rather than a
 * ConstraintLayout, so getRoot and the root field are typed LinearLayout. bind fetches btnCancel,
 * btnDisconnect and tv_title_disconnect in order and throws a NullPointerException with the
 * resource name of the first one absent. inflate always ends in bind, so both paths share that
 * check.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;

public final class DialogDisconnectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnDisconnect;

  @NonNull
  public final TextView tvTitleDisconnect;

  public DialogDisconnectBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnDisconnect,
      @NonNull TextView tvTitleDisconnect) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDisconnect = btnDisconnect;
    this.tvTitleDisconnect = tvTitleDisconnect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDisconnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDisconnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; with attachToRoot false the result is the layout
    // root needed by bind.
    View root = inflater.inflate(R.layout.dialog_disconnect, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and needs parent to be non-null then.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDisconnectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnCancel;
      // The generic lookup casts to AppCompatTextView on assignment, so a view of another type
      // with this id throws ClassCastException instead of taking the missing-view path.
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDisconnect;
      AppCompatTextView btnDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnDisconnect == null) {
        break missingId;
      }

      id = R.id.tv_title_disconnect;
      TextView tvTitleDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDisconnect == null) {
        break missingId;
      }

      // rootView must be a LinearLayout here, or this cast throws ClassCastException.
      return new DialogDisconnectBinding((LinearLayout) rootView, btnCancel, btnDisconnect,
          tvTitleDisconnect);
    }
    // id is the one that failed, set just before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
