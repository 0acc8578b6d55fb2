/*
 * Binds the fragment_mirror_direct layout: an animation view, a start button, a LinearLayout named
 * llSmDefault and an ad widget under a ConstraintLayout root. Both inflate overloads end in bind,
 * which requires all four ids to be present before it builds the binding and otherwise throws a
 * NullPointerException naming the missing id.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.welnoren.rokuremote.R;
import com.dortalor.android.sdk.widgets.IkmWidgetAdView;

public final class FragmentMirrorDirectBinding implements ViewBinding {
    @NonNull
    public final LottieAnimationView animCast;
    @NonNull
    public final Button btnStart;
    @NonNull
    public final LinearLayout llSmDefault;
    @NonNull
    public final IkmWidgetAdView mainAdsNative;
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Argument order matches the bind call: root, animation, button, layout, ad view; nothing here
     * is looked up or checked.
     */
    public FragmentMirrorDirectBinding(@NonNull ConstraintLayout constraintLayout, @NonNull LottieAnimationView lottieAnimationView, @NonNull Button button, @NonNull LinearLayout linearLayout, @NonNull IkmWidgetAdView ikmWidgetAdView) {
        this.rootView = constraintLayout;
        this.animCast = lottieAnimationView;
        this.btnStart = button;
        this.llSmDefault = linearLayout;
        this.mainAdsNative = ikmWidgetAdView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentMirrorDirectBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentMirrorDirectBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated without attaching so that the layout root, not the parent, comes back; z
        // decides whether it is then added to viewGroup by hand.
        View inflate = layoutInflater.inflate(R.layout.fragment_mirror_direct, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FragmentMirrorDirectBinding bind(@NonNull View view) {
        // Ids are checked in the order anim_cast, btn_start, llSmDefault, main_ads_native, and i
        // tracks the current one, so if btn_start is absent the message names btn_start even if
        // later ids are also absent.
        int i = R.id.anim_cast;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.anim_cast);
        if (lottieAnimationView != null) {
            i = R.id.btn_start;
            Button button = (Button) ViewBindings.findChildViewById(view, R.id.btn_start);
            if (button != null) {
                i = R.id.llSmDefault;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llSmDefault);
                if (linearLayout != null) {
                    i = R.id.main_ads_native;
                    IkmWidgetAdView ikmWidgetAdView = (IkmWidgetAdView) ViewBindings.findChildViewById(view, R.id.main_ads_native);
                    if (ikmWidgetAdView != null) {
                        // Built only after all four lookups return non-null; the root cast
                        // requires the top element of the layout to be a ConstraintLayout.
                        return new FragmentMirrorDirectBinding((ConstraintLayout) view, lottieAnimationView, button, linearLayout, ikmWidgetAdView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
