/*
 * Holds the root ConstraintLayout and its two TextViews. inflate always inflates without
 * attaching, adds the root to the parent itself if asked, and then passes the root to bind. bind
 * looks up each child by id and throws NullPointerException naming the first missing id, so a
 * layout without txt_rename or txt_replace fails at bind time.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;

/**
 * Binds R.layout.dialog_replace_tv, which asks whether to replace a saved TV or rename the new one.
 */
public final class DialogReplaceTvBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView txtRename;

  @NonNull
  public final TextView txtReplace;

  public DialogReplaceTvBinding(@NonNull ConstraintLayout rootView, @NonNull TextView txtRename, @NonNull TextView txtReplace) {
    this.rootView = rootView;
    this.txtRename = txtRename;
    this.txtReplace = txtReplace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReplaceTvBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied until it is added
    // to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReplaceTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_replace_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReplaceTvBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to the shared error path, with id holding the
    // id that was missing.
    missingId: {
      id = R.id.txt_rename;
      TextView txtRename = ViewBindings.findChildViewById(rootView, id);
      if (txtRename == null) {
        break missingId;
      }

      id = R.id.txt_replace;
      TextView txtReplace = ViewBindings.findChildViewById(rootView, id);
      if (txtReplace == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogReplaceTvBinding((ConstraintLayout) rootView, txtRename, txtReplace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
