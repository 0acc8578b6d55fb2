/*
 * Builds a typed holder for the view tree of the fragment_remote_panasonic layout. inflate turns
 * the layout into views, bind finds each required child by resource ID, and the constructor stores
 * the results in final public fields. Control runs inflate, then bind, then the constructor, and
 * bind either returns a fully populated holder or throws, so callers never see a field left null.
 * The root is a ScrollView and is exposed both through getRoot and through the ctPanasonic field.
 * The nested number panel is held as its own LayoutNumberBinding rather than as a raw view.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.global.remote.roku.ui.customview.RemoteView;
import com.welnoren.rokuremote.R;

/**
 * Every field is final and assigned once in the constructor, so a holder is a fixed set of
 * references into one inflated tree. Inflating again gives a new holder with new views, and
 * references taken from an older holder keep pointing at the old tree.
 */
public final class FragmentRemotePanasonicBinding implements ViewBinding {
  /**
   * The layout's top-level view; the same object is also stored in ctPanasonic, so a change made
   * through one field shows through the other.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ConstraintLayout clButton;

  @NonNull
  public final ConstraintLayout clControl;

  @NonNull
  public final ConstraintLayout clExit;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final ConstraintLayout clOption;

  @NonNull
  public final ConstraintLayout clRemote;

  @NonNull
  public final ConstraintLayout clReturn;

  @NonNull
  public final ConstraintLayout ctNumberPanasonic;

  /**
   * Not looked up by ID in bind: it is the root cast to ScrollView, so it is always the same
   * object as rootView and as the result of getRoot().
   */
  @NonNull
  public final ScrollView ctPanasonic;

  @NonNull
  public final ConstraintLayout ctPower;

  /**
   * The only field typed with an app-specific view class; the view under ctRemotePanasonic must be
   * a RemoteView or a subclass of it for bind to succeed.
   */
  @NonNull
  public final RemoteView ctRemotePanasonic;

  @NonNull
  public final LinearLayout ctTab;

  @NonNull
  public final ConstraintLayout ctTouchpadPanasonic;

  /**
   * A ConstraintLayout positioning helper that is still treated as required, so removing it from
   * the layout makes bind throw just as for a visible view.
   */
  @NonNull
  public final Guideline guideline21;

  @NonNull
  public final ConstraintLayout linearLayout13;

  @NonNull
  public final ConstraintLayout linearLayout14;

  @NonNull
  public final LinearLayout linearLayout15;

  @NonNull
  public final LinearLayout linearLayout16;

  @NonNull
  public final LinearLayout linearLayout17;

  @NonNull
  public final LinearLayout linearLayout18;

  @NonNull
  public final LinearLayout linearLayout19;

  @NonNull
  public final LinearLayout linearLayout20;

  @NonNull
  public final ConstraintLayout linearLayout22;

  @NonNull
  public final LinearLayout linearLayout230;

  @NonNull
  public final LinearLayout linearLayout231;

  @NonNull
  public final LinearLayout linearLayout232;

  @NonNull
  public final LinearLayout linearLayout233;

  @NonNull
  public final LinearLayout llChList;

  @NonNull
  public final ConstraintLayout llChannel;

  @NonNull
  public final LinearLayout llDotColor;

  @NonNull
  public final LinearLayout llKeyboard;

  @NonNull
  public final LinearLayout llNumber;

  /**
   * Holds a nested binding, not a view; the panel's own views are reached through this object, and
   * its root is the view found under ll_number_detail.
   */
  @NonNull
  public final LayoutNumberBinding llNumberDetail;

  @NonNull
  public final LinearLayout llRemote;

  @NonNull
  public final LinearLayout llRemoteChannelDown;

  @NonNull
  public final LinearLayout llRemoteChannelUp;

  @NonNull
  public final LinearLayout llRemoteMenu;

  @NonNull
  public final LinearLayout llRemoteMute;

  @NonNull
  public final LinearLayout llRemoteNext;

  @NonNull
  public final LinearLayout llRemotePlayPause;

  @NonNull
  public final LinearLayout llRemotePre;

  @NonNull
  public final LinearLayout llRemoteRecord;

  @NonNull
  public final LinearLayout llRemoteSource;

  @NonNull
  public final LinearLayout llRemoteVolumeDown;

  @NonNull
  public final LinearLayout llRemoteVolumeUp;

  @NonNull
  public final LinearLayout llTouchPad;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout relativeLayout4;

