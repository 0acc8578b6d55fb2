/*
 * Inflates or wraps one layout resource and keeps its root FrameLayout and six child views, all
 * typed as plain View, in final fields. The inflate overloads pass the new root to bind, which
 * requires every child id to be present and reports the first one missing. Because the children
 * are held only as View, the only cast in bind is on the root.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;

public final class ShimmerNativeTestUi5Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View customAppIcon;

  @NonNull
  public final View customBody;

  @NonNull
  public final View customHeadline;

  @NonNull
  public final View shimmerCallToAction;

  @NonNull
  public final View shimmerMedia;

  @NonNull
  public final View tvAd;

  /**
   * Assigns the six views with no validation; bind is the checked way to obtain an instance.
   */
  public ShimmerNativeTestUi5Binding(@NonNull FrameLayout rootView, @NonNull View customAppIcon,
      @NonNull View customBody, @NonNull View customHeadline, @NonNull View shimmerCallToAction,
      @NonNull View shimmerMedia, @NonNull View tvAd) {
    this.rootView = rootView;
    this.customAppIcon = customAppIcon;
    this.customBody = customBody;
    this.customHeadline = customHeadline;
    this.shimmerCallToAction = shimmerCallToAction;
    this.shimmerMedia = shimmerMedia;
    this.tvAd = tvAd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerNativeTestUi5Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the binding's root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerNativeTestUi5Binding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView below does it, so attachToParent true needs a non-null
    // parent or addView throws.
    View root = inflater.inflate(R.layout.shimmer_native_test_ui_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerNativeTestUi5Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so it can be reported.
    int id;
    // The checks run from custom_app_icon to tv_ad; for example, with custom_headline and tv_ad
    // both absent, the loop stops at custom_headline and only that name is reported.
    missingId: {
      id = R.id.custom_app_icon;
      // Any view type is accepted for these ids, so a changed widget class in the layout still
      // binds without error.
      View customAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (customAppIcon == null) {
        break missingId;
      }

      id = R.id.custom_body;
      View customBody = ViewBindings.findChildViewById(rootView, id);
      if (customBody == null) {
        break missingId;
      }

      id = R.id.custom_headline;
      View customHeadline = ViewBindings.findChildViewById(rootView, id);
      if (customHeadline == null) {
        break missingId;
      }

      id = R.id.shimmer_call_to_action;
      View shimmerCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCallToAction == null) {
        break missingId;
      }

      id = R.id.shimmer_media;
      View shimmerMedia = ViewBindings.findChildViewById(rootView, id);
      if (shimmerMedia == null) {
        break missingId;
      }

      id = R.id.tv_ad;
      View tvAd = ViewBindings.findChildViewById(rootView, id);
      if (tvAd == null) {
        break missingId;
      }

      return new ShimmerNativeTestUi5Binding((FrameLayout) rootView, customAppIcon, customBody,
          customHeadline, shimmerCallToAction, shimmerMedia, tvAd);
    }
    // Resolves the id left set by the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
