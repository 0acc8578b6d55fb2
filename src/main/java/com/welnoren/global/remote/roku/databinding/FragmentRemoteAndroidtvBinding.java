/*
 * Wraps one inflated remote-control screen so that code can reach 45 of its views by field instead
 * of by repeated id lookups. A caller either calls one of the two inflate methods, which inflate
 * the layout and pass its root to bind, or calls bind directly on a root view it already has. bind
 * looks up each required child by id in a fixed order and stops at the first one that is absent.
 * The constructor then receives every view, and the public final fields keep them for the life of
 * the binding object.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.global.remote.roku.ui.customview.RemoteView;
import com.welnoren.rokuremote.R;

/**
 * Implements ViewBinding, so generic code can take the screen's root through getRoot. The fields
 * are final and public, so a binding is fixed once built; it holds references to views and does
 * not copy them. Objects built through bind have every field non-null.
 */
public final class FragmentRemoteAndroidtvBinding implements ViewBinding {
  /**
   * The root of the inflated tree, typed as a NestedScrollView. It is the same object that ctLG
   * holds.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final LinearLayout chVoice;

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
   * bind fills this field by casting the root and does no child lookup, so ctLG and rootView
   * always refer to one view.
   */
  @NonNull
  public final NestedScrollView ctLG;

  @NonNull
  public final ConstraintLayout ctNumberLG;

  @NonNull
  public final ConstraintLayout ctPowerLG;

  /**
   * The one field typed as the app's own RemoteView class, so this view is cast to that class when
   * it is found.
   */
  @NonNull
  public final RemoteView ctRemoteLG;

  @NonNull
  public final ConstraintLayout ctRokuHeader;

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
  public final LinearLayout llKeyboard;

  @NonNull
  public final LinearLayout llNext;

  @NonNull
  public final LinearLayout llNumber;

  /**
   * Holds a nested binding rather than a view: bind finds the child with id ll_number_detail and
   * wraps it with LayoutNumberBinding.bind, so its inner views are reached through this object.
   */
  @NonNull
  public final LayoutNumberBinding llNumberDetail;

  @NonNull
  public final LinearLayout llPre;

  @NonNull
  public final LinearLayout llRemote;

  @NonNull
  public final ConstraintLayout llSource;

  @NonNull
  public final LinearLayout llTouchPad;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout relativeLayout4;

  @NonNull
  public final LinearLayout rltPlayPause;

  @NonNull
  public final LinearLayout rltRemoteChDown;

  @NonNull
  public final LinearLayout rltRemoteChUp;

  @NonNull
  public final ConstraintLayout rltRemoteHomeAndroid;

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

  /**
   * Typed as plain View, so bind accepts any view class under this id with no cast. The same holds
   * for viewReturn.
   */
  @NonNull
  public final View viewExit;

  @NonNull
  public final View viewReturn;

