/*
 * Binds the themes menu layout: a slide pager with its tab indicator, navigation and VIP icons, an
 * ad widget and an included header. inflate builds R.layout.activity_menu_thems and hands the root
 * to bind. bind looks up nine ids in a fixed order and wraps the included header in its own
 * ViewHeaderBinding. A missing id ends binding with an exception naming the first one not found.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.global.remote.roku.ui.customview.ClickableViewPager;
import com.welnoren.rokuremote.R;
import com.google.android.material.tabs.TabLayout;
import com.dortalor.android.sdk.widgets.IkmWidgetAdView;

public final class ActivityMenuThemsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabLayout activityIntroIndicator;

  @NonNull
  public final IkmWidgetAdView adsView;

  @NonNull
  public final LinearLayout btnNext;

  /**
   * A Guideline only positions other views, but it is still looked up and required. Removing it
   * from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline18;

  @NonNull
  public final ImageView imvBackSlide;

  @NonNull
  public final ImageView imvNextSlide;

  @NonNull
  public final ImageView imvVip;

  /**
   * A nested binding for the included header layout, not a raw view. Its children are reached
   * through the nested object's fields.
   */
  @NonNull
  public final ViewHeaderBinding include2;

  @NonNull
  public final ClickableViewPager introActivityVp;

  public ActivityMenuThemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout activityIntroIndicator, @NonNull IkmWidgetAdView adsView,
      @NonNull LinearLayout btnNext, @NonNull Guideline guideline18,
      @NonNull ImageView imvBackSlide, @NonNull ImageView imvNextSlide, @NonNull ImageView imvVip,
      @NonNull ViewHeaderBinding include2, @NonNull ClickableViewPager introActivityVp) {
    this.rootView = rootView;
    this.activityIntroIndicator = activityIntroIndicator;
    this.adsView = adsView;
    this.btnNext = btnNext;
    this.guideline18 = guideline18;
    this.imvBackSlide = imvBackSlide;
    this.imvNextSlide = imvNextSlide;
    this.imvVip = imvVip;
    this.include2 = include2;
    this.introActivityVp = introActivityVp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenuThemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuThemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that bind receives the layout's own root, not the
    // parent.
    View root = inflater.inflate(R.layout.activity_menu_thems, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenuThemsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view, with its id in "id".
    int id;
    // Ids are checked in declaration order. If both imvVip and introActivity_vp are missing, the
    // exception names imvVip.
    missingId: {
      id = R.id.activityIntro_indicator;
      TabLayout activityIntroIndicator = ViewBindings.findChildViewById(rootView, id);
      if (activityIntroIndicator == null) {
        break missingId;
      }

      id = R.id.adsView;
      IkmWidgetAdView adsView = ViewBindings.findChildViewById(rootView, id);
      if (adsView == null) {
        break missingId;
      }

      id = R.id.btnNext;
      LinearLayout btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.guideline18;
      Guideline guideline18 = ViewBindings.findChildViewById(rootView, id);
      if (guideline18 == null) {
        break missingId;
      }

      id = R.id.imvBackSlide;
      ImageView imvBackSlide = ViewBindings.findChildViewById(rootView, id);
      if (imvBackSlide == null) {
        break missingId;
      }

      id = R.id.imvNextSlide;
      ImageView imvNextSlide = ViewBindings.findChildViewById(rootView, id);
      if (imvNextSlide == null) {
        break missingId;
      }

      id = R.id.imvVip;
      ImageView imvVip = ViewBindings.findChildViewById(rootView, id);
      if (imvVip == null) {
        break missingId;
      }

      id = R.id.include2;
      // Found as a plain View, because it is the root of the included layout.
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }
      // ViewHeaderBinding.bind runs its own lookups on the header view. If it throws, the
      // remaining ids below are never checked.
      ViewHeaderBinding binding_include2 = ViewHeaderBinding.bind(include2);

      id = R.id.introActivity_vp;
      ClickableViewPager introActivityVp = ViewBindings.findChildViewById(rootView, id);
      if (introActivityVp == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The root must be a ConstraintLayout, or the
      // cast throws.
      return new ActivityMenuThemsBinding((ConstraintLayout) rootView, activityIntroIndicator,
          adsView, btnNext, guideline18, imvBackSlide, imvNextSlide, imvVip, binding_include2,
          introActivityVp);
    }
    // Resolves the failing id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partly filled binding, so every field of a returned instance
    // is set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
