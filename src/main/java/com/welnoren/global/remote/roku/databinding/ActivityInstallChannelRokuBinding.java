/*
 * Declares the typed view holder for the activity_install_channel_roku layout on the data binding
 * runtime: its fields name the action button, four dot images, several containers, a pager and
 * text views. The included number keypad is exposed as its own binding object. The class is
 * abstract. Its inflate and bind methods leave construction to the runtime, which resolves a
 * concrete binding for the layout ID and fills these fields through the constructor.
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

import com.welnoren.global.remote.roku.ui.customview.CustomViewPager;
import com.welnoren.global.remote.roku.ui.customview.loadingtext.DotsTextView;
import com.welnoren.rokuremote.R;

public abstract class ActivityInstallChannelRokuBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAction;

  @NonNull
  public final ImageView imvDot1;

  @NonNull
  public final ImageView imvDot2;

  @NonNull
  public final ImageView imvDot3;

  @NonNull
  public final ImageView imvDot4;

  @NonNull
  public final LinearLayout linearLayout25;

  @NonNull
  public final LinearLayout llContentAdd;

  @NonNull
  public final LinearLayout llKeyBoard;

  /**
   * Holds the binding of the included keypad layout rather than a plain view; the keypad's own
   * views are reached through this object.
   */
  @NonNull
  public final LayoutNumberAddChannelBinding llKeyBoardNumber;

  @NonNull
  public final LinearLayout llNumber;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final DotsTextView tvDot;

  @NonNull
  public final TextView tvLater;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CustomViewPager viewPager;

  /**
   * _localFieldCount is the number of observable fields the runtime tracks for this binding;
   * subclasses pass the view references in the parameter order given here.
   */
  public ActivityInstallChannelRokuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAction, ImageView imvDot1, ImageView imvDot2, ImageView imvDot3, ImageView imvDot4,
      LinearLayout linearLayout25, LinearLayout llContentAdd, LinearLayout llKeyBoard,
      LayoutNumberAddChannelBinding llKeyBoardNumber, LinearLayout llNumber,
      TextView tvDescription, DotsTextView tvDot, TextView tvLater, TextView tvTitle,
      CustomViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.imvDot1 = imvDot1;
    this.imvDot2 = imvDot2;
    this.imvDot3 = imvDot3;
    this.imvDot4 = imvDot4;
    this.linearLayout25 = linearLayout25;
    this.llContentAdd = llContentAdd;
    this.llKeyBoard = llKeyBoard;
    this.llKeyBoardNumber = llKeyBoardNumber;
    this.llNumber = llNumber;
    this.tvDescription = tvDescription;
    this.tvDot = tvDot;
    this.tvLater = tvLater;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityInstallChannelRokuBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the process-wide default DataBindingComponent, which is null unless one has
    // been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityInstallChannelRokuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // container itself.
    return ViewDataBinding.<ActivityInstallChannelRokuBinding>inflateInternal(inflater, R.layout.activity_install_channel_roku, null, false, component);
  }

  public static ActivityInstallChannelRokuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityInstallChannelRokuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_install_channel_roku, since the runtime
    // resolves the binding for that layout ID and the given component.
    return (ActivityInstallChannelRokuBinding)bind(component, view, R.layout.activity_install_channel_roku);
  }
}
