/*
 * Finds the views of the TV selection screen and keeps them as typed, non-null fields: a header
 * with back and title, a search field, a RecyclerView list, a done button and an IkmWidgetAdView.
 * inflate builds the tree from the layout and passes its root to bind. bind looks up each of the
 * seven children in turn and only then calls the constructor. The root must be a ConstraintLayout,
 * and the first child not found stops binding with an exception naming its id.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;
import com.dortalor.android.sdk.widgets.IkmWidgetAdView;

public final class ActivitySelectTvBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IkmWidgetAdView adsView;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final AppCompatEditText edtSearch;

  @NonNull
  public final ImageView imvBack;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final RecyclerView rcvTv;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the references with no checks; bind is the path here that verifies each one before
   * calling this.
   */
  public ActivitySelectTvBinding(@NonNull ConstraintLayout rootView,
      @NonNull IkmWidgetAdView adsView, @NonNull TextView btnDone,
      @NonNull AppCompatEditText edtSearch, @NonNull ImageView imvBack,
      @NonNull LinearLayout llHeader, @NonNull RecyclerView rcvTv, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adsView = adsView;
    this.btnDone = btnDone;
    this.edtSearch = edtSearch;
    this.imvBack = imvBack;
    this.llHeader = llHeader;
    this.rcvTv = rcvTv;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectTvBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, not by the inflater, because an attaching inflate would
    // return the parent instead of the layout's root. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_select_tv, parent, false);
    // parent must be non-null here, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectTvBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup, so the error path can report exactly which view was
    // missing.
    int id;
    // Checks run in the order adsView, btn_done, edt_search, imvBack, ll_header, rcv_tv, tvTitle,
    // and the first null breaks out. For example, if only rcv_tv and tvTitle are absent, the
    // message names rcv_tv.
    missingId: {
      id = R.id.adsView;
      IkmWidgetAdView adsView = ViewBindings.findChildViewById(rootView, id);
      if (adsView == null) {
        break missingId;
      }

      id = R.id.btn_done;
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.edt_search;
      AppCompatEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.imvBack;
      ImageView imvBack = ViewBindings.findChildViewById(rootView, id);
      if (imvBack == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.rcv_tv;
      RecyclerView rcvTv = ViewBindings.findChildViewById(rootView, id);
      if (rcvTv == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when every
      // child was found.
      return new ActivitySelectTvBinding((ConstraintLayout) rootView, adsView, btnDone, edtSearch,
          imvBack, llHeader, rcvTv, tvTitle);
    }
    // Resolves the numeric id to its full name, in package:id/name form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means callers never get a binding with a missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
