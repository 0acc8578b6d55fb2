/*
 * Wraps the views of the fragment_remote_type1 layout in one object so callers reach each child
 * through a typed final field instead of repeated id lookups. Either inflate overload builds the
 * view tree and hands it to bind, or a caller passes an already-inflated tree to bind directly.
 * bind resolves fifteen child ids in a fixed order and uses the root itself for ctRoku. It returns
 * a binding only when every lookup succeeds, and otherwise throws naming the first id it could not
 * find.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;

public final class FragmentRemoteType1Binding implements ViewBinding {
  /**
   * The root view of the tree; bind passes the same object for this field and for ctRoku.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctRoku;

  @NonNull
  public final ConstraintLayout ctRokuForward;

  @NonNull
  public final ConstraintLayout ctRokuHeader;

  @NonNull
  public final ConstraintLayout ctRokuHome;

  @NonNull
  public final ConstraintLayout ctRokuPause;

  @NonNull
  public final ConstraintLayout ctRokuPre;

  @NonNull
  public final ConstraintLayout ctRokuRemote;

  /**
   * The four guidelines are looked up and held like any other child, so a layout that drops one
   * fails bind even if no caller reads it.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final LinearLayout llRokuDown;

  @NonNull
  public final LinearLayout llRokuLeft;

  @NonNull
  public final LinearLayout llRokuOk;

  @NonNull
  public final LinearLayout llRokuRight;

  @NonNull
  public final LinearLayout llRokuUp;

  /**
   * Stores references without checking them; the non-null guarantee comes from bind, which only
   * calls this after every lookup has succeeded.
   */
  public FragmentRemoteType1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctRoku, @NonNull ConstraintLayout ctRokuForward,
      @NonNull ConstraintLayout ctRokuHeader, @NonNull ConstraintLayout ctRokuHome,
      @NonNull ConstraintLayout ctRokuPause, @NonNull ConstraintLayout ctRokuPre,
      @NonNull ConstraintLayout ctRokuRemote, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull Guideline guideline4,
      @NonNull LinearLayout llRokuDown, @NonNull LinearLayout llRokuLeft,
      @NonNull LinearLayout llRokuOk, @NonNull LinearLayout llRokuRight,
      @NonNull LinearLayout llRokuUp) {
    this.rootView = rootView;
    this.ctRoku = ctRoku;
    this.ctRokuForward = ctRokuForward;
    this.ctRokuHeader = ctRokuHeader;
    this.ctRokuHome = ctRokuHome;
    this.ctRokuPause = ctRokuPause;
    this.ctRokuPre = ctRokuPre;
    this.ctRokuRemote = ctRokuRemote;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.llRokuDown = llRokuDown;
    this.llRokuLeft = llRokuLeft;
    this.llRokuOk = llRokuOk;
    this.llRokuRight = llRokuRight;
    this.llRokuUp = llRokuUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that was passed to bind, typed as ConstraintLayout because bind casts
    // it to that type.
    return rootView;
  }

  @NonNull
  public static FragmentRemoteType1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params generated from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoteType1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the root's layout params can be generated from it, but
    // attaching is left to the next step so that it happens separately from inflation.
    View root = inflater.inflate(R.layout.fragment_remote_type1, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemoteType1Binding bind(@NonNull View rootView) {
    // Any lookup that finds nothing breaks out with the id of the missing view.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path with id still
    // holding the value that was just tried.
    missingId: {
      // The root itself is ctRoku, so it is cast rather than searched for; findChildViewById only
      // looks at descendants and would not match the root. A root that is not a ConstraintLayout
      // throws ClassCastException here, before any lookup runs.
      ConstraintLayout ctRoku = (ConstraintLayout) rootView;

      // Lookups run in this order, so if several views are missing, only the first one in this
      // sequence is reported.
      id = R.id.ctRokuForward;
      // The view's type is inferred from the assignment, so a layout tag of a different class
      // fails with ClassCastException instead of reaching the missing-id path.
      ConstraintLayout ctRokuForward = ViewBindings.findChildViewById(rootView, id);
      if (ctRokuForward == null) {
        break missingId;
      }

      id = R.id.ctRokuHeader;
      ConstraintLayout ctRokuHeader = ViewBindings.findChildViewById(rootView, id);
      if (ctRokuHeader == null) {
        break missingId;
      }

      id = R.id.ctRokuHome;
      ConstraintLayout ctRokuHome = ViewBindings.findChildViewById(rootView, id);
      if (ctRokuHome == null) {
        break missingId;
      }

      id = R.id.ctRokuPause;
      ConstraintLayout ctRokuPause = ViewBindings.findChildViewById(rootView, id);
      if (ctRokuPause == null) {
        break missingId;
      }

      id = R.id.ctRokuPre;
      ConstraintLayout ctRokuPre = ViewBindings.findChildViewById(rootView, id);
      if (ctRokuPre == null) {
        break missingId;
      }

      id = R.id.ctRokuRemote;
      ConstraintLayout ctRokuRemote = ViewBindings.findChildViewById(rootView, id);
      if (ctRokuRemote == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.llRokuDown;
      LinearLayout llRokuDown = ViewBindings.findChildViewById(rootView, id);
      if (llRokuDown == null) {
        break missingId;
      }

      id = R.id.llRokuLeft;
      LinearLayout llRokuLeft = ViewBindings.findChildViewById(rootView, id);
      if (llRokuLeft == null) {
        break missingId;
      }

      id = R.id.llRokuOk;
      LinearLayout llRokuOk = ViewBindings.findChildViewById(rootView, id);
      if (llRokuOk == null) {
        break missingId;
      }

      id = R.id.llRokuRight;
      LinearLayout llRokuRight = ViewBindings.findChildViewById(rootView, id);
      if (llRokuRight == null) {
        break missingId;
      }

      id = R.id.llRokuUp;
      LinearLayout llRokuUp = ViewBindings.findChildViewById(rootView, id);
      if (llRokuUp == null) {
        break missingId;
      }

      // The root is passed twice, once as the binding root and once as ctRoku.
      return new FragmentRemoteType1Binding((ConstraintLayout) rootView, ctRoku, ctRokuForward,
          ctRokuHeader, ctRokuHome, ctRokuPause, ctRokuPre, ctRokuRemote, guideline1, guideline2,
          guideline3, guideline4, llRokuDown, llRokuLeft, llRokuOk, llRokuRight, llRokuUp);
    }
    // id holds the last value assigned before the break, which is the missing view, and
    // getResourceName turns it into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message carries that resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
