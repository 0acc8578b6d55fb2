/*
 * Finds the views of the save-remote screen and keeps them as typed, non-null fields, so callers
 * can reach the header, the remote-name field, the delete and done buttons and the six room labels
 * without looking up ids. Both inflate overloads build the tree from the layout and pass its root
 * to bind. bind checks each required child in turn and is the only code here that calls the
 * constructor. The root must be a ConstraintLayout, and it is stored twice, as rootView and as
 * clSaveRemote. A missing child stops binding with an exception that names the first id not found.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;

public final class ActivitySaveRemoteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnDelete;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final ConstraintLayout clLocation;

  @NonNull
  public final ConstraintLayout clSaveRemote;

  @NonNull
  public final AppCompatEditText edtRemoteName;

  @NonNull
  public final ImageView imvBack;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AppCompatTextView txtBedRoom;

  @NonNull
  public final AppCompatTextView txtDefault;

  @NonNull
  public final AppCompatTextView txtDinningRoom;

  @NonNull
  public final AppCompatTextView txtLivingRoom;

  @NonNull
  public final AppCompatTextView txtMediaRoom;

  @NonNull
  public final AppCompatTextView txtOffice;

  /**
   * Stores each reference as given, with no checks; bind passes the same object for rootView and
   * clSaveRemote.
   */
  public ActivitySaveRemoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnDelete, @NonNull TextView btnDone,
      @NonNull ConstraintLayout clLocation, @NonNull ConstraintLayout clSaveRemote,
      @NonNull AppCompatEditText edtRemoteName, @NonNull ImageView imvBack,
      @NonNull LinearLayout llHeader, @NonNull TextView tvTitle,
      @NonNull AppCompatTextView txtBedRoom, @NonNull AppCompatTextView txtDefault,
      @NonNull AppCompatTextView txtDinningRoom, @NonNull AppCompatTextView txtLivingRoom,
      @NonNull AppCompatTextView txtMediaRoom, @NonNull AppCompatTextView txtOffice) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnDone = btnDone;
    this.clLocation = clLocation;
    this.clSaveRemote = clSaveRemote;
    this.edtRemoteName = edtRemoteName;
    this.imvBack = imvBack;
    this.llHeader = llHeader;
    this.tvTitle = tvTitle;
    this.txtBedRoom = txtBedRoom;
    this.txtDefault = txtDefault;
    this.txtDinningRoom = txtDinningRoom;
    this.txtLivingRoom = txtLivingRoom;
    this.txtMediaRoom = txtMediaRoom;
    this.txtOffice = txtOffice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received, the top of the inflated tree.
    return rootView;
  }

  @NonNull
  public static ActivitySaveRemoteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaveRemoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params.
    // Attaching is done by hand below so that bind receives the layout's own root and not the
    // parent.
    View root = inflater.inflate(R.layout.activity_save_remote, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySaveRemoteBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the code after the labelled block knows which view to
    // report when one is missing.
    int id;
    // Any failed lookup breaks out of this block, and falling out of it is the error path. The
    // return inside is reached only when all thirteen looked-up children are found.
    missingId: {
      id = R.id.btn_delete;
      // The order of these checks decides which id is reported when several views are absent: the
      // first one in this sequence wins.
      AppCompatImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_done;
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.cl_location;
      ConstraintLayout clLocation = ViewBindings.findChildViewById(rootView, id);
      if (clLocation == null) {
        break missingId;
      }

      // clSaveRemote is not looked up, because it is the root itself. Once the first three lookups
      // pass, a root of another type makes this cast throw ClassCastException instead of the
      // missing-view error.
      ConstraintLayout clSaveRemote = (ConstraintLayout) rootView;

      id = R.id.edt_remote_name;
      AppCompatEditText edtRemoteName = ViewBindings.findChildViewById(rootView, id);
      if (edtRemoteName == null) {
        break missingId;
      }

      id = R.id.imvBack;
      ImageView imvBack = ViewBindings.findChildViewById(rootView, id);
      if (imvBack == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txt_bed_room;
      AppCompatTextView txtBedRoom = ViewBindings.findChildViewById(rootView, id);
      if (txtBedRoom == null) {
        break missingId;
      }

      id = R.id.txt_default;
      AppCompatTextView txtDefault = ViewBindings.findChildViewById(rootView, id);
      if (txtDefault == null) {
        break missingId;
      }

      id = R.id.txt_dinning_room;
      AppCompatTextView txtDinningRoom = ViewBindings.findChildViewById(rootView, id);
      if (txtDinningRoom == null) {
        break missingId;
      }

      id = R.id.txt_living_room;
      AppCompatTextView txtLivingRoom = ViewBindings.findChildViewById(rootView, id);
      if (txtLivingRoom == null) {
        break missingId;
      }

      id = R.id.txt_media_room;
      AppCompatTextView txtMediaRoom = ViewBindings.findChildViewById(rootView, id);
      if (txtMediaRoom == null) {
        break missingId;
      }

      id = R.id.txt_office;
      AppCompatTextView txtOffice = ViewBindings.findChildViewById(rootView, id);
      if (txtOffice == null) {
        break missingId;
      }

      return new ActivitySaveRemoteBinding((ConstraintLayout) rootView, btnDelete, btnDone,
          clLocation, clSaveRemote, edtRemoteName, imvBack, llHeader, tvTitle, txtBedRoom,
          txtDefault, txtDinningRoom, txtLivingRoom, txtMediaRoom, txtOffice);
    }
    // getResourceName turns the numeric id into its full name, of the form package:id/name, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means callers never receive a binding with a
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
