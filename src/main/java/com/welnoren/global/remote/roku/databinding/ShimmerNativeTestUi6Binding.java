/*
 * Inflates or wraps one layout resource and binds its root FrameLayout to six typed children: an
 * image view, text views, a button and a media widget. Both inflate overloads end in bind, which
 * resolves and casts each child in order and either constructs the binding or throws an exception
 * naming the first absent id. Callers use the typed fields to fill content into the views.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.dortalor.android.sdk.widgets.IkmWidgetMediaView;

public final class ShimmerNativeTestUi6Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView customAppIcon;

  @NonNull
  public final TextView customBody;

  @NonNull
  public final AppCompatButton customCallToAction;

  @NonNull
  public final TextView customHeadline;

  @NonNull
  public final IkmWidgetMediaView customMedia;

  @NonNull
  public final TextView tvAd;

  /**
   * Takes already-typed views and stores them unchecked; bind performs both the presence checks
   * and the casts.
   */
  public ShimmerNativeTestUi6Binding(@NonNull FrameLayout rootView,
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
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerNativeTestUi6Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerNativeTestUi6Binding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is false during inflation so the parent only supplies layout params; addView then
    // attaches, which fails when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.shimmer_native_test_ui_6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerNativeTestUi6Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so it can be reported.
    int id;
    // Because id is reassigned before each check, a break leaves it on the first missing view,
    // e.g. custom_call_to_action when the icon and body exist but the button does not.
    missingId: {
      id = R.id.custom_app_icon;
      ShapeableImageView customAppIcon =
          (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (customAppIcon == null) {
        break missingId;
      }

      id = R.id.custom_body;
      // Each cast assumes the layout declares a matching widget type; a view with the right id but
      // a different class throws ClassCastException, not the missing-view exception.
      TextView customBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (customBody == null) {
        break missingId;
      }

      id = R.id.custom_call_to_action;
      AppCompatButton customCallToAction =
          (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (customCallToAction == null) {
        break missingId;
      }

      id = R.id.custom_headline;
      TextView customHeadline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (customHeadline == null) {
        break missingId;
      }

      id = R.id.custom_media;
      // IkmWidgetMediaView comes from an external SDK, so this layout's element must be that class
      // or a subclass for the cast to pass.
      IkmWidgetMediaView customMedia =
          (IkmWidgetMediaView) ViewBindings.findChildViewById(rootView, id);
      if (customMedia == null) {
        break missingId;
      }

      id = R.id.tv_ad;
      TextView tvAd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAd == null) {
        break missingId;
      }

      // Reached only when all six children resolved; the root must also be a FrameLayout or this
      // cast throws.
      return new ShimmerNativeTestUi6Binding((FrameLayout) rootView, customAppIcon, customBody,
          customCallToAction, customHeadline, customMedia, tvAd);
    }
    // Converts the failing numeric id into its package:type/entry name so the message identifies
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
