/*
 * Binds the views of the dialog_language layout: inflate builds the layout from resources and
 * hands its root to bind, which looks up the list RecyclerView and the select TextView by id and
 * stores them with the root in one holder of final references. Callers either inflate fresh views
 * or bind a root they already have, and bind fails fast with a NullPointerException naming the
 * first id it cannot find.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;

public final class DialogLanguageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rcvListLanguage;

  @NonNull
  public final TextView tvSelect;

  public DialogLanguageBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rcvListLanguage, @NonNull TextView tvSelect) {
    this.rootView = rootView;
    this.rcvListLanguage = rcvListLanguage;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can build layout params from it
    // without adding the view; the adding is done by hand below.
    View root = inflater.inflate(R.layout.dialog_language, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLanguageBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view, leaving its id in id.
    int id;
    missingId: {
      id = R.id.rcvListLanguage;
      RecyclerView rcvListLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rcvListLanguage == null) {
        break missingId;
      }

      id = R.id.tvSelect;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      // The cast throws a ClassCastException, not the missing-view error, if the layout root is
      // not a RelativeLayout.
      return new DialogLanguageBinding((RelativeLayout) rootView, rcvListLanguage, tvSelect);
    }
    // getResourceName turns the numeric id left by the break into its full resource name, so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
