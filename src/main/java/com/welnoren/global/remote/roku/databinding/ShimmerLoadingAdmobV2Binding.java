/*
 * Wraps the shimmer_loading_admob_v2 layout, whose only bound view is its ShimmerFrameLayout root.
 * inflate builds the tree and bind validates and casts that root.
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

public final class ShimmerLoadingAdmobV2Binding implements ViewBinding {
  @NonNull
  public final ShimmerFrameLayout rootView;

  public ShimmerLoadingAdmobV2Binding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerLoadingAdmobV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerLoadingAdmobV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view stays the layout root because attachToRoot is false. A non-null parent is
    // required only when attachToParent is true.
    View root = inflater.inflate(R.layout.shimmer_loading_admob_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerLoadingAdmobV2Binding bind(@NonNull View rootView) {
    // Rejects null explicitly, since nothing else here would fail before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    return new ShimmerLoadingAdmobV2Binding((ShimmerFrameLayout) rootView);
  }
}
