/*
 * Binds the dialog_edit_tv layout: an image view, a TextView, an AppCompatEditText, a
 * LinearLayoutCompat, a Spinner and three AppCompatTextView children under a ConstraintLayout
 * root. inflate turns the layout into views and calls bind. bind resolves the eight ids in
 * declaration order, leaving id on the current one, and throws a NullPointerException naming the
 * first absent id. The constructor is reached only when all eight are found, so a binding from
 * bind refers to real views only.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;

public final class DialogEditTvBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnDelete;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final AppCompatEditText edtRemoteName;

  @NonNull
  public final LinearLayoutCompat llEdit;

  @NonNull
  public final Spinner snSelectRoom;

  @NonNull
  public final AppCompatTextView txtLocation;

  @NonNull
  public final AppCompatTextView txtRemoteName;

  @NonNull
  public final AppCompatTextView txtTitle;

  public DialogEditTvBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnDelete, @NonNull TextView btnSave,
      @NonNull AppCompatEditText edtRemoteName, @NonNull LinearLayoutCompat llEdit,
      @NonNull Spinner snSelectRoom, @NonNull AppCompatTextView txtLocation,
      @NonNull AppCompatTextView txtRemoteName, @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnSave = btnSave;
    this.edtRemoteName = edtRemoteName;
    this.llEdit = llEdit;
    this.snSelectRoom = snSelectRoom;
    this.txtLocation = txtLocation;
    this.txtRemoteName = txtRemoteName;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditTvBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root gets no layout params from one and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the dialog's own root even when parent is given,
    // so bind always sees that root; parent only shapes the layout params.
    View root = inflater.inflate(R.layout.dialog_edit_tv, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditTvBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_delete;
      AppCompatImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // btn_save is typed TextView, so any TextView subclass with this id passes the implicit
      // cast.
      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edt_remote_name;
      AppCompatEditText edtRemoteName = ViewBindings.findChildViewById(rootView, id);
      if (edtRemoteName == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      LinearLayoutCompat llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.sn_select_room;
      // The Spinner type is checked by the cast on assignment; a view of another type with this id
      // throws ClassCastException rather than taking the missing-view path.
      Spinner snSelectRoom = ViewBindings.findChildViewById(rootView, id);
      if (snSelectRoom == null) {
        break missingId;
      }

      id = R.id.txt_location;
      AppCompatTextView txtLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtLocation == null) {
        break missingId;
      }

      id = R.id.txt_remote_name;
      AppCompatTextView txtRemoteName = ViewBindings.findChildViewById(rootView, id);
      if (txtRemoteName == null) {
        break missingId;
      }

      id = R.id.txt_title;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Argument order follows the constructor's parameters; the root is cast, so the layout must
      // have a ConstraintLayout at its top.
      return new DialogEditTvBinding((ConstraintLayout) rootView, btnDelete, btnSave, edtRemoteName,
          llEdit, snSelectRoom, txtLocation, txtRemoteName, txtTitle);
    }
    // For example, if ll_edit were absent, the three lookups before it would succeed, id would
    // hold R.id.ll_edit, and the message would carry that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
