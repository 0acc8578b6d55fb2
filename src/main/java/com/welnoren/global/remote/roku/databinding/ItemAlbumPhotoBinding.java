/*
 * Binds the item_album_photo layout: a LinearLayout root with a photo ImageView and two TextViews.
 * bind looks for imv_photo, tv_size and tvVideoDragItemName in that order and throws on the first
 * one that is absent, so a partial binding is never built. inflate creates the tree, adds it to
 * the parent when asked and hands it to bind.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;

public final class ItemAlbumPhotoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imvPhoto;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvVideoDragItemName;

  public ItemAlbumPhotoBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvPhoto,
      @NonNull TextView tvSize, @NonNull TextView tvVideoDragItemName) {
    this.rootView = rootView;
    this.imvPhoto = imvPhoto;
    this.tvSize = tvSize;
    this.tvVideoDragItemName = tvVideoDragItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only for layout params; attachToParent true requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.item_album_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumPhotoBinding bind(@NonNull View rootView) {
    // id is set inside each lookup expression, so when the block is left by a break it names the
    // view that was not found.
    int id;
    missingId: {
      ImageView imvPhoto = ViewBindings.findChildViewById(rootView, id = R.id.imv_photo);
      if (imvPhoto == null) {
        break missingId;
      }

      TextView tvSize = ViewBindings.findChildViewById(rootView, id = R.id.tv_size);
      if (tvSize == null) {
        break missingId;
      }

      TextView tvVideoDragItemName = ViewBindings.findChildViewById(rootView, id = R.id.tvVideoDragItemName);
      if (tvVideoDragItemName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException even when all three children exist.
      return new ItemAlbumPhotoBinding((LinearLayout) rootView, imvPhoto, tvSize,
          tvVideoDragItemName);
    }
    // If imv_photo and tv_size are found but tvVideoDragItemName is not, id is
    // R.id.tvVideoDragItemName and the message ends with id/tvVideoDragItemName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
