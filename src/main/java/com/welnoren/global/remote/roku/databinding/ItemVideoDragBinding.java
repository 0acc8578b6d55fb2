/*
 * Gives typed access to the views of the item_video_drag layout, so callers skip repeated id
 * lookups. Both inflate overloads build the view tree and pass it to bind. bind finds each
 * required child by id and stops at the first one that is absent, throwing an exception that names
 * it. When all children are found it builds the binding from them. The root must be a
 * RelativeLayout, and rlItem is that same root object.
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

public final class ItemVideoDragBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imgVideoOffline;

  @NonNull
  public final ImageView imvClose;

  @NonNull
  public final LottieAnimationView imvVideoDragItemPlaying;

  /**
   * Same object as rootView, because bind fills it by casting the root rather than by an id
   * lookup.
   */
  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final TextView tvVideoDragItemName;

  @NonNull
  public final TextView tvVideoDragItemTime;

  public ItemVideoDragBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgVideoOffline, @NonNull ImageView imvClose,
      @NonNull LottieAnimationView imvVideoDragItemPlaying, @NonNull RelativeLayout rlItem,
      @NonNull TextView tvVideoDragItemName, @NonNull TextView tvVideoDragItemTime) {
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
  public static ItemVideoDragBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoDragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches. The parent is passed so the root's layout parameters are
    // generated for it, and attaching happens explicitly below. When attachToParent is true,
    // parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.item_video_drag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoDragBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out to the error path with id still holding the id that failed. For
    // example, if img_video_offline is found but imv_close is not, the message names imv_close.
    missingId: {
      id = R.id.img_video_offline;
      ImageView imgVideoOffline = ViewBindings.findChildViewById(rootView, id);
      if (imgVideoOffline == null) {
        break missingId;
      }

      id = R.id.imv_close;
      ImageView imvClose = ViewBindings.findChildViewById(rootView, id);
      if (imvClose == null) {
        break missingId;
      }

      id = R.id.imvVideoDragItemPlaying;
      LottieAnimationView imvVideoDragItemPlaying = ViewBindings.findChildViewById(rootView, id);
      if (imvVideoDragItemPlaying == null) {
        break missingId;
      }

      // The item container is the root itself, so this cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      RelativeLayout rlItem = (RelativeLayout) rootView;

      id = R.id.tvVideoDragItemName;
      TextView tvVideoDragItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDragItemName == null) {
        break missingId;
      }

      id = R.id.tvVideoDragItemTime;
      TextView tvVideoDragItemTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDragItemTime == null) {
        break missingId;
      }

      return new ItemVideoDragBinding((RelativeLayout) rootView, imgVideoOffline, imvClose,
          imvVideoDragItemPlaying, rlItem, tvVideoDragItemName, tvVideoDragItemTime);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
