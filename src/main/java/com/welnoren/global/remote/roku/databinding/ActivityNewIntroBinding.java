/*
 * Holds direct references to the views of the activity_new_intro layout, so callers avoid repeated
 * lookups. A caller gets an instance in one of two ways: inflate builds the layout and passes its
 * root to bind, or bind is called on a view tree that already exists. bind looks up each of the
 * nineteen child views by ID in a fixed order, and the constructor only stores them. If any child
 * is absent, bind throws instead of returning a partially filled binding.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.welnoren.global.remote.roku.ui.screen.new_intro.DynamicProgressBar;
import com.welnoren.rokuremote.R;
import com.dortalor.android.sdk.widgets.IkmWidgetAdView;
import com.zhpan.indicator.IndicatorView;

/**
 * Every field is public and final, so callers read views straight off the binding, and none can be
 * swapped after construction.
 */
public final class ActivityNewIntroBinding implements ViewBinding {
  /**
   * Top of the layout; getRoot returns it, and bind casts it from the view it receives.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final ConstraintLayout clAd;

  @NonNull
  public final ConstraintLayout clButton;

  @NonNull
  public final ConstraintLayout clProgress;

  @NonNull
  public final ImageView imvClose;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llConnected;

  @NonNull
  public final ConstraintLayout loading;

  @NonNull
  public final LottieAnimationView lottieConnectFail;

  @NonNull
  public final LottieAnimationView lottieConnected;

  @NonNull
  public final LottieAnimationView lottieConnecting;

  @NonNull
  public final IkmWidgetAdView nativeFull;

  @NonNull
  public final DynamicProgressBar progress;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvStatusConnect;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores each view as given, with no checks of its own; bind is the path that guarantees none is
   * null, so direct callers must supply real views themselves.
   */
  public ActivityNewIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull ConstraintLayout clAd,
      @NonNull ConstraintLayout clButton, @NonNull ConstraintLayout clProgress,
      @NonNull ImageView imvClose, @NonNull IndicatorView indicatorView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llConnected, @NonNull ConstraintLayout loading,
      @NonNull LottieAnimationView lottieConnectFail,
      @NonNull LottieAnimationView lottieConnected, @NonNull LottieAnimationView lottieConnecting,
      @NonNull IkmWidgetAdView nativeFull, @NonNull DynamicProgressBar progress,
      @NonNull TextView tvBack, @NonNull TextView tvContent, @NonNull TextView tvProgress,
      @NonNull TextView tvStatusConnect, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.clAd = clAd;
    this.clButton = clButton;
    this.clProgress = clProgress;
    this.imvClose = imvClose;
    this.indicatorView = indicatorView;
    this.ivBack = ivBack;
    this.llConnected = llConnected;
    this.loading = loading;
    this.lottieConnectFail = lottieConnectFail;
    this.lottieConnected = lottieConnected;
    this.lottieConnecting = lottieConnecting;
    this.nativeFull = nativeFull;
    this.progress = progress;
    this.tvBack = tvBack;
    this.tvContent = tvContent;
    this.tvProgress = tvProgress;
    this.tvStatusConnect = tvStatusConnect;
    this.viewPager = viewPager;
  }

  /**
   * Satisfies ViewBinding, so code holding only the interface can reach the layout root, for
   * example to pass to setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static ActivityNewIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the new root rather than the parent, while a
    // given parent still supplies layout params; the root is added by hand afterwards.
    View root = inflater.inflate(R.layout.activity_new_intro, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id always holds the ID being tried, so when a lookup fails the labeled block is left with that
   * ID and the error names exactly that view; if clAd is absent, for example, the search stops
   * after btnNext and the message reports clAd.
   */
  @NonNull
  public static ActivityNewIntroBinding bind(@NonNull View rootView) {
    int id;
    // Every break jumps past the constructor call to the throw below, so reaching the return means
    // all nineteen lookups succeeded.
    missingId: {
      id = R.id.btnNext;
      // findChildViewById returns null when no view under rootView has this ID; a view of the
      // wrong type instead fails the implicit cast with ClassCastException.
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.clAd;
      ConstraintLayout clAd = ViewBindings.findChildViewById(rootView, id);
      if (clAd == null) {
        break missingId;
      }

      id = R.id.clButton;
      ConstraintLayout clButton = ViewBindings.findChildViewById(rootView, id);
      if (clButton == null) {
        break missingId;
      }

      id = R.id.clProgress;
      ConstraintLayout clProgress = ViewBindings.findChildViewById(rootView, id);
      if (clProgress == null) {
        break missingId;
      }

      id = R.id.imvClose;
      ImageView imvClose = ViewBindings.findChildViewById(rootView, id);
      if (imvClose == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llConnected;
      LinearLayout llConnected = ViewBindings.findChildViewById(rootView, id);
      if (llConnected == null) {
        break missingId;
      }

      id = com.welnoren.rokuremote.R.id.loading;
      ConstraintLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.lottieConnectFail;
      LottieAnimationView lottieConnectFail = ViewBindings.findChildViewById(rootView, id);
      if (lottieConnectFail == null) {
        break missingId;
      }

      id = R.id.lottieConnected;
      LottieAnimationView lottieConnected = ViewBindings.findChildViewById(rootView, id);
      if (lottieConnected == null) {
        break missingId;
      }

      id = R.id.lottieConnecting;
      LottieAnimationView lottieConnecting = ViewBindings.findChildViewById(rootView, id);
      if (lottieConnecting == null) {
        break missingId;
      }

      id = R.id.nativeFull;
      IkmWidgetAdView nativeFull = ViewBindings.findChildViewById(rootView, id);
      if (nativeFull == null) {
        break missingId;
      }

      id = R.id.progress;
      DynamicProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvStatusConnect;
      TextView tvStatusConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusConnect == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, as happens when
      // bind is handed the root of a different layout.
      return new ActivityNewIntroBinding((ConstraintLayout) rootView, btnNext, clAd, clButton,
          clProgress, imvClose, indicatorView, ivBack, llConnected, loading, lottieConnectFail,
          lottieConnected, lottieConnecting, nativeFull, progress, tvBack, tvContent, tvProgress,
          tvStatusConnect, viewPager);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message, and
    // throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
