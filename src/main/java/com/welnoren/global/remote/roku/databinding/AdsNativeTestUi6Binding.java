/*
 * Binds layout ads_native_test_ui_6 to typed fields for an ad's icon, body, AppCompatButton call
 * to action, headline, media view and ad label, with the IkmWidgetAdLayout root exposed through
 * getRoot. Inflation always ends in bind, which resolves six children one by one and stops at the
 * first that is missing. The root is cast to IkmWidgetAdLayout only once all lookups have passed.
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
import com.dortalor.android.sdk.widgets.IkmWidgetMediaView;

public final class AdsNativeTestUi6Binding implements ViewBinding {
  @NonNull
  public final IkmWidgetAdLayout rootView;

  @NonNull
  public final ShapeableImageView customAppIcon;

  @NonNull
  public final TextView customBody;

  /**
   * A button type, so the layout's custom_call_to_action view must be an AppCompatButton, or
   * binding fails with ClassCastException.
   */
  @NonNull
  public final AppCompatButton customCallToAction;

  @NonNull
  public final TextView customHeadline;

  @NonNull
  public final IkmWidgetMediaView customMedia;

  @NonNull
  public final TextView tvAd;

  /**
   * Assigns the views as given and does not check them.
   */
  public AdsNativeTestUi6Binding(@NonNull IkmWidgetAdLayout rootView,
      @NonNull ShapeableImageView customAppIcon, @NonNull TextView customBody,
      @NonNull AppCompatButton customCallToAction, @NonNull TextView customHeadline,
      @NonNull IkmWidgetMediaView customMedia, @NonNull TextView tvAd) {
    this.rootView = rootView;
    this.customAppIcon = customAppIcon;
    this.customBody = customBody;
    this.customCallToAction = customCallToAction;
    this.customHeadline = customHeadline;
    this.customMedia = customMedia;
    this.tvAd = tvAd;
  }

  @Override
  @NonNull
  public IkmWidgetAdLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsNativeTestUi6Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller adds the returned root where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdsNativeTestUi6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so a given parent provides layout params only; attaching
    // happens explicitly below.
    View root = inflater.inflate(R.layout.ads_native_test_ui_6, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or it throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdsNativeTestUi6Binding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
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

      id = R.id.custom_media;
      IkmWidgetMediaView customMedia = ViewBindings.findChildViewById(rootView, id);
      if (customMedia == null) {
        break missingId;
      }

      id = R.id.tv_ad;
      TextView tvAd = ViewBindings.findChildViewById(rootView, id);
      if (tvAd == null) {
        break missingId;
      }

      // The cast to IkmWidgetAdLayout happens only after every child is found, so a missing child
      // is reported before a wrong root type.
      return new AdsNativeTestUi6Binding((IkmWidgetAdLayout) rootView, customAppIcon, customBody,
          customCallToAction, customHeadline, customMedia, tvAd);
    }
    // Entered only through a break, so id names the first missing view. For example, if only
    // tv_ad, the last lookup, is absent, id is R.id.tv_ad.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
