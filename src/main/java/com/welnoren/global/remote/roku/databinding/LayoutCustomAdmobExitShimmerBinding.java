/*
 * Wraps the root of the layout_custom_admob_exit_shimmer layout, a ShimmerFrameLayout, with no
 * child references. Both inflate overloads create the tree and pass it to bind, which checks for
 * null and casts the root.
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

public final class LayoutCustomAdmobExitShimmerBinding implements ViewBinding {
  @NonNull
  public final ShimmerFrameLayout rootView;

  public LayoutCustomAdmobExitShimmerBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomAdmobExitShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomAdmobExitShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_custom_admob_exit_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomAdmobExitShimmerBinding bind(@NonNull View rootView) {
    // There are no child lookups to fail, so null is the only input this method rejects itself; it
    // throws with the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ShimmerFrameLayout.
    return new LayoutCustomAdmobExitShimmerBinding((ShimmerFrameLayout) rootView);
  }
}
