/*
 * Exposes the activity_intro layout as typed final fields: a pager with its dot indicator, back,
 * next, skip and start texts, a skip container, an inner ConstraintLayout, a widget held in
 * adsView and one more text. Both inflate overloads create the view tree and pass its root to
 * bind. bind resolves ten children in a fixed order and then builds the holder, or throws with the
 * name of the first child it cannot find. getRoot returns the outer ConstraintLayout, which is a
 * different view from the inner one held in constraint.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;
import com.dortalor.android.sdk.widgets.IkmWidgetAdView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class ActivityIntroBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DotsIndicator activityIntroIndicator;

  @NonNull
  public final IkmWidgetAdView adsView;

  /**
   * A nested ConstraintLayout found by its own ID; it is distinct from rootView, which bind
   * obtains by casting the root passed in.
   */
  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final TextView introActivityTvBack;

  @NonNull
  public final TextView introActivityTvNext;

  @NonNull
  public final TextView introActivityTvSkip;

  @NonNull
  public final TextView introActivityTvStart;

  @NonNull
  public final ViewPager introActivityVp;

  @NonNull
  public final LinearLayout llSkip;

  @NonNull
  public final TextView tvNext;

  public ActivityIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull DotsIndicator activityIntroIndicator, @NonNull IkmWidgetAdView adsView,
      @NonNull ConstraintLayout constraint, @NonNull TextView introActivityTvBack,
      @NonNull TextView introActivityTvNext, @NonNull TextView introActivityTvSkip,
      @NonNull TextView introActivityTvStart, @NonNull ViewPager introActivityVp,
      @NonNull LinearLayout llSkip, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.activityIntroIndicator = activityIntroIndicator;
    this.adsView = adsView;
    this.constraint = constraint;
    this.introActivityTvBack = introActivityTvBack;
    this.introActivityTvNext = introActivityTvNext;
    this.introActivityTvSkip = introActivityTvSkip;
    this.introActivityTvStart = introActivityTvStart;
    this.introActivityVp = introActivityVp;
    this.llSkip = llSkip;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not applied against a
    // container and the tree is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false and attaching happens below, so bind gets the inflated root
    // itself; parent must be non-null when attachToParent is true, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    // id keeps the last ID tried. With ten lookups in order, if introActivity_tvSkip is the one
    // missing, the first five succeed and id still equals R.id.introActivity_tvSkip when the block
    // breaks. That resource name then goes into the exception. If several views are missing, only
    // the earliest in this order is reported.
    int id;
    missingId: {
      id = R.id.activityIntro_indicator;
      DotsIndicator activityIntroIndicator = ViewBindings.findChildViewById(rootView, id);
      if (activityIntroIndicator == null) {
        break missingId;
      }

      id = R.id.adsView;
      IkmWidgetAdView adsView = ViewBindings.findChildViewById(rootView, id);
      if (adsView == null) {
        break missingId;
      }

      // This fully qualified R is the same class as the imported R, so the ID resolves exactly as
      // the others do.
      id = com.welnoren.rokuremote.R.id.constraint;
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.introActivity_tvBack;
      TextView introActivityTvBack = ViewBindings.findChildViewById(rootView, id);
      if (introActivityTvBack == null) {
        break missingId;
      }

      id = R.id.introActivity_tvNext;
      TextView introActivityTvNext = ViewBindings.findChildViewById(rootView, id);
      if (introActivityTvNext == null) {
        break missingId;
      }

      id = R.id.introActivity_tvSkip;
      TextView introActivityTvSkip = ViewBindings.findChildViewById(rootView, id);
      if (introActivityTvSkip == null) {
        break missingId;
      }

      id = R.id.introActivity_tvStart;
      TextView introActivityTvStart = ViewBindings.findChildViewById(rootView, id);
      if (introActivityTvStart == null) {
        break missingId;
      }

      id = R.id.introActivity_vp;
      ViewPager introActivityVp = ViewBindings.findChildViewById(rootView, id);
      if (introActivityVp == null) {
        break missingId;
      }

      id = R.id.llSkip;
      LinearLayout llSkip = ViewBindings.findChildViewById(rootView, id);
      if (llSkip == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout; a root of another type fails with ClassCastException
      // rather than the missing-view error.
      return new ActivityIntroBinding((ConstraintLayout) rootView, activityIntroIndicator, adsView,
          constraint, introActivityTvBack, introActivityTvNext, introActivityTvSkip,
          introActivityTvStart, introActivityVp, llSkip, tvNext);
    }
    // getResourceName returns a "package:type/entry" string, e.g. one ending in ":id/llSkip", and
    // throws Resources.NotFoundException if the ID is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
