/*
 * Holds typed references to the views of the dialog_sub_sale_ny layout, so callers can reach them
 * without their own id lookups. Both inflate overloads inflate the layout and end in bind, and
 * bind can also be given a tree inflated elsewhere. bind looks up eleven child views in a fixed
 * order and builds the instance only if all of them are present; otherwise it throws, naming the
 * first id it could not find. The fields are final and set once in the constructor, so an instance
 * stays tied to one inflated view tree.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;

public final class DialogSubSaleNyBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to RelativeLayout, so the layout's root
   * must be of that type.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout ct1;

  @NonNull
  public final Guideline guideline15;

  @NonNull
  public final Guideline guideline16;

  @NonNull
  public final Guideline guideline17;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imv1;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView tvPriceHighSupperSale;

  @NonNull
  public final TextView tvPriceSupperSale;

  /**
   * Typed as a plain View, so widget-specific calls on it need a cast by the caller.
   */
  @NonNull
  public final View viewTryNow;

  public DialogSubSaleNyBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout ct1,
      @NonNull Guideline guideline15, @NonNull Guideline guideline16,
      @NonNull Guideline guideline17, @NonNull ImageView imgClose, @NonNull ImageView imv1,
      @NonNull LinearLayout linearLayout6, @NonNull TextView textView5,
      @NonNull TextView tvPriceHighSupperSale, @NonNull TextView tvPriceSupperSale,
      @NonNull View viewTryNow) {
    this.rootView = rootView;
    this.ct1 = ct1;
    this.guideline15 = guideline15;
    this.guideline16 = guideline16;
    this.guideline17 = guideline17;
    this.imgClose = imgClose;
    this.imv1 = imv1;
    this.linearLayout6 = linearLayout6;
    this.textView5 = textView5;
    this.tvPriceHighSupperSale = tvPriceHighSupperSale;
    this.tvPriceSupperSale = tvPriceSupperSale;
    this.viewTryNow = viewTryNow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubSaleNyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without layout params from a container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubSaleNyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here even when attaching, so the return value is the layout's own root; with
    // true, LayoutInflater would return parent and bind would search the wrong tree. Passing
    // parent still lets root get layout params suited to it.
    View root = inflater.inflate(R.layout.dialog_sub_sale_ny, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubSaleNyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before searching, so a break leaves id set to the view that was not
    // found; the lookups run in declaration order, so if both ct1 and guideline15 are missing, ct1
    // is the one reported.
    missingId: {
      id = R.id.ct1;
      // findChildViewById searches the descendants of rootView but not rootView itself, and gives
      // null when no view has the id; its type is inferred from the variable, so a view of another
      // class fails here with ClassCastException instead of taking the null path.
      ConstraintLayout ct1 = ViewBindings.findChildViewById(rootView, id);
      if (ct1 == null) {
        break missingId;
      }

      id = R.id.guideline15;
      Guideline guideline15 = ViewBindings.findChildViewById(rootView, id);
      if (guideline15 == null) {
        break missingId;
      }

      id = R.id.guideline16;
      Guideline guideline16 = ViewBindings.findChildViewById(rootView, id);
      if (guideline16 == null) {
        break missingId;
      }

      id = R.id.guideline17;
      Guideline guideline17 = ViewBindings.findChildViewById(rootView, id);
      if (guideline17 == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imv1;
      ImageView imv1 = ViewBindings.findChildViewById(rootView, id);
      if (imv1 == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tvPriceHighSupperSale;
      TextView tvPriceHighSupperSale = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceHighSupperSale == null) {
        break missingId;
      }

      id = R.id.tvPriceSupperSale;
      TextView tvPriceSupperSale = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceSupperSale == null) {
        break missingId;
      }

      id = R.id.viewTryNow;
      View viewTryNow = ViewBindings.findChildViewById(rootView, id);
      if (viewTryNow == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast requires the root passed to bind
      // to be a RelativeLayout.
      return new DialogSubSaleNyBinding((RelativeLayout) rootView, ct1, guideline15, guideline16,
          guideline17, imgClose, imv1, linearLayout6, textView5, tvPriceHighSupperSale,
          tvPriceSupperSale, viewTryNow);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, ending in
    // id/img_close when imgClose is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown rather than returning null, which keeps the @NonNull contract of bind
    // and of both inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
