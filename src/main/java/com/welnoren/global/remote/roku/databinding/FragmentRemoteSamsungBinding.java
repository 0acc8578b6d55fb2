/*
 * Binds the views of the fragment_remote_samsung layout to typed final fields, so callers can
 * reach each one without their own lookups. A caller either inflates the layout through one of the
 * two inflate methods or hands an existing root to bind. Both paths end in bind, which looks up
 * every required child by id, casts it to its declared type and passes all of them to the
 * constructor in one call. If any lookup comes back null, bind stops at that id and throws instead
 * of returning a partly filled object. The root must be a ScrollView, and the same root object is
 * stored both as rootView and as ctSamsung.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * Every field is final and assigned once in the constructor. The shown code creates instances only
 * in bind, which checks each view for null before constructing, so a binding obtained from bind or
 * inflate has no null field and its references never change afterwards.
 */
public final class FragmentRemoteSamsungBinding implements ViewBinding {
  /**
   * Top of the inflated hierarchy and the value getRoot returns. bind requires it to be a
   * ScrollView and never searches it by id, because findChildViewById looks only through the
   * root's descendants.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ConstraintLayout clRemote;

  @NonNull
  public final ConstraintLayout constraintLayout10;

  @NonNull
  public final ConstraintLayout constraintLayout8;

  @NonNull
  public final ConstraintLayout constraintLayout9;

  @NonNull
  public final ConstraintLayout ctControl;

  @NonNull
  public final ConstraintLayout ctExitSs;

  @NonNull
  public final ConstraintLayout ctNumberSS;

  @NonNull
  public final ConstraintLayout ctPower;

  /**
   * The only field of the app's own RemoteView type. bind casts the view found under ctRemoteSS to
   * RemoteView, so the layout must declare that class (or a subclass) there, or binding fails with
   * ClassCastException.
   */
  @NonNull
  public final RemoteView ctRemoteSS;

  /**
   * Same object as rootView: bind assigns it from the root directly instead of looking it up, so
   * no separate child with this id is searched for or required.
   */
  @NonNull
  public final ScrollView ctSamsung;

  @NonNull
  public final LinearLayout ctTab;

  @NonNull
  public final ConstraintLayout ctToolSs;

  @NonNull
  public final ConstraintLayout ctTouchpadSS;

  /**
   * A ConstraintLayout Guideline, which positions other views and draws nothing. It is still a
   * required lookup, so removing it from the layout makes bind throw even though nothing visible
   * depends on the field.
   */
  @NonNull
  public final Guideline guideline21;

  @NonNull
  public final ImageView imvIconMouse;

  @NonNull
  public final ImageView imvIconTouch;

  /**
   * Typed ConstraintLayout, as are linearLayout14 and linearLayout21, while linearLayout15 to
   * linearLayout20 are LinearLayout. The declared type decides the cast bind applies, and it must
   * match the element in the layout.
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
  public final LinearLayout llChList;

  @NonNull
  public final ConstraintLayout llChannel;

  @NonNull
  public final LinearLayout llDotColor;

  @NonNull
  public final LinearLayout llKeyboard;

  @NonNull
  public final LinearLayout llMouse;

  @NonNull
  public final LinearLayout llNumber;

  @NonNull
  public final LinearLayout llRemote;

  @NonNull
  public final LinearLayout llRemoteChDownSs;

  @NonNull
  public final LinearLayout llRemoteChUpSs;

  @NonNull
  public final LinearLayout llRemoteChannelSs;

  @NonNull
  public final ConstraintLayout llRemoteInfoSs;

  @NonNull
  public final LinearLayout llRemoteMuteSs;

  @NonNull
  public final ConstraintLayout llRemoteReturn;

  @NonNull
  public final LinearLayout llRemoteSettingSs;

  @NonNull
  public final LinearLayout llRemoteVolDowSs;

  @NonNull
  public final LinearLayout llRemoteVolUpSs;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final LinearLayout llTouchPad;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout relativeLayout4;

  /**
   * rltZero through rltNine are RelativeLayout fields, each bound under its own rlt_ id. They are
   * declared, passed and assigned in alphabetical order of name rather than numeric order, and the
   * constructor's argument order follows this listing.
   */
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

  /**
   * Unlike the rlt fields around it, this one is a ConstraintLayout. Changing the element type in
   * the layout without changing this declaration makes the cast in bind fail.
   */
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

