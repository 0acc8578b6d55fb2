/*
 * Wraps the shimmer_loading_banner_inline layout, whose single bound view is its
 * ShimmerFrameLayout root. inflate creates the layout and passes the root to bind, which only
 * rejects null and casts; there are no child lookups.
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

public final class ShimmerLoadingBannerInlineBinding implements ViewBinding {
  @NonNull
  public final ShimmerFrameLayout rootView;

  public ShimmerLoadingBannerInlineBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerLoadingBannerInlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerLoadingBannerInlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through addView, so a null parent with attachToParent true throws
    // there.
    View root = inflater.inflate(R.layout.shimmer_loading_banner_inline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerLoadingBannerInlineBinding bind(@NonNull View rootView) {
    // A null root stops here with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the root is any other type, this cast throws ClassCastException.
    return new ShimmerLoadingBannerInlineBinding((ShimmerFrameLayout) rootView);
  }
}
