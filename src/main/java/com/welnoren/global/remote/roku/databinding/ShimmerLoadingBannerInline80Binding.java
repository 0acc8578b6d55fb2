/*
 * Wraps the shimmer_loading_banner_inline_80 layout and exposes only its ShimmerFrameLayout root.
 * inflate builds the layout and passes the root to bind, which checks for null and casts; no
 * children are looked up.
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

public final class ShimmerLoadingBannerInline80Binding implements ViewBinding {
  @NonNull
  public final ShimmerFrameLayout rootView;

  public ShimmerLoadingBannerInline80Binding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerLoadingBannerInline80Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerLoadingBannerInline80Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the addView below needs it to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.shimmer_loading_banner_inline_80, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerLoadingBannerInline80Binding bind(@NonNull View rootView) {
    // Fails fast with a NullPointerException whose message is rootView, rather than building a
    // holder around null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a ShimmerFrameLayout.
    return new ShimmerLoadingBannerInline80Binding((ShimmerFrameLayout) rootView);
  }
}
