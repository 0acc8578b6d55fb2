/*
 * Exposes the activity_language layout as typed final fields: a widget held in adsView, two
 * AppCompatImageViews, a RecyclerView and a TextView. inflate builds the view tree and delegates
 * to bind, which finds five children in turn. bind builds the holder only when every one of them
 * is present. The root must be a ConstraintLayout, because bind casts it and getRoot returns it.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;
import com.dortalor.android.sdk.widgets.IkmWidgetAdView;

public final class ActivityLanguageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IkmWidgetAdView adsView;

  @NonNull
  public final AppCompatImageView icBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatImageView tvOke;

  @NonNull
  public final TextView txtLanguage;

  public ActivityLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull IkmWidgetAdView adsView, @NonNull AppCompatImageView icBack,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatImageView tvOke,
      @NonNull TextView txtLanguage) {
    this.rootView = rootView;
    this.adsView = adsView;
    this.icBack = icBack;
    this.recyclerView = recyclerView;
    this.tvOke = tvOke;
    this.txtLanguage = txtLanguage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, leaving the caller to place the root view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and attaching is done below, so bind receives the inflated root;
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    // id keeps the last ID tried; e.g. if recyclerView is missing, adsView and ic_back succeed and
    // the exception names R.id.recyclerView.
    int id;
    missingId: {
      id = R.id.adsView;
      IkmWidgetAdView adsView = ViewBindings.findChildViewById(rootView, id);
      if (adsView == null) {
        break missingId;
      }

      id = R.id.ic_back;
      AppCompatImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvOke;
      AppCompatImageView tvOke = ViewBindings.findChildViewById(rootView, id);
      if (tvOke == null) {
        break missingId;
      }

      id = R.id.txt_language;
      TextView txtLanguage = ViewBindings.findChildViewById(rootView, id);
      if (txtLanguage == null) {
        break missingId;
      }

      // The cast to ConstraintLayout fails with ClassCastException when the root is another type,
      // even after all five children were found.
      return new ActivityLanguageBinding((ConstraintLayout) rootView, adsView, icBack, recyclerView,
          tvOke, txtLanguage);
    }
    // The resource name, ending like ":id/txt_language", identifies which required view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
