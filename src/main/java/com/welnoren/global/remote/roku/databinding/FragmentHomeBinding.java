/*
 * Holds the views of the home screen layout as final fields over a ConstraintLayout root,
 * including two ad widget views and a nested header binding. inflate creates the tree and then
 * calls bind. bind resolves each child id in order and either returns a complete binding or
 * throws, naming the first id not found. The header differs from the other fields: it is bound
 * through its own binding class, so its inner views are reached through include.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortalor.android.sdk.widgets.IkmWidgetAdView;

import com.welnoren.rokuremote.R;

/**
 * Binds R.layout.fragment_home: the header, the TV brand shortcuts, the list of saved TVs and the two ad slots.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * adsBanner and adsView are both ad widget views, and both must be present or bind throws.
   */
  @NonNull
  public final IkmWidgetAdView adsBanner;

  @NonNull
  public final IkmWidgetAdView adsView;

  @NonNull
  public final ImageView imgAndroid;

  @NonNull
  public final ImageView imgFireTv;

  @NonNull
  public final ImageView imgLg;

  @NonNull
  public final ImageView imgRoku;

  @NonNull
  public final ImageView imgSamsung;

  /**
   * Binding of the included header layout. It is built from the view found by R.id.include rather
   * than being a view itself.
   */
  @NonNull
  public final ViewHeaderBinding include;

  @NonNull
  public final LinearLayout llNoItem;

  @NonNull
  public final RecyclerView rcvListTv;

  @NonNull
  public final TextView txtAddRemote;

  public FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull IkmWidgetAdView adsBanner, @NonNull IkmWidgetAdView adsView, @NonNull ImageView imgAndroid, @NonNull ImageView imgFireTv, @NonNull ImageView imgLg, @NonNull ImageView imgRoku, @NonNull ImageView imgSamsung, @NonNull ViewHeaderBinding include, @NonNull LinearLayout llNoItem, @NonNull RecyclerView rcvListTv, @NonNull TextView txtAddRemote) {
    this.rootView = rootView;
    this.adsBanner = adsBanner;
    this.adsView = adsView;
    this.imgAndroid = imgAndroid;
    this.imgFireTv = imgFireTv;
    this.imgLg = imgLg;
    this.imgRoku = imgRoku;
    this.imgSamsung = imgSamsung;
    this.include = include;
    this.llNoItem = llNoItem;
    this.rcvListTv = rcvListTv;
    this.txtAddRemote = txtAddRemote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching keeps the returned view as the layout root,
    // which bind requires; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // On the first lookup that returns null, the block is left with id set to that view's id. For
    // example, a layout lacking img_lg passes the four lookups before it and stops at the fifth,
    // with id equal to R.id.img_lg.
    missingId: {
      id = R.id.adsBanner;
      IkmWidgetAdView adsBanner = ViewBindings.findChildViewById(rootView, id);
      if (adsBanner == null) {
        break missingId;
      }

      id = R.id.adsView;
      IkmWidgetAdView adsView = ViewBindings.findChildViewById(rootView, id);
      if (adsView == null) {
        break missingId;
      }

      id = R.id.img_android;
      ImageView imgAndroid = ViewBindings.findChildViewById(rootView, id);
      if (imgAndroid == null) {
        break missingId;
      }

      id = R.id.img_fire_tv;
      ImageView imgFireTv = ViewBindings.findChildViewById(rootView, id);
      if (imgFireTv == null) {
        break missingId;
      }

      id = R.id.img_lg;
      ImageView imgLg = ViewBindings.findChildViewById(rootView, id);
      if (imgLg == null) {
        break missingId;
      }

      id = R.id.img_roku;
      ImageView imgRoku = ViewBindings.findChildViewById(rootView, id);
      if (imgRoku == null) {
        break missingId;
      }

      id = R.id.img_samsung;
      ImageView imgSamsung = ViewBindings.findChildViewById(rootView, id);
      if (imgSamsung == null) {
        break missingId;
      }

      id = R.id.include;
      // The included layout's root carries R.id.include, so it is found like any other child and
      // only then handed to ViewHeaderBinding.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      ViewHeaderBinding binding_include = ViewHeaderBinding.bind(include);

      id = R.id.ll_no_item;
      LinearLayout llNoItem = ViewBindings.findChildViewById(rootView, id);
      if (llNoItem == null) {
        break missingId;
      }

      id = R.id.rcv_list_tv;
      RecyclerView rcvListTv = ViewBindings.findChildViewById(rootView, id);
      if (rcvListTv == null) {
        break missingId;
      }

      id = R.id.txt_add_remote;
      TextView txtAddRemote = ViewBindings.findChildViewById(rootView, id);
      if (txtAddRemote == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentHomeBinding((ConstraintLayout) rootView, adsBanner, adsView, imgAndroid, imgFireTv, imgLg, imgRoku, imgSamsung, binding_include, llNoItem, rcvListTv, txtAddRemote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the missing view's resource name, so the failing
    // id can be identified without a debugger.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
