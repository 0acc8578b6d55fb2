/*
 * Gives typed access to the views of the activity_video_list layout: an ad widget, a progress bar
 * and a RecyclerView under a RelativeLayout root. inflate builds the layout and calls bind, which
 * looks up main_ads_native, pg_loading and rvVideoListAct in that order. bind throws a
 * NullPointerException naming the first missing one; otherwise it returns an instance holding all
 * four references in final fields.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;
import com.dortalor.android.sdk.widgets.IkmWidgetAdView;

public final class ActivityVideoListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Typed as IkmWidgetAdView, so the layout element with ID main_ads_native must be that class or
   * a subclass. If it is not, the assignment from findChildViewById fails with ClassCastException.
   */
  @NonNull
  public final IkmWidgetAdView mainAdsNative;

  @NonNull
  public final ProgressBar pgLoading;

  @NonNull
  public final RecyclerView rvVideoListAct;

  public ActivityVideoListBinding(@NonNull RelativeLayout rootView,
      @NonNull IkmWidgetAdView mainAdsNative, @NonNull ProgressBar pgLoading,
      @NonNull RecyclerView rvVideoListAct) {
    this.rootView = rootView;
    this.mainAdsNative = mainAdsNative;
    this.pgLoading = pgLoading;
    this.rvVideoListAct = rvVideoListAct;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, which bind casts to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.activity_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the missing view.
    int id;
    missingId:
    {
      id = R.id.main_ads_native;
      IkmWidgetAdView mainAdsNative = ViewBindings.findChildViewById(rootView, id);
      if (mainAdsNative == null) {
        break missingId;
      }

      id = R.id.pg_loading;
      ProgressBar pgLoading = ViewBindings.findChildViewById(rootView, id);
      if (pgLoading == null) {
        break missingId;
      }

      id = R.id.rvVideoListAct;
      RecyclerView rvVideoListAct = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoListAct == null) {
        break missingId;
      }

      return new ActivityVideoListBinding((RelativeLayout) rootView, mainAdsNative, pgLoading,
          rvVideoListAct);
    }
    // Reached only through a break; for example, with pg_loading missing, id is R.id.pg_loading
    // and the message ends in id/pg_loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
