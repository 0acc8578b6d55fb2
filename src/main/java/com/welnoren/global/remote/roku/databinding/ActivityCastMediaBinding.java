/*
 * Holds direct references to the 40 views of the cast-media screen plus its RelativeLayout root,
 * so screen code can reach them without repeated id lookups. An instance comes from inflate, which
 * loads the activity_cast_media layout and hands its root to bind, or from bind alone on a view
 * that is already inflated. bind looks up every id in a fixed order and returns only when all of
 * them are found. The first missing one aborts it with a NullPointerException naming that id.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;
import com.dortalor.android.sdk.widgets.IkmWidgetAdView;

/**
 * The references are final and set once, so a screen that re-inflates its layout needs a new
 * binding rather than an update to this one.
 */
public final class ActivityCastMediaBinding implements ViewBinding {
  /**
   * getRoot returns this field unchanged; it is the same view object that was passed to bind.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * ctCastPhotoControl is a RelativeLayout, ctLayoutAudio is a LinearLayout, and the other ct
   * fields are ConstraintLayout. Each field's type must match the class the layout declares under
   * that id.
   */
  @NonNull
  public final RelativeLayout ctCastPhotoControl;

  @NonNull
  public final ConstraintLayout ctCastVideoVolumeDown;

  @NonNull
  public final ConstraintLayout ctCastVideoVolumeMute;

  @NonNull
  public final ConstraintLayout ctCastVideoVolumeUp;

  @NonNull
  public final ConstraintLayout ctImage;

  @NonNull
  public final LinearLayout ctLayoutAudio;

  @NonNull
  public final ConstraintLayout ctLayoutPhoto;

  @NonNull
  public final ConstraintLayout ctLayoutVideo;

  @NonNull
  public final ConstraintLayout ctLayoutVideoAudio;

  /**
   * The 16 ImageView fields split by id prefix into one audio image, six photo controls and nine
   * video controls. bind looks them up in the order they are declared, so when several are absent
   * the error names the first of them in that order.
   */
  @NonNull
  public final ImageView imvCastAudioImg;

  @NonNull
  public final ImageView imvCastPhotoImg;

  @NonNull
  public final ImageView imvCastPhotoList;

  @NonNull
  public final ImageView imvCastPhotoNext;

  @NonNull
  public final ImageView imvCastPhotoPause;

  @NonNull
  public final ImageView imvCastPhotoPre;

  @NonNull
  public final ImageView imvCastPhotoRotate;

  @NonNull
  public final ImageView imvCastVideoForward;

  @NonNull
  public final ImageView imvCastVideoImg;

  @NonNull
  public final ImageView imvCastVideoNext;

  @NonNull
  public final ImageView imvCastVideoPause;

  @NonNull
  public final ImageView imvCastVideoPlay;

  @NonNull
  public final ImageView imvCastVideoPre;

  @NonNull
  public final ImageView imvCastVideoQuicklyList;

  @NonNull
  public final ImageView imvCastVideoRewind;

  @NonNull
  public final ImageView imvCastVideoStop;

  /**
   * These ids differ from the field names: linear_button, linear_control and linear_time in the
   * layout map to camel-case fields, as main_ads_native does to mainAdsNative. A search for the
   * field name will not find the layout id.
   */
  @NonNull
  public final LinearLayout linearButton;

  @NonNull
  public final LinearLayout linearControl;

  @NonNull
  public final LinearLayout linearTime;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  /**
   * Typed as IkmWidgetAdView, so the assignment in bind checks the found view against that class.
   * A layout that declares another view class under main_ads_native would throw ClassCastException
   * in bind.
   */
  @NonNull
  public final IkmWidgetAdView mainAdsNative;

  /**
   * bind sets no state on any view, so this seek bar's range, progress and listener are all left
   * to the code that uses the binding.
   */
  @NonNull
  public final SeekBar sbCastVideoTime;

  /**
   * The seven TextView fields are looked up last. An error naming one of them means every earlier
   * view, including all ImageViews and layouts, was found.
   */
  @NonNull
  public final TextView tvCastAudioAuthor;

  @NonNull
  public final TextView tvCastAudioTitle;

  @NonNull
  public final TextView tvCastPhotoTime;

  @NonNull
  public final TextView tvCastPhotoTitle;

  @NonNull
  public final TextView tvCastVideoMaxTime;

  @NonNull
  public final TextView tvCastVideoTime;

  @NonNull
  public final TextView tvCastVideoTitle;

