/*
 * Binds the Fire TV remote fragment layout to typed, non-null fields so screen code can reach each
 * control without its own lookups. Callers either inflate the layout through one of the two
 * inflate methods or wrap an already inflated root with bind. Both paths end in bind, which looks
 * up every required child by id in a fixed order. It builds the binding only when all of them are
 * found; otherwise it throws for the first id that is absent. The included channel section becomes
 * its own nested binding, and the root view doubles as the Fire TV container field.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.global.remote.roku.ui.customview.RemoteView;
import com.welnoren.rokuremote.R;

public final class FragmentRemoteFiretvBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding for the included channel section, built from the child view found under
   * R.id.channel, so its own views are reached through this object.
   */
  @NonNull
  public final FragmentChannelBinding channel;

  @NonNull
  public final LinearLayout channelContainer;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final ConstraintLayout ctControlContainer;

  /**
   * Refers to the same ConstraintLayout object as rootView, because bind passes the cast root for
   * both arguments.
   */
  @NonNull
  public final ConstraintLayout ctFireTV;

  @NonNull
  public final LinearLayout ctTab;

  @NonNull
  public final ImageView imgPower;

  @NonNull
  public final ConstraintLayout imvFireTV;

  @NonNull
  public final ImageView imvFireTVBack;

  @NonNull
  public final ImageView imvFireTVHome;

  @NonNull
  public final ImageView imvFireTVKeyBoard;

  @NonNull
  public final ImageView imvFireTVMenu;

  @NonNull
  public final ImageView imvFireTVNext;

  @NonNull
  public final ImageView imvFireTVPlay;

  @NonNull
  public final ImageView imvFireTVPre;

  @NonNull
  public final LinearLayout llNumber;

  @NonNull
  public final LinearLayout llRemote;

  @NonNull
  public final AppCompatTextView txtDpad;

  @NonNull
  public final AppCompatTextView txtNumber;

  @NonNull
  public final RemoteView viewRemoteFireTv;

  /**
   * Only assigns the references it is given; callers using it directly must supply views that
   * really belong to this layout.
   */
  public FragmentRemoteFiretvBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentChannelBinding channel, @NonNull LinearLayout channelContainer,
      @NonNull ConstraintLayout constraint, @NonNull ConstraintLayout ctControlContainer,
      @NonNull ConstraintLayout ctFireTV, @NonNull LinearLayout ctTab, @NonNull ImageView imgPower,
      @NonNull ConstraintLayout imvFireTV, @NonNull ImageView imvFireTVBack,
      @NonNull ImageView imvFireTVHome, @NonNull ImageView imvFireTVKeyBoard,
      @NonNull ImageView imvFireTVMenu, @NonNull ImageView imvFireTVNext,
      @NonNull ImageView imvFireTVPlay, @NonNull ImageView imvFireTVPre,
      @NonNull LinearLayout llNumber, @NonNull LinearLayout llRemote,
      @NonNull AppCompatTextView txtDpad, @NonNull AppCompatTextView txtNumber,
      @NonNull RemoteView viewRemoteFireTv) {
    this.rootView = rootView;
    this.channel = channel;
    this.channelContainer = channelContainer;
    this.constraint = constraint;
    this.ctControlContainer = ctControlContainer;
    this.ctFireTV = ctFireTV;
    this.ctTab = ctTab;
    this.imgPower = imgPower;
    this.imvFireTV = imvFireTV;
    this.imvFireTVBack = imvFireTVBack;
    this.imvFireTVHome = imvFireTVHome;
    this.imvFireTVKeyBoard = imvFireTVKeyBoard;
    this.imvFireTVMenu = imvFireTVMenu;
    this.imvFireTVNext = imvFireTVNext;
    this.imvFireTVPlay = imvFireTVPlay;
    this.imvFireTVPre = imvFireTVPre;
    this.llNumber = llNumber;
    this.llRemote = llRemote;
    this.txtDpad = txtDpad;
    this.txtNumber = txtNumber;
    this.viewRemoteFireTv = viewRemoteFireTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the inflated layout's top view, which is the view to attach to a fragment or window.
    return rootView;
  }

  @NonNull
  public static FragmentRemoteFiretvBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoteFiretvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below keeps attachment under this method's control
    // while still letting the inflater use parent for layout params.
    View root = inflater.inflate(R.layout.fragment_remote_firetv, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation alone does not check ids; bind is where a layout lacking a required view fails.
    return bind(root);
  }

  @NonNull
  public static FragmentRemoteFiretvBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block used as a single exit: any failed lookup breaks out to the throw below,
    // skipping construction.
    missingId: {
      // id is written before each lookup so that, after a break, it still holds the id that was
      // not found.
      id = R.id.channel;
      View channel = ViewBindings.findChildViewById(rootView, id);
      if (channel == null) {
        break missingId;
      }
      // A missing view inside the channel section makes this nested bind throw its own exception
      // before the checks below run.
      FragmentChannelBinding binding_channel = FragmentChannelBinding.bind(channel);

      id = R.id.channelContainer;
      LinearLayout channelContainer = ViewBindings.findChildViewById(rootView, id);
      if (channelContainer == null) {
        break missingId;
      }

      // This id comes from com.welnoren.rokuremote.R, not the app's R, so the layout's view must
      // carry that resource id.
      id = com.welnoren.rokuremote.R.id.constraint;
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.ctControlContainer;
      ConstraintLayout ctControlContainer = ViewBindings.findChildViewById(rootView, id);
      if (ctControlContainer == null) {
        break missingId;
      }

      // The root layout itself serves as the Fire TV container
      ConstraintLayout ctFireTV = (ConstraintLayout) rootView;

      // Lookups continue in field order, so if several views are missing, the exception names the
      // first one in this sequence.
      id = R.id.ctTab;
      LinearLayout ctTab = ViewBindings.findChildViewById(rootView, id);
      if (ctTab == null) {
        break missingId;
      }

      id = R.id.img_power;
      ImageView imgPower = ViewBindings.findChildViewById(rootView, id);
      if (imgPower == null) {
        break missingId;
      }

      id = R.id.imv_fireTV;
      ConstraintLayout imvFireTV = ViewBindings.findChildViewById(rootView, id);
      if (imvFireTV == null) {
        break missingId;
      }

      id = R.id.imv_fireTVBack;
      ImageView imvFireTVBack = ViewBindings.findChildViewById(rootView, id);
      if (imvFireTVBack == null) {
        break missingId;
      }

      id = R.id.imv_fireTVHome;
      ImageView imvFireTVHome = ViewBindings.findChildViewById(rootView, id);
      if (imvFireTVHome == null) {
        break missingId;
      }

      id = R.id.imv_fireTVKeyBoard;
      ImageView imvFireTVKeyBoard = ViewBindings.findChildViewById(rootView, id);
      if (imvFireTVKeyBoard == null) {
        break missingId;
      }

      id = R.id.imv_fireTVMenu;
      ImageView imvFireTVMenu = ViewBindings.findChildViewById(rootView, id);
      if (imvFireTVMenu == null) {
        break missingId;
      }

      id = R.id.imv_fireTVNext;
      ImageView imvFireTVNext = ViewBindings.findChildViewById(rootView, id);
      if (imvFireTVNext == null) {
        break missingId;
      }

      id = R.id.imv_fireTVPlay;
      ImageView imvFireTVPlay = ViewBindings.findChildViewById(rootView, id);
      if (imvFireTVPlay == null) {
        break missingId;
      }

      id = R.id.imv_fireTVPre;
      ImageView imvFireTVPre = ViewBindings.findChildViewById(rootView, id);
      if (imvFireTVPre == null) {
        break missingId;
      }

      id = R.id.llNumber;
      LinearLayout llNumber = ViewBindings.findChildViewById(rootView, id);
      if (llNumber == null) {
        break missingId;
      }

      id = R.id.llRemote;
      LinearLayout llRemote = ViewBindings.findChildViewById(rootView, id);
      if (llRemote == null) {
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

      id = R.id.view_remote_fire_tv;
      RemoteView viewRemoteFireTv = ViewBindings.findChildViewById(rootView, id);
      if (viewRemoteFireTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; ctFireTV and
      // this root argument are the same object.
      return new FragmentRemoteFiretvBinding((ConstraintLayout) rootView, binding_channel,
          channelContainer, constraint, ctControlContainer, ctFireTV, ctTab, imgPower, imvFireTV,
          imvFireTVBack, imvFireTVHome, imvFireTVKeyBoard, imvFireTVMenu, imvFireTVNext,
          imvFireTVPlay, imvFireTVPre, llNumber, llRemote, txtDpad, txtNumber, viewRemoteFireTv);
    }
    // getResourceName turns the stored int into a readable name, so a missing ctTab yields a
    // message ending in ":id/ctTab".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown here instead of a null return, so callers of inflate and bind
    // never receive a partly built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
