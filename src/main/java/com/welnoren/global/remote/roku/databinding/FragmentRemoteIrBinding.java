/*
 * Binds the IR remote fragment layout to typed fields for its buttons, circle images, labels and
 * channel panel, so screen code can wire listeners without looking views up itself. Inflate
 * creates the layout and hands its root to bind; bind can also wrap a root that is already
 * inflated. Bind looks up each required child in a fixed order and constructs the binding only if
 * every one is present. The first absent id ends the search and is reported in the thrown
 * exception.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;

/**
 * All fields are final and set once in the constructor, so a binding keeps pointing at the same
 * view objects for its whole life.
 */
public final class FragmentRemoteIrBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnChdown;

  @NonNull
  public final ImageButton btnChup;

  @NonNull
  public final ImageButton btnDown;

  @NonNull
  public final ImageButton btnExit;

  @NonNull
  public final ImageButton btnGuide;

  @NonNull
  public final ImageButton btnHdmi;

  @NonNull
  public final ImageButton btnHome;

  @NonNull
  public final ImageButton btnInfo;

  @NonNull
  public final ImageButton btnLeft;

  @NonNull
  public final ImageButton btnMenu;

  @NonNull
  public final ImageButton btnMute;

  @NonNull
  public final ImageButton btnOk;

  @NonNull
  public final ImageButton btnOnoff;

  @NonNull
  public final ImageButton btnRight;

  @NonNull
  public final ImageButton btnSource;

  @NonNull
  public final ImageButton btnTools;

  @NonNull
  public final ImageButton btnUp;

  @NonNull
  public final ImageButton btnVoldown;

  @NonNull
  public final ImageButton btnVolup;

  @NonNull
  public final ConstraintLayout channels;

  @NonNull
  public final ImageView imageCircle;

  @NonNull
  public final ImageView imageCircleBg;

  /**
   * Declared as a plain View, so the layout may use any view type under this id without breaking
   * the binding.
   */
  @NonNull
  public final View middleView;

  @NonNull
  public final TextView tvCh;

  @NonNull
  public final TextView tvVolume;

  /**
   * Stores the given references as they are; bind is the caller that has checked each one is
   * non-null first.
   */
  public FragmentRemoteIrBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ImageButton btnChdown, @NonNull ImageButton btnChup,
      @NonNull ImageButton btnDown, @NonNull ImageButton btnExit, @NonNull ImageButton btnGuide,
      @NonNull ImageButton btnHdmi, @NonNull ImageButton btnHome, @NonNull ImageButton btnInfo,
      @NonNull ImageButton btnLeft, @NonNull ImageButton btnMenu, @NonNull ImageButton btnMute,
      @NonNull ImageButton btnOk, @NonNull ImageButton btnOnoff, @NonNull ImageButton btnRight,
      @NonNull ImageButton btnSource, @NonNull ImageButton btnTools, @NonNull ImageButton btnUp,
      @NonNull ImageButton btnVoldown, @NonNull ImageButton btnVolup,
      @NonNull ConstraintLayout channels, @NonNull ImageView imageCircle,
      @NonNull ImageView imageCircleBg, @NonNull View middleView, @NonNull TextView tvCh,
      @NonNull TextView tvVolume) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnChdown = btnChdown;
    this.btnChup = btnChup;
    this.btnDown = btnDown;
    this.btnExit = btnExit;
    this.btnGuide = btnGuide;
    this.btnHdmi = btnHdmi;
    this.btnHome = btnHome;
    this.btnInfo = btnInfo;
    this.btnLeft = btnLeft;
    this.btnMenu = btnMenu;
    this.btnMute = btnMute;
    this.btnOk = btnOk;
    this.btnOnoff = btnOnoff;
    this.btnRight = btnRight;
    this.btnSource = btnSource;
    this.btnTools = btnTools;
    this.btnUp = btnUp;
    this.btnVoldown = btnVoldown;
    this.btnVolup = btnVolup;
    this.channels = channels;
    this.imageCircle = imageCircle;
    this.imageCircleBg = imageCircleBg;
    this.middleView = middleView;
    this.tvCh = tvCh;
    this.tvVolume = tvVolume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root, which a fragment returns as its content view.
    return rootView;
  }

  @NonNull
  public static FragmentRemoteIrBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attach, leaving placement to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoteIrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attachment is done separately so that
    // attachToParent alone decides it.
    View root = inflater.inflate(R.layout.fragment_remote_ir, parent, false);
    // parent must not be null when attachToParent is true, because addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any required view the inflated layout lacks is reported by bind, not by the inflater.
    return bind(root);
  }

  @NonNull
  public static FragmentRemoteIrBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below either yields a view or breaks out of this block, so the return at its
    // end runs only when all twenty-six children were found.
    missingId: {
      // Each step assigns id first so the value left in id after a break identifies the missing
      // view for the message.
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // The lookups go in alphabetical field order, so when btn_back is present but btn_chdown is
      // not, the error names btn_chdown and the rest are never searched.
      id = R.id.btn_chdown;
      ImageButton btnChdown = ViewBindings.findChildViewById(rootView, id);
      if (btnChdown == null) {
        break missingId;
      }

      id = R.id.btn_chup;
      ImageButton btnChup = ViewBindings.findChildViewById(rootView, id);
      if (btnChup == null) {
        break missingId;
      }

      id = R.id.btn_down;
      ImageButton btnDown = ViewBindings.findChildViewById(rootView, id);
      if (btnDown == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      ImageButton btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btn_guide;
      ImageButton btnGuide = ViewBindings.findChildViewById(rootView, id);
      if (btnGuide == null) {
        break missingId;
      }

      id = R.id.btn_hdmi;
      ImageButton btnHdmi = ViewBindings.findChildViewById(rootView, id);
      if (btnHdmi == null) {
        break missingId;
      }

      id = R.id.btn_home;
      ImageButton btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btn_info;
      ImageButton btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.btn_left;
      ImageButton btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_menu;
      ImageButton btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btn_mute;
      ImageButton btnMute = ViewBindings.findChildViewById(rootView, id);
      if (btnMute == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      ImageButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_onoff;
      ImageButton btnOnoff = ViewBindings.findChildViewById(rootView, id);
      if (btnOnoff == null) {
        break missingId;
      }

      id = R.id.btn_right;
      ImageButton btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.btn_source;
      ImageButton btnSource = ViewBindings.findChildViewById(rootView, id);
      if (btnSource == null) {
        break missingId;
      }

      id = R.id.btn_tools;
      ImageButton btnTools = ViewBindings.findChildViewById(rootView, id);
      if (btnTools == null) {
        break missingId;
      }

      id = R.id.btn_up;
      ImageButton btnUp = ViewBindings.findChildViewById(rootView, id);
      if (btnUp == null) {
        break missingId;
      }

      id = R.id.btn_voldown;
      ImageButton btnVoldown = ViewBindings.findChildViewById(rootView, id);
      if (btnVoldown == null) {
        break missingId;
      }

      id = R.id.btn_volup;
      ImageButton btnVolup = ViewBindings.findChildViewById(rootView, id);
      if (btnVolup == null) {
        break missingId;
      }

      // The channel panel is taken as a ConstraintLayout; a different view type under this id
      // would fail the typed assignment with a ClassCastException.
      id = R.id.channels;
      ConstraintLayout channels = ViewBindings.findChildViewById(rootView, id);
      if (channels == null) {
        break missingId;
      }

      id = R.id.image_circle;
      ImageView imageCircle = ViewBindings.findChildViewById(rootView, id);
      if (imageCircle == null) {
        break missingId;
      }

      id = R.id.image_circle_bg;
      ImageView imageCircleBg = ViewBindings.findChildViewById(rootView, id);
      if (imageCircleBg == null) {
        break missingId;
      }

      // A plain View lookup, so any view under this id passes; only its absence stops the binding.
      id = R.id.middle_view;
      View middleView = ViewBindings.findChildViewById(rootView, id);
      if (middleView == null) {
        break missingId;
      }

      id = R.id.tv_ch;
      TextView tvCh = ViewBindings.findChildViewById(rootView, id);
      if (tvCh == null) {
        break missingId;
      }

      id = R.id.tv_volume;
      TextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a
      // ConstraintLayout, even after every child lookup succeeded.
      return new FragmentRemoteIrBinding((ConstraintLayout) rootView, btnBack, btnChdown, btnChup,
          btnDown, btnExit, btnGuide, btnHdmi, btnHome, btnInfo, btnLeft, btnMenu, btnMute, btnOk,
          btnOnoff, btnRight, btnSource, btnTools, btnUp, btnVoldown, btnVolup, channels,
          imageCircle, imageCircleBg, middleView, tvCh, tvVolume);
    }
    // The failing int id is turned back into its resource name, for example a message ending in
    // ":id/tv_volume" when that label is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return contract of both inflate
    // methods and bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