  public ActivityCastMediaBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull RelativeLayout ctCastPhotoControl,
      @NonNull ConstraintLayout ctCastVideoVolumeDown,
      @NonNull ConstraintLayout ctCastVideoVolumeMute,
      @NonNull ConstraintLayout ctCastVideoVolumeUp, @NonNull ConstraintLayout ctImage,
      @NonNull LinearLayout ctLayoutAudio, @NonNull ConstraintLayout ctLayoutPhoto,
      @NonNull ConstraintLayout ctLayoutVideo, @NonNull ConstraintLayout ctLayoutVideoAudio,
      @NonNull ImageView imvCastAudioImg, @NonNull ImageView imvCastPhotoImg,
      @NonNull ImageView imvCastPhotoList, @NonNull ImageView imvCastPhotoNext,
      @NonNull ImageView imvCastPhotoPause, @NonNull ImageView imvCastPhotoPre,
      @NonNull ImageView imvCastPhotoRotate, @NonNull ImageView imvCastVideoForward,
      @NonNull ImageView imvCastVideoImg, @NonNull ImageView imvCastVideoNext,
      @NonNull ImageView imvCastVideoPause, @NonNull ImageView imvCastVideoPlay,
      @NonNull ImageView imvCastVideoPre, @NonNull ImageView imvCastVideoQuicklyList,
      @NonNull ImageView imvCastVideoRewind, @NonNull ImageView imvCastVideoStop,
      @NonNull LinearLayout linearButton, @NonNull LinearLayout linearControl,
      @NonNull LinearLayout linearTime, @NonNull LinearLayout ll1, @NonNull LinearLayout ll2,
      @NonNull IkmWidgetAdView mainAdsNative, @NonNull SeekBar sbCastVideoTime,
      @NonNull TextView tvCastAudioAuthor, @NonNull TextView tvCastAudioTitle,
      @NonNull TextView tvCastPhotoTime, @NonNull TextView tvCastPhotoTitle,
      @NonNull TextView tvCastVideoMaxTime, @NonNull TextView tvCastVideoTime,
      @NonNull TextView tvCastVideoTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ctCastPhotoControl = ctCastPhotoControl;
    this.ctCastVideoVolumeDown = ctCastVideoVolumeDown;
    this.ctCastVideoVolumeMute = ctCastVideoVolumeMute;
    this.ctCastVideoVolumeUp = ctCastVideoVolumeUp;
    this.ctImage = ctImage;
    this.ctLayoutAudio = ctLayoutAudio;
    this.ctLayoutPhoto = ctLayoutPhoto;
    this.ctLayoutVideo = ctLayoutVideo;
    this.ctLayoutVideoAudio = ctLayoutVideoAudio;
    this.imvCastAudioImg = imvCastAudioImg;
    this.imvCastPhotoImg = imvCastPhotoImg;
    this.imvCastPhotoList = imvCastPhotoList;
    this.imvCastPhotoNext = imvCastPhotoNext;
    this.imvCastPhotoPause = imvCastPhotoPause;
    this.imvCastPhotoPre = imvCastPhotoPre;
    this.imvCastPhotoRotate = imvCastPhotoRotate;
    this.imvCastVideoForward = imvCastVideoForward;
    this.imvCastVideoImg = imvCastVideoImg;
    this.imvCastVideoNext = imvCastVideoNext;
    this.imvCastVideoPause = imvCastVideoPause;
    this.imvCastVideoPlay = imvCastVideoPlay;
    this.imvCastVideoPre = imvCastVideoPre;
    this.imvCastVideoQuicklyList = imvCastVideoQuicklyList;
    this.imvCastVideoRewind = imvCastVideoRewind;
    this.imvCastVideoStop = imvCastVideoStop;
    this.linearButton = linearButton;
    this.linearControl = linearControl;
    this.linearTime = linearTime;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.mainAdsNative = mainAdsNative;
    this.sbCastVideoTime = sbCastVideoTime;
    this.tvCastAudioAuthor = tvCastAudioAuthor;
    this.tvCastAudioTitle = tvCastAudioTitle;
    this.tvCastPhotoTime = tvCastPhotoTime;
    this.tvCastPhotoTitle = tvCastPhotoTitle;
    this.tvCastVideoMaxTime = tvCastVideoMaxTime;
    this.tvCastVideoTime = tvCastVideoTime;
    this.tvCastVideoTitle = tvCastVideoTitle;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers can use layout-specific
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no parent layout params and is not attached;
   * attaching is left to the caller, for example through getRoot.
   */
  @NonNull
  public static ActivityCastMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCastMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than
    // parent. That root is what bind searches and what its RelativeLayout cast expects; parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.activity_cast_media, parent, false);
    // Attaching happens only after inflation, through addView. With attachToParent true and parent
    // null, this line throws NullPointerException before any lookup.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the 40 ids one by one under rootView and builds the binding only when all of them are
   * present. Nothing is cached, so each call repeats every lookup.
   */
  @NonNull
  public static ActivityCastMediaBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first view not found.
    int id;
    // The labeled block is the only way to reach the throw below: the success path returns from
    // inside it, and every null check breaks out of it.
    missingId: {
      // Each step stores the id before the lookup, so at any break id still names the view that
      // failed. Example: if cardView is found but ctCastPhotoControl is not, id holds
      // R.id.ctCastPhotoControl when control leaves the block.
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ctCastPhotoControl;
      RelativeLayout ctCastPhotoControl = ViewBindings.findChildViewById(rootView, id);
      if (ctCastPhotoControl == null) {
        break missingId;
      }

      id = R.id.ctCastVideoVolumeDown;
      ConstraintLayout ctCastVideoVolumeDown = ViewBindings.findChildViewById(rootView, id);
      if (ctCastVideoVolumeDown == null) {
        break missingId;
      }

      id = R.id.ctCastVideoVolumeMute;
      ConstraintLayout ctCastVideoVolumeMute = ViewBindings.findChildViewById(rootView, id);
      if (ctCastVideoVolumeMute == null) {
        break missingId;
      }

      id = R.id.ctCastVideoVolumeUp;
      ConstraintLayout ctCastVideoVolumeUp = ViewBindings.findChildViewById(rootView, id);
      if (ctCastVideoVolumeUp == null) {
        break missingId;
      }

      id = R.id.ctImage;
      ConstraintLayout ctImage = ViewBindings.findChildViewById(rootView, id);
      if (ctImage == null) {
        break missingId;
      }

      // The assignment compiles because findChildViewById is generic, so the real type check is a
      // cast at this assignment. A layout that makes ctLayoutAudio a ConstraintLayout throws
      // ClassCastException here instead of breaking out.
      id = R.id.ctLayoutAudio;
      LinearLayout ctLayoutAudio = ViewBindings.findChildViewById(rootView, id);
      if (ctLayoutAudio == null) {
        break missingId;
      }

      id = R.id.ctLayoutPhoto;
      ConstraintLayout ctLayoutPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ctLayoutPhoto == null) {
        break missingId;
      }

