/*
 * Abstract data-binding base for the history browser layout, with each view that has an id exposed
 * as a final field. The static inflate and bind methods hand the work to ViewDataBinding and
 * DataBindingUtil, which choose the concrete subclass by layout id. The one-argument overloads use
 * the default binding component.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welnoren.rokuremote.R;
import com.dortalor.android.sdk.widgets.IkmWidgetAdView;

/**
 * The constructor is only called by subclasses such as ActivityHistoryBrowserBindingImpl, which
 * unpack the views from the array that data binding fills.
 */
public abstract class ActivityHistoryBrowserBinding extends ViewDataBinding {
  @NonNull
  public final IkmWidgetAdView adsView;

  @NonNull
  public final ImageView imvNoFile;

  @NonNull
  public final ImageView imvYoutubeBack;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llDeleteAll;

  @NonNull
  public final RecyclerView rcvHistory;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlHeader1;

  @NonNull
  public final TextView tvTitleTab;

  /**
   * _localFieldCount is the number of observable fields the binding tracks, and is passed through
   * to ViewDataBinding unchanged.
   */
  public ActivityHistoryBrowserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IkmWidgetAdView adsView, ImageView imvNoFile, ImageView imvYoutubeBack, LinearLayout ll2,
      LinearLayout llBack, LinearLayout llDeleteAll, RecyclerView rcvHistory,
      RelativeLayout rlHeader, RelativeLayout rlHeader1, TextView tvTitleTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adsView = adsView;
    this.imvNoFile = imvNoFile;
    this.imvYoutubeBack = imvYoutubeBack;
    this.ll2 = ll2;
    this.llBack = llBack;
    this.llDeleteAll = llDeleteAll;
    this.rcvHistory = rcvHistory;
    this.rlHeader = rlHeader;
    this.rlHeader1 = rlHeader1;
    this.tvTitleTab = tvTitleTab;
  }

  @NonNull
  public static ActivityHistoryBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHistoryBrowserBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and no attaching; the generic argument fixes the type that
    // inflateInternal returns.
    return ViewDataBinding.<ActivityHistoryBrowserBinding>inflateInternal(inflater, R.layout.activity_history_browser, null, false, component);
  }

  public static ActivityHistoryBrowserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityHistoryBrowserBinding bind(@NonNull View view, Object component) {
    // The inherited bind(component, view, layoutId) returns a plain ViewDataBinding, so the result
    // is cast to this type.
    return (ActivityHistoryBrowserBinding)bind(component, view, R.layout.activity_history_browser);
  }
}
