/*
 * Gives typed access to the views of the activity_tv_ir layout: a header, a search field, a list,
 * two nested ConstraintLayout sections and two text buttons. inflate builds
 * R.layout.activity_tv_ir and hands its root to bind, which fetches nine children by ID in a fixed
 * order. The first absent child ends the lookups and produces a NullPointerException naming it.
 * Otherwise all references go into final fields of a new instance, whose getRoot returns the outer
 * ConstraintLayout.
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

public final class ActivityTvIrBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final TextView btnUseWifi;

  /**
   * clNotFoundIr and clSelectIr have the same type as the root but are separate children found by
   * ID; neither one is the root.
   */
  @NonNull
  public final ConstraintLayout clNotFoundIr;

  @NonNull
  public final ConstraintLayout clSelectIr;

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
   * Several parameters share the TextView or ConstraintLayout type, so a reordered argument list
   * still compiles; the order must match the call in bind.
   */
  public ActivityTvIrBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnDone,
      @NonNull TextView btnUseWifi, @NonNull ConstraintLayout clNotFoundIr,
      @NonNull ConstraintLayout clSelectIr, @NonNull AppCompatEditText edtSearch,
      @NonNull ImageView imvBack, @NonNull LinearLayout llHeader, @NonNull RecyclerView rcvTv,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnUseWifi = btnUseWifi;
    this.clNotFoundIr = clNotFoundIr;
    this.clSelectIr = clSelectIr;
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
  public static ActivityTvIrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTvIrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, the inflater uses it only for layout params. Passing false keeps the returned
    // view the layout's own root, which bind casts.
    View root = inflater.inflate(R.layout.activity_tv_ir, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTvIrBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the missing view.
    int id;
    // Checks run in field order from btn_done to tvTitle, so with both edt_search and rcv_tv
    // absent the message names edt_search.
    missingId:
    {
      id = R.id.btn_done;
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_use_wifi;
      TextView btnUseWifi = ViewBindings.findChildViewById(rootView, id);
      if (btnUseWifi == null) {
        break missingId;
      }

      id = R.id.cl_not_found_ir;
      ConstraintLayout clNotFoundIr = ViewBindings.findChildViewById(rootView, id);
      if (clNotFoundIr == null) {
        break missingId;
      }

      id = R.id.cl_select_ir;
      ConstraintLayout clSelectIr = ViewBindings.findChildViewById(rootView, id);
      if (clSelectIr == null) {
        break missingId;
      }

      id = R.id.edt_search;
      AppCompatEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      // The IDs here mix styles, with imvBack and tvTitle next to underscore names. Each R.id
      // reference must match the layout XML exactly, or the lookup returns null.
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

      // The cast succeeds only if the inflated root is a ConstraintLayout; otherwise
      // ClassCastException is thrown even after all nine lookups passed.
      return new ActivityTvIrBinding((ConstraintLayout) rootView, btnDone, btnUseWifi,
          clNotFoundIr, clSelectIr, edtSearch, imvBack, llHeader, rcvTv, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
