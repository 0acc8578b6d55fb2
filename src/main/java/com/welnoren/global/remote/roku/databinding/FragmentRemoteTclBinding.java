/*
 * Wraps the inflated fragment_remote_tcl layout in one object that exposes each required view as a
 * typed final field, with a ScrollView as the root. Both inflate methods inflate the layout and
 * pass the root to bind, and bind is the only method here that creates an instance. bind looks up
 * every required descendant by resource ID, in a fixed order, and hands them to the constructor.
 * It either returns a binding with every field set or throws a NullPointerException naming the
 * first ID it could not find. The instance holds only references into the view hierarchy; getRoot
 * returns the same ScrollView that bind received.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.global.remote.roku.ui.customview.RemoteView;
import com.welnoren.rokuremote.R;

/**
 * Implements ViewBinding so generic code can get the root view through getRoot without knowing the
 * concrete field set.
 */
public final class FragmentRemoteTclBinding implements ViewBinding {
    /**
     * Top of the hierarchy bind was given, cast to ScrollView; getRoot returns this reference and
     * ctTCL holds the same object.
     */
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final ConstraintLayout clBack;

    @NonNull
    public final ConstraintLayout clMenu;

    @NonNull
    public final ConstraintLayout clRemote;

    @NonNull
    public final ConstraintLayout constraintLayout10;

    @NonNull
    public final ConstraintLayout constraintLayout8;

    @NonNull
    public final ConstraintLayout constraintLayout9;

    @NonNull
    public final ConstraintLayout ctControl;

    @NonNull
    public final ConstraintLayout ctExitTcl;

    @NonNull
    public final ConstraintLayout ctNumbertcl;

    @NonNull
    public final ConstraintLayout ctPower;

    /**
     * Only field typed as the app's own RemoteView; bind casts the found view to this class, so
     * the layout must declare that exact view type under ctRemotetcl.
     */
    @NonNull
    public final RemoteView ctRemotetcl;

    @NonNull
    public final ConstraintLayout ctSource;

    /**
     * Not looked up as a child: bind assigns it the root itself, so ctTCL == rootView always holds
     * for instances made by bind.
     */
    @NonNull
    public final ScrollView ctTCL;

    @NonNull
    public final LinearLayout ctTab;

    @NonNull
    public final ConstraintLayout ctTouchpadtcl;

    /**
     * Guideline is a ConstraintLayout helper view; it is bound like any other view, so removing it
     * from the layout makes bind throw.
     */
    @NonNull
    public final Guideline guideline21;

    /**
     * Declared as ConstraintLayout even though its name suggests LinearLayout; code using it must
     * treat it as a ConstraintLayout. linearLayout14 and linearLayout21 are the same.
     */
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
    public final LinearLayout linearLayout20;

    @NonNull
    public final ConstraintLayout linearLayout21;

    @NonNull
    public final LinearLayout llChList;

    @NonNull
    public final ConstraintLayout llChannel;

    @NonNull
    public final LinearLayout llDotColor;

    @NonNull
    public final LinearLayout llKeyboard;

    @NonNull
    public final LinearLayout llNumber;

    @NonNull
    public final LinearLayout llPlayPause;

    @NonNull
    public final LinearLayout llRemote;

    @NonNull
    public final LinearLayout llRemoteChDownTcl;

    @NonNull
    public final LinearLayout llRemoteChUpTcl;

    @NonNull
    public final LinearLayout llRemoteVolDowTcl;

    @NonNull
    public final LinearLayout llRemoteVolUpTcl;

    @NonNull
    public final LinearLayout llTouchPad;

    @NonNull
    public final LinearLayout llVoice;

    @NonNull
    public final LinearLayout llVolume;

    /**
     * relativeLayout and relativeLayout4 are typed RelativeLayout and are looked up like the
     * rltZero to rltNine fields below.
     */
    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final RelativeLayout relativeLayout4;

