/*
 * Pulls the named child views of one inflated layout into final fields, so callers can reach them
 * without repeated lookups. inflate turns the layout resource into a view tree, adds it to a
 * parent when asked, and hands the root to bind. bind looks up each required child by ID in a
 * fixed order and calls the constructor only once every lookup has succeeded, so no partly filled
 * instance is ever built. If any view is absent, the whole bind fails with a NullPointerException
 * that names the missing resource. After that, getRoot returns the outer ConstraintLayout for the
 * caller to place on screen.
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

/**
 * Holds one reference per child plus the root, all final and set once in the constructor. The
 * declared type of each field must match the widget class the layout uses for that ID. When a
 * widget type changes in the layout, the field, the constructor parameter and the local in bind
 * all have to change together.
 */
public final class LayoutCustomViewTvBinding implements ViewBinding {
  /**
   * Root of the tree handed to bind, narrowed to ConstraintLayout by a cast there. A layout whose
   * root is another class makes bind throw ClassCastException before any instance exists.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final ConstraintLayout ct1;

  @NonNull
  public final ConstraintLayout ct2;

  @NonNull
  public final ConstraintLayout ct3;

  @NonNull
  public final ConstraintLayout ctFireTv;

  @NonNull
  public final ConstraintLayout ctLg;

  @NonNull
  public final ConstraintLayout ctRoku;

  @NonNull
  public final ConstraintLayout ctSony;

  @NonNull
  public final ConstraintLayout ctSs;

  /**
   * Guidelines are bound like every other child, so bind fails in the same way if any of them is
   * missing from the layout.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline13;

  @NonNull
  public final Guideline guideline14;

  @NonNull
  public final Guideline guideline16;

  @NonNull
  public final Guideline guideline17;

  @NonNull
  public final Guideline guideline19;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline20;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guidelineLg16;

  @NonNull
  public final Guideline guidelineLg17;

  @NonNull
  public final Guideline guidelineLg19;

  @NonNull
  public final Guideline guidelineLg20;

  @NonNull
  public final Guideline guidelineSn16;

  @NonNull
  public final Guideline guidelineSn17;

  @NonNull
  public final Guideline guidelineSn19;

  @NonNull
  public final Guideline guidelineSn20;

  @NonNull
  public final Guideline guidelineSs16;

  @NonNull
  public final Guideline guidelineSs17;

  @NonNull
  public final Guideline guidelineSs19;

  @NonNull
  public final Guideline guidelineSs20;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imvBg;

  @NonNull
  public final LinearLayout llRemoteDown;

  @NonNull
  public final LinearLayout llRemoteDownSs;

  @NonNull
  public final LinearLayout llRemoteLeft;

  @NonNull
  public final LinearLayout llRemoteLeftSs;

  /**
   * Unlike the LinearLayout siblings with similar names, this one and llRemoteOkSs are typed as
   * ConstraintLayout. Code that treats them as LinearLayout will not compile.
   */
  @NonNull
  public final ConstraintLayout llRemoteOk;

  @NonNull
  public final ConstraintLayout llRemoteOkSs;

  @NonNull
  public final LinearLayout llRemoteRight;

  @NonNull
  public final LinearLayout llRemoteRightSs;

  @NonNull
  public final LinearLayout llRemoteSonyBottom;

  @NonNull
  public final LinearLayout llRemoteSonyLeft;

  /**
   * This one is a LinearLayout, while the other three fields ending in Ok are ConstraintLayout.
   * Check the type here before sharing code between them.
   */
  @NonNull
  public final LinearLayout llRemoteSonyOk;

  @NonNull
  public final LinearLayout llRemoteSonyRight;

  @NonNull
  public final LinearLayout llRemoteSonyUp;

  @NonNull
  public final LinearLayout llRemoteUp;

  @NonNull
  public final LinearLayout llRemoteUpSs;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final LinearLayout rltRemoteDown;

  @NonNull
  public final LinearLayout rltRemoteLeft;

  @NonNull
  public final ConstraintLayout rltRemoteOk;

  @NonNull
  public final LinearLayout rltRemoteRight;

  @NonNull
  public final LinearLayout rltRemoteUp;

  @NonNull
  public final TextView tvOk;

  /**
   * Typed as plain View, so only the View API is available without a cast. bind can also never
   * raise a ClassCastException for these five IDs.
   */
  @NonNull
  public final View viewFireTVDown;

  @NonNull
  public final View viewFireTVLeft;

  @NonNull
  public final View viewFireTVOk;

  @NonNull
  public final View viewFireTVRight;

