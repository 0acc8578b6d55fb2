/*
 * Holds typed references to the views of the fragment_remote_type_3 layout so callers can reach
 * them without repeated lookups. Callers get an instance from an inflate overload, which inflates
 * the layout and passes its root to bind, or by calling bind on a view they already have. bind
 * looks up each child by resource id and throws a NullPointerException naming the first id it
 * cannot find. Otherwise it passes every view to the constructor, which stores them in public
 * final fields. The root must be a ConstraintLayout because bind casts it.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;

/**
 * Each field is assigned once in the constructor and cannot be reassigned, although the views it
 * points to stay mutable.
 */
public final class FragmentRemoteType3Binding implements ViewBinding {
    /**
     * Top view of the inflated layout, returned by getRoot; bind passes this same object for
     * ctRoku as well.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout constraintLayout2;

    @NonNull
    public final ConstraintLayout constraintLayout4;

    @NonNull
    public final ConstraintLayout constraintLayout6;

    @NonNull
    public final ConstraintLayout ctPause;

    @NonNull
    public final ConstraintLayout ctPush;

    /**
     * Not looked up by id: bind casts the root itself into this slot, so ctRoku and rootView
     * always refer to the same view.
     */
    @NonNull
    public final ConstraintLayout ctRoku;

    @NonNull
    public final ConstraintLayout ctRokuBack;

    @NonNull
    public final ConstraintLayout ctRokuButton;

    @NonNull
    public final ConstraintLayout ctRokuForward;

    @NonNull
    public final ConstraintLayout ctRokuHeader;

    @NonNull
    public final ConstraintLayout ctRokuHeader1;

    @NonNull
    public final ConstraintLayout ctRokuHome;

    @NonNull
    public final ConstraintLayout ctRokuInfo;

    @NonNull
    public final ConstraintLayout ctRokuKeyBoard;

    @NonNull
    public final ConstraintLayout ctRokuMute;

    @NonNull
    public final ConstraintLayout ctRokuPause;

    @NonNull
    public final ConstraintLayout ctRokuPower;

    @NonNull
    public final ConstraintLayout ctRokuPre;

    @NonNull
    public final ConstraintLayout ctRokuRemote;

    @NonNull
    public final ConstraintLayout ctRokuReplay;

    @NonNull
    public final ConstraintLayout ctRokuVoice;

    @NonNull
    public final ConstraintLayout ctRokuVolumeDown;

    @NonNull
    public final ConstraintLayout ctRokuVolumeUp;

    /**
     * The four Guideline children are ConstraintLayout positioning helpers that draw nothing. bind
     * still requires each one, so removing one from the layout makes bind throw.
     */
    @NonNull
    public final Guideline guideline1;

    @NonNull
    public final Guideline guideline2;

    @NonNull
    public final Guideline guideline3;

    @NonNull
    public final Guideline guideline4;

    /**
     * Five LinearLayout children, each required by bind in the same way as the ConstraintLayout
     * children.
     */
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

    @NonNull
    public final RelativeLayout relativeLayout;