    /**
     * Ten RelativeLayout fields, rltZero through rltNine, each resolved from its own rlt_ ID.
     * rltRemoteHomeAndroid, listed among them, is a ConstraintLayout instead.
     */
    @NonNull
    public final RelativeLayout rltEight;

    @NonNull
    public final RelativeLayout rltFive;

    @NonNull
    public final RelativeLayout rltFour;

    @NonNull
    public final RelativeLayout rltNine;

    @NonNull
    public final RelativeLayout rltOne;

    @NonNull
    public final ConstraintLayout rltRemoteHomeAndroid;

    @NonNull
    public final RelativeLayout rltSeven;

    @NonNull
    public final RelativeLayout rltSix;

    @NonNull
    public final RelativeLayout rltThree;

    @NonNull
    public final RelativeLayout rltTwo;

    @NonNull
    public final RelativeLayout rltZero;

    /**
     * The three AppCompatTextView fields, txtDpad, txtNumber and txtTouchPad, are bound to
     * txt_dpad, txt_number and txt_touch_pad.
     */
    @NonNull
    public final AppCompatTextView txtDpad;

    @NonNull
    public final AppCompatTextView txtNumber;

    @NonNull
    public final AppCompatTextView txtTouchPad;

    /**
     * viewExit and viewReturn are kept as plain View, so callers get no subtype-specific API from
     * them without casting.
     */
    @NonNull
    public final View viewExit;

    @NonNull
    public final View viewReturn;