      id = R.id.ctLayoutVideo;
      ConstraintLayout ctLayoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (ctLayoutVideo == null) {
        break missingId;
      }

      id = R.id.ctLayoutVideoAudio;
      ConstraintLayout ctLayoutVideoAudio = ViewBindings.findChildViewById(rootView, id);
      if (ctLayoutVideoAudio == null) {
        break missingId;
      }

      id = R.id.imvCastAudioImg;
      ImageView imvCastAudioImg = ViewBindings.findChildViewById(rootView, id);
      if (imvCastAudioImg == null) {
        break missingId;
      }

      id = R.id.imvCastPhotoImg;
      ImageView imvCastPhotoImg = ViewBindings.findChildViewById(rootView, id);
      if (imvCastPhotoImg == null) {
        break missingId;
      }

      id = R.id.imvCastPhotoList;
      ImageView imvCastPhotoList = ViewBindings.findChildViewById(rootView, id);
      if (imvCastPhotoList == null) {
        break missingId;
      }

      id = R.id.imvCastPhotoNext;
      ImageView imvCastPhotoNext = ViewBindings.findChildViewById(rootView, id);
      if (imvCastPhotoNext == null) {
        break missingId;
      }

      id = R.id.imvCastPhotoPause;
      ImageView imvCastPhotoPause = ViewBindings.findChildViewById(rootView, id);
      if (imvCastPhotoPause == null) {
        break missingId;
      }

      id = R.id.imvCastPhotoPre;
      ImageView imvCastPhotoPre = ViewBindings.findChildViewById(rootView, id);
      if (imvCastPhotoPre == null) {
        break missingId;
      }

      id = R.id.imvCastPhotoRotate;
      ImageView imvCastPhotoRotate = ViewBindings.findChildViewById(rootView, id);
      if (imvCastPhotoRotate == null) {
        break missingId;
      }

      id = R.id.imvCastVideoForward;
      ImageView imvCastVideoForward = ViewBindings.findChildViewById(rootView, id);
      if (imvCastVideoForward == null) {
        break missingId;
      }

      id = R.id.imvCastVideoImg;
      ImageView imvCastVideoImg = ViewBindings.findChildViewById(rootView, id);
      if (imvCastVideoImg == null) {
        break missingId;
      }

      id = R.id.imvCastVideoNext;
      ImageView imvCastVideoNext = ViewBindings.findChildViewById(rootView, id);
      if (imvCastVideoNext == null) {
        break missingId;
      }