    public FragmentRemoteType3Binding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintLayout2,
            @NonNull ConstraintLayout constraintLayout4,
            @NonNull ConstraintLayout constraintLayout6,
            @NonNull ConstraintLayout ctPause,
            @NonNull ConstraintLayout ctPush,
            @NonNull ConstraintLayout ctRoku,
            @NonNull ConstraintLayout ctRokuBack,
            @NonNull ConstraintLayout ctRokuButton,
            @NonNull ConstraintLayout ctRokuForward,
            @NonNull ConstraintLayout ctRokuHeader,
            @NonNull ConstraintLayout ctRokuHeader1,
            @NonNull ConstraintLayout ctRokuHome,
            @NonNull ConstraintLayout ctRokuInfo,
            @NonNull ConstraintLayout ctRokuKeyBoard,
            @NonNull ConstraintLayout ctRokuMute,
            @NonNull ConstraintLayout ctRokuPause,
            @NonNull ConstraintLayout ctRokuPower,
            @NonNull ConstraintLayout ctRokuPre,
            @NonNull ConstraintLayout ctRokuRemote,
            @NonNull ConstraintLayout ctRokuReplay,
            @NonNull ConstraintLayout ctRokuVoice,
            @NonNull ConstraintLayout ctRokuVolumeDown,
            @NonNull ConstraintLayout ctRokuVolumeUp,
            @NonNull Guideline guideline1,
            @NonNull Guideline guideline2,
            @NonNull Guideline guideline3,
            @NonNull Guideline guideline4,
            @NonNull LinearLayout llRokuDown,
            @NonNull LinearLayout llRokuLeft,
            @NonNull LinearLayout llRokuOk,
            @NonNull LinearLayout llRokuRight,
            @NonNull LinearLayout llRokuUp,
            @NonNull RelativeLayout relativeLayout) {
        this.rootView = rootView;
        this.constraintLayout2 = constraintLayout2;
        this.constraintLayout4 = constraintLayout4;
        this.constraintLayout6 = constraintLayout6;
        this.ctPause = ctPause;
        this.ctPush = ctPush;
        this.ctRoku = ctRoku;
        this.ctRokuBack = ctRokuBack;
        this.ctRokuButton = ctRokuButton;
        this.ctRokuForward = ctRokuForward;
        this.ctRokuHeader = ctRokuHeader;
        this.ctRokuHeader1 = ctRokuHeader1;
        this.ctRokuHome = ctRokuHome;
        this.ctRokuInfo = ctRokuInfo;
        this.ctRokuKeyBoard = ctRokuKeyBoard;
        this.ctRokuMute = ctRokuMute;
        this.ctRokuPause = ctRokuPause;
        this.ctRokuPower = ctRokuPower;
        this.ctRokuPre = ctRokuPre;
        this.ctRokuRemote = ctRokuRemote;
        this.ctRokuReplay = ctRokuReplay;
        this.ctRokuVoice = ctRokuVoice;
        this.ctRokuVolumeDown = ctRokuVolumeDown;
        this.ctRokuVolumeUp = ctRokuVolumeUp;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.guideline4 = guideline4;
        this.llRokuDown = llRokuDown;
        this.llRokuLeft = llRokuLeft;
        this.llRokuOk = llRokuOk;
        this.llRokuRight = llRokuRight;
        this.llRokuUp = llRokuUp;
        this.relativeLayout = relativeLayout;
    }

    /**
     * Meets the ViewBinding contract by returning the root given at construction, typed as
     * ConstraintLayout so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the layout_ attributes on the layout's root element are not
     * resolved against any container.
     */
    @NonNull
    public static FragmentRemoteType3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Never asks the inflater to attach. It attaches the view itself when requested, so the method
     * returns the layout's root rather than the parent.
     */
    @NonNull
    public static FragmentRemoteType3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the parent supply LayoutParams for the root while keeping
        // the returned view the inflated root.
        View root = inflater.inflate(R.layout.fragment_remote_type_3, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent, this call throws a NullPointerException
            // before any binding is made.
            parent.addView(root);
        }
        // Any required child missing from the freshly inflated layout surfaces here as bind's
        // exception.
        return bind(root);
    }

    /**
     * Works on any view, not just one from inflate, as long as it is a ConstraintLayout whose
     * descendants include every required id. Returns a fully filled binding or throws; it never
     * returns null.
     */
    @NonNull
    public static FragmentRemoteType3Binding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so after a break it still names the view that
        // was not found.
        int id;
        // Labeled block: any null lookup breaks straight to the error code after it. Reaching the
        // return inside means every lookup succeeded.
        missingId: {
            // Lookups run in declaration order, so when several views are absent only the first
            // one in this sequence is reported.
            id = R.id.constraintLayout2;
            // findChildViewById searches the root's children and their subtrees rather than the
            // root itself, which is why the root is never looked up this way.
            ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout2 == null) {
                break missingId;
            }

            id = R.id.constraintLayout4;
            ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout4 == null) {
                break missingId;
            }

            id = R.id.constraintLayout6;
            ConstraintLayout constraintLayout6 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout6 == null) {
                break missingId;
            }

            id = R.id.ctPause;
            ConstraintLayout ctPause = ViewBindings.findChildViewById(rootView, id);
            if (ctPause == null) {
                break missingId;
            }

            id = R.id.ctPush;
            ConstraintLayout ctPush = ViewBindings.findChildViewById(rootView, id);
            if (ctPush == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails here with a ClassCastException, not with
            // the missing-view message below.
            ConstraintLayout ctRoku = (ConstraintLayout) rootView;

            id = R.id.ctRokuBack;
            ConstraintLayout ctRokuBack = ViewBindings.findChildViewById(rootView, id);
            if (ctRokuBack == null) {
                break missingId;
            }

            id = R.id.ctRokuButton;
            ConstraintLayout ctRokuButton = ViewBindings.findChildViewById(rootView, id);
            if (ctRokuButton == null) {
                break missingId;
            }

            id = R.id.ctRokuForward;
            ConstraintLayout ctRokuForward = ViewBindings.findChildViewById(rootView, id);
            if (ctRokuForward == null) {
                break missingId;
            }

            id = R.id.ctRokuHeader;
            ConstraintLayout ctRokuHeader = ViewBindings.findChildViewById(rootView, id);
            if (ctRokuHeader == null) {
                break missingId;
            }

            id = R.id.ctRokuHeader1;
            ConstraintLayout ctRokuHeader1 = ViewBindings.findChildViewById(rootView, id);
            if (ctRokuHeader1 == null) {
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

            id = R.id.ctRokuKeyBoard;
            ConstraintLayout ctRokuKeyBoard = ViewBindings.findChildViewById(rootView, id);
            if (ctRokuKeyBoard == null) {
                break missingId;
            }

            id = R.id.ctRokuMute;
            ConstraintLayout ctRokuMute = ViewBindings.findChildViewById(rootView, id);
            if (ctRokuMute == null) {
                break missingId;
            }

            id = R.id.ctRokuPause;
            ConstraintLayout ctRokuPause = ViewBindings.findChildViewById(rootView, id);
            if (ctRokuPause == null) {
                break missingId;
            }

            id = R.id.ctRokuPower;
            ConstraintLayout ctRokuPower = ViewBindings.findChildViewById(rootView, id);
            if (ctRokuPower == null) {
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

            id = R.id.ctRokuVoice;
            ConstraintLayout ctRokuVoice = ViewBindings.findChildViewById(rootView, id);
            if (ctRokuVoice == null) {
                break missingId;
            }

            id = R.id.ctRokuVolumeDown;
            ConstraintLayout ctRokuVolumeDown = ViewBindings.findChildViewById(rootView, id);
            if (ctRokuVolumeDown == null) {
                break missingId;
            }

            id = R.id.ctRokuVolumeUp;
            ConstraintLayout ctRokuVolumeUp = ViewBindings.findChildViewById(rootView, id);
            if (ctRokuVolumeUp == null) {
                break missingId;
            }

            // Guidelines are found by id like the other views, so a layout variant without them
            // cannot be bound.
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

            // Last required lookup; once it succeeds, every local passed to the constructor is
            // non-null.
            id = R.id.relativeLayout;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order. Most share the type
            // ConstraintLayout, so swapping two would compile but bind the wrong views.
            return new FragmentRemoteType3Binding((ConstraintLayout) rootView, constraintLayout2,
                    constraintLayout4, constraintLayout6, ctPause, ctPush, ctRoku, ctRokuBack,
                    ctRokuButton, ctRokuForward, ctRokuHeader, ctRokuHeader1, ctRokuHome, ctRokuInfo,
                    ctRokuKeyBoard, ctRokuMute, ctRokuPause, ctRokuPower, ctRokuPre, ctRokuRemote,
                    ctRokuReplay, ctRokuVoice, ctRokuVolumeDown, ctRokuVolumeUp, guideline1,
                    guideline2, guideline3, guideline4, llRokuDown, llRokuLeft, llRokuOk,
                    llRokuRight, llRokuUp, relativeLayout);
        }
        // Converts the numeric id into its full resource name for the message. For example, if
        // ctRokuMute is absent, id still holds R.id.ctRokuMute and the name ends in id/ctRokuMute.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null means callers never receive a partly filled
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
