/*
 * Binds the shimmer_native_test_ui_2 layout: a FrameLayout root plus five required children looked
 * up by shimmer_-prefixed ids and held as plain View. inflate creates the layout and hands the
 * root to bind. bind checks the ids in the order app icon, body, call to action, headline, tv_ad,
 * and either returns a filled holder or throws naming the first one that is absent. The field
 * names follow these ids, not the custom_ ids used by the first test layout's binding.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;

public final class ShimmerNativeTestUi2Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Held as a View, so the view at shimmer_app_icon may be of any class.
   */
  @NonNull
  public final View shimmerAppIcon;

  @NonNull
  public final View shimmerBody;

  @NonNull
  public final View shimmerCallToAction;

  @NonNull
  public final View shimmerHeadline;

  @NonNull
  public final View shimmerTvAd;

  public ShimmerNativeTestUi2Binding(@NonNull FrameLayout rootView, @NonNull View shimmerAppIcon,
      @NonNull View shimmerBody, @NonNull View shimmerCallToAction, @NonNull View shimmerHeadline,
      @NonNull View shimmerTvAd) {
    this.rootView = rootView;
    this.shimmerAppIcon = shimmerAppIcon;
    this.shimmerBody = shimmerBody;
    this.shimmerCallToAction = shimmerCallToAction;
    this.shimmerHeadline = shimmerHeadline;
    this.shimmerTvAd = shimmerTvAd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerNativeTestUi2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerNativeTestUi2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attaching is the addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.shimmer_native_test_ui_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerNativeTestUi2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error below names the missing view.
    int id;
    // Lookups stop at the first null. For example, if shimmer_headline and shimmer_tv_ad are both
    // missing, the message names shimmer_headline.
    missingId: {
      id = R.id.shimmer_app_icon;
      View shimmerAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (shimmerAppIcon == null) {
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

      id = R.id.shimmer_tv_ad;
      View shimmerTvAd = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTvAd == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only once all five children are found; any other root type
      // throws ClassCastException.
      return new ShimmerNativeTestUi2Binding((FrameLayout) rootView, shimmerAppIcon, shimmerBody,
          shimmerCallToAction, shimmerHeadline, shimmerTvAd);
    }
    // This is reached only by a break, so id is the shimmer_ id that was not found, and its
    // resource name becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