      id = R.id.imvCastVideoPause;
      ImageView imvCastVideoPause = ViewBindings.findChildViewById(rootView, id);
      if (imvCastVideoPause == null) {
        break missingId;
      }

      id = R.id.imvCastVideoPlay;
      ImageView imvCastVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (imvCastVideoPlay == null) {
        break missingId;
      }

      id = R.id.imvCastVideoPre;
      ImageView imvCastVideoPre = ViewBindings.findChildViewById(rootView, id);
      if (imvCastVideoPre == null) {
        break missingId;
      }

      id = R.id.imvCastVideoQuicklyList;
      ImageView imvCastVideoQuicklyList = ViewBindings.findChildViewById(rootView, id);
      if (imvCastVideoQuicklyList == null) {
        break missingId;
      }

      id = R.id.imvCastVideoRewind;
      ImageView imvCastVideoRewind = ViewBindings.findChildViewById(rootView, id);
      if (imvCastVideoRewind == null) {
        break missingId;
      }

      id = R.id.imvCastVideoStop;
      ImageView imvCastVideoStop = ViewBindings.findChildViewById(rootView, id);
      if (imvCastVideoStop == null) {
        break missingId;
      }

      id = R.id.linear_button;
      LinearLayout linearButton = ViewBindings.findChildViewById(rootView, id);
      if (linearButton == null) {
        break missingId;
      }

      id = R.id.linear_control;
      LinearLayout linearControl = ViewBindings.findChildViewById(rootView, id);
      if (linearControl == null) {
        break missingId;
      }

      id = R.id.linear_time;
      LinearLayout linearTime = ViewBindings.findChildViewById(rootView, id);
      if (linearTime == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.main_ads_native;
      IkmWidgetAdView mainAdsNative = ViewBindings.findChildViewById(rootView, id);
      if (mainAdsNative == null) {
        break missingId;
      }

      id = R.id.sbCastVideoTime;
      SeekBar sbCastVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (sbCastVideoTime == null) {
        break missingId;
      }

      id = R.id.tvCastAudioAuthor;
      TextView tvCastAudioAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvCastAudioAuthor == null) {
        break missingId;
      }

      id = R.id.tvCastAudioTitle;
      TextView tvCastAudioTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCastAudioTitle == null) {
        break missingId;
      }

      id = R.id.tvCastPhotoTime;
      TextView tvCastPhotoTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCastPhotoTime == null) {
        break missingId;
      }

      id = R.id.tvCastPhotoTitle;
      TextView tvCastPhotoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCastPhotoTitle == null) {
        break missingId;
      }

      id = R.id.tvCastVideoMaxTime;
      TextView tvCastVideoMaxTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCastVideoMaxTime == null) {
        break missingId;
      }

      id = R.id.tvCastVideoTime;
      TextView tvCastVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCastVideoTime == null) {
        break missingId;
      }

      // This is the last lookup; once it succeeds no break remains, so control always reaches the
      // return below.
      id = R.id.tvCastVideoTitle;
      TextView tvCastVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCastVideoTitle == null) {
        break missingId;
      }

      // The cast to RelativeLayout is the only type check on rootView and runs after all lookups.
      // A root of another class throws ClassCastException here, even though every child was found.
      return new ActivityCastMediaBinding((RelativeLayout) rootView, cardView, ctCastPhotoControl,
          ctCastVideoVolumeDown, ctCastVideoVolumeMute, ctCastVideoVolumeUp, ctImage,
          ctLayoutAudio, ctLayoutPhoto, ctLayoutVideo, ctLayoutVideoAudio, imvCastAudioImg,
          imvCastPhotoImg, imvCastPhotoList, imvCastPhotoNext, imvCastPhotoPause, imvCastPhotoPre,
          imvCastPhotoRotate, imvCastVideoForward, imvCastVideoImg, imvCastVideoNext,
          imvCastVideoPause, imvCastVideoPlay, imvCastVideoPre, imvCastVideoQuicklyList,
          imvCastVideoRewind, imvCastVideoStop, linearButton, linearControl, linearTime, ll1, ll2,
          mainAdsNative, sbCastVideoTime, tvCastAudioAuthor, tvCastAudioTitle, tvCastPhotoTime,
          tvCastPhotoTitle, tvCastVideoMaxTime, tvCastVideoTime, tvCastVideoTitle);
    }
    // getResourceName gives the full package:type/entry form. For a missing linear_button, the
    // message ends with :id/linear_button, which is the layout id rather than the field name
    // linearButton.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as NullPointerException, so code that wants to recover from a layout
    // lacking one of these views must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
