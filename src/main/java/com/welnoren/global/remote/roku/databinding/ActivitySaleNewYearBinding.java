/*
 * Declares the views of the sale screen layout as typed final fields and provides the entry points
 * that produce an instance. inflate builds R.layout.activity_sale_new_year through
 * ViewDataBinding.inflateInternal. bind attaches to an already inflated view through
 * ViewDataBinding's layout lookup. Both one-argument forms fill in DataBindingUtil's default
 * component. The class is abstract: ActivitySaleNewYearBindingImpl supplies the views through the
 * constructor and does the binding work.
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

public abstract class ActivitySaleNewYearBinding extends ViewDataBinding {
  /**
   * Fields run in alphabetical order of name, and the constructor takes its view arguments in that
   * same order. Arguments are matched only by position, so a view added to one list belongs at the
   * same place in the other.
   */
  @NonNull
  public final CardView cardView2;

  @NonNull
  public final ConstraintLayout constraintLayout11;

  @NonNull
  public final ConstraintLayout ctPremiumV2ActContinue;

  @NonNull
  public final ConstraintLayout ctPremiumV2ActMonth;

  @NonNull
  public final ConstraintLayout ctPremiumV2ActOnetime;

  @NonNull
  public final ConstraintLayout ctPremiumV2ActYear;

  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline11;

  @NonNull
  public final Guideline guideline12;

  /**
   * imageView3 is held as a plain View, as is shine, so only View methods are available on either
   * without a cast.
   */
  @NonNull
  public final View imageView3;

  @NonNull
  public final ImageView imvPremiumV2ActExit;

  @NonNull
  public final LinearLayout linearLayout3;

  /**
   * Despite its name, linearLayout5 holds a ConstraintLayout, and the subclass casts its slot to
   * that type.
   */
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
  public final RelativeLayout rltLoading;

  @NonNull
  public final View shine;

  @NonNull
  public final TextView textView2;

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
  public final TextView tvPremiumV2ActYearDes;

  @NonNull
  public final TextView tvPriceHighLifetime;

  @NonNull
  public final TextView tvPriceHighMonth;

  @NonNull
  public final TextView tvPriceHighYear;

  @NonNull
  public final TextView tvPriceLifetime;

  @NonNull
  public final TextView tvPriceMonth;

  @NonNull
  public final TextView tvPriceYear;

  @NonNull
  public final TextView tvTitleLifetime;

  @NonNull
  public final TextView tvTitleMonth;

  @NonNull
  public final TextView tvTitleYear;

  public ActivitySaleNewYearBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView2, ConstraintLayout constraintLayout11,
      ConstraintLayout ctPremiumV2ActContinue, ConstraintLayout ctPremiumV2ActMonth,
      ConstraintLayout ctPremiumV2ActOnetime, ConstraintLayout ctPremiumV2ActYear,
      Guideline guideline10, Guideline guideline11, Guideline guideline12, View imageView3,
      ImageView imvPremiumV2ActExit, LinearLayout linearLayout3, ConstraintLayout linearLayout5,
      LinearLayout ll1, LinearLayout llDesLifetime, LinearLayout llDesMonthly,
      LinearLayout llDesYearly, RelativeLayout rltLoading, View shine, TextView textView2,
      TextView tvContinue, TextView tvDesMonthly, TextView tvPremiumV2ActDes2,
      TextView tvPremiumV2ActPrivacy, TextView tvPremiumV2ActTerms, TextView tvPremiumV2ActYearDes,
      TextView tvPriceHighLifetime, TextView tvPriceHighMonth, TextView tvPriceHighYear,
      TextView tvPriceLifetime, TextView tvPriceMonth, TextView tvPriceYear,
      TextView tvTitleLifetime, TextView tvTitleMonth, TextView tvTitleYear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView2 = cardView2;
    this.constraintLayout11 = constraintLayout11;
    this.ctPremiumV2ActContinue = ctPremiumV2ActContinue;
    this.ctPremiumV2ActMonth = ctPremiumV2ActMonth;
    this.ctPremiumV2ActOnetime = ctPremiumV2ActOnetime;
    this.ctPremiumV2ActYear = ctPremiumV2ActYear;
    this.guideline10 = guideline10;
    this.guideline11 = guideline11;
    this.guideline12 = guideline12;
    this.imageView3 = imageView3;
    this.imvPremiumV2ActExit = imvPremiumV2ActExit;
    this.linearLayout3 = linearLayout3;
    this.linearLayout5 = linearLayout5;
    this.ll1 = ll1;
    this.llDesLifetime = llDesLifetime;
    this.llDesMonthly = llDesMonthly;
    this.llDesYearly = llDesYearly;
    this.rltLoading = rltLoading;
    this.shine = shine;
    this.textView2 = textView2;
    this.tvContinue = tvContinue;
    this.tvDesMonthly = tvDesMonthly;
    this.tvPremiumV2ActDes2 = tvPremiumV2ActDes2;
    this.tvPremiumV2ActPrivacy = tvPremiumV2ActPrivacy;
    this.tvPremiumV2ActTerms = tvPremiumV2ActTerms;
    this.tvPremiumV2ActYearDes = tvPremiumV2ActYearDes;
    this.tvPriceHighLifetime = tvPriceHighLifetime;
    this.tvPriceHighMonth = tvPriceHighMonth;
    this.tvPriceHighYear = tvPriceHighYear;
    this.tvPriceLifetime = tvPriceLifetime;
    this.tvPriceMonth = tvPriceMonth;
    this.tvPriceYear = tvPriceYear;
    this.tvTitleLifetime = tvTitleLifetime;
    this.tvTitleMonth = tvTitleMonth;
    this.tvTitleYear = tvTitleYear;
  }

  @NonNull
  public static ActivitySaleNewYearBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with DataBindingUtil's default component, which is null unless the app has set
    // one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySaleNewYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the tree is built detached. inflateInternal creates the
    // binding for this layout ID and returns it as this type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_sale_new_year, null, false, component);
  }

  @NonNull
  public static ActivitySaleNewYearBinding bind(@NonNull View view) {
    // Uses the same default component as the one-argument inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySaleNewYearBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind selects the binding class for R.layout.activity_sale_new_year and
    // builds it over view. The cast holds as long as that class extends this one, as
    // ActivitySaleNewYearBindingImpl does.
    return (ActivitySaleNewYearBinding)bind(component, view, R.layout.activity_sale_new_year);
  }
}
