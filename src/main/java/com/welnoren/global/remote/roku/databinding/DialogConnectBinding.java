/*
 * Gives typed, final references to the views of the dialog_connect layout: a ConstraintLayout
 * root, a LinearLayout, three LottieAnimationView widgets and a status TextView. Both inflate
 * overloads build the tree from that layout and pass its root to bind, which looks up each child
 * by id in declaration order. The first lookup that returns null ends the search and raises a
 * NullPointerException naming that id. When all five are found, bind hands them to the
 * constructor.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.welnoren.rokuremote.R;

public final class DialogConnectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llConnected;

  @NonNull
  public final LottieAnimationView lottieConnectFail;

  @NonNull
  public final LottieAnimationView lottieConnected;

  @NonNull
  public final LottieAnimationView lottieConnecting;

  @NonNull
  public final TextView tvStatusConnect;

  public DialogConnectBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llConnected,
      @NonNull LottieAnimationView lottieConnectFail,
      @NonNull LottieAnimationView lottieConnected, @NonNull LottieAnimationView lottieConnecting,
      @NonNull TextView tvStatusConnect) {
    this.rootView = rootView;
    this.llConnected = llConnected;
    this.lottieConnectFail = lottieConnectFail;
    this.lottieConnected = lottieConnected;
    this.lottieConnecting = lottieConnecting;
    this.tvStatusConnect = tvStatusConnect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is created without layout params from a parent and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params for
    // that parent while still returning the layout root itself, which bind needs, instead of the
    // parent.
    View root = inflater.inflate(R.layout.dialog_connect, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConnectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.llConnected;
      LinearLayout llConnected = ViewBindings.findChildViewById(rootView, id);
      if (llConnected == null) {
        break missingId;
      }

      id = R.id.lottieConnectFail;
      LottieAnimationView lottieConnectFail = ViewBindings.findChildViewById(rootView, id);
      if (lottieConnectFail == null) {
        break missingId;
      }

      id = R.id.lottieConnected;
      LottieAnimationView lottieConnected = ViewBindings.findChildViewById(rootView, id);
      if (lottieConnected == null) {
        break missingId;
      }

      id = R.id.lottieConnecting;
      LottieAnimationView lottieConnecting = ViewBindings.findChildViewById(rootView, id);
      if (lottieConnecting == null) {
        break missingId;
      }

      id = R.id.tvStatusConnect;
      TextView tvStatusConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusConnect == null) {
        break missingId;
      }

      // The cast holds only if the layout's top element is a ConstraintLayout; otherwise a
      // ClassCastException is thrown here.
      return new DialogConnectBinding((ConstraintLayout) rootView, llConnected, lottieConnectFail,
          lottieConnected, lottieConnecting, tvStatusConnect);
    }
    // Only a break reaches this point, so id is the first id whose view was not found;
    // getResourceName gives its full package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
