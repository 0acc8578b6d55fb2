/*
 * Holds typed references to the views of layout_custom_native_full, whose root is an IkmWALF. The
 * inflate overloads inflate the layout and pass the root to bind. bind resolves seven required
 * children by id in order and builds the holder only if every one is found; otherwise it throws
 * with the name of the first missing id. The root appears twice, as rootView and as
 * customContainer, so both fields refer to the same object.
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
import com.dortalor.android.sdk.widgets.IkmWALF;
import com.dortalor.android.sdk.widgets.IkmWidgetMediaView;

public final class LayoutCustomNativeFullBinding implements ViewBinding {
  @NonNull
  public final IkmWALF rootView;

  @NonNull
  public final ImageView customAppIcon;

  @NonNull
  public final TextView customBody;

  @NonNull
  public final TextView customCallToAction;

  /**
   * This is not a separate child: bind fills it with the root cast to IkmWALF, which is the same
   * object as rootView.
   */
  @NonNull
  public final IkmWALF customContainer;

  @NonNull
  public final ConstraintLayout customContainerAds;

  @NonNull
  public final TextView customHeadline;

  @NonNull
  public final IkmWidgetMediaView customMedia;

  @NonNull
  public final ImageView imgAds;

  public LayoutCustomNativeFullBinding(@NonNull IkmWALF rootView,
      @NonNull ImageView customAppIcon, @NonNull TextView customBody,
      @NonNull TextView customCallToAction, @NonNull IkmWALF customContainer,
      @NonNull ConstraintLayout customContainerAds, @NonNull TextView customHeadline,
      @NonNull IkmWidgetMediaView customMedia, @NonNull ImageView imgAds) {
    this.rootView = rootView;
    this.customAppIcon = customAppIcon;
    this.customBody = customBody;
    this.customCallToAction = customCallToAction;
    this.customContainer = customContainer;
    this.customContainerAds = customContainerAds;
    this.customHeadline = customHeadline;
    this.customMedia = customMedia;
    this.imgAds = imgAds;
  }

  @Override
  @NonNull
  public IkmWALF getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomNativeFullBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomNativeFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attachToParent to true requires a non-null parent, because attaching happens in the
    // addView below, not in this inflater call.
    View root = inflater.inflate(R.layout.layout_custom_native_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomNativeFullBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error below names the missing view.
    int id;
    // Any null lookup breaks out to the error code below, and the order decides what is reported:
    // with custom_media and img_ads both missing, the message names custom_media.
    missingId: {
      id = R.id.custom_app_icon;
      ImageView customAppIcon = ViewBindings.findChildViewById(rootView, id);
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

      // The container is the root, so there is no lookup and no change to id. A root that is not
      // an IkmWALF throws ClassCastException here, before custom_containerAds is checked.
      IkmWALF customContainer = (IkmWALF) rootView;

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

      return new LayoutCustomNativeFullBinding((IkmWALF) rootView, customAppIcon, customBody,
          customCallToAction, customContainer, customContainerAds, customHeadline, customMedia,
          imgAds);
    }
    // This is only reached by a break, so id is the id of the lookup that returned null, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
