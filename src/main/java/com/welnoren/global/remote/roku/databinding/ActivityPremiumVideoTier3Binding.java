/*
 * Holds typed references to the views of the activity_premium_video_tier3 layout. The inflate
 * overloads build that view tree, and the bind overloads wrap one that already exists. Both go
 * through ViewDataBinding to a concrete subclass such as ActivityPremiumVideoTier3BindingImpl,
 * whose constructor supplies every view here by position. Compared with
 * ActivityPremiumVideoBinding, it adds center, linearLayout11, relativeLayout2,
 * ctPremiumV2ActWeekly and tvPremiumActYearCost, and it lacks, among others, guideline, vpSlide
 * and ctPremiumV2ActMonth. Code shared between the two screens cannot rely on those fields.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnoren.rokuremote.R;

/**
 * Abstract, so instances come only from inflate, bind or a subclass constructor. Every field is
 * final and set once.
 */
public abstract class ActivityPremiumVideoTier3Binding extends ViewDataBinding {
  @NonNull
  public final CardView cardView2;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final TextView center;

  @NonNull
  public final TextView center1;

  @NonNull
  public final ConstraintLayout ctPremiumV2ActContinue;

  @NonNull
  public final ConstraintLayout ctPremiumV2ActOnetime;

  @NonNull
  public final ConstraintLayout ctPremiumV2ActWeekly;

  @NonNull
  public final ConstraintLayout ctPremiumV2ActYear;

  @NonNull
  public final ImageView imvPremiumV2ActExit;

  @NonNull
  public final LinearLayout linearLayout11;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final RelativeLayout rltLoading;

  @NonNull
  public final View shine;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvPremiumActWeekCost;

  @NonNull
  public final TextView tvPremiumActYOnetimeCost;

  @NonNull
  public final TextView tvPremiumActYear2;

  @NonNull
  public final TextView tvPremiumActYearCost;

  @NonNull
  public final TextView tvPremiumV2ActDes2;

  @NonNull
  public final TextView tvPremiumV2ActPrivacy;

  @NonNull
  public final TextView tvPremiumV2ActTerms;

  @NonNull
  public final TextView tvPremiumV2ActYearDes;

  @NonNull
  public final TextView tvPremiumV2ActYearSale;

  @NonNull
  public final VideoView videoView;

  /**
   * The parameter order must match the argument order in the subclass constructor. Because the
   * views are passed by position and cast there, a swapped pair of same-typed views, such as
   * center and center1, would compile but land in the wrong fields.
   */
  public ActivityPremiumVideoTier3Binding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardView2, CardView cardView3, TextView center,
      TextView center1, ConstraintLayout ctPremiumV2ActContinue,
      ConstraintLayout ctPremiumV2ActOnetime, ConstraintLayout ctPremiumV2ActWeekly,
      ConstraintLayout ctPremiumV2ActYear, ImageView imvPremiumV2ActExit,
      LinearLayout linearLayout11, LinearLayout ll1, RelativeLayout relativeLayout2,
      RelativeLayout rltLoading, View shine, TextView tvContinue, TextView tvPremiumActWeekCost,
      TextView tvPremiumActYOnetimeCost, TextView tvPremiumActYear2, TextView tvPremiumActYearCost,
      TextView tvPremiumV2ActDes2, TextView tvPremiumV2ActPrivacy, TextView tvPremiumV2ActTerms,
      TextView tvPremiumV2ActYearDes, TextView tvPremiumV2ActYearSale, VideoView videoView) {
    // The superclass records the component, root and observable field count before any view field
    // is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView2 = cardView2;
    this.cardView3 = cardView3;
    this.center = center;
    this.center1 = center1;
    this.ctPremiumV2ActContinue = ctPremiumV2ActContinue;
    this.ctPremiumV2ActOnetime = ctPremiumV2ActOnetime;
    this.ctPremiumV2ActWeekly = ctPremiumV2ActWeekly;
    this.ctPremiumV2ActYear = ctPremiumV2ActYear;
    this.imvPremiumV2ActExit = imvPremiumV2ActExit;
    this.linearLayout11 = linearLayout11;
    this.ll1 = ll1;
    this.relativeLayout2 = relativeLayout2;
    this.rltLoading = rltLoading;
    this.shine = shine;
    this.tvContinue = tvContinue;
    this.tvPremiumActWeekCost = tvPremiumActWeekCost;
    this.tvPremiumActYOnetimeCost = tvPremiumActYOnetimeCost;
    this.tvPremiumActYear2 = tvPremiumActYear2;
    this.tvPremiumActYearCost = tvPremiumActYearCost;
    this.tvPremiumV2ActDes2 = tvPremiumV2ActDes2;
    this.tvPremiumV2ActPrivacy = tvPremiumV2ActPrivacy;
    this.tvPremiumV2ActTerms = tvPremiumV2ActTerms;
    this.tvPremiumV2ActYearDes = tvPremiumV2ActYearDes;
    this.tvPremiumV2ActYearSale = tvPremiumV2ActYearSale;
    this.videoView = videoView;
  }

  /**
   * Uses the default component currently held by DataBindingUtil.
   */
  @NonNull
  public static ActivityPremiumVideoTier3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The parent is null and attachToParent is false, so the returned root is not attached anywhere
   * until the caller adds it.
   */
  public static ActivityPremiumVideoTier3Binding inflate(LayoutInflater inflater, Object component) {
    return inflateInternal(inflater, R.layout.activity_premium_video_tier3, null, false, component);
  }

  /**
   * root must be the top view of activity_premium_video_tier3, because the layout id below selects
   * which binding is built.
   */
  @NonNull
  public static ActivityPremiumVideoTier3Binding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The inherited bind returns a plain ViewDataBinding, so the result is cast to this type.
   */
  public static ActivityPremiumVideoTier3Binding bind(View root, Object component) {
    return (ActivityPremiumVideoTier3Binding)bind(component, root, R.layout.activity_premium_video_tier3);
  }
}
