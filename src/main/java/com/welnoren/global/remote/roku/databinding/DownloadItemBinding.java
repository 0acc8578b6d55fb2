/*
 * Gives typed access to the views of the download_item layout: a RelativeLayout root holding two
 * text views and two image views. Both inflate overloads create the tree detached and pass it to
 * bind, attaching it afterwards only when asked. bind finds the four children by id and returns a
 * holder, or throws a NullPointerException naming the first id it could not find.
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

import com.welnoren.rokuremote.R;

public final class DownloadItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView downloadCompletedName;

  @NonNull
  public final TextView downloadCompletedSize;

  /**
   * Filled from the id download_menu, the only one of the four ids written with an underscore.
   */
  @NonNull
  public final ImageView downloadMenu;

  @NonNull
  public final ImageView downloadThumnail;

  public DownloadItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView downloadCompletedName, @NonNull TextView downloadCompletedSize,
      @NonNull ImageView downloadMenu, @NonNull ImageView downloadThumnail) {
    this.rootView = rootView;
    this.downloadCompletedName = downloadCompletedName;
    this.downloadCompletedSize = downloadCompletedSize;
    this.downloadMenu = downloadMenu;
    this.downloadThumnail = downloadThumnail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the item is inflated without container layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the item's own top view for bind; passing parent still gives
    // root layout params suited to that container.
    View root = inflater.inflate(R.layout.download_item, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run name, size, menu, thumbnail; a break leaves id at the first view not found, so
    // with both the menu and the thumbnail missing, download_menu is reported.
    missingId: {
      id = R.id.downloadCompletedName;
      // findChildViewById searches only below rootView and returns null when no descendant has the
      // id.
      TextView downloadCompletedName = ViewBindings.findChildViewById(rootView, id);
      if (downloadCompletedName == null) {
        break missingId;
      }

      id = R.id.downloadCompletedSize;
      TextView downloadCompletedSize = ViewBindings.findChildViewById(rootView, id);
      if (downloadCompletedSize == null) {
        break missingId;
      }

      id = R.id.download_menu;
      ImageView downloadMenu = ViewBindings.findChildViewById(rootView, id);
      if (downloadMenu == null) {
        break missingId;
      }

      id = R.id.downloadThumnail;
      ImageView downloadThumnail = ViewBindings.findChildViewById(rootView, id);
      if (downloadThumnail == null) {
        break missingId;
      }

      // All four children were found; the cast requires the root to be a RelativeLayout.
      return new DownloadItemBinding((RelativeLayout) rootView, downloadCompletedName,
          downloadCompletedSize, downloadMenu, downloadThumnail);
    }
    // The id is turned into its resource name so the exception message shows which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
