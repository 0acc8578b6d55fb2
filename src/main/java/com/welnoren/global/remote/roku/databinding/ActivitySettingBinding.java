/*
 * Holds typed references to the views of the activity_setting layout, so callers need no lookups
 * of their own. Either inflate overload builds R.layout.activity_setting and hands its root to
 * bind. bind looks up each required child by ID in a fixed order, wraps the nested header view in
 * its own ViewHeaderBinding, and passes everything to the constructor. If any looked-up child is
 * absent, bind stops at the first one and throws a NullPointerException naming its resource ID, so
 * an instance built by bind has every field set. The instance keeps no other state, and all its
 * fields are final.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;

/**
 * Every field is final and set once by the constructor. bind checks each reference before calling
 * the constructor, but a direct call to the public constructor gets no such check.
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * rootView is the layout's top-level view itself. It is not found by ID but cast from the view
   * given to bind, and getRoot returns it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout llFindRemote;

  @NonNull
  public final LinearLayout llMemberVip;

  @NonNull
  public final RelativeLayout rlFaqsCast;

  @NonNull
  public final RelativeLayout rlFaqsConnect;

  @NonNull
  public final RelativeLayout rlFaqsRemote;

  @NonNull
  public final RelativeLayout rlSettingFrFeedback;

  @NonNull
  public final RelativeLayout rlSettingFrLanguage;

  @NonNull
  public final RelativeLayout rlSettingFrPolicy;

  @NonNull
  public final RelativeLayout rlSettingFrRate;

  @NonNull
  public final RelativeLayout rlSettingFrShare;

  @NonNull
  public final RelativeLayout rlSettingFrUse;

  @NonNull
  public final RelativeLayout rlSettingFrVersion;

  @NonNull
  public final RelativeLayout rlSettingFrVibrate;

  @NonNull
  public final RelativeLayout rlSettingFrWifi;

  @NonNull
  public final AppCompatImageView tbVibrate;

  @NonNull
  public final TextView tvSettingFrLanguage;

  @NonNull
  public final TextView tvSettingFrVersion;

  @NonNull
  public final TextView tvSettingFrWifi;

  /**
   * viewHeader holds a nested binding rather than a view; bind builds it by passing the found
   * header view to ViewHeaderBinding.bind.
   */
  @NonNull
  public final ViewHeaderBinding viewHeader;

  /**
   * Stores the references as given without checking them. The argument order must match the order
   * bind passes them, because many parameters share the RelativeLayout type and a swapped pair
   * would still compile.
   */
  public ActivitySettingBinding(@NonNull RelativeLayout rootView,
                                 @NonNull RelativeLayout llFindRemote, @NonNull LinearLayout llMemberVip,
                                 @NonNull RelativeLayout rlFaqsCast, @NonNull RelativeLayout rlFaqsConnect,
                                 @NonNull RelativeLayout rlFaqsRemote, @NonNull RelativeLayout rlSettingFrFeedback,
                                 @NonNull RelativeLayout rlSettingFrLanguage,
                                 @NonNull RelativeLayout rlSettingFrPolicy,
                                 @NonNull RelativeLayout rlSettingFrRate, @NonNull RelativeLayout rlSettingFrShare,
                                 @NonNull RelativeLayout rlSettingFrUse, @NonNull RelativeLayout rlSettingFrVersion,
                                 @NonNull RelativeLayout rlSettingFrVibrate, @NonNull RelativeLayout rlSettingFrWifi,
                                 @NonNull AppCompatImageView tbVibrate, @NonNull TextView tvSettingFrLanguage,
                                 @NonNull TextView tvSettingFrVersion, @NonNull TextView tvSettingFrWifi,
                                 @NonNull ViewHeaderBinding viewHeader) {
    this.rootView = rootView;
    this.llFindRemote = llFindRemote;
    this.llMemberVip = llMemberVip;
    this.rlFaqsCast = rlFaqsCast;
    this.rlFaqsConnect = rlFaqsConnect;
    this.rlFaqsRemote = rlFaqsRemote;
    this.rlSettingFrFeedback = rlSettingFrFeedback;
    this.rlSettingFrLanguage = rlSettingFrLanguage;
    this.rlSettingFrPolicy = rlSettingFrPolicy;
    this.rlSettingFrRate = rlSettingFrRate;
    this.rlSettingFrShare = rlSettingFrShare;
    this.rlSettingFrUse = rlSettingFrUse;
    this.rlSettingFrVersion = rlSettingFrVersion;
    this.rlSettingFrVibrate = rlSettingFrVibrate;
    this.rlSettingFrWifi = rlSettingFrWifi;
    this.tbVibrate = tbVibrate;
    this.tvSettingFrLanguage = tvSettingFrLanguage;
    this.tvSettingFrVersion = tvSettingFrVersion;
    this.tvSettingFrWifi = tvSettingFrWifi;
    this.viewHeader = viewHeader;
  }

  /**
   * Returns the same root object on every call, namely the view that inflate produced or that was
   * given to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container until something adds it.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent, the inflater uses it only to build layout params for the root; attaching is
   * done separately below. Passing attachToParent true with a null parent throws a
   * NullPointerException at addView.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so it returns the layout's own top view
    // rather than parent, and bind needs that view to cast it.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view throws only after the root is already
    // inside parent.
    return bind(root);
  }

  /**
   * Lookups run in field order, so when several views are missing the exception names the first in
   * this sequence. For example, with both rlFaqsCast and tbVibrate absent, the message names
   * rlFaqsCast. rootView must be a RelativeLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the missing view.
    int id;
    // The labeled block lets each failed check jump straight to the shared exception code below
    // instead of repeating a throw per view.
    missingId:
    {
      id = R.id.llFindRemote;
      // findChildViewById searches the views under rootView, not rootView itself, and returns null
      // when no child has the ID.
      RelativeLayout llFindRemote = ViewBindings.findChildViewById(rootView, id);
      if (llFindRemote == null) {
        break missingId;
      }

      id = R.id.llMemberVip;
      LinearLayout llMemberVip = ViewBindings.findChildViewById(rootView, id);
      if (llMemberVip == null) {
        break missingId;
      }

      id = R.id.rlFaqsCast;
      RelativeLayout rlFaqsCast = ViewBindings.findChildViewById(rootView, id);
      if (rlFaqsCast == null) {
        break missingId;
      }

      id = R.id.rlFaqsConnect;
      RelativeLayout rlFaqsConnect = ViewBindings.findChildViewById(rootView, id);
      if (rlFaqsConnect == null) {
        break missingId;
      }

      id = R.id.rlFaqsRemote;
      RelativeLayout rlFaqsRemote = ViewBindings.findChildViewById(rootView, id);
      if (rlFaqsRemote == null) {
        break missingId;
      }

      id = R.id.rlSettingFrFeedback;
      RelativeLayout rlSettingFrFeedback = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingFrFeedback == null) {
        break missingId;
      }

      id = R.id.rlSettingFrLanguage;
      RelativeLayout rlSettingFrLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingFrLanguage == null) {
        break missingId;
      }

      id = R.id.rlSettingFrPolicy;
      RelativeLayout rlSettingFrPolicy = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingFrPolicy == null) {
        break missingId;
      }

      id = R.id.rlSettingFrRate;
      RelativeLayout rlSettingFrRate = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingFrRate == null) {
        break missingId;
      }

      id = R.id.rlSettingFrShare;
      RelativeLayout rlSettingFrShare = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingFrShare == null) {
        break missingId;
      }

      id = R.id.rlSettingFrUse;
      RelativeLayout rlSettingFrUse = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingFrUse == null) {
        break missingId;
      }

      id = R.id.rlSettingFrVersion;
      RelativeLayout rlSettingFrVersion = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingFrVersion == null) {
        break missingId;
      }

      id = R.id.rlSettingFrVibrate;
      RelativeLayout rlSettingFrVibrate = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingFrVibrate == null) {
        break missingId;
      }

      id = R.id.rlSettingFrWifi;
      RelativeLayout rlSettingFrWifi = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingFrWifi == null) {
        break missingId;
      }

      id = R.id.tbVibrate;
      AppCompatImageView tbVibrate = ViewBindings.findChildViewById(rootView, id);
      if (tbVibrate == null) {
        break missingId;
      }

      id = R.id.tvSettingFrLanguage;
      TextView tvSettingFrLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingFrLanguage == null) {
        break missingId;
      }

      id = R.id.tvSettingFrVersion;
      TextView tvSettingFrVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingFrVersion == null) {
        break missingId;
      }

      id = R.id.tvSettingFrWifi;
      TextView tvSettingFrWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingFrWifi == null) {
        break missingId;
      }

      id = R.id.viewHeader;
      // The header is fetched as a plain View because its own binding class, not this one, types
      // its contents.
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }
      // Runs only after the null check above, so ViewHeaderBinding.bind always receives a found
      // view; any exception it throws leaves this method unchanged.
      ViewHeaderBinding binding_viewHeader = ViewHeaderBinding.bind(viewHeader);

      // Reached only when all nineteen lookups succeeded.
      return new ActivitySettingBinding((RelativeLayout) rootView, llFindRemote, llMemberVip,
          rlFaqsCast, rlFaqsConnect, rlFaqsRemote, rlSettingFrFeedback, rlSettingFrLanguage,
          rlSettingFrPolicy, rlSettingFrRate, rlSettingFrShare, rlSettingFrUse, rlSettingFrVersion,
          rlSettingFrVibrate, rlSettingFrWifi, tbVibrate, tvSettingFrLanguage, tvSettingFrVersion,
          tvSettingFrWifi, binding_viewHeader);
    }
    // Reached only via break, so id still holds the ID whose lookup failed. getResourceName turns
    // it into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without tvSettingFrWifi yields a message ending in id/tvSettingFrWifi,
    // raised as a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
