/*
 * Binds the ads_native_test_ui_2 layout, rooted in an IkmWidgetAdLayout, to typed fields for an
 * app icon, headline, body, a call-to-action button and an ad label. inflate builds the layout and
 * hands the root to bind. bind finds each child by ID and gives them to the constructor to store.
 * If a child is missing, bind throws instead of returning a binding.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.dortalor.android.sdk.widgets.IkmWidgetAdLayout;

public final class AdsNativeTestUi2Binding implements ViewBinding {
  @NonNull
  public final IkmWidgetAdLayout rootView;

  @NonNull
  public final ShapeableImageView customAppIcon;

  @NonNull
  public final TextView customBody;

  /**
   * Typed as AppCompatButton, so the layout must hold a button under custom_call_to_action; a
   * plain TextView there makes bind fail with ClassCastException.
   */
  @NonNull
  public final AppCompatButton customCallToAction;

  @NonNull
  public final TextView customHeadline;

  @NonNull
  public final TextView tvAd;

  public AdsNativeTestUi2Binding(@NonNull IkmWidgetAdLayout rootView,
      @NonNull ShapeableImageView customAppIcon, @NonNull TextView customBody,
      @NonNull AppCompatButton customCallToAction, @NonNull TextView customHeadline,
      @NonNull TextView tvAd) {
    this.rootView = rootView;
    this.customAppIcon = customAppIcon;
    this.customBody = customBody;
    this.customCallToAction = customCallToAction;
    this.customHeadline = customHeadline;
    this.tvAd = tvAd;
  }

  @Override
  @NonNull
  public IkmWidgetAdLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsNativeTestUi2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdsNativeTestUi2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from parent while the inflater
    // returns the root itself; it is attached afterwards only when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.ads_native_test_ui_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are looked up in the order icon, body, call-to-action, headline, label; id holds the
   * current ID, so the first absent view is the one named in the thrown NullPointerException.
   */
  @NonNull
  public static AdsNativeTestUi2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.custom_app_icon;
      ShapeableImageView customAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (customAppIcon == null) {
        break missingId;
      }

      id = R.id.custom_body;
      TextView customBody = ViewBindings.findChildViewById(rootView, id);
      if (customBody == null) {
        break missingId;
      }

      id = R.id.custom_call_to_action;
      AppCompatButton customCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (customCallToAction == null) {
        break missingId;
      }

      id = R.id.custom_headline;
      TextView customHeadline = ViewBindings.findChildViewById(rootView, id);
      if (customHeadline == null) {
        break missingId;
      }

      id = R.id.tv_ad;
      TextView tvAd = ViewBindings.findChildViewById(rootView, id);
      if (tvAd == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not an IkmWidgetAdLayout.
      return new AdsNativeTestUi2Binding((IkmWidgetAdLayout) rootView, customAppIcon, customBody,
          customCallToAction, customHeadline, tvAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
