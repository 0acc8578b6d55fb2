/*
 * Declares the data-binding type for the toast_slow_connection layout, exposing its ImageView. The
 * static methods delegate to ViewDataBinding and cast the result, which assumes the layout is
 * mapped to a subclass of this type.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnoren.rokuremote.R;

public abstract class ToastSlowConnectionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivToastSlowConnection;

  /**
   * The constructor receives the ImageView already resolved and passes the component, root and
   * local field count up to ViewDataBinding.
   */
  public ToastSlowConnectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivToastSlowConnection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivToastSlowConnection = ivToastSlowConnection;
  }

  @NonNull
  public static ToastSlowConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default binding component, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToastSlowConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Always inflates without a parent and without attaching, so the toast view's layout
    // attributes have no container.
    return (ToastSlowConnectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.toast_slow_connection, null, false, _bindingComponent);
  }

  @NonNull
  public static ToastSlowConnectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToastSlowConnectionBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // Calls ViewDataBinding's static bind with this layout id; the cast throws ClassCastException
    // if the binding found for the view is not of this type.
    return (ToastSlowConnectionBinding)bind(_bindingComponent, view, R.layout.toast_slow_connection);
  }
}
