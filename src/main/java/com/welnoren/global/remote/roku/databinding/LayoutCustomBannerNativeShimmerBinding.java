/*
 * Wraps the layout_custom_banner_native_shimmer layout, whose only bound view is its
 * ShimmerFrameLayout root, so no children are looked up. inflate creates the layout and hands the
 * root to bind, which rejects null and casts it.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.welnoren.rokuremote.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class LayoutCustomBannerNativeShimmerBinding implements ViewBinding {
  @NonNull
  public final ShimmerFrameLayout rootView;

  public LayoutCustomBannerNativeShimmerBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomBannerNativeShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomBannerNativeShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below, so parent must not be null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_custom_banner_native_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomBannerNativeShimmerBinding bind(@NonNull View rootView) {
    // This explicit check gives a NullPointerException with the message rootView instead of
    // building a holder around null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ShimmerFrameLayout fails here with a ClassCastException.
    return new LayoutCustomBannerNativeShimmerBinding((ShimmerFrameLayout) rootView);
  }
}
