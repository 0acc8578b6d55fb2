/*
 * Declares the typed data-binding holder for dialog_iap_remove_ads, with five view fields filled
 * through its constructor, which DialogIapRemoveAdsBindingImpl calls via super. Its static inflate
 * and bind methods delegate to ViewDataBinding with the default binding component and cast the
 * result back to this type.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnoren.rokuremote.R;

public abstract class DialogIapRemoveAdsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRemoveAds;

  @NonNull
  public final ConstraintLayout ct1;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView textView8;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; the view fields are final and are
   * assigned only here.
   */
  public DialogIapRemoveAdsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnRemoveAds, ConstraintLayout ct1, ImageView imageView5, ImageView imgClose,
      TextView textView8) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRemoveAds = btnRemoveAds;
    this.ct1 = ct1;
    this.imageView5 = imageView5;
    this.imgClose = imgClose;
    this.textView8 = textView8;
  }

  @NonNull
  public static DialogIapRemoveAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogIapRemoveAdsBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Inflates with a null parent and no attaching, so the root is returned detached; the library
    // picks the concrete binding from the layout id.
    return (DialogIapRemoveAdsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_iap_remove_ads, null, false, component);
  }

  public static DialogIapRemoveAdsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogIapRemoveAdsBinding bind(View view, Object component) {
    // The layout id tells ViewDataBinding which binding to create for the given view.
    return (DialogIapRemoveAdsBinding) ViewDataBinding.bind(component, view, R.layout.dialog_iap_remove_ads);
  }
}
