/*
 * Gives typed access to the views of the item_youtube layout, whose root must be a LinearLayout.
 * Both inflate overloads create the view tree and pass it to bind. bind looks up each required
 * child in a fixed order and builds the binding only when every child is found. Otherwise it
 * throws at the first one missing and names that id, so a layout that lacks several views reports
 * only the earliest one in that order.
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
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;

public final class ItemYoutubeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imvItemYoutubeThumbnail;

  @NonNull
  public final ImageView imvNoAudio;

  @NonNull
  public final TextView tvItemYoutubeFormat;

  @NonNull
  public final TextView tvItemYoutubeName;

  @NonNull
  public final TextView tvItemYoutubeQuality;

  public ItemYoutubeBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView imvItemYoutubeThumbnail, @NonNull ImageView imvNoAudio,
      @NonNull TextView tvItemYoutubeFormat, @NonNull TextView tvItemYoutubeName,
      @NonNull TextView tvItemYoutubeQuality) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imvItemYoutubeThumbnail = imvItemYoutubeThumbnail;
    this.imvNoAudio = imvNoAudio;
    this.tvItemYoutubeFormat = tvItemYoutubeFormat;
    this.tvItemYoutubeName = tvItemYoutubeName;
    this.tvItemYoutubeQuality = tvItemYoutubeQuality;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so inflation itself never attaches. When attachToParent
    // is true, the explicit addView below does the attaching, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_youtube, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYoutubeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break at any step skips the constructor with id left at the failing lookup. For example,
    // if cardView and imv_itemYoutubeThumbnail are found but imvNoAudio is not, the message names
    // imvNoAudio.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imv_itemYoutubeThumbnail;
      ImageView imvItemYoutubeThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imvItemYoutubeThumbnail == null) {
        break missingId;
      }

      id = R.id.imvNoAudio;
      ImageView imvNoAudio = ViewBindings.findChildViewById(rootView, id);
      if (imvNoAudio == null) {
        break missingId;
      }

      id = R.id.tv_itemYoutubeFormat;
      TextView tvItemYoutubeFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvItemYoutubeFormat == null) {
        break missingId;
      }

      id = R.id.tv_itemYoutubeName;
      TextView tvItemYoutubeName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemYoutubeName == null) {
        break missingId;
      }

      id = R.id.tv_itemYoutubeQuality;
      TextView tvItemYoutubeQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvItemYoutubeQuality == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not a LinearLayout
      // throws ClassCastException here even when every child was found.
      return new ItemYoutubeBinding((LinearLayout) rootView, cardView, imvItemYoutubeThumbnail,
          imvNoAudio, tvItemYoutubeFormat, tvItemYoutubeName, tvItemYoutubeQuality);
    }
    // getResourceName converts the numeric id into a readable resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
