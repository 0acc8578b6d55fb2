/*
 * Gives typed references to the views of the activity_one_package_premium layout, so callers skip
 * repeated id lookups. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up each of the fourteen required children by id and either builds the binding or throws at
 * the first one it cannot find. The constructor only stores what it is given, so a binding
 * obtained through bind or inflate holds a non-null reference for every field.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;

public final class ActivityOnePackagePremiumBinding implements ViewBinding {
  /**
   * The layout's top-level view, also returned by getRoot. bind casts the passed view to
   * ConstraintLayout, so a root of another type fails with ClassCastException before any field is
   * set.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctPremiumV2ActYear;

  @NonNull
  public final AppCompatImageView imgArrow;

  @NonNull
  public final AppCompatImageView imgWreath;

  @NonNull
  public final ImageView imvPremiumV2ActExit;

  @NonNull
  public final LinearLayoutCompat llPolicy;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final AppCompatTextView textPrivacyPolicy;

  @NonNull
  public final TextView tvTitleFreeTrial;

  @NonNull
  public final AppCompatTextView txTRestoreVip;

  @NonNull
  public final LinearLayoutCompat txtBenefit;

  @NonNull
  public final AppCompatTextView txtMain;

  @NonNull
  public final AppCompatTextView txtTermOfUse;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final View viewCenter;

  /**
   * Stores the references as given and checks nothing. A caller that skips bind must make sure
   * each argument is the right view and is not null.
   */
  public ActivityOnePackagePremiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctPremiumV2ActYear, @NonNull AppCompatImageView imgArrow,
      @NonNull AppCompatImageView imgWreath, @NonNull ImageView imvPremiumV2ActExit,
      @NonNull LinearLayoutCompat llPolicy, @NonNull LinearLayout llText,
      @NonNull AppCompatTextView textPrivacyPolicy, @NonNull TextView tvTitleFreeTrial,
      @NonNull AppCompatTextView txTRestoreVip, @NonNull LinearLayoutCompat txtBenefit,
      @NonNull AppCompatTextView txtMain, @NonNull AppCompatTextView txtTermOfUse,
      @NonNull VideoView videoView, @NonNull View viewCenter) {
    this.rootView = rootView;
    this.ctPremiumV2ActYear = ctPremiumV2ActYear;
    this.imgArrow = imgArrow;
    this.imgWreath = imgWreath;
    this.imvPremiumV2ActExit = imvPremiumV2ActExit;
    this.llPolicy = llPolicy;
    this.llText = llText;
    this.textPrivacyPolicy = textPrivacyPolicy;
    this.tvTitleFreeTrial = tvTitleFreeTrial;
    this.txTRestoreVip = txTRestoreVip;
    this.txtBenefit = txtBenefit;
    this.txtMain = txtMain;
    this.txtTermOfUse = txtTermOfUse;
    this.videoView = videoView;
    this.viewCenter = viewCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the returned root has no parent until the
   * caller adds it somewhere.
   */
  @NonNull
  public static ActivityOnePackagePremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnePackagePremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater would return the parent instead
    // of the inflated view, and bind would then search and cast the wrong view. Attaching is done
    // separately below, and the parent is still used for layout parameters.
    View root = inflater.inflate(R.layout.activity_one_package_premium, parent, false);
    // parent is nullable, but attachToParent true with a null parent throws NullPointerException
    // at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnePackagePremiumBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which names it in the error below.
    int id;
    // The labeled block lets any failed lookup skip the constructor call and drop straight into
    // the error path after the block.
    missingId: {
      id = R.id.ctPremiumV2ActYear;
      // findChildViewById searches the descendants of rootView and yields null when no view has
      // that id. The lookups run in a fixed order, so only the first missing view is reported.
      ConstraintLayout ctPremiumV2ActYear = ViewBindings.findChildViewById(rootView, id);
      if (ctPremiumV2ActYear == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      AppCompatImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.img_wreath;
      AppCompatImageView imgWreath = ViewBindings.findChildViewById(rootView, id);
      if (imgWreath == null) {
        break missingId;
      }

      id = R.id.imvPremiumV2ActExit;
      ImageView imvPremiumV2ActExit = ViewBindings.findChildViewById(rootView, id);
      if (imvPremiumV2ActExit == null) {
        break missingId;
      }

      id = R.id.ll_policy;
      LinearLayoutCompat llPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPolicy == null) {
        break missingId;
      }

      id = R.id.llText;
      LinearLayout llText = ViewBindings.findChildViewById(rootView, id);
      if (llText == null) {
        break missingId;
      }

      id = R.id.text_privacy_policy;
      AppCompatTextView textPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (textPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvTitleFreeTrial;
      TextView tvTitleFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFreeTrial == null) {
        break missingId;
      }

      id = R.id.txT_restore_vip;
      AppCompatTextView txTRestoreVip = ViewBindings.findChildViewById(rootView, id);
      if (txTRestoreVip == null) {
        break missingId;
      }

      id = R.id.txt_benefit;
      LinearLayoutCompat txtBenefit = ViewBindings.findChildViewById(rootView, id);
      if (txtBenefit == null) {
        break missingId;
      }

      id = R.id.txt_main;
      AppCompatTextView txtMain = ViewBindings.findChildViewById(rootView, id);
      if (txtMain == null) {
        break missingId;
      }

      id = R.id.txt_term_of_use;
      AppCompatTextView txtTermOfUse = ViewBindings.findChildViewById(rootView, id);
      if (txtTermOfUse == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.view_center;
      View viewCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewCenter == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view, which keeps the non-null contract
      // of the fields.
      return new ActivityOnePackagePremiumBinding((ConstraintLayout) rootView,
          ctPremiumV2ActYear, imgArrow, imgWreath, imvPremiumV2ActExit, llPolicy, llText,
          textPrivacyPolicy, tvTitleFreeTrial, txTRestoreVip, txtBenefit, txtMain, txtTermOfUse,
          videoView, viewCenter);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into a readable package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers catching other exception
    // types will not see it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