  /**
   * Only stores its arguments and checks nothing, so the non-null promise of the annotations rests
   * on the caller. bind keeps it by returning early on any missing view, and it passes arguments
   * in the same order as the fields.
   */
  public FragmentRemoteAndroidtvBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout chVoice, @NonNull ConstraintLayout clControl,
      @NonNull ConstraintLayout clRemote, @NonNull ConstraintLayout ctBackLG,
      @NonNull ConstraintLayout ctExitLG, @NonNull ConstraintLayout ctGuide,
      @NonNull NestedScrollView ctLG, @NonNull ConstraintLayout ctNumberLG,
      @NonNull ConstraintLayout ctPowerLG, @NonNull RemoteView ctRemoteLG,
      @NonNull ConstraintLayout ctRokuHeader, @NonNull LinearLayout ctTab,
      @NonNull ConstraintLayout ctTouchpadLG, @NonNull Guideline guideline21,
      @NonNull ConstraintLayout linearLayout13, @NonNull ConstraintLayout linearLayout14,
      @NonNull LinearLayout linearLayout15, @NonNull LinearLayout linearLayout16,
      @NonNull LinearLayout linearLayout17, @NonNull LinearLayout linearLayout18,
      @NonNull LinearLayout linearLayout19, @NonNull LinearLayout linearLayout20,
      @NonNull ConstraintLayout llChannel, @NonNull LinearLayout llKeyboard,
      @NonNull LinearLayout llNext, @NonNull LinearLayout llNumber,
      @NonNull LayoutNumberBinding llNumberDetail, @NonNull LinearLayout llPre,
      @NonNull LinearLayout llRemote, @NonNull ConstraintLayout llSource,
      @NonNull LinearLayout llTouchPad, @NonNull RelativeLayout relativeLayout,
      @NonNull RelativeLayout relativeLayout4, @NonNull LinearLayout rltPlayPause,
      @NonNull LinearLayout rltRemoteChDown, @NonNull LinearLayout rltRemoteChUp,
      @NonNull ConstraintLayout rltRemoteHomeAndroid, @NonNull LinearLayout rltRemoteVolumeDown,
      @NonNull LinearLayout rltRemoteVolumeMute, @NonNull LinearLayout rltRemoteVolumeUp,
      @NonNull AppCompatTextView txtDpad, @NonNull AppCompatTextView txtNumber,
      @NonNull AppCompatTextView txtTouchPad, @NonNull View viewExit, @NonNull View viewReturn) {
    this.rootView = rootView;
    this.chVoice = chVoice;
    this.clControl = clControl;
    this.clRemote = clRemote;
    this.ctBackLG = ctBackLG;
    this.ctExitLG = ctExitLG;
    this.ctGuide = ctGuide;
    this.ctLG = ctLG;
    this.ctNumberLG = ctNumberLG;
    this.ctPowerLG = ctPowerLG;
    this.ctRemoteLG = ctRemoteLG;
    this.ctRokuHeader = ctRokuHeader;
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
    this.llKeyboard = llKeyboard;
    this.llNext = llNext;
    this.llNumber = llNumber;
    this.llNumberDetail = llNumberDetail;
    this.llPre = llPre;
    this.llRemote = llRemote;
    this.llSource = llSource;
    this.llTouchPad = llTouchPad;
    this.relativeLayout = relativeLayout;
    this.relativeLayout4 = relativeLayout4;
    this.rltPlayPause = rltPlayPause;
    this.rltRemoteChDown = rltRemoteChDown;
    this.rltRemoteChUp = rltRemoteChUp;
    this.rltRemoteHomeAndroid = rltRemoteHomeAndroid;
    this.rltRemoteVolumeDown = rltRemoteVolumeDown;
    this.rltRemoteVolumeMute = rltRemoteVolumeMute;
    this.rltRemoteVolumeUp = rltRemoteVolumeUp;
    this.txtDpad = txtDpad;
    this.txtNumber = txtNumber;
    this.txtTouchPad = txtTouchPad;
    this.viewExit = viewExit;
    this.viewReturn = viewReturn;
  }

  /**
   * Meets the ViewBinding contract. The narrower return type lets callers use the scroll view
   * without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the view that was passed to bind, whether inflate created it or the caller supplied
    // it.
    return rootView;
  }

  /**
   * Convenience form with no parent. The root is inflated without a parent, so no layout
   * parameters come from a container, and the caller must attach the returned root itself.
   */
  @NonNull
  public static FragmentRemoteAndroidtvBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false. With false, the two-argument form never touches the
    // parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout under an optional parent, optionally attaches it, then binds the new root.
   * If attachToParent is true, parent must not be null, because parent.addView runs without a
   * check.
   */
  @NonNull
  public static FragmentRemoteAndroidtvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater even when attaching is wanted. The parent is still used
    // to build the root's layout parameters, and the returned view stays the layout's own root
    // rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.fragment_remote_androidtv, parent, false);
    // Attaches after inflating, so the root joins the parent's children only when the caller asked
    // for it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view in the freshly inflated layout surfaces here as the exception thrown by
    // bind.
    return bind(root);
  }

  /**
   * Builds a binding from an existing root by finding each required child. It fails fast with an
   * exception instead of returning a partly filled object. A cast throws ClassCastException if a
   * found view has another class than expected, including the root when it is not a
   * NestedScrollView.
   */
  @NonNull
  public static FragmentRemoteAndroidtvBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each null check breaks out of this block to the error code after it. Only a run in which
    // every lookup succeeds reaches the return inside.
    missingId: {
      id = R.id.chVoice;
      // findChildViewById searches the descendants of rootView. The lookups run in a fixed order,
      // and only the first absent id is reported even if several are missing.
      LinearLayout chVoice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (chVoice == null) {
        break missingId;
      }

      // Example: if chVoice is found but cl_control is not, this assignment is the last one made,
      // and the error message names cl_control.
      id = R.id.cl_control;
      ConstraintLayout clControl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clControl == null) {
        break missingId;
      }

      id = R.id.cl_remote;
      ConstraintLayout clRemote = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clRemote == null) {
        break missingId;
      }

      id = R.id.ctBackLG;
      ConstraintLayout ctBackLG = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ctBackLG == null) {
        break missingId;
      }

      id = R.id.ctExitLG;
      ConstraintLayout ctExitLG = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ctExitLG == null) {
        break missingId;
      }

      id = R.id.ctGuide;
      ConstraintLayout ctGuide = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ctGuide == null) {
        break missingId;
      }

      // Takes the root itself with no lookup and no null check, because rootView is non-null by
      // contract. The cast fails with ClassCastException if the root is another type.
      NestedScrollView ctLG = (NestedScrollView) rootView;

      id = R.id.ctNumberLG;
      ConstraintLayout ctNumberLG = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ctNumberLG == null) {
        break missingId;
      }

      id = R.id.ctPowerLG;
      ConstraintLayout ctPowerLG = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ctPowerLG == null) {
        break missingId;
      }

      id = R.id.ctRemoteLG;
      // The cast here ties this layout id to the RemoteView class; a layout that puts a different
      // view class under this id breaks bind at this line.
      RemoteView ctRemoteLG = (RemoteView) ViewBindings.findChildViewById(rootView, id);
      if (ctRemoteLG == null) {
        break missingId;
      }

      id = R.id.ctRokuHeader;
      ConstraintLayout ctRokuHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ctRokuHeader == null) {
        break missingId;
      }

      id = R.id.ctTab;
      LinearLayout ctTab = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ctTab == null) {
        break missingId;
      }

      id = R.id.ctTouchpadLG;
      ConstraintLayout ctTouchpadLG = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ctTouchpadLG == null) {
        break missingId;
      }

      id = R.id.guideline21;
      // A Guideline is a zero-size helper view in ConstraintLayout, yet it is still required here
      // like every other child.
      Guideline guideline21 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline21 == null) {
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

      id = R.id.llChannel;
      ConstraintLayout llChannel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llChannel == null) {
        break missingId;
      }

      id = R.id.llKeyboard;
      LinearLayout llKeyboard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llKeyboard == null) {
        break missingId;
      }

      id = R.id.llNext;
      LinearLayout llNext = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNext == null) {
        break missingId;
      }

      id = R.id.llNumber;
      LinearLayout llNumber = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNumber == null) {
        break missingId;
      }

      id = R.id.ll_number_detail;
      // Found as a plain View first, because it is the root of a nested layout and not a view this
      // class uses directly.
      View llNumberDetail = ViewBindings.findChildViewById(rootView, id);
      if (llNumberDetail == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always gets a real view.
      LayoutNumberBinding binding_llNumberDetail = LayoutNumberBinding.bind(llNumberDetail);

      id = R.id.llPre;
      LinearLayout llPre = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPre == null) {
        break missingId;
      }

      id = R.id.llRemote;
      LinearLayout llRemote = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRemote == null) {
        break missingId;
      }

      id = R.id.llSource;
      ConstraintLayout llSource = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSource == null) {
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

      id = R.id.rlt_play_pause;
      LinearLayout rltPlayPause = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rltPlayPause == null) {
        break missingId;
      }

      id = R.id.rlt_remote_ch_down;
      LinearLayout rltRemoteChDown = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rltRemoteChDown == null) {
        break missingId;
      }

      id = R.id.rlt_remote_ch_up;
      LinearLayout rltRemoteChUp = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rltRemoteChUp == null) {
        break missingId;
      }

      id = R.id.rlt_remote_home_android;
      ConstraintLayout rltRemoteHomeAndroid = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rltRemoteHomeAndroid == null) {
        break missingId;
      }

      id = R.id.rlt_remote_volume_down;
      LinearLayout rltRemoteVolumeDown = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rltRemoteVolumeDown == null) {
        break missingId;
      }

      id = R.id.rlt_remote_volume_mute;
      LinearLayout rltRemoteVolumeMute = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rltRemoteVolumeMute == null) {
        break missingId;
      }

      id = R.id.rlt_remote_volume_up;
      LinearLayout rltRemoteVolumeUp = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rltRemoteVolumeUp == null) {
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
      // No cast, so any view class satisfies this lookup as long as the id is present.
      View viewExit = ViewBindings.findChildViewById(rootView, id);
      if (viewExit == null) {
        break missingId;
      }

      id = R.id.viewReturn;
      View viewReturn = ViewBindings.findChildViewById(rootView, id);
      if (viewReturn == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast to NestedScrollView once for
      // rootView and was cast once before for ctLG.
      return new FragmentRemoteAndroidtvBinding((NestedScrollView) rootView, chVoice, clControl,
          clRemote, ctBackLG, ctExitLG, ctGuide, ctLG, ctNumberLG, ctPowerLG, ctRemoteLG,
          ctRokuHeader, ctTab, ctTouchpadLG, guideline21, linearLayout13, linearLayout14,
          linearLayout15, linearLayout16, linearLayout17, linearLayout18, linearLayout19,
          linearLayout20, llChannel, llKeyboard, llNext, llNumber, binding_llNumberDetail, llPre,
          llRemote, llSource, llTouchPad, relativeLayout, relativeLayout4, rltPlayPause,
          rltRemoteChDown, rltRemoteChUp, rltRemoteHomeAndroid, rltRemoteVolumeDown,
          rltRemoteVolumeMute, rltRemoteVolumeUp, txtDpad, txtNumber, txtTouchPad, viewExit,
          viewReturn);
    }
    // Turns the failing numeric id back into its resource name for the message, in the usual
    // package:type/entry form, such as a name ending in id/llPre. It uses the root's Resources
    // because id alone holds only the number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException, so any caller of bind or inflate gets an unchecked exception
    // for a layout that lacks a required view, never a null binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
