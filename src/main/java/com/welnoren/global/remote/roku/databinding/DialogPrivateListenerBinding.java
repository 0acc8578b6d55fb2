/*
 * Binds the dialog_private_listener layout, a LinearLayout root with a got-it button and a title
 * text. inflate creates the views and delegates to bind. bind finds btnGotIt, then
 * tv_title_disconnect, by id and returns them with the root, or throws a NullPointerException
 * naming the first id not found.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;

public final class DialogPrivateListenerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnGotIt;

  @NonNull
  public final TextView tvTitleDisconnect;

  public DialogPrivateListenerBinding(@NonNull LinearLayout rootView, @NonNull Button btnGotIt,
      @NonNull TextView tvTitleDisconnect) {
    this.rootView = rootView;
    this.btnGotIt = btnGotIt;
    this.tvTitleDisconnect = tvTitleDisconnect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivateListenerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivateListenerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the view is added only by the addView below; attachToParent true
    // with a null parent fails there.
    View root = inflater.inflate(R.layout.dialog_private_listener, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivateListenerBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view, leaving its id in id.
    int id;
    missingId: {
      id = R.id.btnGotIt;
      Button btnGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      // The same tv_title_disconnect id is looked up in the update dialog's binding; each lookup
      // searches only below its own root, so the two layouts do not clash.
      id = R.id.tv_title_disconnect;
      TextView tvTitleDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDisconnect == null) {
        break missingId;
      }

      return new DialogPrivateListenerBinding((LinearLayout) rootView, btnGotIt, tvTitleDisconnect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
