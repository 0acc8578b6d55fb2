/*
 * Wraps the views of one inflated remote-control layout in a single object with one typed, final
 * field per view, so callers reach each view without their own id lookups. Callers usually start
 * with an inflate method, which inflates the layout and passes its root to bind. bind can also be
 * called directly on a view tree already inflated from that layout. It finds each required child
 * by id, stops at the first one that is absent, and throws a NullPointerException naming that id.
 * A binding returned by bind therefore has every field set. getRoot hands back the top-level
 * ScrollView for the caller to place in the view hierarchy.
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
 * Implements ViewBinding so code that only knows the interface can still reach the root through
 * getRoot. bind and both inflate methods build instances after checking every id. The public
 * constructor also lets any caller assemble one from views it supplies, with no checks at all.
 */
public final class FragmentRemoteVizioBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. When built by bind, it is the view passed to
   * bind, cast to ScrollView.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final ConstraintLayout clRemote;

  @NonNull
  public final ConstraintLayout constraintLayout10;

  @NonNull
  public final ConstraintLayout constraintLayout8;

  @NonNull
  public final ConstraintLayout constraintLayout9;

  @NonNull
  public final ConstraintLayout ctCC;

  @NonNull
  public final ConstraintLayout ctControl;

  @NonNull
  public final ConstraintLayout ctNumbertcl;

  @NonNull
  public final ConstraintLayout ctPower;

  /**
   * The only field whose type is this project's RemoteView instead of a platform or library view
   * class, so the layout must place that exact class (or a subclass) under this id for bind to
   * succeed.
   */
  @NonNull
  public final RemoteView ctRemotetcl;

  @NonNull
  public final ConstraintLayout ctSetting;

  /**
   * When built by bind, this holds the same object as rootView. It comes from casting the root,
   * not from an id lookup, so it is non-null whenever rootView is.
   */
  @NonNull
  public final ScrollView ctTCL;

  @NonNull
  public final LinearLayout ctTab;

  @NonNull
  public final ConstraintLayout ctTouchpadtcl;

  /**
   * A Guideline only marks a position that ConstraintLayout constraints refer to. bind still
   * requires it like the visible views, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline21;

  /**
   * Declared as ConstraintLayout whatever its name, as are linearLayout14 and linearLayout21. bind
   * fetches these ids as ConstraintLayout, so code using the fields gets ConstraintLayout methods,
   * not LinearLayout ones.
   */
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
  public final ConstraintLayout linearLayout21;

  @NonNull
  public final ConstraintLayout llChannel;

  @NonNull
  public final LinearLayout llKeyboard;

  @NonNull
  public final LinearLayout llMute;

  @NonNull
  public final LinearLayout llNext;

  @NonNull
  public final LinearLayout llNumber;

  @NonNull
  public final LinearLayout llPlayPause;

  @NonNull
  public final LinearLayout llPrevious;

  @NonNull
  public final LinearLayout llRemote;

  @NonNull
  public final LinearLayout llRemoteChDownTcl;

  @NonNull
  public final LinearLayout llRemoteChUpTcl;

  @NonNull
  public final LinearLayout llRemoteVolDowTcl;

  @NonNull
  public final LinearLayout llRemoteVolUpTcl;

  @NonNull
  public final LinearLayout llSource;

  @NonNull
  public final LinearLayout llTouchPad;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout relativeLayout4;

  @NonNull
  public final RelativeLayout rltEight;

  @NonNull
  public final RelativeLayout rltFive;

  @NonNull
  public final RelativeLayout rltFour;

  @NonNull
  public final RelativeLayout rltNine;

  @NonNull
  public final RelativeLayout rltOne;

  @NonNull
  public final ConstraintLayout rltRemoteHomeAndroid;

  @NonNull
  public final RelativeLayout rltSeven;

  @NonNull
  public final RelativeLayout rltSix;

  @NonNull
  public final RelativeLayout rltThree;

  @NonNull
  public final RelativeLayout rltTwo;

  @NonNull
  public final RelativeLayout rltZero;

  @NonNull
  public final AppCompatTextView txtDpad;

  @NonNull
  public final AppCompatTextView txtNumber;

  @NonNull
  public final AppCompatTextView txtTouchPad;

  /**
   * viewExit and viewReturn are typed as plain View, so any view class placed under those ids
   * satisfies bind without a cast failure.
   */
  @NonNull
  public final View viewExit;

  @NonNull
  public final View viewReturn;

  public FragmentRemoteVizioBinding(@NonNull ScrollView rootView, @NonNull ConstraintLayout clBack,
      @NonNull ConstraintLayout clInfo, @NonNull ConstraintLayout clRemote,
      @NonNull ConstraintLayout constraintLayout10, @NonNull ConstraintLayout constraintLayout8,
      @NonNull ConstraintLayout constraintLayout9, @NonNull ConstraintLayout ctCC,
      @NonNull ConstraintLayout ctControl, @NonNull ConstraintLayout ctNumbertcl,
      @NonNull ConstraintLayout ctPower, @NonNull RemoteView ctRemotetcl,
      @NonNull ConstraintLayout ctSetting, @NonNull ScrollView ctTCL, @NonNull LinearLayout ctTab,
      @NonNull ConstraintLayout ctTouchpadtcl, @NonNull Guideline guideline21,
      @NonNull ConstraintLayout linearLayout13, @NonNull ConstraintLayout linearLayout14,
      @NonNull LinearLayout linearLayout15, @NonNull LinearLayout linearLayout16,
      @NonNull LinearLayout linearLayout17, @NonNull LinearLayout linearLayout18,
      @NonNull LinearLayout linearLayout19, @NonNull LinearLayout linearLayout20,
      @NonNull ConstraintLayout linearLayout21, @NonNull ConstraintLayout llChannel,
      @NonNull LinearLayout llKeyboard, @NonNull LinearLayout llMute, @NonNull LinearLayout llNext,
      @NonNull LinearLayout llNumber, @NonNull LinearLayout llPlayPause,
      @NonNull LinearLayout llPrevious, @NonNull LinearLayout llRemote,
      @NonNull LinearLayout llRemoteChDownTcl, @NonNull LinearLayout llRemoteChUpTcl,
      @NonNull LinearLayout llRemoteVolDowTcl, @NonNull LinearLayout llRemoteVolUpTcl,
      @NonNull LinearLayout llSource, @NonNull LinearLayout llTouchPad,
      @NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout relativeLayout4,
      @NonNull RelativeLayout rltEight, @NonNull RelativeLayout rltFive,
      @NonNull RelativeLayout rltFour, @NonNull RelativeLayout rltNine,
      @NonNull RelativeLayout rltOne, @NonNull ConstraintLayout rltRemoteHomeAndroid,
      @NonNull RelativeLayout rltSeven, @NonNull RelativeLayout rltSix,
      @NonNull RelativeLayout rltThree, @NonNull RelativeLayout rltTwo,
      @NonNull RelativeLayout rltZero, @NonNull AppCompatTextView txtDpad,
      @NonNull AppCompatTextView txtNumber, @NonNull AppCompatTextView txtTouchPad,
      @NonNull View viewExit, @NonNull View viewReturn) {
    this.rootView = rootView;
    this.clBack = clBack;
    this.clInfo = clInfo;
    this.clRemote = clRemote;
    this.constraintLayout10 = constraintLayout10;
    this.constraintLayout8 = constraintLayout8;
    this.constraintLayout9 = constraintLayout9;
    this.ctCC = ctCC;
    this.ctControl = ctControl;
    this.ctNumbertcl = ctNumbertcl;
    this.ctPower = ctPower;
    this.ctRemotetcl = ctRemotetcl;
    this.ctSetting = ctSetting;
    this.ctTCL = ctTCL;
    this.ctTab = ctTab;
    this.ctTouchpadtcl = ctTouchpadtcl;
    this.guideline21 = guideline21;
    this.linearLayout13 = linearLayout13;
    this.linearLayout14 = linearLayout14;
    this.linearLayout15 = linearLayout15;
    this.linearLayout16 = linearLayout16;
    this.linearLayout17 = linearLayout17;
    this.linearLayout18 = linearLayout18;
    this.linearLayout19 = linearLayout19;
    this.linearLayout20 = linearLayout20;
    this.linearLayout21 = linearLayout21;
    this.llChannel = llChannel;
    this.llKeyboard = llKeyboard;
    this.llMute = llMute;
    this.llNext = llNext;
    this.llNumber = llNumber;
    this.llPlayPause = llPlayPause;
    this.llPrevious = llPrevious;
    this.llRemote = llRemote;
    this.llRemoteChDownTcl = llRemoteChDownTcl;
    this.llRemoteChUpTcl = llRemoteChUpTcl;
    this.llRemoteVolDowTcl = llRemoteVolDowTcl;
    this.llRemoteVolUpTcl = llRemoteVolUpTcl;
    this.llSource = llSource;
    this.llTouchPad = llTouchPad;
    this.relativeLayout = relativeLayout;
    this.relativeLayout4 = relativeLayout4;
    this.rltEight = rltEight;
    this.rltFive = rltFive;
    this.rltFour = rltFour;
    this.rltNine = rltNine;
    this.rltOne = rltOne;
    this.rltRemoteHomeAndroid = rltRemoteHomeAndroid;
    this.rltSeven = rltSeven;
    this.rltSix = rltSix;
    this.rltThree = rltThree;
    this.rltTwo = rltTwo;
    this.rltZero = rltZero;
    this.txtDpad = txtDpad;
    this.txtNumber = txtNumber;
    this.txtTouchPad = txtTouchPad;
    this.viewExit = viewExit;
    this.viewReturn = viewReturn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the root stored at construction. It is declared as ScrollView, a narrower type than
    // the View that ViewBinding requires, so callers can use ScrollView methods without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentRemoteVizioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. With no container, LayoutInflater cannot
    // build layout params for the root, so the root's own layout_ attributes take effect only once
    // the caller adds it to a parent that supplies params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoteVizioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when the caller asked to attach. With true, LayoutInflater returns the
    // parent instead of the inflated view, and bind needs the layout's own root. A non-null parent
    // still supplies layout params for the root here.
    View root = inflater.inflate(R.layout.fragment_remote_vizio, parent, false);
    // Attaching is done by hand after inflation. attachToParent true requires a non-null parent,
    // because parent.addView is called directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If a lookup fails, the exception propagates with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree already inflated from this layout and performs no inflation itself. It
   * reads only the tree and, on failure, the tree's resources to name the missing id.
   */
  @NonNull
  public static FragmentRemoteVizioBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // The labeled block sends every failed lookup to the single throw after it. Reaching the
    // return at its end means every required id was found.
    missingId: {
      // Lookups run in this fixed order and stop at the first absence. For example, if both
      // cl_back and viewReturn were missing, only cl_back would be named in the exception, and the
      // remaining ids would not be checked.
      id = R.id.cl_back;
      // findChildViewById searches the root's descendants for the id and returns null when none
      // matches. The lookup does not check the view class itself. The generic result is cast when
      // assigned here, so a view of the wrong class under this id raises ClassCastException
      // instead of the missing-view error.
      ConstraintLayout clBack = ViewBindings.findChildViewById(rootView, id);
      if (clBack == null) {
        break missingId;
      }

      id = R.id.clInfo;
      ConstraintLayout clInfo = ViewBindings.findChildViewById(rootView, id);
      if (clInfo == null) {
        break missingId;
      }

      id = R.id.cl_remote;
      ConstraintLayout clRemote = ViewBindings.findChildViewById(rootView, id);
      if (clRemote == null) {
        break missingId;
      }

      id = R.id.constraintLayout10;
      ConstraintLayout constraintLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout10 == null) {
        break missingId;
      }

      id = R.id.constraintLayout8;
      ConstraintLayout constraintLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout8 == null) {
        break missingId;
      }

      id = R.id.constraintLayout9;
      ConstraintLayout constraintLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout9 == null) {
        break missingId;
      }

      id = R.id.ctCC;
      ConstraintLayout ctCC = ViewBindings.findChildViewById(rootView, id);
      if (ctCC == null) {
        break missingId;
      }

      id = R.id.ct_control;
      ConstraintLayout ctControl = ViewBindings.findChildViewById(rootView, id);
      if (ctControl == null) {
        break missingId;
      }

      id = R.id.ctNumbertcl;
      ConstraintLayout ctNumbertcl = ViewBindings.findChildViewById(rootView, id);
      if (ctNumbertcl == null) {
        break missingId;
      }

      id = R.id.ctPower;
      ConstraintLayout ctPower = ViewBindings.findChildViewById(rootView, id);
      if (ctPower == null) {
        break missingId;
      }

      id = R.id.ctRemotetcl;
      // Same pattern as the other lookups, but the assignment casts to RemoteView. A layout that
      // puts an ordinary ConstraintLayout under ctRemotetcl fails here with ClassCastException.
      RemoteView ctRemotetcl = ViewBindings.findChildViewById(rootView, id);
      if (ctRemotetcl == null) {
        break missingId;
      }

      id = R.id.ctSetting;
      ConstraintLayout ctSetting = ViewBindings.findChildViewById(rootView, id);
      if (ctSetting == null) {
        break missingId;
      }

      // The root itself serves as this view, so there is no lookup and no null check. The cast
      // throws ClassCastException when the root is not a ScrollView, but only after the twelve
      // lookups above have passed; if one of them failed first, the missing-id exception wins.
      ScrollView ctTCL = (ScrollView) rootView;

      id = R.id.ctTab;
      LinearLayout ctTab = ViewBindings.findChildViewById(rootView, id);
      if (ctTab == null) {
        break missingId;
      }

      id = R.id.ctTouchpadtcl;
      ConstraintLayout ctTouchpadtcl = ViewBindings.findChildViewById(rootView, id);
      if (ctTouchpadtcl == null) {
        break missingId;
      }

      id = R.id.guideline21;
      // Guidelines are required here just like ordinary children. Their absence ends binding the
      // same way.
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

      // Fetched as ConstraintLayout to match its field. If the layout changes this view to a
      // LinearLayout, the assignment fails with ClassCastException.
      id = R.id.linearLayout21;
      ConstraintLayout linearLayout21 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout21 == null) {
        break missingId;
      }

      id = R.id.llChannel;
      ConstraintLayout llChannel = ViewBindings.findChildViewById(rootView, id);
      if (llChannel == null) {
        break missingId;
      }

      id = R.id.ll_keyboard;
      LinearLayout llKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (llKeyboard == null) {
        break missingId;
      }

      id = R.id.ll_mute;
      LinearLayout llMute = ViewBindings.findChildViewById(rootView, id);
      if (llMute == null) {
        break missingId;
      }

      id = R.id.ll_next;
      LinearLayout llNext = ViewBindings.findChildViewById(rootView, id);
      if (llNext == null) {
        break missingId;
      }

      id = R.id.llNumber;
      LinearLayout llNumber = ViewBindings.findChildViewById(rootView, id);
      if (llNumber == null) {
        break missingId;
      }

      id = R.id.ll_play_pause;
      LinearLayout llPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (llPlayPause == null) {
        break missingId;
      }

      id = R.id.ll_previous;
      LinearLayout llPrevious = ViewBindings.findChildViewById(rootView, id);
      if (llPrevious == null) {
        break missingId;
      }

      id = R.id.llRemote;
      LinearLayout llRemote = ViewBindings.findChildViewById(rootView, id);
      if (llRemote == null) {
        break missingId;
      }

      id = R.id.ll_remote_ch_down_tcl;
      LinearLayout llRemoteChDownTcl = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteChDownTcl == null) {
        break missingId;
      }

      id = R.id.ll_remote_ch_up_tcl;
      LinearLayout llRemoteChUpTcl = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteChUpTcl == null) {
        break missingId;
      }

      id = R.id.ll_remote_vol_dow_tcl;
      LinearLayout llRemoteVolDowTcl = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteVolDowTcl == null) {
        break missingId;
      }

      id = R.id.ll_remote_vol_up_tcl;
      LinearLayout llRemoteVolUpTcl = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteVolUpTcl == null) {
        break missingId;
      }

      id = R.id.ll_source;
      LinearLayout llSource = ViewBindings.findChildViewById(rootView, id);
      if (llSource == null) {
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

      id = R.id.rlt_eight;
      RelativeLayout rltEight = ViewBindings.findChildViewById(rootView, id);
      if (rltEight == null) {
        break missingId;
      }

      id = R.id.rlt_five;
      RelativeLayout rltFive = ViewBindings.findChildViewById(rootView, id);
      if (rltFive == null) {
        break missingId;
      }

      id = R.id.rlt_four;
      RelativeLayout rltFour = ViewBindings.findChildViewById(rootView, id);
      if (rltFour == null) {
        break missingId;
      }

      id = R.id.rlt_nine;
      RelativeLayout rltNine = ViewBindings.findChildViewById(rootView, id);
      if (rltNine == null) {
        break missingId;
      }

      id = R.id.rlt_one;
      RelativeLayout rltOne = ViewBindings.findChildViewById(rootView, id);
      if (rltOne == null) {
        break missingId;
      }

      id = R.id.rlt_remote_home_android;
      ConstraintLayout rltRemoteHomeAndroid = ViewBindings.findChildViewById(rootView, id);
      if (rltRemoteHomeAndroid == null) {
        break missingId;
      }

      id = R.id.rlt_seven;
      RelativeLayout rltSeven = ViewBindings.findChildViewById(rootView, id);
      if (rltSeven == null) {
        break missingId;
      }

      id = R.id.rlt_six;
      RelativeLayout rltSix = ViewBindings.findChildViewById(rootView, id);
      if (rltSix == null) {
        break missingId;
      }

      id = R.id.rlt_three;
      RelativeLayout rltThree = ViewBindings.findChildViewById(rootView, id);
      if (rltThree == null) {
        break missingId;
      }

      id = R.id.rlt_two;
      RelativeLayout rltTwo = ViewBindings.findChildViewById(rootView, id);
      if (rltTwo == null) {
        break missingId;
      }

      id = R.id.rlt_zero;
      RelativeLayout rltZero = ViewBindings.findChildViewById(rootView, id);
      if (rltZero == null) {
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

      // Reached only after all lookups succeeded, so no argument is null. Arguments must follow
      // the constructor's parameter order exactly. Many neighbours share a type, for example
      // linearLayout15 through linearLayout20 are all LinearLayout, so swapping two would still
      // compile but wire the wrong views to those fields.
      return new FragmentRemoteVizioBinding((ScrollView) rootView, clBack, clInfo, clRemote,
          constraintLayout10, constraintLayout8, constraintLayout9, ctCC, ctControl, ctNumbertcl,
          ctPower, ctRemotetcl, ctSetting, ctTCL, ctTab, ctTouchpadtcl, guideline21, linearLayout13,
          linearLayout14, linearLayout15, linearLayout16, linearLayout17, linearLayout18,
          linearLayout19, linearLayout20, linearLayout21, llChannel, llKeyboard, llMute, llNext,
          llNumber, llPlayPause, llPrevious, llRemote, llRemoteChDownTcl, llRemoteChUpTcl,
          llRemoteVolDowTcl, llRemoteVolUpTcl, llSource, llTouchPad, relativeLayout, relativeLayout4,
          rltEight, rltFive, rltFour, rltNine, rltOne, rltRemoteHomeAndroid, rltSeven, rltSix,
          rltThree, rltTwo, rltZero, txtDpad, txtNumber, txtTouchPad, viewExit, viewReturn);
    }
    // id still holds the value assigned just before the failed lookup, which is the id the
    // existing comment says is recorded. getResourceName returns the full name in
    // package:type/entry form, so a missing ctTab produces a message ending in ":id/ctTab" after
    // the package name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers of bind and of both inflate methods never
    // receive a partly filled binding. Any caller that wants to survive a mismatched layout must
    // catch NullPointerException, and also ClassCastException for a view of the wrong class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
