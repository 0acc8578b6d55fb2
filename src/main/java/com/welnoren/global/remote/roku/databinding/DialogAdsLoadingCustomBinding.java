/*
 * Holds typed references to a Lottie animation view and a text view inside the ConstraintLayout
 * root of the dialog_ads_loading_custom resource. Inflating or binding leads to the same two
 * lookups in bind. A binding is returned only when both children are present.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.welnoren.rokuremote.R;

public final class DialogAdsLoadingCustomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottieHelp;

  @NonNull
  public final TextView tvContent;

  public DialogAdsLoadingCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieHelp, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.lottieHelp = lottieHelp;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdsLoadingCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdsLoadingCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only after inflating, so bind receives the layout root. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_ads_loading_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdsLoadingCustomBinding bind(@NonNull View rootView) {
    int id;
    // Checks lottieHelp first, so if both views are absent the exception names lottieHelp.
    missingId: {
      id = R.id.lottieHelp;
      LottieAnimationView lottieHelp = ViewBindings.findChildViewById(rootView, id);
      if (lottieHelp == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast requires the root view passed to bind to be a ConstraintLayout.
      return new DialogAdsLoadingCustomBinding((ConstraintLayout) rootView, lottieHelp, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
