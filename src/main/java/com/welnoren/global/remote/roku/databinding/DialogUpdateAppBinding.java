/*
 * Declares typed view fields for the dialog_update_app layout on top of ViewDataBinding, and
 * leaves creating instances to the data binding library. The inflate and bind overloads without a
 * component use DataBindingUtil's default component, then call into ViewDataBinding, which picks
 * the concrete binding class for the layout id.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnoren.rokuremote.R;

public abstract class DialogUpdateAppBinding extends ViewDataBinding {
  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final LinearLayout containerDialog;

  @NonNull
  public final ImageView imvClose;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount is passed through to ViewDataBinding as the number of observed local fields.
   */
  public DialogUpdateAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnUpdate, LinearLayout containerDialog, ImageView imvClose, TextView tvDescription,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpdate = btnUpdate;
    this.containerDialog = containerDialog;
    this.imvClose = imvClose;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogUpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching; the component given here is passed on to the
    // new binding.
    return ViewDataBinding.<DialogUpdateAppBinding>inflateInternal(inflater, R.layout.dialog_update_app, null, false, component);
  }

  @NonNull
  public static DialogUpdateAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogUpdateAppBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library match the view's tag and select the binding class; the result
    // is cast to this type.
    return (DialogUpdateAppBinding)bind(component, view, R.layout.dialog_update_app);
  }
}
