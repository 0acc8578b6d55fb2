/*
 * Wraps an inflated view_header layout in sixteen final fields, two of which, rootView and
 * rlViewHeader, hold the same root view. The two inflate overloads build the view tree and pass it
 * to bind. bind looks the children up one by one in field order and calls the constructor only
 * when every one is found, so a binding never holds a null view. The first absent child ends the
 * search and is reported by resource name in a NullPointerException; later children are not
 * checked.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;

public final class ViewHeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CardView cardVip;

  @NonNull
  public final ImageView imvArrow;

  @NonNull
  public final ImageView imvBack;

  @NonNull
  public final ImageView imvConnect;

  @NonNull
  public final ImageView imvFeedback;

  @NonNull
  public final ImageView imvHTY;

  @NonNull
  public final ImageView imvMenu;

  /**
   * Unlike the ImageView fields around it, this is typed LinearLayout, so the view carrying the
   * imvPremium id must be a LinearLayout or the assignment in bind fails.
   */
  @NonNull
  public final LinearLayout imvPremium;

  @NonNull
  public final ImageView imvRefresh;

  @NonNull
  public final ImageView imvSelectRemote;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final RelativeLayout rl1;

  /**
   * This is always the same object as rootView, because bind takes it from the root rather than by
   * lookup.
   */
  @NonNull
  public final RelativeLayout rlViewHeader;

  /**
   * It is typed only as View, so any view class may carry the shine id.
   */
  @NonNull
  public final View shine;

  @NonNull
  public final TextView tvTitle;

  public ViewHeaderBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardVip,
      @NonNull ImageView imvArrow, @NonNull ImageView imvBack, @NonNull ImageView imvConnect,
      @NonNull ImageView imvFeedback, @NonNull ImageView imvHTY, @NonNull ImageView imvMenu,
      @NonNull LinearLayout imvPremium, @NonNull ImageView imvRefresh,
      @NonNull ImageView imvSelectRemote, @NonNull LinearLayout ll2, @NonNull RelativeLayout rl1,
      @NonNull RelativeLayout rlViewHeader, @NonNull View shine, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardVip = cardVip;
    this.imvArrow = imvArrow;
    this.imvBack = imvBack;
    this.imvConnect = imvConnect;
    this.imvFeedback = imvFeedback;
    this.imvHTY = imvHTY;
    this.imvMenu = imvMenu;
    this.imvPremium = imvPremium;
    this.imvRefresh = imvRefresh;
    this.imvSelectRemote = imvSelectRemote;
    this.ll2 = ll2;
    this.rl1 = rl1;
    this.rlViewHeader = rlViewHeader;
    this.shine = shine;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and its layout params are not resolved against a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so parent only shapes layout params. The add is done below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      // Lookup order follows the constructor's parameters, and that order decides which id the
      // exception reports when several are missing.
      id = R.id.cardVip;
      CardView cardVip = ViewBindings.findChildViewById(rootView, id);
      if (cardVip == null) {
        break missingId;
      }

      id = R.id.imvArrow;
      ImageView imvArrow = ViewBindings.findChildViewById(rootView, id);
      if (imvArrow == null) {
        break missingId;
      }

      id = R.id.imvBack;
      ImageView imvBack = ViewBindings.findChildViewById(rootView, id);
      if (imvBack == null) {
        break missingId;
      }

      id = R.id.imvConnect;
      ImageView imvConnect = ViewBindings.findChildViewById(rootView, id);
      if (imvConnect == null) {
        break missingId;
      }

      id = R.id.imvFeedback;
      ImageView imvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (imvFeedback == null) {
        break missingId;
      }

      id = R.id.imvHTY;
      ImageView imvHTY = ViewBindings.findChildViewById(rootView, id);
      if (imvHTY == null) {
        break missingId;
      }

      id = R.id.imvMenu;
      ImageView imvMenu = ViewBindings.findChildViewById(rootView, id);
      if (imvMenu == null) {
        break missingId;
      }

      id = R.id.imvPremium;
      // The returned view is cast to LinearLayout on assignment, so a different widget under this
      // id throws ClassCastException instead of breaking out.
      LinearLayout imvPremium = ViewBindings.findChildViewById(rootView, id);
      if (imvPremium == null) {
        break missingId;
      }

      id = R.id.imvRefresh;
      ImageView imvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (imvRefresh == null) {
        break missingId;
      }

      id = R.id.imvSelectRemote;
      ImageView imvSelectRemote = ViewBindings.findChildViewById(rootView, id);
      if (imvSelectRemote == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      // rlViewHeader is the root itself, taken by cast rather than searched for, so no missing-id
      // check applies to it. A root that is not a RelativeLayout throws ClassCastException here,
      // before shine and tvTitle are checked.
      RelativeLayout rlViewHeader = (RelativeLayout) rootView;

      id = R.id.shine;
      View shine = ViewBindings.findChildViewById(rootView, id);
      if (shine == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewHeaderBinding((RelativeLayout) rootView, cardVip, imvArrow, imvBack,
          imvConnect, imvFeedback, imvHTY, imvMenu, imvPremium, imvRefresh, imvSelectRemote, ll2,
          rl1, rlViewHeader, shine, tvTitle);
    }
    // id still holds the last attempted lookup. For example, if only tvTitle is absent, all
    // thirteen earlier lookups pass and the message names tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
