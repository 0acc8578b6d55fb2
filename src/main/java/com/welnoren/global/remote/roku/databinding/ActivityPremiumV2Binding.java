/*
 * Gives typed, final references to the 36 id-bearing views of the activity_premium_v2 layout, and
 * static factories that inflate that layout or attach to a view already inflated from it. The
 * views include a custom AutoScrollViewPager, a Material TabLayout, a Guideline and a mix of
 * CardView, ConstraintLayout, RelativeLayout, LinearLayout, ImageView and TextView widgets. The
 * one-argument factories pick up the global default component and forward to the two-argument
 * ones, which pass the layout id to ViewDataBinding. The constructor only stores what it is
 * handed. The subclass decides which mapped view fills each field.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnoren.global.remote.roku.ui.screen.iap.AutoScrollViewPager;
import com.welnoren.rokuremote.R;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityPremiumV2Binding extends ViewDataBinding {
  public final CardView cardView2;

  public final CardView cardView3;

  public final TextView center;

  public final TextView center1;

  public final ConstraintLayout ctPremiumV2ActContinue;

  public final ConstraintLayout ctPremiumV2ActMonth;

  public final ConstraintLayout ctPremiumV2ActOnetime;

  public final ConstraintLayout ctPremiumV2ActWeek;

  public final ConstraintLayout ctPremiumV2ActYear;

  /**
   * A Guideline is a ConstraintLayout positioning helper that draws nothing. It is held here like
   * any other view that has an id.
   */
  public final Guideline guideline;

  public final ImageView imvPremiumV2ActExit;

  public final ImageView imvPremiumV2ActMonthCheck;

  public final ImageView imvPremiumV2ActOnetimeCheck;

  public final ImageView imvPremiumV2ActWeekCheck;

  public final ImageView imvPremiumV2ActYearCheck;

  public final LinearLayout linearLayout11;

  public final LinearLayout ll1;

  public final RelativeLayout relativeLayout2;

  public final RelativeLayout rltLoading;

  public final View shine;

  /**
   * Material TabLayout, filled from slot 2 by the subclass.
   */
  public final TabLayout tabDot;

  public final TextView textView;

  public final TextView tvContinue;

  public final TextView tvPremiumActWeek2;

  public final TextView tvPremiumActWeekCost;

  public final TextView tvPremiumActYMonthCost;

  public final TextView tvPremiumActYOnetimeCost;

  public final TextView tvPremiumActYear2;

  public final TextView tvPremiumActYearCost;

  public final TextView tvPremiumV2ActDes2;

  public final TextView tvPremiumV2ActPrivacy;

  public final TextView tvPremiumV2ActTerms;

  public final TextView tvPremiumV2ActTitle;

  public final TextView tvPremiumV2ActYearDes;

  public final TextView tvPremiumV2ActYearSale;

  /**
   * Custom pager class from the app's iap screen package. The subclass casts slot 1 to this type,
   * so the view with id viewPager in the layout must be that class or a subclass of it.
   */
  public final AutoScrollViewPager viewPager;

  /**
   * Parameters follow the order of the field declarations, and each is stored unchanged. With
   * seventeen TextView parameters, a swapped pair still compiles, so
   * ActivityPremiumV2BindingImpl's argument list must keep this exact order.
   */
  public ActivityPremiumV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView2, CardView cardView3, TextView center, TextView center1,
      ConstraintLayout ctPremiumV2ActContinue, ConstraintLayout ctPremiumV2ActMonth,
      ConstraintLayout ctPremiumV2ActOnetime, ConstraintLayout ctPremiumV2ActWeek,
      ConstraintLayout ctPremiumV2ActYear, Guideline guideline, ImageView imvPremiumV2ActExit,
      ImageView imvPremiumV2ActMonthCheck, ImageView imvPremiumV2ActOnetimeCheck,
      ImageView imvPremiumV2ActWeekCheck, ImageView imvPremiumV2ActYearCheck,
      LinearLayout linearLayout11, LinearLayout ll1, RelativeLayout relativeLayout2,
      RelativeLayout rltLoading, View shine, TabLayout tabDot, TextView textView,
      TextView tvContinue, TextView tvPremiumActWeek2, TextView tvPremiumActWeekCost,
      TextView tvPremiumActYMonthCost, TextView tvPremiumActYOnetimeCost,
      TextView tvPremiumActYear2, TextView tvPremiumActYearCost, TextView tvPremiumV2ActDes2,
      TextView tvPremiumV2ActPrivacy, TextView tvPremiumV2ActTerms, TextView tvPremiumV2ActTitle,
      TextView tvPremiumV2ActYearDes, TextView tvPremiumV2ActYearSale,
      AutoScrollViewPager viewPager) {
    // _localFieldCount sizes the base class's table of observed fields. The subclass passes 0
    // because nothing in this layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView2 = cardView2;
    this.cardView3 = cardView3;
    this.center = center;
    this.center1 = center1;
    this.ctPremiumV2ActContinue = ctPremiumV2ActContinue;
    this.ctPremiumV2ActMonth = ctPremiumV2ActMonth;
    this.ctPremiumV2ActOnetime = ctPremiumV2ActOnetime;
    this.ctPremiumV2ActWeek = ctPremiumV2ActWeek;
    this.ctPremiumV2ActYear = ctPremiumV2ActYear;
    this.guideline = guideline;
    this.imvPremiumV2ActExit = imvPremiumV2ActExit;
    this.imvPremiumV2ActMonthCheck = imvPremiumV2ActMonthCheck;
    this.imvPremiumV2ActOnetimeCheck = imvPremiumV2ActOnetimeCheck;
    this.imvPremiumV2ActWeekCheck = imvPremiumV2ActWeekCheck;
    this.imvPremiumV2ActYearCheck = imvPremiumV2ActYearCheck;
    this.linearLayout11 = linearLayout11;
    this.ll1 = ll1;
    this.relativeLayout2 = relativeLayout2;
    this.rltLoading = rltLoading;
    this.shine = shine;
    this.tabDot = tabDot;
    this.textView = textView;
    this.tvContinue = tvContinue;
    this.tvPremiumActWeek2 = tvPremiumActWeek2;
    this.tvPremiumActWeekCost = tvPremiumActWeekCost;
    this.tvPremiumActYMonthCost = tvPremiumActYMonthCost;
    this.tvPremiumActYOnetimeCost = tvPremiumActYOnetimeCost;
    this.tvPremiumActYear2 = tvPremiumActYear2;
    this.tvPremiumActYearCost = tvPremiumActYearCost;
    this.tvPremiumV2ActDes2 = tvPremiumV2ActDes2;
    this.tvPremiumV2ActPrivacy = tvPremiumV2ActPrivacy;
    this.tvPremiumV2ActTerms = tvPremiumV2ActTerms;
    this.tvPremiumV2ActTitle = tvPremiumV2ActTitle;
    this.tvPremiumV2ActYearDes = tvPremiumV2ActYearDes;
    this.tvPremiumV2ActYearSale = tvPremiumV2ActYearSale;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityPremiumV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses the globally registered default component, if any, so callers that only hold an
    // inflater need not pass one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPremiumV2Binding inflate(LayoutInflater inflater,
      Object component) {
    // With a null parent and attachToParent false, the inflated root comes back detached and
    // without layout params from a container. The caller must attach getRoot() itself, for example
    // through setContentView.
    return ViewDataBinding.<ActivityPremiumV2Binding>inflateInternal(inflater, R.layout.activity_premium_v2, null, false, component);
  }

  public static ActivityPremiumV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPremiumV2Binding bind(View view, Object component) {
    // The view is expected to be the root of activity_premium_v2. The library resolves the binding
    // class from the layout id, and the cast narrows the result to this type.
    return (ActivityPremiumV2Binding)bind(component, view, R.layout.activity_premium_v2);
  }
}
