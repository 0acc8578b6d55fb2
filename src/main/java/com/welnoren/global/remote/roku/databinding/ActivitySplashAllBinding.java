/*
 * Gives typed access to the two animation views and the title text of the activity_splash_all
 * layout. inflate builds the layout and calls bind, which fetches anim_splash, lav_gift_ads and
 * txt_title in that order and throws a NullPointerException naming the first one that is absent.
 * Otherwise bind wraps the three views, together with the root cast to ConstraintLayout, in an
 * immutable instance.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.welnoren.rokuremote.R;

public final class ActivitySplashAllBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animSplash;

  @NonNull
  public final LottieAnimationView lavGiftAds;

  @NonNull
  public final AppCompatTextView txtTitle;

  public ActivitySplashAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animSplash, @NonNull LottieAnimationView lavGiftAds,
      @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.animSplash = animSplash;
    this.lavGiftAds = lavGiftAds;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than parent; attaching
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_splash_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The XML IDs use underscores while the fields are camelCase, so to trace a failing field,
   * search for the R.id names used here, such as lav_gift_ads for lavGiftAds.
   */
  @NonNull
  public static ActivitySplashAllBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the missing view.
    int id;
    missingId:
    {
      id = R.id.anim_splash;
      LottieAnimationView animSplash = ViewBindings.findChildViewById(rootView, id);
      if (animSplash == null) {
        break missingId;
      }

      id = R.id.lav_gift_ads;
      LottieAnimationView lavGiftAds = ViewBindings.findChildViewById(rootView, id);
      if (lavGiftAds == null) {
        break missingId;
      }

      id = R.id.txt_title;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when all
      // three children are present.
      return new ActivitySplashAllBinding((ConstraintLayout) rootView, animSplash, lavGiftAds,
          txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
