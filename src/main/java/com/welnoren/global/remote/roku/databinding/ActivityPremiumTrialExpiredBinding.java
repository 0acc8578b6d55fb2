/*
 * Gives typed, final references to the nineteen id-bearing views of the
 * activity_premium_trial_expired layout, plus static factories that either inflate that layout or
 * attach to a view already inflated from it. The one-argument factories fetch DataBindingUtil's
 * default component and delegate to the two-argument ones, which pass the layout id to
 * ViewDataBinding. The constructor only stores the views it receives. Which view lands in which
 * field is decided by the concrete subclass that builds the argument list from the mapped view
 * array.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.welnoren.rokuremote.R;

public abstract class ActivityPremiumTrialExpiredBinding extends ViewDataBinding {
  public final ConstraintLayout btnLifeTime;

  public final RelativeLayout btnWeekly;

  public final CardView cardViewPremium;

  public final ConstraintLayout clBanner;

  public final ConstraintLayout clPriceOnePackage;

  public final CardView cvOnePackage;

  public final ImageView imvClose;

  public final LottieAnimationView lavGuideScreenMirroring;

  public final LinearLayout llExpiredOnePackage;

  public final View shine;

  public final View shineOnePackage;

  public final TextView tvPremiumV2ActDes2;

  public final TextView tvPremiumV2ActPrivacy;

  public final TextView tvPremiumV2ActTerms;

  public final TextView tvPriceLifetime;

  public final TextView tvPriceWeek;

  public final TextView tvTitleSub;

  public final TextView txPriceOnePackage;

  public final TextView txPriceOnePackage1;

  /**
   * Parameters are listed in the same order as the field declarations, and each is stored
   * unchanged. Many are the same type, such as the eight TextViews, so a swapped argument still
   * compiles. The argument list in ActivityPremiumTrialExpiredBindingImpl must therefore stay in
   * this exact order.
   */
  public ActivityPremiumTrialExpiredBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout btnLifeTime, RelativeLayout btnWeekly, CardView cardViewPremium,
      ConstraintLayout clBanner, ConstraintLayout clPriceOnePackage, CardView cvOnePackage,
      ImageView imvClose, LottieAnimationView lavGuideScreenMirroring,
      LinearLayout llExpiredOnePackage, View shine, View shineOnePackage,
      TextView tvPremiumV2ActDes2, TextView tvPremiumV2ActPrivacy, TextView tvPremiumV2ActTerms,
      TextView tvPriceLifetime, TextView tvPriceWeek, TextView tvTitleSub, TextView txPriceOnePackage,
      TextView txPriceOnePackage1) {
    // _localFieldCount is the number of observable slots the base class tracks. The subclass
    // passes 0 because this layout observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLifeTime = btnLifeTime;
    this.btnWeekly = btnWeekly;
    this.cardViewPremium = cardViewPremium;
    this.clBanner = clBanner;
    this.clPriceOnePackage = clPriceOnePackage;
    this.cvOnePackage = cvOnePackage;
    this.imvClose = imvClose;
    this.lavGuideScreenMirroring = lavGuideScreenMirroring;
    this.llExpiredOnePackage = llExpiredOnePackage;
    this.shine = shine;
    this.shineOnePackage = shineOnePackage;
    this.tvPremiumV2ActDes2 = tvPremiumV2ActDes2;
    this.tvPremiumV2ActPrivacy = tvPremiumV2ActPrivacy;
    this.tvPremiumV2ActTerms = tvPremiumV2ActTerms;
    this.tvPriceLifetime = tvPriceLifetime;
    this.tvPriceWeek = tvPriceWeek;
    this.tvTitleSub = tvTitleSub;
    this.txPriceOnePackage = txPriceOnePackage;
    this.txPriceOnePackage1 = txPriceOnePackage1;
  }

  @NonNull
  public static ActivityPremiumTrialExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses whatever component is registered globally through DataBindingUtil, so callers that only
    // have an inflater need not supply one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPremiumTrialExpiredBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent with attachToParent false returns the root detached, and its layout params are
    // not resolved against a container. The caller must place getRoot() itself, for example
    // through setContentView.
    return ViewDataBinding.<ActivityPremiumTrialExpiredBinding>inflateInternal(inflater, R.layout.activity_premium_trial_expired, null, false, component);
  }

  public static ActivityPremiumTrialExpiredBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPremiumTrialExpiredBinding bind(View view,
      Object component) {
    // The view is expected to be the root of activity_premium_trial_expired. The library chooses
    // the binding class from the layout id, and the cast narrows that result to this type.
    return (ActivityPremiumTrialExpiredBinding)bind(component, view, R.layout.activity_premium_trial_expired);
  }
}