  @NonNull
  public final ConstraintLayout rltRemoteHomeAndroid;

  @NonNull
  public final AppCompatTextView txtDpad;

  @NonNull
  public final AppCompatTextView txtNumber;

  @NonNull
  public final AppCompatTextView txtTouchPad;

  /**
   * Declared as plain View, so any view class under viewExit satisfies bind; the same holds for
   * viewReturn below.
   */
  @NonNull
  public final View viewExit;

  @NonNull
  public final View viewReturn;

  public FragmentRemotePanasonicBinding(@NonNull ScrollView rootView, @NonNull ConstraintLayout clButton,
      @NonNull ConstraintLayout clControl, @NonNull ConstraintLayout clExit,
      @NonNull ConstraintLayout clInfo, @NonNull ConstraintLayout clOption,
      @NonNull ConstraintLayout clRemote, @NonNull ConstraintLayout clReturn,
      @NonNull ConstraintLayout ctNumberPanasonic, @NonNull ScrollView ctPanasonic,
      @NonNull ConstraintLayout ctPower, @NonNull RemoteView ctRemotePanasonic,
      @NonNull LinearLayout ctTab, @NonNull ConstraintLayout ctTouchpadPanasonic,
      @NonNull Guideline guideline21, @NonNull ConstraintLayout linearLayout13,
      @NonNull ConstraintLayout linearLayout14, @NonNull LinearLayout linearLayout15,
      @NonNull LinearLayout linearLayout16, @NonNull LinearLayout linearLayout17,
      @NonNull LinearLayout linearLayout18, @NonNull LinearLayout linearLayout19,
      @NonNull LinearLayout linearLayout20, @NonNull ConstraintLayout linearLayout22,
      @NonNull LinearLayout linearLayout230, @NonNull LinearLayout linearLayout231,
      @NonNull LinearLayout linearLayout232, @NonNull LinearLayout linearLayout233,
      @NonNull LinearLayout llChList, @NonNull ConstraintLayout llChannel,
      @NonNull LinearLayout llDotColor, @NonNull LinearLayout llKeyboard,
      @NonNull LinearLayout llNumber, @NonNull LayoutNumberBinding llNumberDetail,
      @NonNull LinearLayout llRemote, @NonNull LinearLayout llRemoteChannelDown,
      @NonNull LinearLayout llRemoteChannelUp, @NonNull LinearLayout llRemoteMenu,
      @NonNull LinearLayout llRemoteMute, @NonNull LinearLayout llRemoteNext,
      @NonNull LinearLayout llRemotePlayPause, @NonNull LinearLayout llRemotePre,
      @NonNull LinearLayout llRemoteRecord, @NonNull LinearLayout llRemoteSource,
      @NonNull LinearLayout llRemoteVolumeDown, @NonNull LinearLayout llRemoteVolumeUp,
      @NonNull LinearLayout llTouchPad, @NonNull RelativeLayout relativeLayout,
      @NonNull RelativeLayout relativeLayout4, @NonNull ConstraintLayout rltRemoteHomeAndroid,
      @NonNull AppCompatTextView txtDpad, @NonNull AppCompatTextView txtNumber,
      @NonNull AppCompatTextView txtTouchPad, @NonNull View viewExit, @NonNull View viewReturn) {
    // Only references are copied; the views stay part of their tree, and the holder keeps them
    // reachable for as long as the holder itself is referenced.
    this.rootView = rootView;
    this.clButton = clButton;
    this.clControl = clControl;
    this.clExit = clExit;
    this.clInfo = clInfo;
    this.clOption = clOption;
    this.clRemote = clRemote;
    this.clReturn = clReturn;
    this.ctNumberPanasonic = ctNumberPanasonic;
    this.ctPanasonic = ctPanasonic;
    this.ctPower = ctPower;
    this.ctRemotePanasonic = ctRemotePanasonic;
    this.ctTab = ctTab;
    this.ctTouchpadPanasonic = ctTouchpadPanasonic;
    this.guideline21 = guideline21;
    this.linearLayout13 = linearLayout13;
    this.linearLayout14 = linearLayout14;
    this.linearLayout15 = linearLayout15;
    this.linearLayout16 = linearLayout16;
    this.linearLayout17 = linearLayout17;
    this.linearLayout18 = linearLayout18;
    this.linearLayout19 = linearLayout19;
    this.linearLayout20 = linearLayout20;
    this.linearLayout22 = linearLayout22;
    this.linearLayout230 = linearLayout230;
    this.linearLayout231 = linearLayout231;
    this.linearLayout232 = linearLayout232;
    this.linearLayout233 = linearLayout233;
    this.llChList = llChList;
    this.llChannel = llChannel;
    this.llDotColor = llDotColor;
    this.llKeyboard = llKeyboard;
    this.llNumber = llNumber;
    this.llNumberDetail = llNumberDetail;
    this.llRemote = llRemote;
    this.llRemoteChannelDown = llRemoteChannelDown;
    this.llRemoteChannelUp = llRemoteChannelUp;
    this.llRemoteMenu = llRemoteMenu;
    this.llRemoteMute = llRemoteMute;
    this.llRemoteNext = llRemoteNext;
    this.llRemotePlayPause = llRemotePlayPause;
    this.llRemotePre = llRemotePre;
    this.llRemoteRecord = llRemoteRecord;
    this.llRemoteSource = llRemoteSource;
    this.llRemoteVolumeDown = llRemoteVolumeDown;
    this.llRemoteVolumeUp = llRemoteVolumeUp;
    this.llTouchPad = llTouchPad;
    this.relativeLayout = relativeLayout;
    this.relativeLayout4 = relativeLayout4;
    this.rltRemoteHomeAndroid = rltRemoteHomeAndroid;
    this.txtDpad = txtDpad;
    this.txtNumber = txtNumber;
    this.txtTouchPad = txtTouchPad;
    this.viewExit = viewExit;
    this.viewReturn = viewReturn;
  }

