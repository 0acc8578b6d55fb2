/*
 * Wraps the views of the fragment_remote_type2 layout, a larger variant with more buttons, in one
 * object of typed final fields. The flow is the same as in the type1 binding: an inflate overload
 * builds the tree and calls bind, or a caller binds an existing tree. bind resolves twenty-seven
 * child ids in field order and takes ctRoku from the root itself. It either returns a fully
 * populated binding or throws with the name of the first id that was not found. The header field
 * is a LinearLayout here rather than a ConstraintLayout, so the two bindings cannot share code
 * that reads it with one type.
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

/**
 * Holds twenty-nine view references, every one of them non-null once bind has returned.
 */
public final class FragmentRemoteType2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final ConstraintLayout ctDisney;

  @NonNull
  public final ConstraintLayout ctHulu;

  @NonNull
  public final ConstraintLayout ctNetFlix;

  @NonNull
  public final ConstraintLayout ctRoku;

  @NonNull
  public final ConstraintLayout ctRokuBack;

  @NonNull
  public final ConstraintLayout ctRokuForward;

  /**
   * Typed as LinearLayout, unlike the matching field in the type1 binding, so this layout must
   * declare that id on a LinearLayout or bind fails with a cast error.
   */
  @NonNull
  public final LinearLayout ctRokuHeader;

  @NonNull
  public final ConstraintLayout ctRokuHome;

  @NonNull
  public final ConstraintLayout ctRokuInfo;

  @NonNull
  public final ConstraintLayout ctRokuPause;

  @NonNull
  public final ConstraintLayout ctRokuPre;

  @NonNull
  public final ConstraintLayout ctRokuRemote;

  @NonNull
  public final ConstraintLayout ctRokuReplay;

  @NonNull
  public final ConstraintLayout ctSling;

  /**
   * The guidelines and the numbered linear layouts are held even though they carry no behaviour of
   * their own, so removing any of them from the layout makes bind throw.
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
  public final LinearLayout linearLayout10;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final LinearLayout linearLayout9;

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
   * The argument order must match the order bind uses when it calls this; adjacent parameters of
   * the same type, such as the many ConstraintLayouts, would be swapped silently if that order
   * were changed.
   */
  public FragmentRemoteType2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout5, @NonNull ConstraintLayout ctDisney,
      @NonNull ConstraintLayout ctHulu, @NonNull ConstraintLayout ctNetFlix,
      @NonNull ConstraintLayout ctRoku, @NonNull ConstraintLayout ctRokuBack,
      @NonNull ConstraintLayout ctRokuForward, @NonNull LinearLayout ctRokuHeader,
      @NonNull ConstraintLayout ctRokuHome, @NonNull ConstraintLayout ctRokuInfo,
      @NonNull ConstraintLayout ctRokuPause, @NonNull ConstraintLayout ctRokuPre,
      @NonNull ConstraintLayout ctRokuRemote, @NonNull ConstraintLayout ctRokuReplay,
      @NonNull ConstraintLayout ctSling, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull Guideline guideline4,
      @NonNull LinearLayout linearLayout10, @NonNull LinearLayout linearLayout7,
      @NonNull LinearLayout linearLayout8, @NonNull LinearLayout linearLayout9,
      @NonNull LinearLayout llRokuDown, @NonNull LinearLayout llRokuLeft,
      @NonNull LinearLayout llRokuOk, @NonNull LinearLayout llRokuRight,
      @NonNull LinearLayout llRokuUp) {
    this.rootView = rootView;
    this.constraintLayout5 = constraintLayout5;
    this.ctDisney = ctDisney;
    this.ctHulu = ctHulu;
    this.ctNetFlix = ctNetFlix;
    this.ctRoku = ctRoku;
    this.ctRokuBack = ctRokuBack;
    this.ctRokuForward = ctRokuForward;
    this.ctRokuHeader = ctRokuHeader;
    this.ctRokuHome = ctRokuHome;
    this.ctRokuInfo = ctRokuInfo;
    this.ctRokuPause = ctRokuPause;
    this.ctRokuPre = ctRokuPre;
    this.ctRokuRemote = ctRokuRemote;
    this.ctRokuReplay = ctRokuReplay;
    this.ctSling = ctSling;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.linearLayout10 = linearLayout10;
    this.linearLayout7 = linearLayout7;
    this.linearLayout8 = linearLayout8;
    this.linearLayout9 = linearLayout9;
    this.llRokuDown = llRokuDown;
    this.llRokuLeft = llRokuLeft;
    this.llRokuOk = llRokuOk;
    this.llRokuRight = llRokuRight;
    this.llRokuUp = llRokuUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to bind, already cast to ConstraintLayout there.
    return rootView;
  }

  @NonNull
  public static FragmentRemoteType2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoteType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets the root's layout params be
    // generated from it while leaving attachment to the explicit step below.
    View root = inflater.inflate(R.layout.fragment_remote_type2, parent, false);
    // When this flag is true the parent must be non-null, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookup and validation happen in bind, so both inflate paths and direct binding behave
    // the same on a malformed layout.
    return bind(root);
  }

  @NonNull
  public static FragmentRemoteType2Binding bind(@NonNull View rootView) {
    // Any lookup that finds nothing breaks out with the id of the missing view.
    int id;
    // Every failed lookup breaks out of this block, skipping the constructor call and reaching the
    // error path with id set to the view that was not found.
    missingId: {
      // Lookups follow the field order, so when several views are missing only the first in this
      // order is named. For example, if both constraintLayout5 and llRokuUp are absent, the
      // message names constraintLayout5.
      id = R.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = R.id.ctDisney;
      ConstraintLayout ctDisney = ViewBindings.findChildViewById(rootView, id);
      if (ctDisney == null) {
        break missingId;
      }

      id = R.id.ctHulu;
      ConstraintLayout ctHulu = ViewBindings.findChildViewById(rootView, id);
      if (ctHulu == null) {
        break missingId;
      }

      id = R.id.ctNetFlix;
      ConstraintLayout ctNetFlix = ViewBindings.findChildViewById(rootView, id);
      if (ctNetFlix == null) {
        break missingId;
      }

      // The root stands in for ctRoku because findChildViewById searches only descendants and
      // would not return the root itself. Because the cast sits after four lookups, a missing view
      // among those four is reported before a wrong root type would raise ClassCastException.
      ConstraintLayout ctRoku = (ConstraintLayout) rootView;

      id = R.id.ctRokuBack;
      ConstraintLayout ctRokuBack = ViewBindings.findChildViewById(rootView, id);
      if (ctRokuBack == null) {
        break missingId;
      }

      id = R.id.ctRokuForward;
      ConstraintLayout ctRokuForward = ViewBindings.findChildViewById(rootView, id);
      if (ctRokuForward == null) {
        break missingId;
      }

      id = R.id.ctRokuHeader;
      // The inferred target type is LinearLayout, so a layout whose header is a ConstraintLayout
      // fails here with ClassCastException instead of reaching the missing-id path.
      LinearLayout ctRokuHeader = ViewBindings.findChildViewById(rootView, id);
      if (ctRokuHeader == null) {
        break missingId;
      }

      id = R.id.ctRokuHome;
      ConstraintLayout ctRokuHome = ViewBindings.findChildViewById(rootView, id);
      if (ctRokuHome == null) {
        break missingId;
      }

      id = R.id.ctRokuInfo;
      ConstraintLayout ctRokuInfo = ViewBindings.findChildViewById(rootView, id);
      if (ctRokuInfo == null) {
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

      id = R.id.ctRokuReplay;
      ConstraintLayout ctRokuReplay = ViewBindings.findChildViewById(rootView, id);
      if (ctRokuReplay == null) {
        break missingId;
      }

      id = R.id.ctSling;
      ConstraintLayout ctSling = ViewBindings.findChildViewById(rootView, id);
      if (ctSling == null) {
        break missingId;
      }

      // The guidelines are required just like the buttons; a layout without them reaches the error
      // path even though nothing else in this class uses them.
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

      // These four are searched in field order rather than numeric order, 10 before 7, 8 and 9,
      // which decides which one is named when more than one is missing.
      id = R.id.linearLayout10;
      LinearLayout linearLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout10 == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.linearLayout8;
      LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout8 == null) {
        break missingId;
      }

      id = R.id.linearLayout9;
      LinearLayout linearLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout9 == null) {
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

      // The root appears twice in this call, as the binding root and as ctRoku, so both fields
      // refer to the same view.
      return new FragmentRemoteType2Binding((ConstraintLayout) rootView, constraintLayout5,
          ctDisney, ctHulu, ctNetFlix, ctRoku, ctRokuBack, ctRokuForward, ctRokuHeader, ctRokuHome,
          ctRokuInfo, ctRokuPause, ctRokuPre, ctRokuRemote, ctRokuReplay, ctSling, guideline1,
          guideline2, guideline3, guideline4, linearLayout10, linearLayout7, linearLayout8,
          linearLayout9, llRokuDown, llRokuLeft, llRokuOk, llRokuRight, llRokuUp);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying that resource name, so a layout edit
    // that drops or renames an id shows up as soon as bind runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