    public FragmentRemoteTclBinding(@NonNull ScrollView rootView, @NonNull ConstraintLayout clBack,
            @NonNull ConstraintLayout clMenu, @NonNull ConstraintLayout clRemote,
            @NonNull ConstraintLayout constraintLayout10, @NonNull ConstraintLayout constraintLayout8,
            @NonNull ConstraintLayout constraintLayout9, @NonNull ConstraintLayout ctControl,
            @NonNull ConstraintLayout ctExitTcl, @NonNull ConstraintLayout ctNumbertcl,
            @NonNull ConstraintLayout ctPower, @NonNull RemoteView ctRemotetcl,
            @NonNull ConstraintLayout ctSource, @NonNull ScrollView ctTCL, @NonNull LinearLayout ctTab,
            @NonNull ConstraintLayout ctTouchpadtcl, @NonNull Guideline guideline21,
            @NonNull ConstraintLayout linearLayout13, @NonNull ConstraintLayout linearLayout14,
            @NonNull LinearLayout linearLayout15, @NonNull LinearLayout linearLayout16,
            @NonNull LinearLayout linearLayout17, @NonNull LinearLayout linearLayout18,
            @NonNull LinearLayout linearLayout19, @NonNull LinearLayout linearLayout20,
            @NonNull ConstraintLayout linearLayout21, @NonNull LinearLayout llChList,
            @NonNull ConstraintLayout llChannel, @NonNull LinearLayout llDotColor,
            @NonNull LinearLayout llKeyboard, @NonNull LinearLayout llNumber,
            @NonNull LinearLayout llPlayPause, @NonNull LinearLayout llRemote,
            @NonNull LinearLayout llRemoteChDownTcl, @NonNull LinearLayout llRemoteChUpTcl,
            @NonNull LinearLayout llRemoteVolDowTcl, @NonNull LinearLayout llRemoteVolUpTcl,
            @NonNull LinearLayout llTouchPad, @NonNull LinearLayout llVoice,
            @NonNull LinearLayout llVolume, @NonNull RelativeLayout relativeLayout,
            @NonNull RelativeLayout relativeLayout4, @NonNull RelativeLayout rltEight,
            @NonNull RelativeLayout rltFive, @NonNull RelativeLayout rltFour,
            @NonNull RelativeLayout rltNine, @NonNull RelativeLayout rltOne,
            @NonNull ConstraintLayout rltRemoteHomeAndroid, @NonNull RelativeLayout rltSeven,
            @NonNull RelativeLayout rltSix, @NonNull RelativeLayout rltThree,
            @NonNull RelativeLayout rltTwo, @NonNull RelativeLayout rltZero,
            @NonNull AppCompatTextView txtDpad, @NonNull AppCompatTextView txtNumber,
            @NonNull AppCompatTextView txtTouchPad, @NonNull View viewExit, @NonNull View viewReturn) {
        // Plain field assignments in parameter order. Adding a view means adding a field, a
        // parameter, an assignment here and a matching lookup and argument in bind, all kept in
        // the same order.
        this.rootView = rootView;
        this.clBack = clBack;
        this.clMenu = clMenu;
        this.clRemote = clRemote;
        this.constraintLayout10 = constraintLayout10;
        this.constraintLayout8 = constraintLayout8;
        this.constraintLayout9 = constraintLayout9;
        this.ctControl = ctControl;
        this.ctExitTcl = ctExitTcl;
        this.ctNumbertcl = ctNumbertcl;
        this.ctPower = ctPower;
        this.ctRemotetcl = ctRemotetcl;
        this.ctSource = ctSource;
        this.ctTCL = ctTCL;
        this.ctTab = ctTab;
        this.ctTouchpadtcl = ctTouchpadtcl;
        this.guideline21 = guideline21;
        this.linearLayout13 = linearLayout13;
        this.linearLayout14 = linearLayout14;
        this.linearLayout15 = linearLayout15;
        this.linearLayout16 = linearLayout16;
        this.linearLayout17 = linearLayout17;
        this.linearLayout18 = linearLayout18;
        this.linearLayout19 = linearLayout19;
        this.linearLayout20 = linearLayout20;
        this.linearLayout21 = linearLayout21;
        this.llChList = llChList;
        this.llChannel = llChannel;
        this.llDotColor = llDotColor;
        this.llKeyboard = llKeyboard;
        this.llNumber = llNumber;
        this.llPlayPause = llPlayPause;
        this.llRemote = llRemote;
        this.llRemoteChDownTcl = llRemoteChDownTcl;
        this.llRemoteChUpTcl = llRemoteChUpTcl;
        this.llRemoteVolDowTcl = llRemoteVolDowTcl;
        this.llRemoteVolUpTcl = llRemoteVolUpTcl;
        this.llTouchPad = llTouchPad;
        this.llVoice = llVoice;
        this.llVolume = llVolume;
        this.relativeLayout = relativeLayout;
        this.relativeLayout4 = relativeLayout4;
        this.rltEight = rltEight;
        this.rltFive = rltFive;
        this.rltFour = rltFour;
        this.rltNine = rltNine;
        this.rltOne = rltOne;
        this.rltRemoteHomeAndroid = rltRemoteHomeAndroid;
        this.rltSeven = rltSeven;
        this.rltSix = rltSix;
        this.rltThree = rltThree;
        this.rltTwo = rltTwo;
        this.rltZero = rltZero;
        this.txtDpad = txtDpad;
        this.txtNumber = txtNumber;
        this.txtTouchPad = txtTouchPad;
        this.viewExit = viewExit;
        this.viewReturn = viewReturn;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        // Returns the root stored at construction. Because ctTCL is the same object, getRoot() and
        // ctTCL can be used interchangeably.
        return rootView;
    }

