/*
 * Binds layout ads_native_test_ui_4 to the same nine fields, in the same lookup order, as the ui_3
 * binding: an ad icon, body, call-to-action text, inner ConstraintLayout container, headline,
 * media view, ad label, and the root held twice. Inflation always goes through bind, which walks
 * the required ids one at a time. It returns a binding only when all seven children are found
 * under a root that is an IkmWidgetAdLayout. Otherwise it throws, naming the missing id.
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

import com.welnoren.rokuremote.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.dortalor.android.sdk.widgets.IkmWidgetAdLayout;
import com.dortalor.android.sdk.widgets.IkmWidgetMediaView;

public final class AdsNativeTestUi4Binding implements ViewBinding {
  @NonNull
  public final IkmWidgetAdLayout rootView;

  @NonNull
  public final ShapeableImageView customAppIcon;

  @NonNull
  public final TextView customBody;

  @NonNull
  public final TextView customCallToAction;

  @NonNull
  public final ConstraintLayout customContainerAds;

  @NonNull
  public final TextView customHeadline;

  @NonNull
  public final IkmWidgetMediaView customMedia;

  /**
   * Filled in by bind with the root view, so it is the same object as rootView, not a separate
   * child.
   */
  @NonNull
  public final IkmWidgetAdLayout customNativeAdContainer;

  @NonNull
  public final TextView tvAd;

  /**
   * Takes the views as given and does no checks; only bind guarantees that they come from one
   * layout tree.
   */
  public AdsNativeTestUi4Binding(@NonNull IkmWidgetAdLayout rootView,
      @NonNull ShapeableImageView customAppIcon, @NonNull TextView customBody,
      @NonNull TextView customCallToAction, @NonNull ConstraintLayout customContainerAds,
      @NonNull TextView customHeadline, @NonNull IkmWidgetMediaView customMedia,
      @NonNull IkmWidgetAdLayout customNativeAdContainer, @NonNull TextView tvAd) {
    this.rootView = rootView;
    this.customAppIcon = customAppIcon;
    this.customBody = customBody;
    this.customCallToAction = customCallToAction;
    this.customContainerAds = customContainerAds;
    this.customHeadline = customHeadline;
    this.customMedia = customMedia;
    this.customNativeAdContainer = customNativeAdContainer;
    this.tvAd = tvAd;
  }

  @Override
  @NonNull
  public IkmWidgetAdLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsNativeTestUi4Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching, so the root gets no parent layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdsNativeTestUi4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false on purpose, even with a parent, so that the parent supplies layout
    // params while the add below controls whether the root is actually attached.
    View root = inflater.inflate(R.layout.ads_native_test_ui_4, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then needs a non-null parent, or it throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdsNativeTestUi4Binding bind(@NonNull View rootView) {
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
      TextView customCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (customCallToAction == null) {
        break missingId;
      }

      id = R.id.custom_containerAds;
      ConstraintLayout customContainerAds = ViewBindings.findChildViewById(rootView, id);
      if (customContainerAds == null) {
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

      // This cast comes before the tv_ad lookup, so a root that is not an IkmWidgetAdLayout throws
      // ClassCastException before a missing tv_ad would be noticed.
      IkmWidgetAdLayout customNativeAdContainer = (IkmWidgetAdLayout) rootView;

      id = R.id.tv_ad;
      TextView tvAd = ViewBindings.findChildViewById(rootView, id);
      if (tvAd == null) {
        break missingId;
      }

      return new AdsNativeTestUi4Binding((IkmWidgetAdLayout) rootView, customAppIcon, customBody,
          customCallToAction, customContainerAds, customHeadline, customMedia,
          customNativeAdContainer, tvAd);
    }
    // Reached only by a break, so id is the first lookup that came back null. For example, if
    // custom_headline is missing, id stays at R.id.custom_headline, and that resource's name is
    // put in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
