/*
 * Wraps the remote-control screen's layout in typed view references. inflate builds the tree from
 * R.layout.activity_remote and hands it to bind. bind looks up each required child by ID, and if
 * any one is absent it fails with that ID's resource name. The constructor only stores the views
 * it is given.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;
import com.dortalor.android.sdk.widgets.IkmWidgetAdView;

public final class ActivityRemoteBinding implements ViewBinding {
  /**
   * Same object as clMain, since both come from the root view; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IkmWidgetAdView adsView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final FragmentContainerView fmRemote;

  @NonNull
  public final AppCompatImageView imgConnect;

  @NonNull
  public final AppCompatImageView imgHowToUse;

  @NonNull
  public final ImageView imvBack;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final TextView tvTitle;

  public ActivityRemoteBinding(@NonNull ConstraintLayout rootView, @NonNull IkmWidgetAdView adsView,
      @NonNull ConstraintLayout clMain, @NonNull FragmentContainerView fmRemote,
      @NonNull AppCompatImageView imgConnect, @NonNull AppCompatImageView imgHowToUse,
      @NonNull ImageView imvBack, @NonNull LinearLayout llHeader, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adsView = adsView;
    this.clMain = clMain;
    this.fmRemote = fmRemote;
    this.imgConnect = imgConnect;
    this.imgHowToUse = imgHowToUse;
    this.imvBack = imvBack;
    this.llHeader = llHeader;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, then adds the root by hand when attachToParent is true, so
    // inflation and attachment are separate steps.
    View root = inflater.inflate(R.layout.activity_remote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoteBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching. When a null result breaks out of this
    // labeled block, id still names the view that was not found.
    missingId: {
      id = R.id.adsView;
      IkmWidgetAdView adsView = ViewBindings.findChildViewById(rootView, id);
      if (adsView == null) {
        break missingId;
      }

      // clMain is the root view itself cast to ConstraintLayout, not a child lookup, so clMain and
      // rootView end up as one object. A root of any other type fails this cast with
      // ClassCastException before any later lookup runs.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.fm_remote;
      FragmentContainerView fmRemote = ViewBindings.findChildViewById(rootView, id);
      if (fmRemote == null) {
        break missingId;
      }

      id = R.id.img_connect;
      AppCompatImageView imgConnect = ViewBindings.findChildViewById(rootView, id);
      if (imgConnect == null) {
        break missingId;
      }

      id = R.id.img_how_to_use;
      AppCompatImageView imgHowToUse = ViewBindings.findChildViewById(rootView, id);
      if (imgHowToUse == null) {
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven child lookups returned a view; the root is cast again for the
      // rootView field.
      return new ActivityRemoteBinding((ConstraintLayout) rootView, adsView, clMain, fmRemote,
          imgConnect, imgHowToUse, imvBack, llHeader, tvTitle);
    }
    // Reached only through a break. It turns the last ID tried into its resource name, in the
    // package:type/entry form, so the exception message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