  /**
   * AppCompatTextView rather than plain TextView, as are txtNumber and txtTouchPad. The layout
   * element must be that class or a subclass for bind's cast to pass.
   */
  @NonNull
  public final AppCompatTextView txtDpad;

  @NonNull
  public final AppCompatTextView txtNumber;

  @NonNull
  public final AppCompatTextView txtTouchPad;

  /**
   * Typed as plain View, so bind stores whatever widget carries this id without a cast. viewReturn
   * below is handled the same way.
   */
  @NonNull
  public final View viewExit;

  @NonNull
  public final View viewReturn;

  /**
   * Parameters are positional and many share a type. Swapping two ConstraintLayout or LinearLayout
   * arguments still compiles but stores the wrong view under a field name, so any added view must
   * be inserted at the same position here, in the field list and in bind's constructor call.
   */
  public FragmentRemoteSamsungBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout clRemote, @NonNull ConstraintLayout constraintLayout10,
      @NonNull ConstraintLayout constraintLayout8, @NonNull ConstraintLayout constraintLayout9,
      @NonNull ConstraintLayout ctControl, @NonNull ConstraintLayout ctExitSs,
      @NonNull ConstraintLayout ctNumberSS, @NonNull ConstraintLayout ctPower,
      @NonNull RemoteView ctRemoteSS, @NonNull ScrollView ctSamsung, @NonNull LinearLayout ctTab,
      @NonNull ConstraintLayout ctToolSs, @NonNull ConstraintLayout ctTouchpadSS,
      @NonNull Guideline guideline21, @NonNull ImageView imvIconMouse,
      @NonNull ImageView imvIconTouch, @NonNull ConstraintLayout linearLayout13,
      @NonNull ConstraintLayout linearLayout14, @NonNull LinearLayout linearLayout15,
      @NonNull LinearLayout linearLayout16, @NonNull LinearLayout linearLayout17,
      @NonNull LinearLayout linearLayout18, @NonNull LinearLayout linearLayout19,
      @NonNull LinearLayout linearLayout20, @NonNull ConstraintLayout linearLayout21,
      @NonNull LinearLayout llChList, @NonNull ConstraintLayout llChannel,
      @NonNull LinearLayout llDotColor, @NonNull LinearLayout llKeyboard,
      @NonNull LinearLayout llMouse, @NonNull LinearLayout llNumber, @NonNull LinearLayout llRemote,
      @NonNull LinearLayout llRemoteChDownSs, @NonNull LinearLayout llRemoteChUpSs,
      @NonNull LinearLayout llRemoteChannelSs, @NonNull ConstraintLayout llRemoteInfoSs,
      @NonNull LinearLayout llRemoteMuteSs, @NonNull ConstraintLayout llRemoteReturn,
      @NonNull LinearLayout llRemoteSettingSs, @NonNull LinearLayout llRemoteVolDowSs,
      @NonNull LinearLayout llRemoteVolUpSs, @NonNull LinearLayout llTab,
      @NonNull LinearLayout llTouchPad, @NonNull RelativeLayout relativeLayout,
      @NonNull RelativeLayout relativeLayout4, @NonNull RelativeLayout rltEight,
      @NonNull RelativeLayout rltFive, @NonNull RelativeLayout rltFour,
      @NonNull RelativeLayout rltNine, @NonNull RelativeLayout rltOne,
      @NonNull ConstraintLayout rltRemoteHomeAndroid, @NonNull RelativeLayout rltSeven,
      @NonNull RelativeLayout rltSix, @NonNull RelativeLayout rltThree,
      @NonNull RelativeLayout rltTwo, @NonNull RelativeLayout rltZero,
      @NonNull AppCompatTextView txtDpad, @NonNull AppCompatTextView txtNumber,
      @NonNull AppCompatTextView txtTouchPad, @NonNull View viewExit, @NonNull View viewReturn) {
    // The @NonNull annotations are not enforced here. Non-null fields rely on the caller having
    // checked each view first, as bind does.
    this.rootView = rootView;
    this.clRemote = clRemote;
    this.constraintLayout10 = constraintLayout10;
    this.constraintLayout8 = constraintLayout8;
    this.constraintLayout9 = constraintLayout9;
    this.ctControl = ctControl;
    this.ctExitSs = ctExitSs;
    this.ctNumberSS = ctNumberSS;
    this.ctPower = ctPower;
    this.ctRemoteSS = ctRemoteSS;
    this.ctSamsung = ctSamsung;
    this.ctTab = ctTab;
    this.ctToolSs = ctToolSs;
    this.ctTouchpadSS = ctTouchpadSS;
    this.guideline21 = guideline21;
    this.imvIconMouse = imvIconMouse;
    this.imvIconTouch = imvIconTouch;
    this.linearLayout13 = linearLayout13;
    this.linearLayout14 = linearLayout14;
    this.linearLayout15 = linearLayout15;
    this.linearLayout16 = linearLayout16;
    this.linearLayout17 = linearLayout17;
    this.linearLayout18 = linearLayout18;
    this.linearLayout19 = linearLayout19;
    this.linearLayout20 = linearLayout20;
    this.linearLayout21 = linearLayout21;
    this.llChList = llChList;
    this.llChannel = llChannel;
    this.llDotColor = llDotColor;
    this.llKeyboard = llKeyboard;
    this.llMouse = llMouse;
    this.llNumber = llNumber;
    this.llRemote = llRemote;
    this.llRemoteChDownSs = llRemoteChDownSs;
    this.llRemoteChUpSs = llRemoteChUpSs;
    this.llRemoteChannelSs = llRemoteChannelSs;
    this.llRemoteInfoSs = llRemoteInfoSs;
    this.llRemoteMuteSs = llRemoteMuteSs;
    this.llRemoteReturn = llRemoteReturn;
    this.llRemoteSettingSs = llRemoteSettingSs;
    this.llRemoteVolDowSs = llRemoteVolDowSs;
    this.llRemoteVolUpSs = llRemoteVolUpSs;
    this.llTab = llTab;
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

  /**
   * Implements ViewBinding. The ScrollView returned is the same object held in ctSamsung.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent and no attachment. With a null parent the inflater has no
   * container from which to build layout params for the root, so its layout_ attributes are
   * ignored.
   */
  @NonNull
  public static FragmentRemoteSamsungBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoteSamsungBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so inflate returns the layout's own root rather
    // than the parent, and that root is what bind needs. Passing parent still lets layout params
    // be built for the root; attaching, if requested, happens separately below.
    View root = inflater.inflate(R.layout.fragment_remote_samsung, parent, false);
    // Precondition: attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching. If a view is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Accepts a root obtained any way, not only from inflate. The root must still contain every
   * listed id below it, each with the matching view class, and must itself be a ScrollView.
   */
  @NonNull
  public static FragmentRemoteSamsungBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported below.
    int id;
    // Labeled block: each failed lookup breaks out of it, skipping the return and falling through
    // to the exception. The return at the end is the only normal exit.
    missingId: {
      // findChildViewById searches the root's descendants, not the root itself, and yields null
      // when no view carries the id.
      id = R.id.cl_remote;
      // The cast runs before the null check. A null passes any cast, while a found view of the
      // wrong class throws ClassCastException here instead of the missing-view error below.
      ConstraintLayout clRemote = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clRemote == null) {
        break missingId;
      }

      id = R.id.constraintLayout10;
      ConstraintLayout constraintLayout10 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout10 == null) {
        break missingId;
      }

      id = R.id.constraintLayout8;
      ConstraintLayout constraintLayout8 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout8 == null) {
        break missingId;
      }

      id = R.id.constraintLayout9;
      ConstraintLayout constraintLayout9 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout9 == null) {
        break missingId;
      }

      id = R.id.ct_control;
      ConstraintLayout ctControl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ctControl == null) {
        break missingId;
      }

      id = R.id.ctExit_ss;
      ConstraintLayout ctExitSs = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ctExitSs == null) {
        break missingId;
      }

      id = R.id.ctNumberSS;
      ConstraintLayout ctNumberSS = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ctNumberSS == null) {
        break missingId;
      }

      id = R.id.ctPower;
      ConstraintLayout ctPower = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ctPower == null) {
        break missingId;
      }

      id = R.id.ctRemoteSS;
      RemoteView ctRemoteSS = (RemoteView) ViewBindings.findChildViewById(rootView, id);
      if (ctRemoteSS == null) {
        break missingId;
      }

      // Not a lookup: the root itself is reused, so id keeps the previous value. This cast throws
      // ClassCastException if the root is not a ScrollView, which happens only after the nine
      // lookups above have succeeded.
      ScrollView ctSamsung = (ScrollView) rootView;

      id = R.id.ctTab;
      LinearLayout ctTab = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ctTab == null) {
        break missingId;
      }

      id = R.id.ctTool_ss;
      ConstraintLayout ctToolSs = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ctToolSs == null) {
        break missingId;
      }

      id = R.id.ctTouchpadSS;
      ConstraintLayout ctTouchpadSS = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ctTouchpadSS == null) {
        break missingId;
      }

      id = R.id.guideline21;
      Guideline guideline21 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline21 == null) {
        break missingId;
      }

      id = R.id.imvIconMouse;
      ImageView imvIconMouse = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imvIconMouse == null) {
        break missingId;
      }

      id = R.id.imvIconTouch;
      ImageView imvIconTouch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imvIconTouch == null) {
        break missingId;
      }

      id = R.id.linearLayout13;
      ConstraintLayout linearLayout13 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout13 == null) {
        break missingId;
      }

      id = R.id.linearLayout14;
      ConstraintLayout linearLayout14 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout14 == null) {
        break missingId;
      }

      id = R.id.linearLayout15;
      LinearLayout linearLayout15 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout15 == null) {
        break missingId;
      }

      id = R.id.linearLayout16;
      LinearLayout linearLayout16 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout16 == null) {
        break missingId;
      }

      id = R.id.linearLayout17;
      LinearLayout linearLayout17 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout17 == null) {
        break missingId;
      }

      id = R.id.linearLayout18;
      LinearLayout linearLayout18 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout18 == null) {
        break missingId;
      }

      id = R.id.linearLayout19;
      LinearLayout linearLayout19 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout19 == null) {
        break missingId;
      }

      id = R.id.linearLayout20;
      LinearLayout linearLayout20 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout20 == null) {
        break missingId;
      }

      id = R.id.linearLayout21;
      ConstraintLayout linearLayout21 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout21 == null) {
        break missingId;
      }

      // Resource ids mix snake_case and camelCase. Each constant must match the android:id in the
      // layout exactly, while every local variable is camelCase.
      id = R.id.ll_ch_list;
      LinearLayout llChList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llChList == null) {
        break missingId;
      }

      id = R.id.llChannel;
      ConstraintLayout llChannel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llChannel == null) {
        break missingId;
      }

      id = R.id.ll_dot_color;
      LinearLayout llDotColor = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDotColor == null) {
        break missingId;
      }

      id = R.id.ll_keyboard;
      LinearLayout llKeyboard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llKeyboard == null) {
        break missingId;
      }

      id = R.id.llMouse;
      LinearLayout llMouse = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMouse == null) {
        break missingId;
      }

      id = R.id.llNumber;
      LinearLayout llNumber = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNumber == null) {
        break missingId;
      }

      id = R.id.llRemote;
      LinearLayout llRemote = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRemote == null) {
        break missingId;
      }

      id = R.id.ll_remote_ch_down_ss;
      LinearLayout llRemoteChDownSs = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRemoteChDownSs == null) {
        break missingId;
      }

      id = R.id.ll_remote_ch_up_ss;
      LinearLayout llRemoteChUpSs = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRemoteChUpSs == null) {
        break missingId;
      }

      id = R.id.ll_remote_channel_ss;
      LinearLayout llRemoteChannelSs = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRemoteChannelSs == null) {
        break missingId;
      }

      id = R.id.ll_remote_info_ss;
      ConstraintLayout llRemoteInfoSs = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRemoteInfoSs == null) {
        break missingId;
      }

      id = R.id.ll_remote_mute_ss;
      LinearLayout llRemoteMuteSs = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRemoteMuteSs == null) {
        break missingId;
      }

      id = R.id.ll_remote_return;
      ConstraintLayout llRemoteReturn = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRemoteReturn == null) {
        break missingId;
      }

      id = R.id.ll_remote_setting_ss;
      LinearLayout llRemoteSettingSs = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRemoteSettingSs == null) {
        break missingId;
      }

      id = R.id.ll_remote_vol_dow_ss;
      LinearLayout llRemoteVolDowSs = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRemoteVolDowSs == null) {
        break missingId;
      }

      id = R.id.ll_remote_vol_up_ss;
      LinearLayout llRemoteVolUpSs = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRemoteVolUpSs == null) {
        break missingId;
      }

      id = R.id.llTab;
      LinearLayout llTab = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.llTouchPad;
      LinearLayout llTouchPad = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTouchPad == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.relativeLayout4;
      RelativeLayout relativeLayout4 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout4 == null) {
        break missingId;
      }

      id = R.id.rlt_eight;
      RelativeLayout rltEight = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rltEight == null) {
        break missingId;
      }

      id = R.id.rlt_five;
      RelativeLayout rltFive = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rltFive == null) {
        break missingId;
      }

      id = R.id.rlt_four;
      RelativeLayout rltFour = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rltFour == null) {
        break missingId;
      }

      id = R.id.rlt_nine;
      RelativeLayout rltNine = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rltNine == null) {
        break missingId;
      }

      id = R.id.rlt_one;
      RelativeLayout rltOne = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rltOne == null) {
        break missingId;
      }

      id = R.id.rlt_remote_home_android;
      ConstraintLayout rltRemoteHomeAndroid = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rltRemoteHomeAndroid == null) {
        break missingId;
      }

      id = R.id.rlt_seven;
      RelativeLayout rltSeven = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rltSeven == null) {
        break missingId;
      }

      id = R.id.rlt_six;
      RelativeLayout rltSix = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rltSix == null) {
        break missingId;
      }

      id = R.id.rlt_three;
      RelativeLayout rltThree = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rltThree == null) {
        break missingId;
      }

      id = R.id.rlt_two;
      RelativeLayout rltTwo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rltTwo == null) {
        break missingId;
      }

      id = R.id.rlt_zero;
      RelativeLayout rltZero = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rltZero == null) {
        break missingId;
      }

      id = R.id.txt_dpad;
      AppCompatTextView txtDpad = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDpad == null) {
        break missingId;
      }

      id = R.id.txt_number;
      AppCompatTextView txtNumber = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtNumber == null) {
        break missingId;
      }

      id = R.id.txt_touch_pad;
      AppCompatTextView txtTouchPad = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTouchPad == null) {
        break missingId;
      }

      id = R.id.viewExit;
      // No cast is needed because the field is declared as View; a widget of any class with this
      // id is accepted.
      View viewExit = ViewBindings.findChildViewById(rootView, id);
      if (viewExit == null) {
        break missingId;
      }

      id = R.id.viewReturn;
      View viewReturn = ViewBindings.findChildViewById(rootView, id);
      if (viewReturn == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The root is cast again, which
      // cannot fail here because the same cast already succeeded for ctSamsung; both fields
      // therefore receive the same object.
      return new FragmentRemoteSamsungBinding((ScrollView) rootView, clRemote, constraintLayout10,
          constraintLayout8, constraintLayout9, ctControl, ctExitSs, ctNumberSS, ctPower,
          ctRemoteSS, ctSamsung, ctTab, ctToolSs, ctTouchpadSS, guideline21, imvIconMouse,
          imvIconTouch, linearLayout13, linearLayout14, linearLayout15, linearLayout16,
          linearLayout17, linearLayout18, linearLayout19, linearLayout20, linearLayout21, llChList,
          llChannel, llDotColor, llKeyboard, llMouse, llNumber, llRemote, llRemoteChDownSs,
          llRemoteChUpSs, llRemoteChannelSs, llRemoteInfoSs, llRemoteMuteSs, llRemoteReturn,
          llRemoteSettingSs, llRemoteVolDowSs, llRemoteVolUpSs, llTab, llTouchPad, relativeLayout,
          relativeLayout4, rltEight, rltFive, rltFour, rltNine, rltOne, rltRemoteHomeAndroid,
          rltSeven, rltSix, rltThree, rltTwo, rltZero, txtDpad, txtNumber, txtTouchPad, viewExit,
          viewReturn);
    }
    // Reached only through a break, with id still holding the constant of the lookup that failed.
    // getResourceName turns it into package:type/entry form, so a missing cl_remote is reported by
    // a name ending in id/cl_remote rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding with a null field is ever returned. Lookups stop at the first miss, so only the
    // first absent id appears in the message, and restoring it may expose the next one on the
    // following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
