/*
 * Wraps the item_ads layout, whose root is an IkmWidgetAdView that is exposed both as the root and
 * as adsView. inflate builds the tree and bind only checks the root for null and casts it.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.welnoren.rokuremote.R;
import com.dortalor.android.sdk.widgets.IkmWidgetAdView;

public final class ItemAdsBinding implements ViewBinding {
  @NonNull
  public final IkmWidgetAdView rootView;

  /**
   * Same object as rootView, since bind assigns both from the one root view.
   */
  @NonNull
  public final IkmWidgetAdView adsView;

  public ItemAdsBinding(@NonNull IkmWidgetAdView rootView, @NonNull IkmWidgetAdView adsView) {
    this.rootView = rootView;
    this.adsView = adsView;
  }

  @Override
  @NonNull
  public IkmWidgetAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params; attaching happens only through the addView call below.
    View root = inflater.inflate(R.layout.item_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdsBinding bind(@NonNull View rootView) {
    // A null root is rejected with the message rootView before the cast; a root that is not an
    // IkmWidgetAdView throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    IkmWidgetAdView adsView = (IkmWidgetAdView) rootView;

    return new ItemAdsBinding((IkmWidgetAdView) rootView, adsView);
  }
}
