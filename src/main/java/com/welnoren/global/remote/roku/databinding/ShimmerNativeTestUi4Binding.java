/*
 * Inflates or wraps one layout resource and holds its root FrameLayout, a ConstraintLayout and
 * five plain child views in final fields. Both inflate overloads hand the inflated root to bind,
 * which resolves the children in a fixed order and throws on the first one absent. Its structure
 * and lookup order match the UI3 binding; only the class and layout resource differ.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;

public final class ShimmerNativeTestUi4Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout customContainerAds;

  @NonNull
  public final View shimmerBody;

  @NonNull
  public final View shimmerCallToAction;

  @NonNull
  public final View shimmerHeadline;

  @NonNull
  public final View shimmerMedia;

  @NonNull
  public final View shimmerTvAd;

  /**
   * Copies references without checking them; bind is the path that guarantees every argument is
   * non-null.
   */
  public ShimmerNativeTestUi4Binding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout customContainerAds, @NonNull View shimmerBody,
      @NonNull View shimmerCallToAction, @NonNull View shimmerHeadline, @NonNull View shimmerMedia,
      @NonNull View shimmerTvAd) {
    this.rootView = rootView;
    this.customContainerAds = customContainerAds;
    this.shimmerBody = shimmerBody;
    this.shimmerCallToAction = shimmerCallToAction;
    this.shimmerHeadline = shimmerHeadline;
    this.shimmerMedia = shimmerMedia;
    this.shimmerTvAd = shimmerTvAd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerNativeTestUi4Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the result is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerNativeTestUi4Binding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; attaching happens only through addView below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.shimmer_native_test_ui_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerNativeTestUi4Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so it can be reported.
    int id;
    // Lookup order decides what gets reported: if several ids are missing, only the earliest one
    // in this sequence appears in the exception, because id is overwritten just before each check.
    missingId: {
      id = R.id.custom_containerAds;
      ConstraintLayout customContainerAds =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (customContainerAds == null) {
        break missingId;
      }

      id = R.id.shimmer_body;
      View shimmerBody = ViewBindings.findChildViewById(rootView, id);
      if (shimmerBody == null) {
        break missingId;
      }

      id = R.id.shimmer_call_to_action;
      View shimmerCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCallToAction == null) {
        break missingId;
      }

      id = R.id.shimmer_headline;
      View shimmerHeadline = ViewBindings.findChildViewById(rootView, id);
      if (shimmerHeadline == null) {
        break missingId;
      }

      id = R.id.shimmer_media;
      View shimmerMedia = ViewBindings.findChildViewById(rootView, id);
      if (shimmerMedia == null) {
        break missingId;
      }

      id = R.id.shimmer_tv_ad;
      View shimmerTvAd = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTvAd == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a FrameLayout.
      return new ShimmerNativeTestUi4Binding((FrameLayout) rootView, customContainerAds,
          shimmerBody, shimmerCallToAction, shimmerHeadline, shimmerMedia, shimmerTvAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
