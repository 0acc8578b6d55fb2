/*
 * Binds the layout for the Fire TV connection walkthrough: a header, close, FAQ and send buttons,
 * and four numbered intro image and text pairs. inflate builds the tree from
 * R.layout.activity_how_to_connect_firetv and passes its root to bind. bind looks up the twelve
 * children in a fixed order, then either returns a binding around the NestedScrollView root or
 * throws, naming the first id it could not find.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;

public final class ActivityHowToConnectFiretvBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatImageView btnFaq;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final AppCompatImageView imgIntro1;

  @NonNull
  public final AppCompatImageView imgIntro2;

  @NonNull
  public final AppCompatImageView imgIntro3;

  @NonNull
  public final AppCompatImageView imgIntro4;

  @NonNull
  public final LinearLayoutCompat llHeader;

  @NonNull
  public final AppCompatTextView txtIntro1;

  @NonNull
  public final AppCompatTextView txtIntro2;

  @NonNull
  public final AppCompatTextView txtIntro3;

  @NonNull
  public final AppCompatTextView txtIntro4;

  /**
   * Takes the views in the same order bind finds them; no lookup or null check happens here.
   */
  public ActivityHowToConnectFiretvBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView btnClose, @NonNull AppCompatImageView btnFaq,
      @NonNull Button btnSend, @NonNull AppCompatImageView imgIntro1,
      @NonNull AppCompatImageView imgIntro2, @NonNull AppCompatImageView imgIntro3,
      @NonNull AppCompatImageView imgIntro4, @NonNull LinearLayoutCompat llHeader,
      @NonNull AppCompatTextView txtIntro1, @NonNull AppCompatTextView txtIntro2,
      @NonNull AppCompatTextView txtIntro3, @NonNull AppCompatTextView txtIntro4) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnFaq = btnFaq;
    this.btnSend = btnSend;
    this.imgIntro1 = imgIntro1;
    this.imgIntro2 = imgIntro2;
    this.imgIntro3 = imgIntro3;
    this.imgIntro4 = imgIntro4;
    this.llHeader = llHeader;
    this.txtIntro1 = txtIntro1;
    this.txtIntro2 = txtIntro2;
    this.txtIntro3 = txtIntro3;
    this.txtIntro4 = txtIntro4;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHowToConnectFiretvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHowToConnectFiretvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root, not the parent, reaches bind; attaching
    // is done by hand when requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_how_to_connect_firetv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHowToConnectFiretvBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each failed lookup breaks to the throw with id set to that view's id; for example, a layout
    // without img_intro_3 fails there even if img_intro_4 exists.
    missingId: {
      // Written with the full package, but this is the same R class the import names.
      id = com.welnoren.rokuremote.R.id.btn_close;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_faq;
      AppCompatImageView btnFaq = ViewBindings.findChildViewById(rootView, id);
      if (btnFaq == null) {
        break missingId;
      }

      id = R.id.btn_send;
      // findChildViewById returns whatever type the assignment asks for, so a view under btn_send
      // that is not a Button fails here with ClassCastException rather than with the missing-view
      // message.
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.img_intro_1;
      AppCompatImageView imgIntro1 = ViewBindings.findChildViewById(rootView, id);
      if (imgIntro1 == null) {
        break missingId;
      }

      id = R.id.img_intro_2;
      AppCompatImageView imgIntro2 = ViewBindings.findChildViewById(rootView, id);
      if (imgIntro2 == null) {
        break missingId;
      }

      id = R.id.img_intro_3;
      AppCompatImageView imgIntro3 = ViewBindings.findChildViewById(rootView, id);
      if (imgIntro3 == null) {
        break missingId;
      }

      id = R.id.img_intro_4;
      AppCompatImageView imgIntro4 = ViewBindings.findChildViewById(rootView, id);
      if (imgIntro4 == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayoutCompat llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.txt_intro_1;
      AppCompatTextView txtIntro1 = ViewBindings.findChildViewById(rootView, id);
      if (txtIntro1 == null) {
        break missingId;
      }

      id = R.id.txt_intro_2;
      AppCompatTextView txtIntro2 = ViewBindings.findChildViewById(rootView, id);
      if (txtIntro2 == null) {
        break missingId;
      }

      id = R.id.txt_intro_3;
      AppCompatTextView txtIntro3 = ViewBindings.findChildViewById(rootView, id);
      if (txtIntro3 == null) {
        break missingId;
      }

      id = R.id.txt_intro_4;
      AppCompatTextView txtIntro4 = ViewBindings.findChildViewById(rootView, id);
      if (txtIntro4 == null) {
        break missingId;
      }

      // The layout root must be a NestedScrollView for this cast to succeed.
      return new ActivityHowToConnectFiretvBinding((NestedScrollView) rootView, btnClose, btnFaq,
          btnSend, imgIntro1, imgIntro2, imgIntro3, imgIntro4, llHeader, txtIntro1, txtIntro2,
          txtIntro3, txtIntro4);
    }
    // Resolves the failing id to its resource name, so the message reads like
    // package:id/img_intro_3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
