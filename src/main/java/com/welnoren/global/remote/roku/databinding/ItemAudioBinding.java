/*
 * Binds the item_audio layout, a RelativeLayout root holding two TextViews for artist and song
 * names. bind fetches txv_name_artist first and txv_name_song second and returns the binding only
 * when both exist; otherwise it throws a NullPointerException naming the first missing ID. The
 * inflate overloads build the tree and pass its root to bind.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;

public final class ItemAudioBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView txvNameArtist;

  @NonNull
  public final TextView txvNameSong;

  public ItemAudioBinding(@NonNull RelativeLayout rootView, @NonNull TextView txvNameArtist,
      @NonNull TextView txvNameSong) {
    this.rootView = rootView;
    this.txvNameArtist = txvNameArtist;
    this.txvNameSong = txvNameSong;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params to the inflated root; attaching is done separately and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById checks the root's children and their subtrees, not the root itself, and
      // returns null when nothing matches.
      TextView txvNameArtist = ViewBindings.findChildViewById(rootView, id = R.id.txv_name_artist);
      if (txvNameArtist == null) {
        break missingId;
      }

      TextView txvNameSong = ViewBindings.findChildViewById(rootView, id = R.id.txv_name_song);
      if (txvNameSong == null) {
        break missingId;
      }

      return new ItemAudioBinding((RelativeLayout) rootView, txvNameArtist, txvNameSong);
    }
    // When the artist view is absent the song lookup never runs, so the message names
    // txv_name_artist even if both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
