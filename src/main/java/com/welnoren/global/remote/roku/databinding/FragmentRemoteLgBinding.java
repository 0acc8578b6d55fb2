/*
 * Inflates the fragment_remote_lg layout and gathers its named child views into one object of
 * final, non-null fields, so callers reach them without repeated id lookups. Control runs from
 * either inflate overload into bind. Bind finds each required descendant by resource id in a fixed
 * order, wraps the ll_number_detail child in a LayoutNumberBinding, and hands everything to the
 * constructor. The layout root must be a ScrollView and every listed id must exist under it; the
 * first missing id stops binding with a NullPointerException naming that resource. Instances hold
 * no state beyond these references, and getRoot returns the root for attaching to a screen.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.global.remote.roku.ui.customview.RemoteView;
import com.welnoren.rokuremote.R;

/**
 * Implements ViewBinding so generic code can call getRoot on it. Every field is set once by the
 * constructor and never reassigned. Inside this class, an instance is built only by bind, and only
 * after all lookups succeed.
 */
public final class FragmentRemoteLgBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout; bind fills it with the very object it was given, cast
   * to ScrollView.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ConstraintLayout clControl;

  @NonNull
  public final ConstraintLayout clRemote;

  @NonNull
  public final ConstraintLayout ctBackLG;

  @NonNull
  public final ConstraintLayout ctExitLG;

  @NonNull
  public final ConstraintLayout ctGuide;

  /**
   * Refers to the same ScrollView object as rootView, because bind assigns the root itself here
   * instead of searching for a child, so changes made through either field affect one view.
   */
  @NonNull
  public final ScrollView ctLG;

  @NonNull
  public final ConstraintLayout ctNumberLG;

  @NonNull
  public final ConstraintLayout ctPower;

  @NonNull
  public final RemoteView ctRemoteLG;

  @NonNull
  public final LinearLayout ctTab;

  @NonNull
  public final ConstraintLayout ctTouchpadLG;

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
  public final ConstraintLayout llChannel;

  @NonNull
  public final LinearLayout llDotColor;

  @NonNull
  public final LinearLayout llNumber;

  /**
   * Holds a nested binding for the included number layout rather than a raw view; the views inside
   * that include are reached through this object.
   */
  @NonNull
  public final LayoutNumberBinding llNumberDetail;

  @NonNull
  public final LinearLayout llRemote;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final LinearLayout llTouchPad;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout relativeLayout4;

  @NonNull
  public final ConstraintLayout rltRemote3dModel;

  @NonNull
  public final LinearLayout rltRemoteChDown;

  @NonNull
  public final LinearLayout rltRemoteChUp;

  @NonNull
  public final LinearLayout rltRemoteEnter;

  @NonNull
  public final ConstraintLayout rltRemoteHomeAndroid;

  @NonNull
  public final LinearLayout rltRemoteKeyboard;

  @NonNull
  public final LinearLayout rltRemoteProgramList;

  @NonNull
  public final LinearLayout rltRemoteVolumeDown;

  @NonNull
  public final LinearLayout rltRemoteVolumeMute;

  @NonNull
  public final LinearLayout rltRemoteVolumeUp;

  @NonNull
  public final AppCompatTextView txtDpad;

  @NonNull
  public final AppCompatTextView txtNumber;

  @NonNull
  public final AppCompatTextView txtTouchPad;

  @NonNull
  public final View viewExit;

  @NonNull
  public final View viewReturn;

  /**
   * Parameters follow the field order. Many neighbours share a type, such as the runs of
   * LinearLayout and ConstraintLayout, so swapping two of them still compiles but wires the wrong
   * views. Nothing here checks the non-null annotations when an instance is built directly.
   */
  public FragmentRemoteLgBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout clControl, @NonNull ConstraintLayout clRemote,
      @NonNull ConstraintLayout ctBackLG, @NonNull ConstraintLayout ctExitLG,
      @NonNull ConstraintLayout ctGuide, @NonNull ScrollView ctLG,
      @NonNull ConstraintLayout ctNumberLG, @NonNull ConstraintLayout ctPower,
      @NonNull RemoteView ctRemoteLG, @NonNull LinearLayout ctTab,
      @NonNull ConstraintLayout ctTouchpadLG, @NonNull Guideline guideline21,
      @NonNull ConstraintLayout linearLayout13, @NonNull ConstraintLayout linearLayout14,
      @NonNull LinearLayout linearLayout15, @NonNull LinearLayout linearLayout16,
      @NonNull LinearLayout linearLayout17, @NonNull LinearLayout linearLayout18,
      @NonNull LinearLayout linearLayout19, @NonNull LinearLayout linearLayout20,
      @NonNull ConstraintLayout llChannel, @NonNull LinearLayout llDotColor,
      @NonNull LinearLayout llNumber, @NonNull LayoutNumberBinding llNumberDetail,
      @NonNull LinearLayout llRemote, @NonNull LinearLayout llSetting,
      @NonNull LinearLayout llTouchPad, @NonNull RelativeLayout relativeLayout,
      @NonNull RelativeLayout relativeLayout4, @NonNull ConstraintLayout rltRemote3dModel,
      @NonNull LinearLayout rltRemoteChDown, @NonNull LinearLayout rltRemoteChUp,
      @NonNull LinearLayout rltRemoteEnter, @NonNull ConstraintLayout rltRemoteHomeAndroid,
      @NonNull LinearLayout rltRemoteKeyboard, @NonNull LinearLayout rltRemoteProgramList,
      @NonNull LinearLayout rltRemoteVolumeDown, @NonNull LinearLayout rltRemoteVolumeMute,
      @NonNull LinearLayout rltRemoteVolumeUp, @NonNull AppCompatTextView txtDpad,
      @NonNull AppCompatTextView txtNumber, @NonNull AppCompatTextView txtTouchPad,
      @NonNull View viewExit, @NonNull View viewReturn) {
    // Only assignments follow; no view is altered, so building a binding has no effect on the view
    // hierarchy.
    this.rootView = rootView;
    this.clControl = clControl;
    this.clRemote = clRemote;
    this.ctBackLG = ctBackLG;
    this.ctExitLG = ctExitLG;
    this.ctGuide = ctGuide;
    this.ctLG = ctLG;
    this.ctNumberLG = ctNumberLG;
    this.ctPower = ctPower;
    this.ctRemoteLG = ctRemoteLG;
    this.ctTab = ctTab;
    this.ctTouchpadLG = ctTouchpadLG;
    this.guideline21 = guideline21;
    this.linearLayout13 = linearLayout13;
    this.linearLayout14 = linearLayout14;
    this.linearLayout15 = linearLayout15;
    this.linearLayout16 = linearLayout16;
    this.linearLayout17 = linearLayout17;
    this.linearLayout18 = linearLayout18;
    this.linearLayout19 = linearLayout19;
    this.linearLayout20 = linearLayout20;
    this.llChannel = llChannel;
    this.llDotColor = llDotColor;
    this.llNumber = llNumber;
    this.llNumberDetail = llNumberDetail;
    this.llRemote = llRemote;
    this.llSetting = llSetting;
    this.llTouchPad = llTouchPad;
    this.relativeLayout = relativeLayout;
    this.relativeLayout4 = relativeLayout4;
    this.rltRemote3dModel = rltRemote3dModel;
    this.rltRemoteChDown = rltRemoteChDown;
    this.rltRemoteChUp = rltRemoteChUp;
    this.rltRemoteEnter = rltRemoteEnter;
    this.rltRemoteHomeAndroid = rltRemoteHomeAndroid;
    this.rltRemoteKeyboard = rltRemoteKeyboard;
    this.rltRemoteProgramList = rltRemoteProgramList;
    this.rltRemoteVolumeDown = rltRemoteVolumeDown;
    this.rltRemoteVolumeMute = rltRemoteVolumeMute;
    this.rltRemoteVolumeUp = rltRemoteVolumeUp;
    this.txtDpad = txtDpad;
    this.txtNumber = txtNumber;
    this.txtTouchPad = txtTouchPad;
    this.viewExit = viewExit;
    this.viewReturn = viewReturn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemoteLgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoteLgBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches manually afterwards, so the returned view
    // is the inflated ScrollView itself; passing true would make the inflater return the parent,
    // which bind could not cast.
    View root = inflater.inflate(R.layout.fragment_remote_lg, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly; when false, parent may be null and serves only for layout parameters.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so if a lookup fails the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentRemoteLgBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing ends the lookup.
    int id;
    // A labeled block lets each failed check jump straight past the return to the error report
    // below. The only exit that returns normally is inside the block, so reaching the code after
    // it always means a lookup failed.
    missingId: {
      id = R.id.cl_control;
      // The lookup searches rootView's descendants by id and yields null when none matches. The
      // result is cast to the declared type at assignment, so a view of a different class throws
      // ClassCastException instead of reaching the null check.
      ConstraintLayout clControl = ViewBindings.findChildViewById(rootView, id);
      if (clControl == null) {
        break missingId;
      }

      id = R.id.cl_remote;
      ConstraintLayout clRemote = ViewBindings.findChildViewById(rootView, id);
      if (clRemote == null) {
        break missingId;
      }

      id = R.id.ctBackLG;
      ConstraintLayout ctBackLG = ViewBindings.findChildViewById(rootView, id);
      if (ctBackLG == null) {
        break missingId;
      }

      id = R.id.ctExitLG;
      ConstraintLayout ctExitLG = ViewBindings.findChildViewById(rootView, id);
      if (ctExitLG == null) {
        break missingId;
      }

      id = R.id.ctGuide;
      ConstraintLayout ctGuide = ViewBindings.findChildViewById(rootView, id);
      if (ctGuide == null) {
        break missingId;
      }

      // ctLG is taken to be the root itself, with no lookup. This cast throws ClassCastException
      // if rootView is not a ScrollView, and that happens only after the five lookups above have
      // succeeded.
      ScrollView ctLG = (ScrollView) rootView;

      id = R.id.ctNumberLG;
      ConstraintLayout ctNumberLG = ViewBindings.findChildViewById(rootView, id);
      if (ctNumberLG == null) {
        break missingId;
      }

      id = R.id.ctPower;
      ConstraintLayout ctPower = ViewBindings.findChildViewById(rootView, id);
      if (ctPower == null) {
        break missingId;
      }

      id = R.id.ctRemoteLG;
      // The target type is the custom RemoteView, so the view carrying this id in the layout must
      // be that class or a subclass, or the assignment fails at runtime.
      RemoteView ctRemoteLG = ViewBindings.findChildViewById(rootView, id);
      if (ctRemoteLG == null) {
        break missingId;
      }

      id = R.id.ctTab;
      LinearLayout ctTab = ViewBindings.findChildViewById(rootView, id);
      if (ctTab == null) {
        break missingId;
      }

      id = R.id.ctTouchpadLG;
      ConstraintLayout ctTouchpadLG = ViewBindings.findChildViewById(rootView, id);
      if (ctTouchpadLG == null) {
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

      id = R.id.llNumber;
      LinearLayout llNumber = ViewBindings.findChildViewById(rootView, id);
      if (llNumber == null) {
        break missingId;
      }

      id = R.id.ll_number_detail;
      // Kept as a plain View because the included layout is turned into its own binding right
      // after the null check.
      View llNumberDetail = ViewBindings.findChildViewById(rootView, id);
      if (llNumberDetail == null) {
        break missingId;
      }
      // Called only once the included view is known to be present; the resulting binding object,
      // not the view, is what reaches the constructor.
      LayoutNumberBinding binding_llNumberDetail = LayoutNumberBinding.bind(llNumberDetail);

      id = R.id.llRemote;
      LinearLayout llRemote = ViewBindings.findChildViewById(rootView, id);
      if (llRemote == null) {
        break missingId;
      }

      id = R.id.llSetting;
      LinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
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

      id = R.id.rlt_remote_3d_model;
      ConstraintLayout rltRemote3dModel = ViewBindings.findChildViewById(rootView, id);
      if (rltRemote3dModel == null) {
        break missingId;
      }

      id = R.id.rlt_remote_ch_down;
      LinearLayout rltRemoteChDown = ViewBindings.findChildViewById(rootView, id);
      if (rltRemoteChDown == null) {
        break missingId;
      }

      id = R.id.rlt_remote_ch_up;
      LinearLayout rltRemoteChUp = ViewBindings.findChildViewById(rootView, id);
      if (rltRemoteChUp == null) {
        break missingId;
      }

      id = R.id.rlt_remote_enter;
      LinearLayout rltRemoteEnter = ViewBindings.findChildViewById(rootView, id);
      if (rltRemoteEnter == null) {
        break missingId;
      }

      id = R.id.rlt_remote_home_android;
      ConstraintLayout rltRemoteHomeAndroid = ViewBindings.findChildViewById(rootView, id);
      if (rltRemoteHomeAndroid == null) {
        break missingId;
      }

      id = R.id.rlt_remote_keyboard;
      LinearLayout rltRemoteKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (rltRemoteKeyboard == null) {
        break missingId;
      }

      id = R.id.rlt_remote_program_list;
      LinearLayout rltRemoteProgramList = ViewBindings.findChildViewById(rootView, id);
      if (rltRemoteProgramList == null) {
        break missingId;
      }

      id = R.id.rlt_remote_volume_down;
      LinearLayout rltRemoteVolumeDown = ViewBindings.findChildViewById(rootView, id);
      if (rltRemoteVolumeDown == null) {
        break missingId;
      }

      id = R.id.rlt_remote_volume_mute;
      LinearLayout rltRemoteVolumeMute = ViewBindings.findChildViewById(rootView, id);
      if (rltRemoteVolumeMute == null) {
        break missingId;
      }

      id = R.id.rlt_remote_volume_up;
      LinearLayout rltRemoteVolumeUp = ViewBindings.findChildViewById(rootView, id);
      if (rltRemoteVolumeUp == null) {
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

      // Reached only when every lookup succeeded. rootView is passed once as the root and again
      // through ctLG, so both fields end up holding the same ScrollView.
      return new FragmentRemoteLgBinding((ScrollView) rootView, clControl, clRemote, ctBackLG,
          ctExitLG, ctGuide, ctLG, ctNumberLG, ctPower, ctRemoteLG, ctTab, ctTouchpadLG, guideline21,
          linearLayout13, linearLayout14, linearLayout15, linearLayout16, linearLayout17,
          linearLayout18, linearLayout19, linearLayout20, llChannel, llDotColor, llNumber,
          binding_llNumberDetail, llRemote, llSetting, llTouchPad, relativeLayout,
          relativeLayout4, rltRemote3dModel, rltRemoteChDown, rltRemoteChUp, rltRemoteEnter,
          rltRemoteHomeAndroid, rltRemoteKeyboard, rltRemoteProgramList, rltRemoteVolumeDown,
          rltRemoteVolumeMute, rltRemoteVolumeUp, txtDpad, txtNumber, txtTouchPad, viewExit,
          viewReturn);
    }
    // id still holds the value set just before the failed check, so the message names the first
    // missing view. getResourceName gives the package:type/entry form; for example, a missing
    // cl_remote produces a message ending in ":id/cl_remote".
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException whose message carries the full resource
    // name, so a failing layout can be traced to one id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