  /**
   * Returns the ScrollView that was passed to the constructor, the view to hand to the framework
   * as content; it is the same object as ctPanasonic.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater has no parent to build layout parameters from, so layout_*
   * attributes on the layout's root are not applied until the caller adds the view to a container.
   */
  @NonNull
  public static FragmentRemotePanasonicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or parent.addView throws
   * NullPointerException. When it is false, parent only supplies layout parameters for the root
   * and the new view is left detached.
   */
  @NonNull
  public static FragmentRemotePanasonicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here even when attaching: with true, LayoutInflater returns the parent
    // instead of the new root, and bind would then cast the parent to ScrollView and search under
    // it. Attaching manually afterwards keeps root as the layout's own top view.
    View root = inflater.inflate(R.layout.fragment_remote_panasonic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind may throw for a missing view; in the attach case the root has by then already been
    // added to parent.
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose top view is a ScrollView, not only on views produced
   * by inflate above. Lookups run in a fixed order and the method stops at the first failure, so
   * one call reports only one missing ID even if several are absent.
   */
  @NonNull
  public static FragmentRemotePanasonicBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets each failed lookup leave with break, skipping the return and falling
    // through to the throw below. id always holds the last ID tried, so the message names exactly
    // the view that was missing: if cl_button is found but cl_control is not, id equals
    // R.id.cl_control at the break and the exception names that ID.
    missingId: {
      id = R.id.cl_button;
      // ViewBindings.findChildViewById searches the root's descendants rather than the root
      // itself, and the result type is inferred from the variable, so a view of the wrong class
      // under an ID raises ClassCastException at the assignment rather than the missing-view
      // error.
      ConstraintLayout clButton = ViewBindings.findChildViewById(rootView, id);
      if (clButton == null) {
        break missingId;
      }

      id = R.id.cl_control;
      ConstraintLayout clControl = ViewBindings.findChildViewById(rootView, id);
      if (clControl == null) {
        break missingId;
      }

      id = R.id.clExit;
      ConstraintLayout clExit = ViewBindings.findChildViewById(rootView, id);
      if (clExit == null) {
        break missingId;
      }

      id = R.id.clInfo;
      ConstraintLayout clInfo = ViewBindings.findChildViewById(rootView, id);
      if (clInfo == null) {
        break missingId;
      }

      id = R.id.clOption;
      ConstraintLayout clOption = ViewBindings.findChildViewById(rootView, id);
      if (clOption == null) {
        break missingId;
      }

      id = R.id.cl_remote;
      ConstraintLayout clRemote = ViewBindings.findChildViewById(rootView, id);
      if (clRemote == null) {
        break missingId;
      }

      id = R.id.clReturn;
      ConstraintLayout clReturn = ViewBindings.findChildViewById(rootView, id);
      if (clReturn == null) {
        break missingId;
      }

      id = R.id.ctNumberPanasonic;
      ConstraintLayout ctNumberPanasonic = ViewBindings.findChildViewById(rootView, id);
      if (ctNumberPanasonic == null) {
        break missingId;
      }

      // The root fills this slot directly instead of through a lookup. The cast runs only after
      // the eight lookups before it, so a missing cl_button is still reported as a missing view
      // even when the root is not a ScrollView; once execution reaches here, a root of any other
      // class throws ClassCastException.
      ScrollView ctPanasonic = (ScrollView) rootView;

      id = R.id.ctPower;
      ConstraintLayout ctPower = ViewBindings.findChildViewById(rootView, id);
      if (ctPower == null) {
        break missingId;
      }

      id = R.id.ctRemotePanasonic;
      RemoteView ctRemotePanasonic = ViewBindings.findChildViewById(rootView, id);
      if (ctRemotePanasonic == null) {
        break missingId;
      }

      id = R.id.ctTab;
      LinearLayout ctTab = ViewBindings.findChildViewById(rootView, id);
      if (ctTab == null) {
        break missingId;
      }

      id = R.id.ctTouchpadPanasonic;
      ConstraintLayout ctTouchpadPanasonic = ViewBindings.findChildViewById(rootView, id);
      if (ctTouchpadPanasonic == null) {
        break missingId;
      }

      id = R.id.guideline21;
      Guideline guideline21 = ViewBindings.findChildViewById(rootView, id);
      if (guideline21 == null) {
        break missingId;
      }

      id = R.id.linearLayout13;
      ConstraintLayout linearLayout13 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout13 == null) {
        break missingId;
      }

      id = R.id.linearLayout14;
      ConstraintLayout linearLayout14 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout14 == null) {
        break missingId;
      }