  @NonNull
  public final View viewFireTVUp;

  public LayoutCustomViewTvBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout4, @NonNull ConstraintLayout ct1,
      @NonNull ConstraintLayout ct2, @NonNull ConstraintLayout ct3,
      @NonNull ConstraintLayout ctFireTv, @NonNull ConstraintLayout ctLg,
      @NonNull ConstraintLayout ctRoku, @NonNull ConstraintLayout ctSony,
      @NonNull ConstraintLayout ctSs, @NonNull Guideline guideline1,
      @NonNull Guideline guideline13, @NonNull Guideline guideline14,
      @NonNull Guideline guideline16, @NonNull Guideline guideline17,
      @NonNull Guideline guideline19, @NonNull Guideline guideline2,
      @NonNull Guideline guideline20, @NonNull Guideline guideline3,
      @NonNull Guideline guideline4, @NonNull Guideline guidelineLg16,
      @NonNull Guideline guidelineLg17, @NonNull Guideline guidelineLg19,
      @NonNull Guideline guidelineLg20, @NonNull Guideline guidelineSn16,
      @NonNull Guideline guidelineSn17, @NonNull Guideline guidelineSn19,
      @NonNull Guideline guidelineSn20, @NonNull Guideline guidelineSs16,
      @NonNull Guideline guidelineSs17, @NonNull Guideline guidelineSs19,
      @NonNull Guideline guidelineSs20, @NonNull ImageView imageView2, @NonNull ImageView imvBg,
      @NonNull LinearLayout llRemoteDown, @NonNull LinearLayout llRemoteDownSs,
      @NonNull LinearLayout llRemoteLeft, @NonNull LinearLayout llRemoteLeftSs,
      @NonNull ConstraintLayout llRemoteOk, @NonNull ConstraintLayout llRemoteOkSs,
      @NonNull LinearLayout llRemoteRight, @NonNull LinearLayout llRemoteRightSs,
      @NonNull LinearLayout llRemoteSonyBottom, @NonNull LinearLayout llRemoteSonyLeft,
      @NonNull LinearLayout llRemoteSonyOk, @NonNull LinearLayout llRemoteSonyRight,
      @NonNull LinearLayout llRemoteSonyUp, @NonNull LinearLayout llRemoteUp,
      @NonNull LinearLayout llRemoteUpSs, @NonNull RelativeLayout relativeLayout2,
      @NonNull LinearLayout rltRemoteDown, @NonNull LinearLayout rltRemoteLeft,
      @NonNull ConstraintLayout rltRemoteOk, @NonNull LinearLayout rltRemoteRight,
      @NonNull LinearLayout rltRemoteUp, @NonNull TextView tvOk, @NonNull View viewFireTVDown,
      @NonNull View viewFireTVLeft, @NonNull View viewFireTVOk, @NonNull View viewFireTVRight,
      @NonNull View viewFireTVUp) {
    this.rootView = rootView;
    this.constraintLayout4 = constraintLayout4;
    this.ct1 = ct1;
    this.ct2 = ct2;
    this.ct3 = ct3;
    this.ctFireTv = ctFireTv;
    this.ctLg = ctLg;
    this.ctRoku = ctRoku;
    this.ctSony = ctSony;
    this.ctSs = ctSs;
    // Names are ordered as text, so guideline2 comes after guideline19 and guideline20 before
    // guideline3. The same order holds in the parameter list and the call in bind.
    this.guideline1 = guideline1;
    this.guideline13 = guideline13;
    this.guideline14 = guideline14;
    this.guideline16 = guideline16;
    this.guideline17 = guideline17;
    this.guideline19 = guideline19;
    this.guideline2 = guideline2;
    this.guideline20 = guideline20;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guidelineLg16 = guidelineLg16;
    this.guidelineLg17 = guidelineLg17;
    this.guidelineLg19 = guidelineLg19;
    this.guidelineLg20 = guidelineLg20;
    this.guidelineSn16 = guidelineSn16;
    this.guidelineSn17 = guidelineSn17;
    this.guidelineSn19 = guidelineSn19;
    this.guidelineSn20 = guidelineSn20;
    this.guidelineSs16 = guidelineSs16;
    this.guidelineSs17 = guidelineSs17;
    this.guidelineSs19 = guidelineSs19;
    this.guidelineSs20 = guidelineSs20;
    this.imageView2 = imageView2;
    this.imvBg = imvBg;
    this.llRemoteDown = llRemoteDown;
    this.llRemoteDownSs = llRemoteDownSs;
    this.llRemoteLeft = llRemoteLeft;
    this.llRemoteLeftSs = llRemoteLeftSs;
    this.llRemoteOk = llRemoteOk;
    this.llRemoteOkSs = llRemoteOkSs;
    this.llRemoteRight = llRemoteRight;
    this.llRemoteRightSs = llRemoteRightSs;
    this.llRemoteSonyBottom = llRemoteSonyBottom;
    this.llRemoteSonyLeft = llRemoteSonyLeft;
    this.llRemoteSonyOk = llRemoteSonyOk;
    this.llRemoteSonyRight = llRemoteSonyRight;
    this.llRemoteSonyUp = llRemoteSonyUp;
    this.llRemoteUp = llRemoteUp;
    this.llRemoteUpSs = llRemoteUpSs;
    this.relativeLayout2 = relativeLayout2;
    this.rltRemoteDown = rltRemoteDown;
    this.rltRemoteLeft = rltRemoteLeft;
    this.rltRemoteOk = rltRemoteOk;
    this.rltRemoteRight = rltRemoteRight;
    this.rltRemoteUp = rltRemoteUp;
    this.tvOk = tvOk;
    this.viewFireTVDown = viewFireTVDown;
    this.viewFireTVLeft = viewFireTVLeft;
    this.viewFireTVOk = viewFireTVOk;
    this.viewFireTVRight = viewFireTVRight;
    this.viewFireTVUp = viewFireTVUp;
  }

  /**
   * Satisfies ViewBinding with the return type narrowed to ConstraintLayout. Every call returns
   * the same stored root, so callers can rely on its identity.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomViewTvBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the layout's root layout_ attributes get no parent to resolve
    // against. The view is also not attached, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static LayoutCustomViewTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from parent
    // without attaching it. The returned root is therefore the layout's own root, not parent, and
    // bind receives the right view.
    View root = inflater.inflate(R.layout.layout_custom_view_tv, parent, false);
    // addView appends the root as the last child of parent, using the layout params made during
    // inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before binding. If a required child is missing, bind throws after the root
    // is already inside parent.
    return bind(root);
  }

  /**
   * Looks each ID up beneath rootView and returns null for any absent ID, which the checks below
   * turn into one error. The caller must pass the root of this layout. Passing another view only
   * succeeds if every ID happens to be found beneath it.
   */
  @NonNull
  public static LayoutCustomViewTvBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The labelled block gives two exits. The return at the end is the only normal one, and any
    // break jumps past it to the error code. Reaching the code after the block means some lookup
    // failed, and id still holds the ID of that lookup.
    missingId: {
      // Lookups run in field order, and the first absent view ends the search. For example, if
      // both ct2 and tv_ok are missing, only ct2 is reported, because the break at ct2 happens
      // before tv_ok is tried.
      id = R.id.constraintLayout4;
      // The lookup result is cast to the type of the local on assignment. A view of another class
      // under this ID raises ClassCastException here instead of taking the missing-view path.
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.ct1;
      ConstraintLayout ct1 = ViewBindings.findChildViewById(rootView, id);
      if (ct1 == null) {
        break missingId;
      }

      id = R.id.ct2;
      ConstraintLayout ct2 = ViewBindings.findChildViewById(rootView, id);
      if (ct2 == null) {
        break missingId;
      }

      id = R.id.ct3;
      ConstraintLayout ct3 = ViewBindings.findChildViewById(rootView, id);
      if (ct3 == null) {
        break missingId;
      }

      id = R.id.ct_fire_tv;
      ConstraintLayout ctFireTv = ViewBindings.findChildViewById(rootView, id);
      if (ctFireTv == null) {
        break missingId;
      }

      id = R.id.ct_lg;
      ConstraintLayout ctLg = ViewBindings.findChildViewById(rootView, id);
      if (ctLg == null) {
        break missingId;
      }

      id = R.id.ct_roku;
      ConstraintLayout ctRoku = ViewBindings.findChildViewById(rootView, id);
      if (ctRoku == null) {
        break missingId;
      }

      id = R.id.ct_sony;
      ConstraintLayout ctSony = ViewBindings.findChildViewById(rootView, id);
      if (ctSony == null) {
        break missingId;
      }

      id = R.id.ct_ss;
      ConstraintLayout ctSs = ViewBindings.findChildViewById(rootView, id);
      if (ctSs == null) {
        break missingId;
      }

      // The guideline IDs follow the same pattern. Each is required, and a null result stops
      // binding at that ID.
      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline13;
      Guideline guideline13 = ViewBindings.findChildViewById(rootView, id);
      if (guideline13 == null) {
        break missingId;
      }

      id = R.id.guideline14;
      Guideline guideline14 = ViewBindings.findChildViewById(rootView, id);
      if (guideline14 == null) {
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

      id = R.id.guideline19;
      Guideline guideline19 = ViewBindings.findChildViewById(rootView, id);
      if (guideline19 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline20;
      Guideline guideline20 = ViewBindings.findChildViewById(rootView, id);
      if (guideline20 == null) {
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

      // These four IDs use underscores in the layout while the fields use camel case. Renaming the
      // ID in the layout changes the R.id name used here as well.
      id = R.id.guideline_lg16;
      Guideline guidelineLg16 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLg16 == null) {
        break missingId;
      }

      id = R.id.guideline_lg17;
      Guideline guidelineLg17 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLg17 == null) {
        break missingId;
      }

      id = R.id.guideline_lg19;
      Guideline guidelineLg19 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLg19 == null) {
        break missingId;
      }

      id = R.id.guideline_lg20;
      Guideline guidelineLg20 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLg20 == null) {
        break missingId;
      }

      id = R.id.guideline_sn16;
      Guideline guidelineSn16 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSn16 == null) {
        break missingId;
      }

      id = R.id.guideline_sn17;
      Guideline guidelineSn17 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSn17 == null) {
        break missingId;
      }

      id = R.id.guideline_sn19;
      Guideline guidelineSn19 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSn19 == null) {
        break missingId;
      }

      id = R.id.guideline_sn20;
      Guideline guidelineSn20 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSn20 == null) {
        break missingId;
      }

      id = R.id.guideline_ss16;
      Guideline guidelineSs16 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSs16 == null) {
        break missingId;
      }

      id = R.id.guideline_ss17;
      Guideline guidelineSs17 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSs17 == null) {
        break missingId;
      }

      id = R.id.guideline_ss19;
      Guideline guidelineSs19 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSs19 == null) {
        break missingId;
      }

      id = R.id.guideline_ss20;
      Guideline guidelineSs20 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSs20 == null) {
        break missingId;
      }

      // The two ImageView lookups must return ImageView or a subclass. Any other widget class
      // under these IDs throws at this assignment.
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imv_bg;
      ImageView imvBg = ViewBindings.findChildViewById(rootView, id);
      if (imvBg == null) {
        break missingId;
      }

      // IDs in this stretch mix camel case such as llRemoteDown with underscore forms such as
      // ll_remote_down_ss. Each R.id constant must match the layout spelling exactly.
      id = R.id.llRemoteDown;
      LinearLayout llRemoteDown = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteDown == null) {
        break missingId;
      }

      id = R.id.ll_remote_down_ss;
      LinearLayout llRemoteDownSs = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteDownSs == null) {
        break missingId;
      }

      id = R.id.llRemoteLeft;
      LinearLayout llRemoteLeft = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteLeft == null) {
        break missingId;
      }

      id = R.id.ll_remote_left_ss;
      LinearLayout llRemoteLeftSs = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteLeftSs == null) {
        break missingId;
      }

      // Fetched as ConstraintLayout even though the neighbouring llRemote IDs are LinearLayout.
      // The local's type has to match the widget declared for this ID.
      id = R.id.llRemoteOk;
      ConstraintLayout llRemoteOk = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteOk == null) {
        break missingId;
      }

      id = R.id.ll_remote_ok_ss;
      ConstraintLayout llRemoteOkSs = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteOkSs == null) {
        break missingId;
      }

      id = R.id.llRemoteRight;
      LinearLayout llRemoteRight = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteRight == null) {
        break missingId;
      }

      id = R.id.ll_remote_right_ss;
      LinearLayout llRemoteRightSs = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteRightSs == null) {
        break missingId;
      }

      // The five IDs in this group share the ll_remoteSony prefix. Each is a LinearLayout,
      // including the one ending in Ok.
      id = R.id.ll_remoteSonyBottom;
      LinearLayout llRemoteSonyBottom = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteSonyBottom == null) {
        break missingId;
      }

      id = R.id.ll_remoteSonyLeft;
      LinearLayout llRemoteSonyLeft = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteSonyLeft == null) {
        break missingId;
      }

      id = R.id.ll_remoteSonyOk;
      LinearLayout llRemoteSonyOk = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteSonyOk == null) {
        break missingId;
      }

      id = R.id.ll_remoteSonyRight;
      LinearLayout llRemoteSonyRight = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteSonyRight == null) {
        break missingId;
      }

      id = R.id.ll_remoteSonyUp;
      LinearLayout llRemoteSonyUp = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteSonyUp == null) {
        break missingId;
      }

      id = R.id.llRemoteUp;
      LinearLayout llRemoteUp = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteUp == null) {
        break missingId;
      }

      id = R.id.ll_remote_up_ss;
      LinearLayout llRemoteUpSs = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteUpSs == null) {
        break missingId;
      }

      // The only RelativeLayout in the set. Any other class under this ID fails with
      // ClassCastException at this assignment.
      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.rlt_remote_down;
      LinearLayout rltRemoteDown = ViewBindings.findChildViewById(rootView, id);
      if (rltRemoteDown == null) {
        break missingId;
      }

      id = R.id.rlt_remote_left;
      LinearLayout rltRemoteLeft = ViewBindings.findChildViewById(rootView, id);
      if (rltRemoteLeft == null) {
        break missingId;
      }

      // Like llRemoteOk, this middle entry is a ConstraintLayout while its four neighbours in the
      // group are LinearLayout.
      id = R.id.rlt_remote_ok;
      ConstraintLayout rltRemoteOk = ViewBindings.findChildViewById(rootView, id);
      if (rltRemoteOk == null) {
        break missingId;
      }

      id = R.id.rlt_remote_right;
      LinearLayout rltRemoteRight = ViewBindings.findChildViewById(rootView, id);
      if (rltRemoteRight == null) {
        break missingId;
      }

      id = R.id.rlt_remote_up;
      LinearLayout rltRemoteUp = ViewBindings.findChildViewById(rootView, id);
      if (rltRemoteUp == null) {
        break missingId;
      }

      // The one TextView in the set. A subclass of TextView under this ID still binds without
      // error.
      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // View-typed lookups accept any widget class, so for these IDs only a missing view can stop
      // binding.
      id = R.id.view_fireTVDown;
      View viewFireTVDown = ViewBindings.findChildViewById(rootView, id);
      if (viewFireTVDown == null) {
        break missingId;
      }

      id = R.id.view_fireTVLeft;
      View viewFireTVLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewFireTVLeft == null) {
        break missingId;
      }

      id = R.id.view_fireTVOk;
      View viewFireTVOk = ViewBindings.findChildViewById(rootView, id);
      if (viewFireTVOk == null) {
        break missingId;
      }

      id = R.id.view_fireTVRight;
      View viewFireTVRight = ViewBindings.findChildViewById(rootView, id);
      if (viewFireTVRight == null) {
        break missingId;
      }

      // This is the last lookup. Once it passes, every local is non-null and the constructor can
      // run.
      id = R.id.view_fireTVUp;
      View viewFireTVUp = ViewBindings.findChildViewById(rootView, id);
      if (viewFireTVUp == null) {
        break missingId;
      }

      // The cast of rootView runs only after all children are found. A root that is not a
      // ConstraintLayout fails here with ClassCastException, not with the missing-view message.
      return new LayoutCustomViewTvBinding((ConstraintLayout) rootView, constraintLayout4, ct1, ct2,
          ct3, ctFireTv, ctLg, ctRoku, ctSony, ctSs, guideline1, guideline13, guideline14,
          guideline16, guideline17, guideline19, guideline2, guideline20, guideline3, guideline4,
          guidelineLg16, guidelineLg17, guidelineLg19, guidelineLg20, guidelineSn16, guidelineSn17,
          guidelineSn19, guidelineSn20, guidelineSs16, guidelineSs17, guidelineSs19, guidelineSs20,
          imageView2, imvBg, llRemoteDown, llRemoteDownSs, llRemoteLeft, llRemoteLeftSs, llRemoteOk,
          llRemoteOkSs, llRemoteRight, llRemoteRightSs, llRemoteSonyBottom, llRemoteSonyLeft,
          llRemoteSonyOk, llRemoteSonyRight, llRemoteSonyUp, llRemoteUp, llRemoteUpSs,
          relativeLayout2, rltRemoteDown, rltRemoteLeft, rltRemoteOk, rltRemoteRight, rltRemoteUp,
          tvOk, viewFireTVDown, viewFireTVLeft, viewFireTVOk, viewFireTVRight, viewFireTVUp);
    }
    // Reached only through a break, so id is the resource ID of the first view not found.
    // getResourceName returns the form "<package>:id/tv_ok" and throws Resources.NotFoundException
    // if the ID cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers of bind and inflate are not forced to catch it. The
    // message ends with the full resource name, so one log line identifies which view was missing
    // from the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
