/*
 * Holds typed references to the main screen's views so callers read fields instead of searching
 * the view tree. Both inflate overloads build R.layout.activity_main and pass its root to bind.
 * bind looks up each required child by id in a fixed order, then either builds the binding or
 * throws an exception naming the first id it could not find. All fields are final and set once in
 * the constructor, and getRoot returns that same root on every call.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.global.remote.roku.ui.customview.CustomViewPager;
import com.welnoren.rokuremote.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to ConstraintLayout, so the
   * layout's top element must be of that type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imvCast;

  @NonNull
  public final ImageView imvRemote;

  @NonNull
  public final ImageView imvSetting;

  @NonNull
  public final LinearLayout llBCast;

  @NonNull
  public final LinearLayout llBRemote;

  @NonNull
  public final LinearLayout llBSetting;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llCast;

  @NonNull
  public final LinearLayout llRemote;

  @NonNull
  public final LinearLayout llSettingMain;

  /**
   * This field is typed ConstraintLayout even though the fields around it with the same ll prefix
   * are LinearLayouts. The element with this id in the layout must really be a ConstraintLayout,
   * or the assignment in bind fails.
   */
  @NonNull
  public final ConstraintLayout llThanksAds;

  @NonNull
  public final TextView tvCast;

  @NonNull
  public final TextView tvRemote;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final CustomViewPager vpHomeMain;

  /**
   * Stores each argument as given and does no null checks of its own. Code that calls it directly,
   * rather than through bind, must supply every view itself.
   */
  public ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imvCast,
      @NonNull ImageView imvRemote, @NonNull ImageView imvSetting, @NonNull LinearLayout llBCast,
      @NonNull LinearLayout llBRemote, @NonNull LinearLayout llBSetting,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llCast, @NonNull LinearLayout llRemote,
      @NonNull LinearLayout llSettingMain, @NonNull ConstraintLayout llThanksAds,
      @NonNull TextView tvCast, @NonNull TextView tvRemote, @NonNull TextView tvSetting,
      @NonNull CustomViewPager vpHomeMain) {
    this.rootView = rootView;
    this.imvCast = imvCast;
    this.imvRemote = imvRemote;
    this.imvSetting = imvSetting;
    this.llBCast = llBCast;
    this.llBRemote = llBRemote;
    this.llBSetting = llBSetting;
    this.llBottom = llBottom;
    this.llCast = llCast;
    this.llRemote = llRemote;
    this.llSettingMain = llSettingMain;
    this.llThanksAds = llThanksAds;
    this.tvCast = tvCast;
    this.tvRemote = tvRemote;
    this.tvSetting = tvSetting;
    this.vpHomeMain = vpHomeMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach request, so the root gets no layout params from a parent and
    // the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the call returns the layout's own root rather
    // than the parent, and bind then searches the right tree. A parent, if one is given, still
    // lets the inflater build suitable layout params for the root.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Setting attachToParent to true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view, with its id in "id".
    int id;
    // Each lookup overwrites id before it searches, so after a break id holds the id that failed.
    // For example, if llCast and tvCast are both missing, the message names llCast because it is
    // checked first.
    missingId: {
      id = R.id.imvCast;
      ImageView imvCast = ViewBindings.findChildViewById(rootView, id);
      if (imvCast == null) {
        break missingId;
      }

      id = R.id.imvRemote;
      ImageView imvRemote = ViewBindings.findChildViewById(rootView, id);
      if (imvRemote == null) {
        break missingId;
      }

      id = R.id.imvSetting;
      ImageView imvSetting = ViewBindings.findChildViewById(rootView, id);
      if (imvSetting == null) {
        break missingId;
      }

      id = R.id.llBCast;
      LinearLayout llBCast = ViewBindings.findChildViewById(rootView, id);
      if (llBCast == null) {
        break missingId;
      }

      id = R.id.llBRemote;
      LinearLayout llBRemote = ViewBindings.findChildViewById(rootView, id);
      if (llBRemote == null) {
        break missingId;
      }

      id = R.id.llBSetting;
      LinearLayout llBSetting = ViewBindings.findChildViewById(rootView, id);
      if (llBSetting == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llCast;
      LinearLayout llCast = ViewBindings.findChildViewById(rootView, id);
      if (llCast == null) {
        break missingId;
      }

      id = R.id.llRemote;
      LinearLayout llRemote = ViewBindings.findChildViewById(rootView, id);
      if (llRemote == null) {
        break missingId;
      }

      id = R.id.llSettingMain;
      LinearLayout llSettingMain = ViewBindings.findChildViewById(rootView, id);
      if (llSettingMain == null) {
        break missingId;
      }

      id = R.id.llThanksAds;
      ConstraintLayout llThanksAds = ViewBindings.findChildViewById(rootView, id);
      if (llThanksAds == null) {
        break missingId;
      }

      id = R.id.tvCast;
      TextView tvCast = ViewBindings.findChildViewById(rootView, id);
      if (tvCast == null) {
        break missingId;
      }

      id = R.id.tvRemote;
      TextView tvRemote = ViewBindings.findChildViewById(rootView, id);
      if (tvRemote == null) {
        break missingId;
      }

      id = R.id.tvSetting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.vpHomeMain;
      CustomViewPager vpHomeMain = ViewBindings.findChildViewById(rootView, id);
      if (vpHomeMain == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, imvCast, imvRemote, imvSetting,
          llBCast, llBRemote, llBSetting, llBottom, llCast, llRemote, llSettingMain, llThanksAds,
          tvCast, tvRemote, tvSetting, vpHomeMain);
    }
    // Turns the numeric id into its full resource name, in the package:type/entry form, so the
    // message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning, means a caller never receives a binding with an unset
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
