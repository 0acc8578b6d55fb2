/*
 * Binds the media list layout, whose root is a RelativeLayout, to final typed fields. inflate
 * creates R.layout.activity_media_list and passes its root to bind. bind checks five ids in order
 * and either constructs the binding or throws, naming the first id that is absent.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;
import com.dortalor.android.sdk.widgets.IkmWidgetAdView;

public final class ActivityMediaListBinding implements ViewBinding {
  /**
   * The root here is a RelativeLayout, unlike the ConstraintLayout roots of the other bindings, so
   * bind casts to this type instead.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imvBack;

  @NonNull
  public final ImageView imvConnect;

  @NonNull
  public final LinearLayout llAlbum;

  @NonNull
  public final IkmWidgetAdView mainAdsNative;

  @NonNull
  public final TextView tvTitle;

  public ActivityMediaListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imvBack,
      @NonNull ImageView imvConnect, @NonNull LinearLayout llAlbum,
      @NonNull IkmWidgetAdView mainAdsNative, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imvBack = imvBack;
    this.imvConnect = imvConnect;
    this.llAlbum = llAlbum;
    this.mainAdsNative = mainAdsNative;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root itself is returned. When asked, it is added to
    // the parent afterwards, which then requires that parent to be non-null.
    View root = inflater.inflate(R.layout.activity_media_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view, with its id in "id".
    int id;
    // If imvBack is present but llAlbum and tvTitle are both absent, the break happens at llAlbum
    // and the message names llAlbum.
    missingId: {
      id = R.id.imvBack;
      ImageView imvBack = ViewBindings.findChildViewById(rootView, id);
      if (imvBack == null) {
        break missingId;
      }

      id = R.id.imvConnect;
      ImageView imvConnect = ViewBindings.findChildViewById(rootView, id);
      if (imvConnect == null) {
        break missingId;
      }

      id = R.id.llAlbum;
      LinearLayout llAlbum = ViewBindings.findChildViewById(rootView, id);
      if (llAlbum == null) {
        break missingId;
      }

      id = R.id.main_ads_native;
      IkmWidgetAdView mainAdsNative = ViewBindings.findChildViewById(rootView, id);
      if (mainAdsNative == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityMediaListBinding((RelativeLayout) rootView, imvBack, imvConnect, llAlbum,
          mainAdsNative, tvTitle);
    }
    // Converts the numeric id into its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
