/*
 * Gives typed, final references to each view of the activity_youtube layout, so callers can reach
 * them without looking them up by ID. A caller either uses one of the two inflate overloads, both
 * of which end in bind, or passes an already inflated root straight to bind. bind looks up each
 * required child in a fixed order and wraps the included header in its own ViewHeaderBinding. It
 * builds the instance only when every lookup succeeds and throws otherwise. All fields are set
 * once in the constructor, so one binding describes exactly one inflated view tree.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.welnoren.rokuremote.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ActivityYoutubeBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts the view it receives to ConstraintLayout, so the top element of
   * the layout must be that type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView ctlBottom;

  @NonNull
  public final ImageView imvCastYoutubeOff;

  @NonNull
  public final ImageView imvCastYoutubeOn;

  @NonNull
  public final LottieAnimationView imvData;

  @NonNull
  public final ImageView imvYoutubeBack;

  @NonNull
  public final ImageView imvYoutubeBrowserBack;

  @NonNull
  public final ImageView imvYoutubeBrowserConnect;

  @NonNull
  public final ImageView imvYoutubeBrowserForward;

  @NonNull
  public final ImageView imvYoutubeBrowserHelp;

  @NonNull
  public final ImageView imvYoutubeBrowserHome;

  @NonNull
  public final ImageView imvYoutubeBrowserPremium;

  @NonNull
  public final ImageView imvYoutubeBrowserReload;

  /**
   * Holds a nested binding rather than a raw view. bind creates it by calling
   * ViewHeaderBinding.bind on the root of the include, so whatever that call checks happens inside
   * this bind.
   */
  @NonNull
  public final ViewHeaderBinding include6;

  @NonNull
  public final LinearProgressIndicator linearProgress;

  @NonNull
  public final WebView page;

  @NonNull
  public final RelativeLayout rlCastYoutube;

  @NonNull
  public final RelativeLayout rlYoutubeBrowserHeader;

  @NonNull
  public final TextView tvYoutubeBrowserTitle;

  /**
   * Only stores the given references and does no lookups or null checks of its own. bind is the
   * path that ensures each argument was actually found.
   */
  public ActivityYoutubeBinding(@NonNull ConstraintLayout rootView, @NonNull CardView ctlBottom,
      @NonNull ImageView imvCastYoutubeOff, @NonNull ImageView imvCastYoutubeOn,
      @NonNull LottieAnimationView imvData, @NonNull ImageView imvYoutubeBack,
      @NonNull ImageView imvYoutubeBrowserBack, @NonNull ImageView imvYoutubeBrowserConnect,
      @NonNull ImageView imvYoutubeBrowserForward, @NonNull ImageView imvYoutubeBrowserHelp,
      @NonNull ImageView imvYoutubeBrowserHome, @NonNull ImageView imvYoutubeBrowserPremium,
      @NonNull ImageView imvYoutubeBrowserReload, @NonNull ViewHeaderBinding include6,
      @NonNull LinearProgressIndicator linearProgress, @NonNull WebView page,
      @NonNull RelativeLayout rlCastYoutube, @NonNull RelativeLayout rlYoutubeBrowserHeader,
      @NonNull TextView tvYoutubeBrowserTitle) {
    this.rootView = rootView;
    this.ctlBottom = ctlBottom;
    this.imvCastYoutubeOff = imvCastYoutubeOff;
    this.imvCastYoutubeOn = imvCastYoutubeOn;
    this.imvData = imvData;
    this.imvYoutubeBack = imvYoutubeBack;
    this.imvYoutubeBrowserBack = imvYoutubeBrowserBack;
    this.imvYoutubeBrowserConnect = imvYoutubeBrowserConnect;
    this.imvYoutubeBrowserForward = imvYoutubeBrowserForward;
    this.imvYoutubeBrowserHelp = imvYoutubeBrowserHelp;
    this.imvYoutubeBrowserHome = imvYoutubeBrowserHome;
    this.imvYoutubeBrowserPremium = imvYoutubeBrowserPremium;
    this.imvYoutubeBrowserReload = imvYoutubeBrowserReload;
    this.include6 = include6;
    this.linearProgress = linearProgress;
    this.page = page;
    this.rlCastYoutube = rlCastYoutube;
    this.rlYoutubeBrowserHeader = rlYoutubeBrowserHeader;
    this.tvYoutubeBrowserTitle = tvYoutubeBrowserTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container
    // and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so it only supplies the layout params of the
    // root. Attaching is done separately on the next lines.
    View root = inflater.inflate(R.layout.activity_youtube, parent, false);
    // Because attaching happens here, parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is overwritten before each search, so when the block is left by break it still holds the ID
   * that was not found. For example, if imv_data is absent, the first three lookups succeed, id is
   * R.id.imv_data, and the message names that resource.
   */
  @NonNull
  public static ActivityYoutubeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Finishing this block normally ends in the return, so the code after it runs only after a
    // break, that is, only for a missing view.
    missingId: {
      id = R.id.ctl_bottom;
      CardView ctlBottom = ViewBindings.findChildViewById(rootView, id);
      if (ctlBottom == null) {
        break missingId;
      }

      id = R.id.imvCastYoutubeOff;
      ImageView imvCastYoutubeOff = ViewBindings.findChildViewById(rootView, id);
      if (imvCastYoutubeOff == null) {
        break missingId;
      }

      id = R.id.imvCastYoutubeOn;
      ImageView imvCastYoutubeOn = ViewBindings.findChildViewById(rootView, id);
      if (imvCastYoutubeOn == null) {
        break missingId;
      }

      id = R.id.imv_data;
      LottieAnimationView imvData = ViewBindings.findChildViewById(rootView, id);
      if (imvData == null) {
        break missingId;
      }

      id = R.id.imv_youtubeBack;
      ImageView imvYoutubeBack = ViewBindings.findChildViewById(rootView, id);
      if (imvYoutubeBack == null) {
        break missingId;
      }

      id = R.id.imv_youtubeBrowserBack;
      ImageView imvYoutubeBrowserBack = ViewBindings.findChildViewById(rootView, id);
      if (imvYoutubeBrowserBack == null) {
        break missingId;
      }

      id = R.id.imv_youtubeBrowserConnect;
      ImageView imvYoutubeBrowserConnect = ViewBindings.findChildViewById(rootView, id);
      if (imvYoutubeBrowserConnect == null) {
        break missingId;
      }

      id = R.id.imv_youtubeBrowserForward;
      ImageView imvYoutubeBrowserForward = ViewBindings.findChildViewById(rootView, id);
      if (imvYoutubeBrowserForward == null) {
        break missingId;
      }

      id = R.id.imv_youtubeBrowserHelp;
      ImageView imvYoutubeBrowserHelp = ViewBindings.findChildViewById(rootView, id);
      if (imvYoutubeBrowserHelp == null) {
        break missingId;
      }

      id = R.id.imv_youtubeBrowserHome;
      ImageView imvYoutubeBrowserHome = ViewBindings.findChildViewById(rootView, id);
      if (imvYoutubeBrowserHome == null) {
        break missingId;
      }

      id = R.id.imv_youtubeBrowserPremium;
      ImageView imvYoutubeBrowserPremium = ViewBindings.findChildViewById(rootView, id);
      if (imvYoutubeBrowserPremium == null) {
        break missingId;
      }

      id = R.id.imv_youtubeBrowserReload;
      ImageView imvYoutubeBrowserReload = ViewBindings.findChildViewById(rootView, id);
      if (imvYoutubeBrowserReload == null) {
        break missingId;
      }

      id = R.id.include6;
      // The include is fetched as a plain View because only its root is needed to build the nested
      // binding below.
      View include6 = ViewBindings.findChildViewById(rootView, id);
      if (include6 == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so any failure raised by the header's own bind
      // comes before linearProgress, page and the later views are checked.
      ViewHeaderBinding binding_include6 = ViewHeaderBinding.bind(include6);

      id = R.id.linearProgress;
      LinearProgressIndicator linearProgress = ViewBindings.findChildViewById(rootView, id);
      if (linearProgress == null) {
        break missingId;
      }

      id = R.id.page;
      WebView page = ViewBindings.findChildViewById(rootView, id);
      if (page == null) {
        break missingId;
      }

      id = R.id.rlCastYoutube;
      RelativeLayout rlCastYoutube = ViewBindings.findChildViewById(rootView, id);
      if (rlCastYoutube == null) {
        break missingId;
      }

      id = R.id.rl_youtubeBrowserHeader;
      RelativeLayout rlYoutubeBrowserHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlYoutubeBrowserHeader == null) {
        break missingId;
      }

      id = R.id.tv_youtubeBrowserTitle;
      TextView tvYoutubeBrowserTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvYoutubeBrowserTitle == null) {
        break missingId;
      }

      // The cast requires rootView to be the ConstraintLayout at the top of this layout, matching
      // the declared type of the rootView field.
      return new ActivityYoutubeBinding((ConstraintLayout) rootView, ctlBottom, imvCastYoutubeOff,
          imvCastYoutubeOn, imvData, imvYoutubeBack, imvYoutubeBrowserBack,
          imvYoutubeBrowserConnect, imvYoutubeBrowserForward, imvYoutubeBrowserHelp,
          imvYoutubeBrowserHome, imvYoutubeBrowserPremium, imvYoutubeBrowserReload,
          binding_include6, linearProgress, page, rlCastYoutube, rlYoutubeBrowserHeader,
          tvYoutubeBrowserTitle);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message is readable
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
