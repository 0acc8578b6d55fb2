/*
 * Binds the dialog_private_listener_update layout: a try-now button, a close image and a title
 * text inside a RelativeLayout root. inflate builds the views and hands the root to bind, which
 * resolves btnTryNow, imvClose and tv_title_disconnect in that order. The result is a holder of
 * final references, or a NullPointerException naming the first missing id.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;

public final class DialogPrivateListenerUpdateBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnTryNow;

  @NonNull
  public final ImageView imvClose;

  @NonNull
  public final TextView tvTitleDisconnect;

  public DialogPrivateListenerUpdateBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnTryNow, @NonNull ImageView imvClose,
      @NonNull TextView tvTitleDisconnect) {
    this.rootView = rootView;
    this.btnTryNow = btnTryNow;
    this.imvClose = imvClose;
    this.tvTitleDisconnect = tvTitleDisconnect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivateListenerUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivateListenerUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at this step; attaching happens in the addView
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_private_listener_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivateListenerUpdateBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view, leaving its id in id.
    int id;
    // If imvClose is missing, for example, the break leaves id at R.id.imvClose and the
    // tv_title_disconnect lookup is never tried.
    missingId: {
      id = R.id.btnTryNow;
      Button btnTryNow = ViewBindings.findChildViewById(rootView, id);
      if (btnTryNow == null) {
        break missingId;
      }

      id = R.id.imvClose;
      ImageView imvClose = ViewBindings.findChildViewById(rootView, id);
      if (imvClose == null) {
        break missingId;
      }

      id = R.id.tv_title_disconnect;
      TextView tvTitleDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDisconnect == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; a root that is not a RelativeLayout throws a
      // ClassCastException here.
      return new DialogPrivateListenerUpdateBinding((RelativeLayout) rootView, btnTryNow, imvClose,
          tvTitleDisconnect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
