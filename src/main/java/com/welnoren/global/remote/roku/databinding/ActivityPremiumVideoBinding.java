/*
 * Holds typed references to the views of the activity_premium_video layout, so callers can reach
 * each view without looking it up by id. The static inflate overloads build the view tree from
 * that layout, and the bind overloads wrap a tree that already exists. Both pass the layout id to
 * ViewDataBinding, which returns a concrete subclass such as ActivityPremiumVideoBindingImpl. That
 * subclass finds each view and hands it to the constructor here, which stores it in a final field,
 * so the references never change after construction.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.welnoren.rokuremote.R;

/**
 * Abstract, so instances come only from inflate, bind or a subclass constructor. The fields cover
 * the exit image, the plan rows and their price texts, the video, the slide pager and the loading
 * overlay.
 */
public abstract class ActivityPremiumVideoBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView2;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final TextView center1;

  @NonNull
  public final ConstraintLayout ctPremiumV2ActContinue;

  @NonNull
  public final ConstraintLayout ctPremiumV2ActMonth;

  @NonNull
  public final ConstraintLayout ctPremiumV2ActOnetime;

  @NonNull
  public final ConstraintLayout ctPremiumV2ActWeek;

  @NonNull
  public final ConstraintLayout ctPremiumV2ActYear;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imvPremiumV2ActExit;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final RelativeLayout rltLoading;

  @NonNull
  public final View shine;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvPremiumActWeek2;

  @NonNull
  public final TextView tvPremiumActWeekCost;

  @NonNull
  public final TextView tvPremiumActYMonthCost;

  @NonNull
  public final TextView tvPremiumActYOnetimeCost;

  @NonNull
  public final TextView tvPremiumActYear2;

  @NonNull
  public final TextView tvPremiumV2ActDes2;

  @NonNull
  public final TextView tvPremiumV2ActPrivacy;

  @NonNull
  public final TextView tvPremiumV2ActTerms;

  @NonNull
  public final TextView tvPremiumV2ActTitle;

  @NonNull
  public final TextView tvPremiumV2ActYearDes;

  @NonNull
  public final TextView tvPremiumV2ActYearSale;

  @NonNull
  public final TextView tvRemotePremium;

  @NonNull
  public final TextView tvTitleFreeTrial;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final ViewPager2 vpSlide;

  /**
   * Views arrive in the same order as the fields, and the subclass passes them by position.
   * Adding, removing or reordering a parameter must be matched there, or a view lands in the wrong
   * field or a cast fails. _localFieldCount is the number of observable fields to track and goes
   * straight to ViewDataBinding.
   */
  public ActivityPremiumVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView2, CardView cardView3, TextView center1,
      ConstraintLayout ctPremiumV2ActContinue, ConstraintLayout ctPremiumV2ActMonth,
      ConstraintLayout ctPremiumV2ActOnetime, ConstraintLayout ctPremiumV2ActWeek,
      ConstraintLayout ctPremiumV2ActYear, Guideline guideline, ImageView imvPremiumV2ActExit,
      LinearLayout ll1, LinearLayout llText, RelativeLayout rltLoading, View shine,
      TextView tvContinue, TextView tvPremiumActWeek2, TextView tvPremiumActWeekCost,
      TextView tvPremiumActYMonthCost, TextView tvPremiumActYOnetimeCost, TextView tvPremiumActYear2,
      TextView tvPremiumV2ActDes2, TextView tvPremiumV2ActPrivacy, TextView tvPremiumV2ActTerms,
      TextView tvPremiumV2ActTitle, TextView tvPremiumV2ActYearDes, TextView tvPremiumV2ActYearSale,
      TextView tvRemotePremium, TextView tvTitleFreeTrial, VideoView videoView,
      ViewPager2 vpSlide) {
    // Java requires the superclass constructor to run before any field here is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView2 = cardView2;
    this.cardView3 = cardView3;
    this.center1 = center1;
    this.ctPremiumV2ActContinue = ctPremiumV2ActContinue;
    this.ctPremiumV2ActMonth = ctPremiumV2ActMonth;
    this.ctPremiumV2ActOnetime = ctPremiumV2ActOnetime;
    this.ctPremiumV2ActWeek = ctPremiumV2ActWeek;
    this.ctPremiumV2ActYear = ctPremiumV2ActYear;
    this.guideline = guideline;
    this.imvPremiumV2ActExit = imvPremiumV2ActExit;
    this.ll1 = ll1;
    this.llText = llText;
    this.rltLoading = rltLoading;
    this.shine = shine;
    this.tvContinue = tvContinue;
    this.tvPremiumActWeek2 = tvPremiumActWeek2;
    this.tvPremiumActWeekCost = tvPremiumActWeekCost;
    this.tvPremiumActYMonthCost = tvPremiumActYMonthCost;
    this.tvPremiumActYOnetimeCost = tvPremiumActYOnetimeCost;
    this.tvPremiumActYear2 = tvPremiumActYear2;
    this.tvPremiumV2ActDes2 = tvPremiumV2ActDes2;
    this.tvPremiumV2ActPrivacy = tvPremiumV2ActPrivacy;
    this.tvPremiumV2ActTerms = tvPremiumV2ActTerms;
    this.tvPremiumV2ActTitle = tvPremiumV2ActTitle;
    this.tvPremiumV2ActYearDes = tvPremiumV2ActYearDes;
    this.tvPremiumV2ActYearSale = tvPremiumV2ActYearSale;
    this.tvRemotePremium = tvRemotePremium;
    this.tvTitleFreeTrial = tvTitleFreeTrial;
    this.videoView = videoView;
    this.vpSlide = vpSlide;
  }

  /**
   * Uses whatever default component DataBindingUtil currently holds, so behaviour follows any
   * earlier call to setDefaultComponent.
   */
  @NonNull
  public static ActivityPremiumVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The parent is null and attachToParent is false, so the inflated root has no parent. The caller
   * must still attach it, for example with setContentView(binding.getRoot()).
   */
  public static ActivityPremiumVideoBinding inflate(LayoutInflater inflater, Object component) {
    return inflateInternal(inflater, R.layout.activity_premium_video, null, false, component);
  }

  /**
   * For a view tree that already exists. The layout id passed on below selects the binding, so
   * root must be the top view of activity_premium_video.
   */
  @NonNull
  public static ActivityPremiumVideoBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The inherited ViewDataBinding.bind returns a plain ViewDataBinding, so the result is cast back
   * to this type.
   */
  public static ActivityPremiumVideoBinding bind(View root, Object component) {
    return (ActivityPremiumVideoBinding)bind(component, root, R.layout.activity_premium_video);
  }
}
