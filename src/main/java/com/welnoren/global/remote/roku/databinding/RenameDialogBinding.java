/*
 * Binds the rename_dialog layout, whose root ConstraintLayout holds a Button, a TextView and an
 * EditText. inflate creates the tree and passes it to bind, which resolves all three children
 * before building the object.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;

public final class RenameDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnDownloadNow;

  @NonNull
  public final TextView tvFilmNameNew;

  @NonNull
  public final EditText txtFileNameNew;

  public RenameDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDownloadNow,
      @NonNull TextView tvFilmNameNew, @NonNull EditText txtFileNameNew) {
    this.rootView = rootView;
    this.btnDownloadNow = btnDownloadNow;
    this.tvFilmNameNew = tvFilmNameNew;
    this.txtFileNameNew = txtFileNameNew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the dialog root, not the parent; attaching
    // happens separately.
    View root = inflater.inflate(R.layout.rename_dialog, parent, false);
    // A null parent with attachToParent true throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenameDialogBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Three lookups run in this order: button, text view, edit text. The first that returns null
    // breaks out with id set to it; if tv_film_name_new is missing, txtFileNameNew is never looked
    // up.
    missingId: {
      id = R.id.btnDownloadNow;
      Button btnDownloadNow = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadNow == null) {
        break missingId;
      }

      id = R.id.tv_film_name_new;
      TextView tvFilmNameNew = ViewBindings.findChildViewById(rootView, id);
      if (tvFilmNameNew == null) {
        break missingId;
      }

      id = R.id.txtFileNameNew;
      EditText txtFileNameNew = ViewBindings.findChildViewById(rootView, id);
      if (txtFileNameNew == null) {
        break missingId;
      }

      // Casting the root requires a ConstraintLayout; other root types throw ClassCastException.
      return new RenameDialogBinding((ConstraintLayout) rootView, btnDownloadNow, tvFilmNameNew,
          txtFileNameNew);
    }
    // The message carries the resource name of the failing id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
