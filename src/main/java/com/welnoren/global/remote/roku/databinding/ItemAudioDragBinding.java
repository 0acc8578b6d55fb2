/*
 * Binds the item_audio_drag row layout: a RelativeLayout root with two ImageViews, a
 * LottieAnimationView and two TextViews. bind resolves five children in a fixed order, exits the
 * labeled block at the first null and throws with the resource name of that ID. rlItem is not
 * looked up; it is the root itself. The inflate overloads inflate the layout, attach it only on
 * request and then call bind.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.welnoren.rokuremote.R;

public final class ItemAudioDragBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imgVideoOffline;

  @NonNull
  public final ImageView imvClose;

  @NonNull
  public final LottieAnimationView imvVideoDragItemPlaying;

  /**
   * Same object as rootView; bind casts the root instead of searching for it.
   */
  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final TextView tvVideoDragItemName;

  @NonNull
  public final TextView tvVideoDragItemTime;

  public ItemAudioDragBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgVideoOffline,
      @NonNull ImageView imvClose, @NonNull LottieAnimationView imvVideoDragItemPlaying,
      @NonNull RelativeLayout rlItem, @NonNull TextView tvVideoDragItemName,
      @NonNull TextView tvVideoDragItemTime) {
    this.rootView = rootView;
    this.imgVideoOffline = imgVideoOffline;
    this.imvClose = imvClose;
    this.imvVideoDragItemPlaying = imvVideoDragItemPlaying;
    this.rlItem = rlItem;
    this.tvVideoDragItemName = tvVideoDragItemName;
    this.tvVideoDragItemTime = tvVideoDragItemTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioDragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioDragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attachToParent true a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_audio_drag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioDragBinding bind(@NonNull View rootView) {
  // id is assigned inside each lookup expression, so at the break it still names the view that
  // came back null.
  int id;
  missingId: {
    ImageView imgVideoOffline = ViewBindings.findChildViewById(rootView, id = R.id.img_video_offline);
    if (imgVideoOffline == null) {
      break missingId;
    }

    ImageView imvClose = ViewBindings.findChildViewById(rootView, id = R.id.imv_close);
    if (imvClose == null) {
      break missingId;
    }

    LottieAnimationView imvVideoDragItemPlaying = ViewBindings.findChildViewById(rootView, id = R.id.imvVideoDragItemPlaying);
    if (imvVideoDragItemPlaying == null) {
      break missingId;
    }

    // Taken from the root rather than found by ID, so it needs no null check; findChildViewById
    // only searches below the root and would not match it.
    RelativeLayout rlItem = (RelativeLayout) rootView;

    TextView tvVideoDragItemName = ViewBindings.findChildViewById(rootView, id = R.id.tvVideoDragItemName);
    if (tvVideoDragItemName == null) {
      break missingId;
    }

    TextView tvVideoDragItemTime = ViewBindings.findChildViewById(rootView, id = R.id.tvVideoDragItemTime);
    if (tvVideoDragItemTime == null) {
      break missingId;
    }

    // rootView and rlItem both receive the same root, so the constructor gets that view twice.
    return new ItemAudioDragBinding((RelativeLayout) rootView, imgVideoOffline, imvClose,
        imvVideoDragItemPlaying, rlItem, tvVideoDragItemName, tvVideoDragItemTime);
  }
  // If the first three lookups succeed and tvVideoDragItemName returns null, the time lookup is
  // skipped and the message ends with id/tvVideoDragItemName.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
