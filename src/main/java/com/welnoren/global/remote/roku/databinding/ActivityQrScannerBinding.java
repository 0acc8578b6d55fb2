/*
 * Holds typed references to the activity_qr_scanner views: the back controls, the header, the
 * CodeScannerView and its hint text, and the tab title. The inflate overloads build that layout
 * and the bind overloads wrap an existing tree, both through ViewDataBinding.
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

import com.welnoren.rokuremote.R;
import com.budiyev.android.codescanner.CodeScannerView;

public abstract class ActivityQrScannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imvBack;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final CodeScannerView scanner;

  @NonNull
  public final TextView scannerHint;

  @NonNull
  public final TextView tvTitleTab;

  /**
   * Views are assigned in parameter order, so a subclass must pass them in exactly this order.
   */
  public ActivityQrScannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imvBack, LinearLayout llBack, RelativeLayout rlHeader, CodeScannerView scanner,
      TextView scannerHint, TextView tvTitleTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imvBack = imvBack;
    this.llBack = llBack;
    this.rlHeader = rlHeader;
    this.scanner = scanner;
    this.scannerHint = scannerHint;
    this.tvTitleTab = tvTitleTab;
  }

  @NonNull
  public static ActivityQrScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityQrScannerBinding inflate(LayoutInflater inflater, Object component) {
    // The root is inflated with no parent and is not attached. The caller must add it, for example
    // through setContentView.
    return inflateInternal(inflater, R.layout.activity_qr_scanner, null, false, component);
  }

  @NonNull
  public static ActivityQrScannerBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityQrScannerBinding bind(View root, Object component) {
    // The layout id selects the binding, so root must come from activity_qr_scanner. The inherited
    // bind returns a ViewDataBinding, which is cast here.
    return (ActivityQrScannerBinding)bind(component, root, R.layout.activity_qr_scanner);
  }
}
