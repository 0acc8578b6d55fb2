/*
 * Binds the image_viewer layout: a RelativeLayout root holding a background view, a dismiss
 * FrameLayout and a MultiTouchViewPager. bind looks the three children up in a fixed order, stops
 * at the first one that is absent and throws with that view's resource name. The container field
 * is not looked up; it is the root itself. inflate creates the tree, adds it to a parent only when
 * asked and then calls bind.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.global.remote.roku.ui.screen.webcast.MultiTouchViewPager;
import com.welnoren.rokuremote.R;

public final class ImageViewerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final FrameLayout dismissView;

  @NonNull
  public final MultiTouchViewPager pager;

  public ImageViewerBinding(@NonNull RelativeLayout rootView, @NonNull View backgroundView,
      @NonNull RelativeLayout container, @NonNull FrameLayout dismissView,
      @NonNull MultiTouchViewPager pager) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.container = container;
    this.dismissView = dismissView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only for layout params; with attachToParent true and a null
    // parent, addView below fails.
    View root = inflater.inflate(R.layout.image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageViewerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      View backgroundView = ViewBindings.findChildViewById(rootView, id = R.id.backgroundView);
      if (backgroundView == null) {
        break missingId;
      }

      // The container is the root cast to RelativeLayout, so container and rootView are the same
      // object; findChildViewById only looks below the root, so the root is taken directly and
      // needs no null check.
      RelativeLayout container = (RelativeLayout) rootView;

      FrameLayout dismissView = ViewBindings.findChildViewById(rootView, id = R.id.dismissView);
      if (dismissView == null) {
        break missingId;
      }

      MultiTouchViewPager pager = ViewBindings.findChildViewById(rootView, id = R.id.pager);
      if (pager == null) {
        break missingId;
      }

      // All three children are non-null here, because each lookup breaks out of the block on null.
      return new ImageViewerBinding((RelativeLayout) rootView, backgroundView, container,
          dismissView, pager);
    }
    // id holds the last ID assigned before the break: if backgroundView is found but dismissView
    // is not, it is R.id.dismissView and the message ends with id/dismissView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
