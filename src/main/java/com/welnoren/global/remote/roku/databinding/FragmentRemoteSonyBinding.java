/*
 * Binds the views of the fragment_remote_sony layout to typed fields. The inflate methods inflate
 * the layout and pass its root to bind. bind looks up each required child by resource ID in a
 * fixed order, and stops at the first one it cannot find with a NullPointerException naming that
 * ID's resource. When every lookup succeeds, bind passes all the references to the constructor,
 * which stores them in final fields that never change afterwards. The root is a ScrollView, which
 * getRoot exposes and which is also stored a second time as ctSony. The included number layout is
 * held as a nested LayoutNumberBinding rather than as a raw view.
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
 * Holds one final reference per required view of the layout. Once created through bind, none of
 * these fields is null. Callers reach views through these fields instead of repeated findViewById
 * calls.
 */
public final class FragmentRemoteSonyBinding implements ViewBinding {

/**
 * The ScrollView that bind received as its root, returned by getRoot; the same object is also
 * stored in ctSony.
 */
public final ScrollView rootView;

/**
 * Like the other child fields below, this holds the view bind found under the matching R.id. Its
 * declared type must match the class used for that view in the layout, or bind fails with a
 * ClassCastException.
 */
public final ConstraintLayout clButton;

public final ConstraintLayout clControl;

public final ConstraintLayout clRemote;

public final ConstraintLayout ctNumberSony;

public final ConstraintLayout ctPower;

/**
 * Typed as the app's own RemoteView, so the layout must use that class at ctRemoteSony for bind to
 * succeed.
 */
public final RemoteView ctRemoteSony;

/**
 * Not looked up as a child: bind casts the root itself into this field, so it and rootView refer
 * to one object.
 */
public final ScrollView ctSony;

public final LinearLayout ctTab;

public final ConstraintLayout ctTouchpadSony;

public final Guideline guideline21;

public final ConstraintLayout linearLayout13;

public final ConstraintLayout linearLayout14;

public final LinearLayout linearLayout15;

public final LinearLayout linearLayout16;

public final LinearLayout linearLayout17;

public final LinearLayout linearLayout18;

public final LinearLayout linearLayout19;

public final LinearLayout linearLayout20;

public final ConstraintLayout linearLayout22;

public final LinearLayout linearLayout230;

public final LinearLayout linearLayout231;

public final LinearLayout linearLayout232;

public final LinearLayout linearLayout233;

public final LinearLayout llChList;

public final ConstraintLayout llChannel;

public final LinearLayout llDotColor;

public final LinearLayout llKeyboard;

public final LinearLayout llNumber;

/**
 * A nested binding, not a view: bind finds the view at ll_number_detail and wraps it with
 * LayoutNumberBinding.bind, so the included layout's own children are reached through this object.
 */
public final LayoutNumberBinding llNumberDetail;

public final LinearLayout llRemote;

public final ConstraintLayout llRemoteSonyAudio;

public final ConstraintLayout llRemoteSonyBlueHelp;

public final LinearLayout llRemoteSonyCC;

public final LinearLayout llRemoteSonyChannelDown;

public final LinearLayout llRemoteSonyChannelUp;

public final LinearLayout llRemoteSonyMenu;

public final LinearLayout llRemoteSonyMute;

public final LinearLayout llRemoteSonyNext;

public final ConstraintLayout llRemoteSonyOptions;

public final LinearLayout llRemoteSonyPlayPause;

public final LinearLayout llRemoteSonyPre;

public final ConstraintLayout llRemoteSonyReturn;

public final LinearLayout llRemoteSonySource;

public final LinearLayout llRemoteSonyVolumeDown;

public final LinearLayout llRemoteSonyVolumeUp;

public final LinearLayout llTouchPad;

public final RelativeLayout relativeLayout;

public final RelativeLayout relativeLayout4;

public final ConstraintLayout rltRemoteHomeAndroid;

public final AppCompatTextView txtDpad;

public final AppCompatTextView txtNumber;

public final AppCompatTextView txtTouchPad;

/**
 * Declared as plain View, so any view class placed at viewExit, and likewise at viewReturn,
 * satisfies bind without a cast failure.
 */
public final View viewExit;

public final View viewReturn;

/**
 * Stores the references as given and checks nothing. Only bind guarantees they are non-null and
 * come from one view tree, so direct callers must supply consistent, non-null views themselves.
 */
public FragmentRemoteSonyBinding(ScrollView rootView, ConstraintLayout clButton,
      ConstraintLayout clControl, ConstraintLayout clRemote, ConstraintLayout ctNumberSony,
      ConstraintLayout ctPower, RemoteView ctRemoteSony, ScrollView ctSony, LinearLayout ctTab,
      ConstraintLayout ctTouchpadSony, Guideline guideline21, ConstraintLayout linearLayout13,
      ConstraintLayout linearLayout14, LinearLayout linearLayout15, LinearLayout linearLayout16,
      LinearLayout linearLayout17, LinearLayout linearLayout18, LinearLayout linearLayout19,
      LinearLayout linearLayout20, ConstraintLayout linearLayout22, LinearLayout linearLayout230,
      LinearLayout linearLayout231, LinearLayout linearLayout232, LinearLayout linearLayout233,
      LinearLayout llChList, ConstraintLayout llChannel, LinearLayout llDotColor,
      LinearLayout llKeyboard, LinearLayout llNumber, LayoutNumberBinding llNumberDetail,
      LinearLayout llRemote, ConstraintLayout llRemoteSonyAudio,
      ConstraintLayout llRemoteSonyBlueHelp, LinearLayout llRemoteSonyCC,
      LinearLayout llRemoteSonyChannelDown, LinearLayout llRemoteSonyChannelUp,
      LinearLayout llRemoteSonyMenu, LinearLayout llRemoteSonyMute,
      LinearLayout llRemoteSonyNext, ConstraintLayout llRemoteSonyOptions,
      LinearLayout llRemoteSonyPlayPause, LinearLayout llRemoteSonyPre,
      ConstraintLayout llRemoteSonyReturn, LinearLayout llRemoteSonySource,
      LinearLayout llRemoteSonyVolumeDown, LinearLayout llRemoteSonyVolumeUp,
      LinearLayout llTouchPad, RelativeLayout relativeLayout, RelativeLayout relativeLayout4,
      ConstraintLayout rltRemoteHomeAndroid, AppCompatTextView txtDpad,
      AppCompatTextView txtNumber, AppCompatTextView txtTouchPad, View viewExit, View viewReturn) {
    // Each assignment copies one argument into the field of the same name. The order of parameters
    // must match the order of arguments in bind's return statement, since many share a type and a
    // swap would compile unnoticed.
    this.rootView = rootView;
    this.clButton = clButton;
    this.clControl = clControl;
    this.clRemote = clRemote;
    this.ctNumberSony = ctNumberSony;
    this.ctPower = ctPower;
    this.ctRemoteSony = ctRemoteSony;
    this.ctSony = ctSony;
    this.ctTab = ctTab;
    this.ctTouchpadSony = ctTouchpadSony;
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
    this.llRemoteSonyAudio = llRemoteSonyAudio;
    this.llRemoteSonyBlueHelp = llRemoteSonyBlueHelp;
    this.llRemoteSonyCC = llRemoteSonyCC;
    this.llRemoteSonyChannelDown = llRemoteSonyChannelDown;
    this.llRemoteSonyChannelUp = llRemoteSonyChannelUp;
    this.llRemoteSonyMenu = llRemoteSonyMenu;
    this.llRemoteSonyMute = llRemoteSonyMute;
    this.llRemoteSonyNext = llRemoteSonyNext;
    this.llRemoteSonyOptions = llRemoteSonyOptions;
    this.llRemoteSonyPlayPause = llRemoteSonyPlayPause;
    this.llRemoteSonyPre = llRemoteSonyPre;
    this.llRemoteSonyReturn = llRemoteSonyReturn;
    this.llRemoteSonySource = llRemoteSonySource;
    this.llRemoteSonyVolumeDown = llRemoteSonyVolumeDown;
    this.llRemoteSonyVolumeUp = llRemoteSonyVolumeUp;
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
   * Narrows ViewBinding's View return type to ScrollView, so callers can use scroll methods on the
   * root without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. Without a parent, the layout root's layout_
   * attributes produce no LayoutParams, and the caller must attach the returned root itself.
   */
  @NonNull
  public static FragmentRemoteSonyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it directly.
   */
  @NonNull
  public static FragmentRemoteSonyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand afterwards. Passing true would
    // make LayoutInflater return the parent instead of the inflated root, and bind would then
    // search the wrong view. Passing the parent still lets the root's layout_ attributes become
    // LayoutParams of the parent's type.
    View root = inflater.inflate(R.layout.fragment_remote_sony, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root whether or not it was added to the parent, so the lookups
    // are the same in both cases.
    return bind(root);
  }

  /**
   * rootView must be the ScrollView root of this layout. If it is not, the cast at ctSony throws a
   * ClassCastException, but only after the first six lookups succeed. A missing view instead ends
   * in the NullPointerException below.
   */
  @NonNull
  public static FragmentRemoteSonyBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it still holds the ID of the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block, and a full success returns from inside
    // it. The code after the block therefore runs only for a missing view. Only the first missing
    // ID in this order is reported, even if several are absent.
    missingId: {
      id = R.id.cl_button;
      // findChildViewById searches the root's children and their subtrees, not the root itself,
      // and returns null when nothing matches. The result is cast to the declared local type
      // through the method's generic return. A view of another class at this ID throws a
      // ClassCastException here instead of breaking out.
      ConstraintLayout clButton = ViewBindings.findChildViewById(rootView, id);
      if (clButton == null) {
        break missingId;
      }

      id = R.id.cl_control;
      ConstraintLayout clControl = ViewBindings.findChildViewById(rootView, id);
      if (clControl == null) {
        break missingId;
      }

      id = R.id.cl_remote;
      ConstraintLayout clRemote = ViewBindings.findChildViewById(rootView, id);
      if (clRemote == null) {
        break missingId;
      }

      id = R.id.ctNumberSony;
      ConstraintLayout ctNumberSony = ViewBindings.findChildViewById(rootView, id);
      if (ctNumberSony == null) {
        break missingId;
      }

      id = R.id.ctPower;
      ConstraintLayout ctPower = ViewBindings.findChildViewById(rootView, id);
      if (ctPower == null) {
        break missingId;
      }

      id = R.id.ctRemoteSony;
      RemoteView ctRemoteSony = ViewBindings.findChildViewById(rootView, id);
      if (ctRemoteSony == null) {
        break missingId;
      }

      // The ctSony ID belongs to the root itself, which findChildViewById would never match. So
      // the root is cast and stored directly, with no lookup and no null check.
      ScrollView ctSony = (ScrollView) rootView;

      id = R.id.ctTab;
      LinearLayout ctTab = ViewBindings.findChildViewById(rootView, id);
      if (ctTab == null) {
        break missingId;
      }

      id = R.id.ctTouchpadSony;
      ConstraintLayout ctTouchpadSony = ViewBindings.findChildViewById(rootView, id);
      if (ctTouchpadSony == null) {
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
      // Fetched as a plain View because what is needed is the included layout's root, which is
      // then handed to LayoutNumberBinding.bind.
      View llNumberDetail = ViewBindings.findChildViewById(rootView, id);
      if (llNumberDetail == null) {
        break missingId;
      }
      // Runs only after the null check above, so LayoutNumberBinding.bind never receives null from
      // this path. Any failure it raises for its own children propagates out of this bind
      // unchanged.
      LayoutNumberBinding binding_llNumberDetail = LayoutNumberBinding.bind(llNumberDetail);

      id = R.id.llRemote;
      LinearLayout llRemote = ViewBindings.findChildViewById(rootView, id);
      if (llRemote == null) {
        break missingId;
      }

      id = R.id.ll_remoteSonyAudio;
      ConstraintLayout llRemoteSonyAudio = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteSonyAudio == null) {
        break missingId;
      }

      id = R.id.ll_remoteSonyBlueHelp;
      ConstraintLayout llRemoteSonyBlueHelp = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteSonyBlueHelp == null) {
        break missingId;
      }

      id = R.id.ll_remoteSonyCC;
      LinearLayout llRemoteSonyCC = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteSonyCC == null) {
        break missingId;
      }

