/*
 * Declares the data-binding type for the bottom_sheet_album layout, exposing its line frame and
 * its RecyclerView as fields. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * that layout ID. Both bind overloads go through ViewDataBinding.bind with the same ID. Overloads
 * without a component argument substitute DataBindingUtil.getDefaultComponent(), so callers can
 * ignore components entirely. The class is abstract; BottomSheetAlbumBindingImpl is the subclass
 * shown that fills these fields from the mapped view array.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welnoren.rokuremote.R;

public abstract class BottomSheetAlbumBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout line;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The component, root and _localFieldCount go straight to ViewDataBinding.
   * BottomSheetAlbumBindingImpl passes 0 for the count.
   */
  public BottomSheetAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout line, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.line = line;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static BottomSheetAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach set to false, the sheet content comes back detached.
    return ViewDataBinding.<BottomSheetAlbumBinding>inflateInternal(inflater, R.layout.bottom_sheet_album, null, false, component);
  }

  @NonNull
  public static BottomSheetAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Unlike the view-binding classes, attaching is left to inflateInternal, which receives
    // attachToParent directly.
    return ViewDataBinding.<BottomSheetAlbumBinding>inflateInternal(inflater, R.layout.bottom_sheet_album, parent, attachToParent, component);
  }

  public static BottomSheetAlbumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static BottomSheetAlbumBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells ViewDataBinding.bind which binding to build for the view. The cast
    // assumes the view really was inflated from bottom_sheet_album.
    return (BottomSheetAlbumBinding)bind(component, view, R.layout.bottom_sheet_album);
  }
}
