/*
 * Gives typed access to the imvClose button, the imvNoFile image and the result RecyclerView of
 * the available_files_dialog layout. inflate builds the view tree and hands it to bind. bind
 * resolves the three children in order and throws with the resource name of the first one it
 * cannot find.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;

public final class AvailableFilesDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageButton imvClose;

  @NonNull
  public final ImageView imvNoFile;

  @NonNull
  public final RecyclerView resultRecyclerView;

  /**
   * Stores references only. bind is the path that guarantees none of them is null.
   */
  public AvailableFilesDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton imvClose, @NonNull ImageView imvNoFile,
      @NonNull RecyclerView resultRecyclerView) {
    this.rootView = rootView;
    this.imvClose = imvClose;
    this.imvNoFile = imvNoFile;
    this.resultRecyclerView = resultRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvailableFilesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is returned detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvailableFilesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false, so it only supplies layout params. The explicit addView
    // below does the attaching, which means parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.available_files_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvailableFilesDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // A break skips the return and reaches the throw with id holding the last ID tried. For
    // example, if result_recycler_view is absent, imvClose and imvNoFile are found first and the
    // message names result_recycler_view.
    missingId: {
      id = R.id.imvClose;
      ImageButton imvClose = ViewBindings.findChildViewById(rootView, id);
      if (imvClose == null) {
        break missingId;
      }

      id = R.id.imvNoFile;
      ImageView imvNoFile = ViewBindings.findChildViewById(rootView, id);
      if (imvNoFile == null) {
        break missingId;
      }

      id = R.id.result_recycler_view;
      RecyclerView resultRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (resultRecyclerView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, matching the declared type of rootView.
      return new AvailableFilesDialogBinding((RelativeLayout) rootView, imvClose, imvNoFile,
          resultRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