      id = R.id.ll_remoteSonyChannelDown;
      LinearLayout llRemoteSonyChannelDown = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteSonyChannelDown == null) {
        break missingId;
      }

      id = R.id.ll_remoteSonyChannelUp;
      LinearLayout llRemoteSonyChannelUp = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteSonyChannelUp == null) {
        break missingId;
      }

      id = R.id.ll_remoteSonyMenu;
      LinearLayout llRemoteSonyMenu = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteSonyMenu == null) {
        break missingId;
      }

      id = R.id.ll_remoteSonyMute;
      LinearLayout llRemoteSonyMute = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteSonyMute == null) {
        break missingId;
      }

      id = R.id.ll_remoteSonyNext;
      LinearLayout llRemoteSonyNext = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteSonyNext == null) {
        break missingId;
      }

      id = R.id.ll_remoteSonyOptions;
      ConstraintLayout llRemoteSonyOptions = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteSonyOptions == null) {
        break missingId;
      }

      id = R.id.ll_remoteSonyPlayPause;
      LinearLayout llRemoteSonyPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteSonyPlayPause == null) {
        break missingId;
      }

      id = R.id.ll_remoteSonyPre;
      LinearLayout llRemoteSonyPre = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteSonyPre == null) {
        break missingId;
      }

      id = R.id.ll_remoteSonyReturn;
      ConstraintLayout llRemoteSonyReturn = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteSonyReturn == null) {
        break missingId;
      }

      id = R.id.ll_remoteSonySource;
      LinearLayout llRemoteSonySource = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteSonySource == null) {
        break missingId;
      }

      id = R.id.ll_remoteSonyVolumeDown;
      LinearLayout llRemoteSonyVolumeDown = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteSonyVolumeDown == null) {
        break missingId;
      }

      id = R.id.ll_remoteSonyVolumeUp;
      LinearLayout llRemoteSonyVolumeUp = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteSonyVolumeUp == null) {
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

      // Like every lookup, the R.id constant names the layout's ID while the local uses the field
      // name. For example, rlt_remote_home_android becomes rltRemoteHomeAndroid, and the message
      // on failure shows the ID form.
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

      // viewExit and viewReturn are the last two lookups. A layout missing both reports only
      // viewExit, because that check breaks out first.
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

      // Casts rootView again for the root field. ctSony holds the same object, so both fields
      // point to one ScrollView. Argument order must match the constructor's parameter order
      // exactly.
      return new FragmentRemoteSonyBinding((ScrollView) rootView, clButton, clControl, clRemote,
          ctNumberSony, ctPower, ctRemoteSony, ctSony, ctTab, ctTouchpadSony, guideline21,
          linearLayout13, linearLayout14, linearLayout15, linearLayout16, linearLayout17,
          linearLayout18, linearLayout19, linearLayout20, linearLayout22, linearLayout230,
          linearLayout231, linearLayout232, linearLayout233, llChList, llChannel, llDotColor,
          llKeyboard, llNumber, binding_llNumberDetail, llRemote, llRemoteSonyAudio,
          llRemoteSonyBlueHelp, llRemoteSonyCC, llRemoteSonyChannelDown, llRemoteSonyChannelUp,
          llRemoteSonyMenu, llRemoteSonyMute, llRemoteSonyNext, llRemoteSonyOptions,
          llRemoteSonyPlayPause, llRemoteSonyPre, llRemoteSonyReturn, llRemoteSonySource,
          llRemoteSonyVolumeDown, llRemoteSonyVolumeUp, llTouchPad, relativeLayout, relativeLayout4,
          rltRemoteHomeAndroid, txtDpad, txtNumber, txtTouchPad, viewExit, viewReturn);
    }
    // Reached only by a break. getResourceName turns the failing ID into its package:type/entry
    // form. For example, if cl_button is absent, the message ends with a name of the form
    // package:id/cl_button. An ID unknown to the resources would make this call throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled as a NullPointerException carrying the readable resource name, so
    // callers that want to recover must catch that type rather than check for a null result. bind
    // never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
