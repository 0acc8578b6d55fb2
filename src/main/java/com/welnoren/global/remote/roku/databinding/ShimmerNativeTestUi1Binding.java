/*
 * Binds the shimmer_native_test_ui_1 layout, whose root is a FrameLayout and whose five required
 * children are kept as plain View references. inflate creates the layout and gives the root to
 * bind. bind finds custom_app_icon, custom_body, custom_call_to_action, custom_headline and tv_ad
 * in that order and builds the holder only if all of them exist. Because the children are typed as
 * View, any view class may carry those ids.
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

public final class ShimmerNativeTestUi1Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Held as a plain View, so callers that need text or image methods must cast it themselves.
   */
  @NonNull
  public final View customAppIcon;

  @NonNull
  public final View customBody;

  @NonNull
  public final View customCallToAction;

  @NonNull
  public final View customHeadline;

  @NonNull
  public final View tvAd;

  public ShimmerNativeTestUi1Binding(@NonNull FrameLayout rootView, @NonNull View customAppIcon,
      @NonNull View customBody, @NonNull View customCallToAction, @NonNull View customHeadline,
      @NonNull View tvAd) {
    this.rootView = rootView;
    this.customAppIcon = customAppIcon;
    this.customBody = customBody;
    this.customCallToAction = customCallToAction;
    this.customHeadline = customHeadline;
    this.tvAd = tvAd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerNativeTestUi1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerNativeTestUi1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.shimmer_native_test_ui_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerNativeTestUi1Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error below names the missing view.
    int id;
    // The first null lookup breaks out of the block. With tv_ad and custom_body both missing, the
    // report names custom_body because it is checked first.
    missingId: {
      id = R.id.custom_app_icon;
      View customAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (customAppIcon == null) {
        break missingId;
      }

      id = R.id.custom_body;
      View customBody = ViewBindings.findChildViewById(rootView, id);
      if (customBody == null) {
        break missingId;
      }

      id = R.id.custom_call_to_action;
      View customCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (customCallToAction == null) {
        break missingId;
      }

      id = R.id.custom_headline;
      View customHeadline = ViewBindings.findChildViewById(rootView, id);
      if (customHeadline == null) {
        break missingId;
      }

      id = R.id.tv_ad;
      View tvAd = ViewBindings.findChildViewById(rootView, id);
      if (tvAd == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all five lookups succeed; a root of another type
      // throws ClassCastException.
      return new ShimmerNativeTestUi1Binding((FrameLayout) rootView, customAppIcon, customBody,
          customCallToAction, customHeadline, tvAd);
    }
    // A break is the only way to reach this line, so id holds the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