    @NonNull
    public static FragmentRemoteTclBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and attachToParent false, so the returned root has no parent; the
        // caller must add getRoot() to a container or hand it to the fragment framework.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRemoteTclBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false even when a parent is given. The parent still supplies layout
        // parameters for the root, and attaching is left to the explicit addView below so it
        // happens only when asked.
        View root = inflater.inflate(R.layout.fragment_remote_tcl, parent, false);
        // With attachToParent true, parent must be non-null, since addView is called on it
        // directly. With false, parent may be null and is only used during inflation.
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs the ID lookups on the fresh root. If the layout lacks any required ID, the
        // exception from bind propagates out of inflate. If attachToParent was true, the root has
        // already been added to parent by then.
        return bind(root);
    }

    /**
     * Accepts any view, but that view must be a ScrollView. Both casts to ScrollView throw
     * ClassCastException otherwise.
     */
    @NonNull
    public static FragmentRemoteTclBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        // Labeled block used as a single exit for failure. Every break missingId skips the return
        // at the end of the block and falls through to the error path after it, with id holding
        // the ID that failed.
        missingId: {
            // IDs are checked in the fixed order below. When several are missing, only the first
            // one reached is reported. For example, if cl_back and ll_voice are both absent, the
            // message names cl_back.
            id = R.id.cl_back;
            // findChildViewById searches rootView's descendants and returns null when none has the
            // ID. The result is cast to the local's declared type, so a view of another class
            // under this ID throws ClassCastException instead of being reported as missing.
            ConstraintLayout clBack = ViewBindings.findChildViewById(rootView, id);
            if (clBack == null) {
                break missingId;
            }

            id = R.id.clMenu;
            ConstraintLayout clMenu = ViewBindings.findChildViewById(rootView, id);
            if (clMenu == null) {
                break missingId;
            }

            id = R.id.cl_remote;
            ConstraintLayout clRemote = ViewBindings.findChildViewById(rootView, id);
            if (clRemote == null) {
                break missingId;
            }

            id = R.id.constraintLayout10;
            ConstraintLayout constraintLayout10 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout10 == null) {
                break missingId;
            }

            id = R.id.constraintLayout8;
            ConstraintLayout constraintLayout8 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout8 == null) {
                break missingId;
            }

            id = R.id.constraintLayout9;
            ConstraintLayout constraintLayout9 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout9 == null) {
                break missingId;
            }

            id = R.id.ct_control;
            ConstraintLayout ctControl = ViewBindings.findChildViewById(rootView, id);
            if (ctControl == null) {
                break missingId;
            }

            id = R.id.ctExit_tcl;
            ConstraintLayout ctExitTcl = ViewBindings.findChildViewById(rootView, id);
            if (ctExitTcl == null) {
                break missingId;
            }

            id = R.id.ctNumbertcl;
            ConstraintLayout ctNumbertcl = ViewBindings.findChildViewById(rootView, id);
            if (ctNumbertcl == null) {
                break missingId;
            }

            id = R.id.ctPower;
            ConstraintLayout ctPower = ViewBindings.findChildViewById(rootView, id);
            if (ctPower == null) {
                break missingId;
            }

            id = R.id.ctRemotetcl;
            // Needs the custom RemoteView class at this ID; a standard view type here fails the
            // implicit cast rather than the null check.
            RemoteView ctRemotetcl = ViewBindings.findChildViewById(rootView, id);
            if (ctRemotetcl == null) {
                break missingId;
            }

            id = R.id.ctSource;
            ConstraintLayout ctSource = ViewBindings.findChildViewById(rootView, id);
            if (ctSource == null) {
                break missingId;
            }

            // No lookup and no null check for this one: the root is reused as ctTCL. The cast runs
            // only after the twelve lookups above succeed, so a missing earlier view is reported
            // before a wrong root type is noticed.
            ScrollView ctTCL = (ScrollView) rootView;

            id = R.id.ctTab;
            LinearLayout ctTab = ViewBindings.findChildViewById(rootView, id);
            if (ctTab == null) {
                break missingId;
            }

            id = R.id.ctTouchpadtcl;
            ConstraintLayout ctTouchpadtcl = ViewBindings.findChildViewById(rootView, id);
            if (ctTouchpadtcl == null) {
                break missingId;
            }

            id = R.id.guideline21;
            // A Guideline is found by ID like any other child view, so it counts as required.
            Guideline guideline21 = ViewBindings.findChildViewById(rootView, id);
            if (guideline21 == null) {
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
            LinearLayout linearLayout20 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout20 == null) {
                break missingId;
            }

            id = R.id.linearLayout21;
            // The cast target is ConstraintLayout, so the view under linearLayout21 must be a
            // ConstraintLayout despite the name.
            ConstraintLayout linearLayout21 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout21 == null) {
                break missingId;
            }

            id = R.id.ll_ch_list;
            LinearLayout llChList = ViewBindings.findChildViewById(rootView, id);
            if (llChList == null) {
                break missingId;
            }

            id = R.id.llChannel;
            ConstraintLayout llChannel = ViewBindings.findChildViewById(rootView, id);
            if (llChannel == null) {
                break missingId;
            }

            id = R.id.ll_dot_color;
            LinearLayout llDotColor = ViewBindings.findChildViewById(rootView, id);
            if (llDotColor == null) {
                break missingId;
            }

            id = R.id.ll_keyboard;
            LinearLayout llKeyboard = ViewBindings.findChildViewById(rootView, id);
            if (llKeyboard == null) {
                break missingId;
            }

            id = R.id.llNumber;
            LinearLayout llNumber = ViewBindings.findChildViewById(rootView, id);
            if (llNumber == null) {
                break missingId;
            }

            id = R.id.ll_play_pause;
            LinearLayout llPlayPause = ViewBindings.findChildViewById(rootView, id);
            if (llPlayPause == null) {
                break missingId;
            }

            id = R.id.llRemote;
            LinearLayout llRemote = ViewBindings.findChildViewById(rootView, id);
            if (llRemote == null) {
                break missingId;
            }

            id = R.id.ll_remote_ch_down_tcl;
            LinearLayout llRemoteChDownTcl = ViewBindings.findChildViewById(rootView, id);
            if (llRemoteChDownTcl == null) {
                break missingId;
            }

            id = R.id.ll_remote_ch_up_tcl;
            LinearLayout llRemoteChUpTcl = ViewBindings.findChildViewById(rootView, id);
            if (llRemoteChUpTcl == null) {
                break missingId;
            }

            id = R.id.ll_remote_vol_dow_tcl;
            LinearLayout llRemoteVolDowTcl = ViewBindings.findChildViewById(rootView, id);
            if (llRemoteVolDowTcl == null) {
                break missingId;
            }

            id = R.id.ll_remote_vol_up_tcl;
            LinearLayout llRemoteVolUpTcl = ViewBindings.findChildViewById(rootView, id);
            if (llRemoteVolUpTcl == null) {
                break missingId;
            }

            id = R.id.llTouchPad;
            LinearLayout llTouchPad = ViewBindings.findChildViewById(rootView, id);
            if (llTouchPad == null) {
                break missingId;
            }

            id = R.id.ll_voice;
            LinearLayout llVoice = ViewBindings.findChildViewById(rootView, id);
            if (llVoice == null) {
                break missingId;
            }

            id = R.id.ll_volume;
            LinearLayout llVolume = ViewBindings.findChildViewById(rootView, id);
            if (llVolume == null) {
                break missingId;
            }

            id = R.id.relativeLayout;
            // Each lookup that follows is independent: none depends on an earlier result except
            // through the shared id variable used for error reporting.
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = R.id.relativeLayout4;
            RelativeLayout relativeLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout4 == null) {
                break missingId;
            }

            id = R.id.rlt_eight;
            RelativeLayout rltEight = ViewBindings.findChildViewById(rootView, id);
            if (rltEight == null) {
                break missingId;
            }

            id = R.id.rlt_five;
            RelativeLayout rltFive = ViewBindings.findChildViewById(rootView, id);
            if (rltFive == null) {
                break missingId;
            }

            id = R.id.rlt_four;
            RelativeLayout rltFour = ViewBindings.findChildViewById(rootView, id);
            if (rltFour == null) {
                break missingId;
            }

            id = R.id.rlt_nine;
            RelativeLayout rltNine = ViewBindings.findChildViewById(rootView, id);
            if (rltNine == null) {
                break missingId;
            }

            id = R.id.rlt_one;
            RelativeLayout rltOne = ViewBindings.findChildViewById(rootView, id);
            if (rltOne == null) {
                break missingId;
            }

            id = R.id.rlt_remote_home_android;
            // rlt_remote_home_android is resolved as a ConstraintLayout, unlike the RelativeLayout
            // lookups on either side of it.
            ConstraintLayout rltRemoteHomeAndroid = ViewBindings.findChildViewById(rootView, id);
            if (rltRemoteHomeAndroid == null) {
                break missingId;
            }

            id = R.id.rlt_seven;
            RelativeLayout rltSeven = ViewBindings.findChildViewById(rootView, id);
            if (rltSeven == null) {
                break missingId;
            }

            id = R.id.rlt_six;
            RelativeLayout rltSix = ViewBindings.findChildViewById(rootView, id);
            if (rltSix == null) {
                break missingId;
            }

            id = R.id.rlt_three;
            RelativeLayout rltThree = ViewBindings.findChildViewById(rootView, id);
            if (rltThree == null) {
                break missingId;
            }

            id = R.id.rlt_two;
            RelativeLayout rltTwo = ViewBindings.findChildViewById(rootView, id);
            if (rltTwo == null) {
                break missingId;
            }

            id = R.id.rlt_zero;
            RelativeLayout rltZero = ViewBindings.findChildViewById(rootView, id);
            if (rltZero == null) {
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

            id = R.id.txt_touch_pad;
            AppCompatTextView txtTouchPad = ViewBindings.findChildViewById(rootView, id);
            if (txtTouchPad == null) {
                break missingId;
            }

            id = R.id.viewExit;
            // viewExit and viewReturn are fetched as plain View, so any view class at these IDs
            // passes the cast.
            View viewExit = ViewBindings.findChildViewById(rootView, id);
            if (viewExit == null) {
                break missingId;
            }

            // Last lookup. If it succeeds, id is no longer needed and control reaches the return
            // below.
            id = R.id.viewReturn;
            View viewReturn = ViewBindings.findChildViewById(rootView, id);
            if (viewReturn == null) {
                break missingId;
            }

            // Reached only when every lookup found a view. The arguments must follow the
            // constructor's parameter order exactly, since many neighbouring parameters share a
            // type and a swap would still compile. The first argument and ctTCL both receive the
            // root.
            return new FragmentRemoteTclBinding((ScrollView) rootView, clBack, clMenu, clRemote,
                    constraintLayout10, constraintLayout8, constraintLayout9, ctControl,
                    ctExitTcl, ctNumbertcl, ctPower, ctRemotetcl, ctSource, ctTCL, ctTab,
                    ctTouchpadtcl, guideline21, linearLayout13, linearLayout14, linearLayout15,
                    linearLayout16, linearLayout17, linearLayout18, linearLayout19, linearLayout20,
                    linearLayout21, llChList, llChannel, llDotColor, llKeyboard, llNumber,
                    llPlayPause, llRemote, llRemoteChDownTcl, llRemoteChUpTcl, llRemoteVolDowTcl,
                    llRemoteVolUpTcl, llTouchPad, llVoice, llVolume, relativeLayout,
                    relativeLayout4, rltEight, rltFive, rltFour, rltNine, rltOne,
                    rltRemoteHomeAndroid, rltSeven, rltSix, rltThree, rltTwo, rltZero, txtDpad,
                    txtNumber, txtTouchPad, viewExit, viewReturn);
        }
        // Reached only through a break. id still holds the value set just before the failed
        // lookup, because each step assigns id before searching. getResourceName turns that ID
        // into its resource name for the message and throws Resources.NotFoundException if the ID
        // is unknown to the root's resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing with an exception means callers of bind and inflate never receive a partly
        // filled binding. They get either every field set or a NullPointerException whose message
        // names the first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
