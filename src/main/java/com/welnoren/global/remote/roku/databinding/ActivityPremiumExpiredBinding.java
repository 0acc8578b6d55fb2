/*
 * Declares the views of the data-binding layout activity_premium_expired as twenty-one non-null
 * fields. The actual lookups happen in a concrete subclass. The static inflate and bind methods
 * hand the work to ViewDataBinding and DataBindingUtil, which use the layout id to create the
 * matching implementation. This includes ActivityPremiumExpiredBindingImpl, whose constructor
 * fills these fields from a mapped view array. Each overload without a component uses the
 * library's default binding component.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.welnoren.rokuremote.R;

public abstract class ActivityPremiumExpiredBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout btnLifetime;

  @NonNull
  public final RelativeLayout btnSub;

  @NonNull
  public final CardView cardViewPremium;

  @NonNull
  public final TextView center1;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final ConstraintLayout constraintLayout10;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final ImageView imvClose;

  @NonNull
  public final LottieAnimationView lavGuideScreenMirroring;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View shine;

  @NonNull
  public final TextView tvPremiumV2ActDes2;

  @NonNull
  public final TextView tvPremiumV2ActPrivacy;

  @NonNull
  public final TextView tvPremiumV2ActTerms;

  @NonNull
  public final TextView tvPremiumV2ActYearDes;

  @NonNull
  public final TextView tvPriceHighLifetime;

  @NonNull
  public final TextView tvPriceHighSub;

  @NonNull
  public final TextView tvPriceLifetime;

  @NonNull
  public final TextView tvPriceSub;

  @NonNull
  public final TextView tvTitleSub;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields it must track for change
   * listeners. The implementation passes 0 because the layout observes nothing. The remaining
   * arguments are stored exactly in parameter order.
   */
  public ActivityPremiumExpiredBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout btnLifetime, RelativeLayout btnSub, CardView cardViewPremium, TextView center1,
      ConstraintLayout constraint, ConstraintLayout constraintLayout10,
      ConstraintLayout constraintLayout5, ImageView imvClose,
      LottieAnimationView lavGuideScreenMirroring, LinearLayout ll1, ScrollView scrollView,
      View shine, TextView tvPremiumV2ActDes2, TextView tvPremiumV2ActPrivacy,
      TextView tvPremiumV2ActTerms, TextView tvPremiumV2ActYearDes, TextView tvPriceHighLifetime,
      TextView tvPriceHighSub, TextView tvPriceLifetime, TextView tvPriceSub, TextView tvTitleSub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLifetime = btnLifetime;
    this.btnSub = btnSub;
    this.cardViewPremium = cardViewPremium;
    this.center1 = center1;
    this.constraint = constraint;
    this.constraintLayout10 = constraintLayout10;
    this.constraintLayout5 = constraintLayout5;
    this.imvClose = imvClose;
    this.lavGuideScreenMirroring = lavGuideScreenMirroring;
    this.ll1 = ll1;
    this.scrollView = scrollView;
    this.shine = shine;
    this.tvPremiumV2ActDes2 = tvPremiumV2ActDes2;
    this.tvPremiumV2ActPrivacy = tvPremiumV2ActPrivacy;
    this.tvPremiumV2ActTerms = tvPremiumV2ActTerms;
    this.tvPremiumV2ActYearDes = tvPremiumV2ActYearDes;
    this.tvPriceHighLifetime = tvPriceHighLifetime;
    this.tvPriceHighSub = tvPriceHighSub;
    this.tvPriceLifetime = tvPriceLifetime;
    this.tvPriceSub = tvPriceSub;
    this.tvTitleSub = tvTitleSub;
  }

  @NonNull
  public static ActivityPremiumExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    // getDefaultComponent returns whatever component was set globally through DataBindingUtil, and
    // it may be null when none was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPremiumExpiredBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent and attachToParent false, so the caller places the root returned by
    // getRoot itself.
    return ViewDataBinding.<ActivityPremiumExpiredBinding>inflateInternal(inflater, R.layout.activity_premium_expired, null, false, component);
  }

  /**
   * Binds a view tree that was already inflated from this layout instead of inflating a new one.
   */
  public static ActivityPremiumExpiredBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPremiumExpiredBinding bind(View view, Object component) {
    // The cast holds only when the view was inflated from activity_premium_expired, because the
    // library chooses the binding class from the layout id given here.
    return (ActivityPremiumExpiredBinding) ViewDataBinding.bind(component, view, R.layout.activity_premium_expired);
  }
}
