/*
 * Holds typed references to the views of the activity_premium_sale layout. inflate builds a new,
 * unattached tree from that layout, and bind wraps a tree that already exists; the one-argument
 * forms use DataBindingUtil's default component. Either way, ActivityPremiumSaleBindingImpl
 * matches views to IDs, and the constructor here stores each one in a final field.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnoren.rokuremote.R;

/**
 * Abstract because it stores views but leaves finding them, and the rebinding lifecycle, to
 * ActivityPremiumSaleBindingImpl and ViewDataBinding.
 */
public abstract class ActivityPremiumSaleBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clLifeTime;

  @NonNull
  public final ConstraintLayout clWeekly;

  @NonNull
  public final ConstraintLayout clYear;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imvClose;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout llCountDown;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvLifeTimePackage;

  @NonNull
  public final TextView tvLifeTimePrice;

  @NonNull
  public final TextView tvLifeTimePriceBig;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvPremiumV2ActDes2;

  @NonNull
  public final TextView tvPremiumV2ActPrivacy;

  @NonNull
  public final TextView tvPremiumV2ActTerms;

  @NonNull
  public final TextView tvSaleWeekly;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvWeeklyPackage;

  @NonNull
  public final TextView tvWeeklyPrice;

  @NonNull
  public final TextView tvWeeklyPriceBig;

  @NonNull
  public final TextView tvYearPackage;

  @NonNull
  public final TextView tvYearPrice;

  /**
   * Views are taken in alphabetical order of field name. Sixteen TextView parameters sit in a row,
   * so swapping two of them still compiles but wires the wrong text view to a field.
   */
  public ActivityPremiumSaleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clLifeTime, ConstraintLayout clWeekly, ConstraintLayout clYear,
      ImageView imageView3, ImageView imvClose, LinearLayout ll1, LinearLayout llCountDown,
      TextView tvDes, TextView tvHour, TextView tvLifeTimePackage, TextView tvLifeTimePrice,
      TextView tvLifeTimePriceBig, TextView tvMinute, TextView tvPremiumV2ActDes2,
      TextView tvPremiumV2ActPrivacy, TextView tvPremiumV2ActTerms, TextView tvSaleWeekly,
      TextView tvSecond, TextView tvWeeklyPackage, TextView tvWeeklyPrice,
      TextView tvWeeklyPriceBig, TextView tvYearPackage, TextView tvYearPrice) {
    // _localFieldCount sets how many observable fields the base class watches;
    // ActivityPremiumSaleBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clLifeTime = clLifeTime;
    this.clWeekly = clWeekly;
    this.clYear = clYear;
    this.imageView3 = imageView3;
    this.imvClose = imvClose;
    this.ll1 = ll1;
    this.llCountDown = llCountDown;
    this.tvDes = tvDes;
    this.tvHour = tvHour;
    this.tvLifeTimePackage = tvLifeTimePackage;
    this.tvLifeTimePrice = tvLifeTimePrice;
    this.tvLifeTimePriceBig = tvLifeTimePriceBig;
    this.tvMinute = tvMinute;
    this.tvPremiumV2ActDes2 = tvPremiumV2ActDes2;
    this.tvPremiumV2ActPrivacy = tvPremiumV2ActPrivacy;
    this.tvPremiumV2ActTerms = tvPremiumV2ActTerms;
    this.tvSaleWeekly = tvSaleWeekly;
    this.tvSecond = tvSecond;
    this.tvWeeklyPackage = tvWeeklyPackage;
    this.tvWeeklyPrice = tvWeeklyPrice;
    this.tvWeeklyPriceBig = tvWeeklyPriceBig;
    this.tvYearPackage = tvYearPackage;
    this.tvYearPrice = tvYearPrice;
  }

  /**
   * Uses the default component; the returned root has no parent yet.
   */
  @NonNull
  public static ActivityPremiumSaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPremiumSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false returns the root alone, so the caller attaches
    // getRoot() itself, for example as the activity content.
    return ViewDataBinding.<ActivityPremiumSaleBinding>inflateInternal(inflater, R.layout.activity_premium_sale, null, false, component);
  }

  /**
   * Wraps a tree that was already inflated from activity_premium_sale.
   */
  public static ActivityPremiumSaleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPremiumSaleBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's bind with this layout ID and narrows the result to this type.
    return (ActivityPremiumSaleBinding)bind(component, view, R.layout.activity_premium_sale);
  }
}
