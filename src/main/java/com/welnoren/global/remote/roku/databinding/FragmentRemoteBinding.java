/*
 * Holds direct references to the views of the remote screen layout, so callers reach them through
 * fields instead of repeated lookups. The inflate overloads build the view tree from
 * R.layout.fragment_remote and pass it to bind. bind looks up each required view under the root,
 * wraps the nested channel view in its own FragmentChannelBinding, and only then calls the
 * constructor with the complete set. If any required view is absent, bind throws before a binding
 * exists and names the missing id. Otherwise the object never changes, and getRoot hands its root
 * view to the caller to show.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.global.remote.roku.ui.customview.RemoteView;
import com.welnoren.rokuremote.R;

/**
 * All fields are final and assigned once by the constructor, so a binding always points at the one
 * view tree it was built from; another inflate or bind call is needed to get references into a
 * different tree.
 */
public final class FragmentRemoteBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final FragmentChannelBinding channel;

  @NonNull
  public final LinearLayout channelContainer;

  @NonNull
  public final ConstraintLayout clControl;

  @NonNull
  public final ConstraintLayout clRemote;

  @NonNull
  public final ConstraintLayout ctControlContainer;

  @NonNull
  public final LinearLayout ctHeadPhone;

  @NonNull
  public final NestedScrollView ctRoku;

  @NonNull
  public final LinearLayout ctRokuBack;

  @NonNull
  public final LinearLayout ctRokuForward;

  @NonNull
  public final LinearLayout ctRokuHome;

  @NonNull
  public final LinearLayout ctRokuInfo;

  @NonNull
  public final LinearLayout ctRokuKeyBoard;

  @NonNull
  public final LinearLayout ctRokuMute;

  @NonNull
  public final LinearLayout ctRokuPause;

  @NonNull
  public final LinearLayout ctRokuPower;

  @NonNull
  public final LinearLayout ctRokuPre;

  @NonNull
  public final LinearLayout ctRokuReplay;

  @NonNull
  public final ConstraintLayout ctRokuTouchpad;

  @NonNull
  public final LinearLayout ctRokuVolumeDown;

  @NonNull
  public final LinearLayout ctRokuVolumeUp;

  @NonNull
  public final LinearLayout ctTab;

  @NonNull
  public final ImageView imgHeadphone;

  @NonNull
  public final LinearLayout linearLayout100;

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
  public final ConstraintLayout linearLayout20;

  @NonNull
  public final LinearLayout linearLayout200;

  @NonNull
  public final LinearLayout linearLayout201;

  @NonNull
  public final LinearLayout linearLayout202;

  @NonNull
  public final LinearLayout linearLayout230;

  @NonNull
  public final LinearLayout linearLayout231;

  @NonNull
  public final LinearLayout linearLayout232;

  @NonNull
  public final LinearLayout linearLayout233;

  @NonNull
  public final ConstraintLayout linearLayoutCenter;

  @NonNull
  public final LinearLayout llChannel;

  @NonNull
  public final LinearLayout llRemote;

  @NonNull
  public final LinearLayout llTouchPad;

  @NonNull
  public final RemoteView remoteView;

  @NonNull
  public final AppCompatTextView txtDpad;

  @NonNull
  public final AppCompatTextView txtNumber;

  @NonNull
  public final AppCompatTextView txtTouchPad;

  /**
   * Only stores its arguments and checks none of them, so code that calls it directly instead of
   * going through bind must itself supply views from one tree that match the annotations.
   */
  public FragmentRemoteBinding(@NonNull NestedScrollView rootView,
      @NonNull FragmentChannelBinding channel, @NonNull LinearLayout channelContainer,
      @NonNull ConstraintLayout clControl, @NonNull ConstraintLayout clRemote,
      @NonNull ConstraintLayout ctControlContainer, @NonNull LinearLayout ctHeadPhone,
      @NonNull NestedScrollView ctRoku, @NonNull LinearLayout ctRokuBack,
      @NonNull LinearLayout ctRokuForward, @NonNull LinearLayout ctRokuHome,
      @NonNull LinearLayout ctRokuInfo, @NonNull LinearLayout ctRokuKeyBoard,
      @NonNull LinearLayout ctRokuMute, @NonNull LinearLayout ctRokuPause,
      @NonNull LinearLayout ctRokuPower, @NonNull LinearLayout ctRokuPre,
      @NonNull LinearLayout ctRokuReplay, @NonNull ConstraintLayout ctRokuTouchpad,
      @NonNull LinearLayout ctRokuVolumeDown, @NonNull LinearLayout ctRokuVolumeUp,
      @NonNull LinearLayout ctTab, @NonNull ImageView imgHeadphone,
      @NonNull LinearLayout linearLayout100, @NonNull ConstraintLayout linearLayout13,
      @NonNull ConstraintLayout linearLayout14, @NonNull LinearLayout linearLayout15,
      @NonNull LinearLayout linearLayout16, @NonNull LinearLayout linearLayout17,
      @NonNull LinearLayout linearLayout18, @NonNull LinearLayout linearLayout19,
      @NonNull ConstraintLayout linearLayout20, @NonNull LinearLayout linearLayout200,
      @NonNull LinearLayout linearLayout201, @NonNull LinearLayout linearLayout202,
      @NonNull LinearLayout linearLayout230, @NonNull LinearLayout linearLayout231,
      @NonNull LinearLayout linearLayout232, @NonNull LinearLayout linearLayout233,
      @NonNull ConstraintLayout linearLayoutCenter, @NonNull LinearLayout llChannel,
      @NonNull LinearLayout llRemote, @NonNull LinearLayout llTouchPad,
      @NonNull RemoteView remoteView, @NonNull AppCompatTextView txtDpad,
      @NonNull AppCompatTextView txtNumber, @NonNull AppCompatTextView txtTouchPad) {
    this.rootView = rootView;
    this.channel = channel;
    this.channelContainer = channelContainer;
    this.clControl = clControl;
    this.clRemote = clRemote;
    this.ctControlContainer = ctControlContainer;
    this.ctHeadPhone = ctHeadPhone;
    this.ctRoku = ctRoku;
    this.ctRokuBack = ctRokuBack;
    this.ctRokuForward = ctRokuForward;
    this.ctRokuHome = ctRokuHome;
    this.ctRokuInfo = ctRokuInfo;
    this.ctRokuKeyBoard = ctRokuKeyBoard;
    this.ctRokuMute = ctRokuMute;
    this.ctRokuPause = ctRokuPause;
    this.ctRokuPower = ctRokuPower;
    this.ctRokuPre = ctRokuPre;
    this.ctRokuReplay = ctRokuReplay;
    this.ctRokuTouchpad = ctRokuTouchpad;
    this.ctRokuVolumeDown = ctRokuVolumeDown;
    this.ctRokuVolumeUp = ctRokuVolumeUp;
    this.ctTab = ctTab;
    this.imgHeadphone = imgHeadphone;
    this.linearLayout100 = linearLayout100;
    this.linearLayout13 = linearLayout13;
    this.linearLayout14 = linearLayout14;
    this.linearLayout15 = linearLayout15;
    this.linearLayout16 = linearLayout16;
    this.linearLayout17 = linearLayout17;
    this.linearLayout18 = linearLayout18;
    this.linearLayout19 = linearLayout19;
    this.linearLayout20 = linearLayout20;
    this.linearLayout200 = linearLayout200;
    this.linearLayout201 = linearLayout201;
    this.linearLayout202 = linearLayout202;
    this.linearLayout230 = linearLayout230;
    this.linearLayout231 = linearLayout231;
    this.linearLayout232 = linearLayout232;
    this.linearLayout233 = linearLayout233;
    this.linearLayoutCenter = linearLayoutCenter;
    this.llChannel = llChannel;
    this.llRemote = llRemote;
    this.llTouchPad = llTouchPad;
    this.remoteView = remoteView;
    this.txtDpad = txtDpad;
    this.txtNumber = txtNumber;
    this.txtTouchPad = txtTouchPad;
  }

  /**
   * Narrows the ViewBinding return type from View to NestedScrollView so callers can use
   * scroll-specific methods without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with attachToParent false, which is what lets the null parent satisfy the
    // precondition of the three-argument form.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because it is then used
   * directly for addView.
   */
  @NonNull
  public static FragmentRemoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false still lets the inflater build layout params for the
    // root from the parent's type, but defers attaching so the view can be added explicitly below.
    View root = inflater.inflate(R.layout.fragment_remote, parent, false);
    if (attachToParent) {
      // Added after inflation so that the inflated view itself stays the binding's root; had the
      // inflater attached it, inflate would have returned the parent instead.
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached, so a missing view surfaces here as the
    // NullPointerException thrown in bind.
    return bind(root);
  }

  /**
   * Walks a fixed list of ids in order, each looked up among the root's descendants; the first id
   * with no matching view ends the walk, so later ids are never searched and no partly filled
   * binding is built. Example: if the layout lacked the view for R.id.cl_remote, the channel,
   * channelContainer and cl_control steps succeed, id is left holding R.id.cl_remote, and the
   * throw after the block names it.
   */
  @NonNull
  public static FragmentRemoteBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The labeled block lets every null check jump straight past the return to the throw below
    // with a plain break, keeping id as the last id tried.
    missingId: {
      id = R.id.channel;
      View channel = ViewBindings.findChildViewById(rootView, id);
      if (channel == null) {
        break missingId;
      }
      // The found view is not stored directly; FragmentChannelBinding.bind wraps it so the channel
      // section's children are resolved once, before the lookups that follow.
      FragmentChannelBinding bindingChannel = FragmentChannelBinding.bind(channel);

      id = R.id.channelContainer;
      // The generic lookup returns whatever view carries the id and the assignment casts it, so if
      // the layout used a different view class under this id, a ClassCastException would come from
      // this line rather than from the null check.
      LinearLayout channelContainer = ViewBindings.findChildViewById(rootView, id);
      if (channelContainer == null) {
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

      id = R.id.ctControlContainer;
      ConstraintLayout ctControlContainer = ViewBindings.findChildViewById(rootView, id);
      if (ctControlContainer == null) {
        break missingId;
      }

      id = R.id.ctHeadPhone;
      LinearLayout ctHeadPhone = ViewBindings.findChildViewById(rootView, id);
      if (ctHeadPhone == null) {
        break missingId;
      }

      // No lookup and no null check here: the lookup only searches below the root, so the root
      // itself is taken by cast and can never be reported as missing.
      NestedScrollView ctRoku = (NestedScrollView) rootView;

      id = R.id.ctRokuBack;
      LinearLayout ctRokuBack = ViewBindings.findChildViewById(rootView, id);
      if (ctRokuBack == null) {
        break missingId;
      }

      id = R.id.ctRokuForward;
      LinearLayout ctRokuForward = ViewBindings.findChildViewById(rootView, id);
      if (ctRokuForward == null) {
        break missingId;
      }

      id = R.id.ctRokuHome;
      LinearLayout ctRokuHome = ViewBindings.findChildViewById(rootView, id);
      if (ctRokuHome == null) {
        break missingId;
      }

      id = R.id.ctRokuInfo;
      LinearLayout ctRokuInfo = ViewBindings.findChildViewById(rootView, id);
      if (ctRokuInfo == null) {
        break missingId;
      }

      id = R.id.ctRokuKeyBoard;
      LinearLayout ctRokuKeyBoard = ViewBindings.findChildViewById(rootView, id);
      if (ctRokuKeyBoard == null) {
        break missingId;
      }

      id = R.id.ctRokuMute;
      LinearLayout ctRokuMute = ViewBindings.findChildViewById(rootView, id);
      if (ctRokuMute == null) {
        break missingId;
      }

      id = R.id.ctRokuPause;
      LinearLayout ctRokuPause = ViewBindings.findChildViewById(rootView, id);
      if (ctRokuPause == null) {
        break missingId;
      }

      id = R.id.ctRokuPower;
      LinearLayout ctRokuPower = ViewBindings.findChildViewById(rootView, id);
      if (ctRokuPower == null) {
        break missingId;
      }

      id = R.id.ctRokuPre;
      LinearLayout ctRokuPre = ViewBindings.findChildViewById(rootView, id);
      if (ctRokuPre == null) {
        break missingId;
      }

      id = R.id.ctRokuReplay;
      LinearLayout ctRokuReplay = ViewBindings.findChildViewById(rootView, id);
      if (ctRokuReplay == null) {
        break missingId;
      }

      id = R.id.ctRokuTouchpad;
      ConstraintLayout ctRokuTouchpad = ViewBindings.findChildViewById(rootView, id);
      if (ctRokuTouchpad == null) {
        break missingId;
      }

      id = R.id.ctRokuVolumeDown;
      LinearLayout ctRokuVolumeDown = ViewBindings.findChildViewById(rootView, id);
      if (ctRokuVolumeDown == null) {
        break missingId;
      }

      id = R.id.ctRokuVolumeUp;
      LinearLayout ctRokuVolumeUp = ViewBindings.findChildViewById(rootView, id);
      if (ctRokuVolumeUp == null) {
        break missingId;
      }

      id = R.id.ctTab;
      LinearLayout ctTab = ViewBindings.findChildViewById(rootView, id);
      if (ctTab == null) {
        break missingId;
      }

      // Each field name mirrors its id with underscores dropped and the next letter capitalised,
      // so img_headphone becomes imgHeadphone and linearLayout_center becomes linearLayoutCenter.
      id = R.id.img_headphone;
      ImageView imgHeadphone = ViewBindings.findChildViewById(rootView, id);
      if (imgHeadphone == null) {
        break missingId;
      }

      id = R.id.linearLayout100;
      LinearLayout linearLayout100 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout100 == null) {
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
      ConstraintLayout linearLayout20 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout20 == null) {
        break missingId;
      }

      id = R.id.linearLayout200;
      LinearLayout linearLayout200 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout200 == null) {
        break missingId;
      }

      id = R.id.linearLayout201;
      LinearLayout linearLayout201 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout201 == null) {
        break missingId;
      }

      id = R.id.linearLayout202;
      LinearLayout linearLayout202 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout202 == null) {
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

      id = R.id.linearLayout_center;
      ConstraintLayout linearLayoutCenter = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCenter == null) {
        break missingId;
      }

      id = R.id.llChannel;
      LinearLayout llChannel = ViewBindings.findChildViewById(rootView, id);
      if (llChannel == null) {
        break missingId;
      }

      id = R.id.llRemote;
      LinearLayout llRemote = ViewBindings.findChildViewById(rootView, id);
      if (llRemote == null) {
        break missingId;
      }

      id = R.id.llTouchPad;
      LinearLayout llTouchPad = ViewBindings.findChildViewById(rootView, id);
      if (llTouchPad == null) {
        break missingId;
      }

      id = R.id.remoteView;
      // Declared as RemoteView, so the view under this id must be that class or a subclass, or the
      // assignment fails with a ClassCastException.
      RemoteView remoteView = ViewBindings.findChildViewById(rootView, id);
      if (remoteView == null) {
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

      // Last lookup; reaching the return below means every id above matched a view.
      id = R.id.txt_touch_pad;
      AppCompatTextView txtTouchPad = ViewBindings.findChildViewById(rootView, id);
      if (txtTouchPad == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly; many parameters share a
      // type, so a swap would still compile and bind the wrong view to a field.
      return new FragmentRemoteBinding((NestedScrollView) rootView, bindingChannel, channelContainer,
          clControl, clRemote, ctControlContainer, ctHeadPhone, ctRoku, ctRokuBack, ctRokuForward,
          ctRokuHome, ctRokuInfo, ctRokuKeyBoard, ctRokuMute, ctRokuPause, ctRokuPower, ctRokuPre,
          ctRokuReplay, ctRokuTouchpad, ctRokuVolumeDown, ctRokuVolumeUp, ctTab, imgHeadphone,
          linearLayout100, linearLayout13, linearLayout14, linearLayout15, linearLayout16,
          linearLayout17, linearLayout18, linearLayout19, linearLayout20, linearLayout200,
          linearLayout201, linearLayout202, linearLayout230, linearLayout231, linearLayout232,
          linearLayout233, linearLayoutCenter, llChannel, llRemote, llTouchPad, remoteView,
          txtDpad, txtNumber, txtTouchPad);
    }
    // Only reached through a break, with id holding the failed lookup; getResourceName turns the
    // number into a readable name in package:type/entry form, ending in id/cl_remote for the
    // earlier example.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers of inflate and bind need no throws clause; the
    // message carries the resolved id name so the missing view can be found in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
