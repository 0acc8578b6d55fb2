/*
 * Holds direct, typed references to the views of the activity_premium_new_year layout, so callers
 * use fields instead of repeated ID lookups. The static inflate methods build a new view tree from
 * that layout and return the binding. The bind methods wrap a tree that already exists. The
 * overloads without a component fall back to DataBindingUtil's default component.
 * ActivityPremiumNewYearBindingImpl matches views to IDs and hands each one to the constructor,
 * which stores it in a final field, so every reference is fixed once the binding exists.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnoren.rokuremote.R;

/**
 * Abstract because it only stores views; finding them in the tree comes from
 * ActivityPremiumNewYearBindingImpl, and the rebinding lifecycle comes from that class and
 * ViewDataBinding.
 */
public abstract class ActivityPremiumNewYearBinding extends ViewDataBinding {
  /**
   * The field shares its name with the View type. Java keeps type names and variable names apart,
   * so the declaration compiles, but inside this class a bare View in an expression means this
   * field, not the class.
   */
  @NonNull
  public final View View;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final TextView center;

  @NonNull
  public final TextView center1;

  @NonNull
  public final ConstraintLayout ctPremiumV2ActContinue;

  @NonNull
  public final ConstraintLayout ctPremiumV2ActMonth;

  @NonNull
  public final ConstraintLayout ctPremiumV2ActOnetime;

  @NonNull
  public final ConstraintLayout ctPremiumV2ActYear;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline11;

  @NonNull
  public final Guideline guideline12;

  @NonNull
  public final ImageView imvPremiumV2ActExit;

  @NonNull
  public final LinearLayout linearLayout11;

  @NonNull
  public final ConstraintLayout linearLayout5;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout llDesLifetime;

  @NonNull
  public final LinearLayout llDesMonthly;

  @NonNull
  public final LinearLayout llDesYearly;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final RelativeLayout rltLoading;

  @NonNull
  public final View shine;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvDesMonthly;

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
  public final TextView tvPriceLifetime;

  @NonNull
  public final TextView tvPriceMonth;

  @NonNull
  public final TextView tvPriceYear;

  @NonNull
  public final TextView tvThen;

  @NonNull
  public final TextView tvTitleLifetime;

  @NonNull
  public final TextView tvTitleMonth;

  @NonNull
  public final TextView tvTitleYear;

  /**
   * Parameters arrive in alphabetical order of field name, not in layout order, so a caller must
   * pass views in exactly this sequence. Swapping two views of the same type, such as two
   * TextViews, still compiles but wires the wrong widget to the field.
   */
  public ActivityPremiumNewYearBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View View, CardView cardView2, TextView center, TextView center1,
      ConstraintLayout ctPremiumV2ActContinue, ConstraintLayout ctPremiumV2ActMonth,
      ConstraintLayout ctPremiumV2ActOnetime, ConstraintLayout ctPremiumV2ActYear, Guideline guideline,
      Guideline guideline10, Guideline guideline11, Guideline guideline12, ImageView imvPremiumV2ActExit,
      LinearLayout linearLayout11, ConstraintLayout linearLayout5, LinearLayout ll1,
      LinearLayout llDesLifetime, LinearLayout llDesMonthly, LinearLayout llDesYearly,
      RelativeLayout relativeLayout2, RelativeLayout rltLoading, View shine, TextView textView,
      TextView tvContinue, TextView tvDesMonthly, TextView tvPremiumV2ActDes2,
      TextView tvPremiumV2ActPrivacy, TextView tvPremiumV2ActTerms, TextView tvPremiumV2ActTitle,
      TextView tvPremiumV2ActYearDes, TextView tvPriceLifetime, TextView tvPriceMonth,
      TextView tvPriceYear, TextView tvThen, TextView tvTitleLifetime, TextView tvTitleMonth,
      TextView tvTitleYear) {
    // _localFieldCount tells the base class how many observable fields to track;
    // ActivityPremiumNewYearBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.View = View;
    this.cardView2 = cardView2;
    this.center = center;
    this.center1 = center1;
    this.ctPremiumV2ActContinue = ctPremiumV2ActContinue;
    this.ctPremiumV2ActMonth = ctPremiumV2ActMonth;
    this.ctPremiumV2ActOnetime = ctPremiumV2ActOnetime;
    this.ctPremiumV2ActYear = ctPremiumV2ActYear;
    this.guideline = guideline;
    this.guideline10 = guideline10;
    this.guideline11 = guideline11;
    this.guideline12 = guideline12;
    this.imvPremiumV2ActExit = imvPremiumV2ActExit;
    this.linearLayout11 = linearLayout11;
    this.linearLayout5 = linearLayout5;
    this.ll1 = ll1;
    this.llDesLifetime = llDesLifetime;
    this.llDesMonthly = llDesMonthly;
    this.llDesYearly = llDesYearly;
    this.relativeLayout2 = relativeLayout2;
    this.rltLoading = rltLoading;
    this.shine = shine;
    this.textView = textView;
    this.tvContinue = tvContinue;
    this.tvDesMonthly = tvDesMonthly;
    this.tvPremiumV2ActDes2 = tvPremiumV2ActDes2;
    this.tvPremiumV2ActPrivacy = tvPremiumV2ActPrivacy;
    this.tvPremiumV2ActTerms = tvPremiumV2ActTerms;
    this.tvPremiumV2ActTitle = tvPremiumV2ActTitle;
    this.tvPremiumV2ActYearDes = tvPremiumV2ActYearDes;
    this.tvPriceLifetime = tvPriceLifetime;
    this.tvPriceMonth = tvPriceMonth;
    this.tvPriceYear = tvPriceYear;
    this.tvThen = tvThen;
    this.tvTitleLifetime = tvTitleLifetime;
    this.tvTitleMonth = tvTitleMonth;
    this.tvTitleYear = tvTitleYear;
  }

  /**
   * Inflates a fresh tree with the default component. The result is not attached to anything, so
   * the caller must place getRoot() into a window or parent itself.
   */
  @NonNull
  public static ActivityPremiumNewYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPremiumNewYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false returns the inflated root on its own, so layout
    // parameters on the root element are not resolved against any parent here.
    return ViewDataBinding.<ActivityPremiumNewYearBinding>inflateInternal(inflater, R.layout.activity_premium_new_year, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_premium_new_year, using the default
   * component.
   */
  public static ActivityPremiumNewYearBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPremiumNewYearBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind with this layout ID and narrows the result to
    // this class.
    return (ActivityPremiumNewYearBinding)bind(component, view, R.layout.activity_premium_new_year);
  }
}
