/*
 * Gives typed access to the views of the activity_splash layout. inflate builds the layout and
 * calls bind, which looks up guideline5, imageView2 and lav_gift_ads in that order. bind stops at
 * the first one missing and throws a NullPointerException carrying its resource name. Otherwise it
 * stores the three views and the root, cast to ConstraintLayout, in final fields.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.welnoren.rokuremote.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A Guideline is still a child view with an ID, so bind requires it just like the visible views
   * and fails if it is removed from the layout.
   */
  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LottieAnimationView lavGiftAds;

  public ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline5,
      @NonNull ImageView imageView2, @NonNull LottieAnimationView lavGiftAds) {
    this.rootView = rootView;
    this.guideline5 = guideline5;
    this.imageView2 = imageView2;
    this.lavGiftAds = lavGiftAds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the missing view.
    int id;
    missingId:
    {
      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // This ID name also appears in activity_splash_all, but the lookup only searches under this
      // layout's root, so the two never clash at runtime.
      id = R.id.lav_gift_ads;
      LottieAnimationView lavGiftAds = ViewBindings.findChildViewById(rootView, id);
      if (lavGiftAds == null) {
        break missingId;
      }

      return new ActivitySplashBinding((ConstraintLayout) rootView, guideline5, imageView2,
          lavGiftAds);
    }
    // id holds whichever of the three lookups failed; for example, it is R.id.imageView2 when
    // guideline5 was found but imageView2 was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