      id = R.id.linearLayout15;
      LinearLayout linearLayout15 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout15 == null) {
        break missingId;
      }

      id = R.id.linearLayout16;
      LinearLayout linearLayout16 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout16 == null) {
        break missingId;
      }

      id = R.id.linearLayout17;
      LinearLayout linearLayout17 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout17 == null) {
        break missingId;
      }

      id = R.id.linearLayout18;
      LinearLayout linearLayout18 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout18 == null) {
        break missingId;
      }

      id = R.id.linearLayout19;
      LinearLayout linearLayout19 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout19 == null) {
        break missingId;
      }

      id = R.id.linearLayout20;
      LinearLayout linearLayout20 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout20 == null) {
        break missingId;
      }

      id = R.id.linearLayout22;
      ConstraintLayout linearLayout22 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout22 == null) {
        break missingId;
      }

      id = R.id.linearLayout230;
      LinearLayout linearLayout230 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout230 == null) {
        break missingId;
      }

      id = R.id.linearLayout231;
      LinearLayout linearLayout231 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout231 == null) {
        break missingId;
      }

      id = R.id.linearLayout232;
      LinearLayout linearLayout232 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout232 == null) {
        break missingId;
      }

      id = R.id.linearLayout233;
      LinearLayout linearLayout233 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout233 == null) {
        break missingId;
      }

      id = R.id.ll_ch_list;
      LinearLayout llChList = ViewBindings.findChildViewById(rootView, id);
      if (llChList == null) {
        break missingId;
      }

      id = R.id.llChannel;
      ConstraintLayout llChannel = ViewBindings.findChildViewById(rootView, id);
      if (llChannel == null) {
        break missingId;
      }

      id = R.id.ll_dot_color;
      LinearLayout llDotColor = ViewBindings.findChildViewById(rootView, id);
      if (llDotColor == null) {
        break missingId;
      }

      id = R.id.ll_keyboard;
      LinearLayout llKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (llKeyboard == null) {
        break missingId;
      }

      id = R.id.llNumber;
      LinearLayout llNumber = ViewBindings.findChildViewById(rootView, id);
      if (llNumber == null) {
        break missingId;
      }

      id = R.id.ll_number_detail;
      // Fetched as a plain View because it is handed on to LayoutNumberBinding.bind rather than
      // stored directly.
      View llNumberDetail = ViewBindings.findChildViewById(rootView, id);
      if (llNumberDetail == null) {
        break missingId;
      }
      // The nested panel is bound in the middle of the sequence, so any exception thrown from this
      // call leaves the lookups after it unattempted and propagates out of this method.
      LayoutNumberBinding binding_llNumberDetail = LayoutNumberBinding.bind(llNumberDetail);

      id = R.id.llRemote;
      LinearLayout llRemote = ViewBindings.findChildViewById(rootView, id);
      if (llRemote == null) {
        break missingId;
      }

      id = R.id.ll_remoteChannelDown;
      LinearLayout llRemoteChannelDown = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteChannelDown == null) {
        break missingId;
      }

      id = R.id.ll_remoteChannelUp;
      LinearLayout llRemoteChannelUp = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteChannelUp == null) {
        break missingId;
      }

      id = R.id.ll_remoteMenu;
      LinearLayout llRemoteMenu = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteMenu == null) {
        break missingId;
      }

      id = R.id.ll_remoteMute;
      LinearLayout llRemoteMute = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteMute == null) {
        break missingId;
      }

      id = R.id.ll_remoteNext;
      LinearLayout llRemoteNext = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteNext == null) {
        break missingId;
      }

      id = R.id.ll_remotePlayPause;
      LinearLayout llRemotePlayPause = ViewBindings.findChildViewById(rootView, id);
      if (llRemotePlayPause == null) {
        break missingId;
      }

      id = R.id.ll_remotePre;
      LinearLayout llRemotePre = ViewBindings.findChildViewById(rootView, id);
      if (llRemotePre == null) {
        break missingId;
      }

      id = R.id.ll_remoteRecord;
      LinearLayout llRemoteRecord = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteRecord == null) {
        break missingId;
      }

      id = R.id.ll_remoteSource;
      LinearLayout llRemoteSource = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteSource == null) {
        break missingId;
      }

      id = R.id.ll_remoteVolumeDown;
      LinearLayout llRemoteVolumeDown = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteVolumeDown == null) {
        break missingId;
      }

      id = R.id.ll_remoteVolumeUp;
      LinearLayout llRemoteVolumeUp = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteVolumeUp == null) {
        break missingId;
      }

      id = R.id.llTouchPad;
      LinearLayout llTouchPad = ViewBindings.findChildViewById(rootView, id);
      if (llTouchPad == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.relativeLayout4;
      RelativeLayout relativeLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout4 == null) {
        break missingId;
      }

      id = R.id.rlt_remote_home_android;
      ConstraintLayout rltRemoteHomeAndroid = ViewBindings.findChildViewById(rootView, id);
      if (rltRemoteHomeAndroid == null) {
        break missingId;
      }

      id = R.id.txt_dpad;
      AppCompatTextView txtDpad = ViewBindings.findChildViewById(rootView, id);
      if (txtDpad == null) {
        break missingId;
      }

      id = R.id.txt_number;
      AppCompatTextView txtNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtNumber == null) {
        break missingId;
      }

      id = R.id.txt_touch_pad;
      AppCompatTextView txtTouchPad = ViewBindings.findChildViewById(rootView, id);
      if (txtTouchPad == null) {
        break missingId;
      }

      id = R.id.viewExit;
      View viewExit = ViewBindings.findChildViewById(rootView, id);
      if (viewExit == null) {
        break missingId;
      }

      id = R.id.viewReturn;
      View viewReturn = ViewBindings.findChildViewById(rootView, id);
      if (viewReturn == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast to ScrollView again for the
      // rootView argument, so rootView and ctPanasonic end up referring to the same object.
      return new FragmentRemotePanasonicBinding((ScrollView) rootView, clButton, clControl, clExit,
          clInfo, clOption, clRemote, clReturn, ctNumberPanasonic, ctPanasonic, ctPower,
          ctRemotePanasonic, ctTab, ctTouchpadPanasonic, guideline21, linearLayout13, linearLayout14,
          linearLayout15, linearLayout16, linearLayout17, linearLayout18, linearLayout19,
          linearLayout20, linearLayout22, linearLayout230, linearLayout231, linearLayout232,
          linearLayout233, llChList, llChannel, llDotColor, llKeyboard, llNumber,
          binding_llNumberDetail, llRemote, llRemoteChannelDown, llRemoteChannelUp, llRemoteMenu,
          llRemoteMute, llRemoteNext, llRemotePlayPause, llRemotePre, llRemoteRecord, llRemoteSource,
          llRemoteVolumeDown, llRemoteVolumeUp, llTouchPad, relativeLayout, relativeLayout4,
          rltRemoteHomeAndroid, txtDpad, txtNumber, txtTouchPad, viewExit, viewReturn);
    }
    // getResourceName turns the numeric ID into its full resource name in package:type/entry form,
    // so a missing cl_control is reported with a name ending in id/cl_control rather than as a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a holder with null fields; the message carries
    // only the first missing ID that was found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
