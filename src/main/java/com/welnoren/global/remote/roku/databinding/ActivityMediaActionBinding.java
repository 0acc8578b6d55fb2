/*
 * Binds the media action screen's layout to typed fields, one of which is itself a nested binding
 * for an included header layout. inflate builds R.layout.activity_media_action and hands its root
 * to bind. bind resolves ids one after another and wraps the header view in ViewHeaderBinding
 * partway through. The first absent id stops binding and produces an exception naming it.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;
import com.dortalor.android.sdk.widgets.IkmWidgetAdView;

public final class ActivityMediaActionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IkmWidgetAdView adsView;

  @NonNull
  public final TextView btnStartCast;

  @NonNull
  public final ImageView imvPhotoAction;

  /**
   * Holds a nested binding rather than a raw view, so the header's children are reached through
   * this object's own fields.
   */
  @NonNull
  public final ViewHeaderBinding include3;

  @NonNull
  public final LinearLayout linearVideoView;

  @NonNull
  public final VideoView myvideoview;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rltNativeAds;

  public ActivityMediaActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull IkmWidgetAdView adsView, @NonNull TextView btnStartCast,
      @NonNull ImageView imvPhotoAction, @NonNull ViewHeaderBinding include3,
      @NonNull LinearLayout linearVideoView, @NonNull VideoView myvideoview,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rltNativeAds) {
    this.rootView = rootView;
    this.adsView = adsView;
    this.btnStartCast = btnStartCast;
    this.imvPhotoAction = imvPhotoAction;
    this.include3 = include3;
    this.linearVideoView = linearVideoView;
    this.myvideoview = myvideoview;
    this.progressBar = progressBar;
    this.rltNativeAds = rltNativeAds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the returned view is the layout root that bind
    // expects. Attaching, when requested, is done by hand on the next step.
    View root = inflater.inflate(R.layout.activity_media_action, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaActionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view, with its id in "id".
    int id;
    // The lookups run in a fixed order, and the first failure decides the message. If both
    // myvideoview and rlt_native_ads are missing, only myvideoview is reported.
    missingId: {
      id = R.id.adsView;
      IkmWidgetAdView adsView = ViewBindings.findChildViewById(rootView, id);
      if (adsView == null) {
        break missingId;
      }

      id = R.id.btn_startCast;
      TextView btnStartCast = ViewBindings.findChildViewById(rootView, id);
      if (btnStartCast == null) {
        break missingId;
      }

      id = R.id.imv_photoAction;
      ImageView imvPhotoAction = ViewBindings.findChildViewById(rootView, id);
      if (imvPhotoAction == null) {
        break missingId;
      }

      id = R.id.include3;
      // Fetched as a plain View because it is the root of the included layout. Its typed form is
      // built on the next step.
      View include3 = ViewBindings.findChildViewById(rootView, id);
      if (include3 == null) {
        break missingId;
      }
      // Hands the header view to ViewHeaderBinding.bind. Any failure inside the header layout
      // comes out of that call, before the remaining ids here are checked.
      ViewHeaderBinding binding_include3 = ViewHeaderBinding.bind(include3);

      id = R.id.linear_videoView;
      LinearLayout linearVideoView = ViewBindings.findChildViewById(rootView, id);
      if (linearVideoView == null) {
        break missingId;
      }

      id = R.id.myvideoview;
      VideoView myvideoview = ViewBindings.findChildViewById(rootView, id);
      if (myvideoview == null) {
        break missingId;
      }

      // This id comes from com.welnoren.rokuremote.R rather than the app's R. The progress bar in the
      // layout must carry that same id value, or binding stops here.
      id = com.welnoren.rokuremote.R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rlt_native_ads;
      RelativeLayout rltNativeAds = ViewBindings.findChildViewById(rootView, id);
      if (rltNativeAds == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The root must be a ConstraintLayout, or the
      // cast throws.
      return new ActivityMediaActionBinding((ConstraintLayout) rootView, adsView, btnStartCast,
          imvPhotoAction, binding_include3, linearVideoView, myvideoview, progressBar,
          rltNativeAds);
    }
    // Converts the failing id into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
