/*
 * Declares the data-binding type for the bottom_sheet_code layout, exposing its Pinview and its
 * tvScanQr text view. Every inflate overload ends in ViewDataBinding.inflateInternal with that
 * layout ID. Both bind overloads go through ViewDataBinding.bind with the same ID. Overloads
 * without a component argument fill in DataBindingUtil.getDefaultComponent().
 * BottomSheetCodeBindingImpl is the subclass shown that assigns these fields from the mapped view
 * array.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnoren.global.remote.roku.utils.pinview.Pinview;
import com.welnoren.rokuremote.R;

public abstract class BottomSheetCodeBinding extends ViewDataBinding {
  @NonNull
  public final Pinview pinView;

  @NonNull
  public final TextView tvScanQr;

  /**
   * The component, root and _localFieldCount go straight to ViewDataBinding.
   * BottomSheetCodeBindingImpl passes 0 for the count.
   */
  public BottomSheetCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Pinview pinView, TextView tvScanQr) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pinView = pinView;
    this.tvScanQr = tvScanQr;
  }

  @NonNull
  public static BottomSheetCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach set to false, the content comes back detached and has no
    // parent-derived layout params.
    return ViewDataBinding.<BottomSheetCodeBinding>inflateInternal(inflater, R.layout.bottom_sheet_code, null, false, component);
  }

  @NonNull
  public static BottomSheetCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Attaching is left to inflateInternal, which receives attachToParent directly.
    return ViewDataBinding.<BottomSheetCodeBinding>inflateInternal(inflater, R.layout.bottom_sheet_code, parent, attachToParent, component);
  }

  public static BottomSheetCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static BottomSheetCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells ViewDataBinding.bind which binding to build. The cast assumes the view
    // was inflated from bottom_sheet_code.
    return (BottomSheetCodeBinding)bind(component, view, R.layout.bottom_sheet_code);
  }
}
