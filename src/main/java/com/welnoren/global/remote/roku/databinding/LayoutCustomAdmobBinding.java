/*
 * Gives typed access to the views of the layout_custom_admob layout. Its root must be an
 * IkmWidgetAdLayout, and it holds text views, a ConstraintLayout container, an IkmWidgetMediaView
 * and an image. Both inflate overloads inflate the layout and pass the root to bind. bind resolves
 * all six children in a fixed order before constructing the binding. If any child is absent, it
 * throws a NullPointerException naming the first missing id, and no binding is produced.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;
import com.dortalor.android.sdk.widgets.IkmWidgetAdLayout;
import com.dortalor.android.sdk.widgets.IkmWidgetMediaView;

public final class LayoutCustomAdmobBinding implements ViewBinding {
  @NonNull
  public final IkmWidgetAdLayout rootView;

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

  @NonNull
  public final ImageView imgAds;

  public LayoutCustomAdmobBinding(@NonNull IkmWidgetAdLayout rootView,
      @NonNull TextView customBody, @NonNull TextView customCallToAction,
      @NonNull ConstraintLayout customContainerAds, @NonNull TextView customHeadline,
      @NonNull IkmWidgetMediaView customMedia, @NonNull ImageView imgAds) {
    this.rootView = rootView;
    this.customBody = customBody;
    this.customCallToAction = customCallToAction;
    this.customContainerAds = customContainerAds;
    this.customHeadline = customHeadline;
    this.customMedia = customMedia;
    this.imgAds = imgAds;
  }

  @Override
  @NonNull
  public IkmWidgetAdLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomAdmobBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomAdmobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only supplies layout parameters. When
    // attachToParent is true, the addView below attaches the root, so parent must be non-null in
    // that case.
    View root = inflater.inflate(R.layout.layout_custom_admob, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomAdmobBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each lookup overwrites id before searching, so a break leaves id at the view that failed.
    // For example, if custom_body and custom_call_to_action are found but custom_containerAds is
    // not, the error names custom_containerAds.
    missingId: {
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

      id = R.id.img_ads;
      ImageView imgAds = ViewBindings.findChildViewById(rootView, id);
      if (imgAds == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not an IkmWidgetAdLayout
      // throws ClassCastException here.
      return new LayoutCustomAdmobBinding((IkmWidgetAdLayout) rootView, customBody,
          customCallToAction, customContainerAds, customHeadline, customMedia, imgAds);
    }
    // Reached only by a break; the numeric id is converted to its resource name so the message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
