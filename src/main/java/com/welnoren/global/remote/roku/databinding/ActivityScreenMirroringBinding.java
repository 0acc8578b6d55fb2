/*
 * Declares the typed view fields of the screen-mirroring layout on top of the data-binding base
 * class and leaves the update logic to a subclass. The inflate and bind overloads without a
 * component pass DataBindingUtil's default binding component. The overloads with a component go
 * through ViewDataBinding, which inflates or maps the layout and returns the concrete binding
 * chosen for its layout id. The fields cover back and connect icons, a TabLayout with a
 * ViewPager2, a status text, a connected-state container and four Lottie animation views for the
 * connecting, connected, failed and help states.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.welnoren.rokuremote.R;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityScreenMirroringBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imvBack;

  @NonNull
  public final ImageView imvConnect;

  @NonNull
  public final LinearLayout llConnected;

  @NonNull
  public final LottieAnimationView lottieConnectFail;

  @NonNull
  public final LottieAnimationView lottieConnected;

  @NonNull
  public final LottieAnimationView lottieConnecting;

  @NonNull
  public final LottieAnimationView lottieHelp;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvStatusConnect;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityScreenMirroringBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imvBack, ImageView imvConnect, LinearLayout llConnected,
      LottieAnimationView lottieConnectFail, LottieAnimationView lottieConnected,
      LottieAnimationView lottieConnecting, LottieAnimationView lottieHelp, TabLayout tabLayout,
      TextView tvStatusConnect, TextView tvTitle, ViewPager2 viewPager) {
    // _localFieldCount tells the base class how many observable fields it must track for change
    // listeners.
    super(_bindingComponent, _root, _localFieldCount);
    this.imvBack = imvBack;
    this.imvConnect = imvConnect;
    this.llConnected = llConnected;
    this.lottieConnectFail = lottieConnectFail;
    this.lottieConnected = lottieConnected;
    this.lottieConnecting = lottieConnecting;
    this.lottieHelp = lottieHelp;
    this.tabLayout = tabLayout;
    this.tvStatusConnect = tvStatusConnect;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityScreenMirroringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityScreenMirroringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attach set to false, so the returned root is detached. The
    // layout id tells the framework which binding to build.
    return ViewDataBinding.<ActivityScreenMirroringBinding>inflateInternal(inflater, R.layout.activity_screen_mirroring, null, false, component);
  }

  public static ActivityScreenMirroringBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityScreenMirroringBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a ViewDataBinding picked by the layout id, which is why the result is
    // cast.
    return (ActivityScreenMirroringBinding)bind(component, view, R.layout.activity_screen_mirroring);
  }
}
