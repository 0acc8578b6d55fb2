/*
 * Binds the fragment_mirror_smart layout, which besides a start button, an animation view and an
 * ad widget holds two LinearLayouts (llSmDefault and llSmRoku), a ProgressBar and a VideoView.
 * bind checks seven ids in turn and only then builds the binding with the root cast to
 * ConstraintLayout; a missing id ends in a NullPointerException carrying that id's resource name.
 * inflate feeds a freshly inflated tree into the same bind, so both entry points apply the same
 * checks.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.welnoren.rokuremote.R;
import com.dortalor.android.sdk.widgets.IkmWidgetAdView;

public final class FragmentMirrorSmartBinding implements ViewBinding {
    @NonNull
    public final Button btnStart;
    @NonNull
    public final LottieAnimationView latSM;
    @NonNull
    public final LinearLayout llSmDefault;
    @NonNull
    public final LinearLayout llSmRoku;
    @NonNull
    public final IkmWidgetAdView mainAdsNative;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final VideoView videoView;

    /**
     * Takes two LinearLayout arguments in a row; bind passes llSmDefault first and llSmRoku
     * second, and swapping them would still compile but point each field at the other view.
     */
    public FragmentMirrorSmartBinding(@NonNull ConstraintLayout constraintLayout, @NonNull Button button, @NonNull LottieAnimationView lottieAnimationView, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull IkmWidgetAdView ikmWidgetAdView, @NonNull ProgressBar progressBar, @NonNull VideoView videoView) {
        this.rootView = constraintLayout;
        this.btnStart = button;
        this.latSM = lottieAnimationView;
        this.llSmDefault = linearLayout;
        this.llSmRoku = linearLayout2;
        this.mainAdsNative = ikmWidgetAdView;
        this.progress = progressBar;
        this.videoView = videoView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentMirrorSmartBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentMirrorSmartBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Attach is always false so that the returned view is the layout root; when z is true it
        // is added to viewGroup afterwards, before bind runs.
        View inflate = layoutInflater.inflate(R.layout.fragment_mirror_smart, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FragmentMirrorSmartBinding bind(@NonNull View view) {
        // i always holds the id being looked up, so the exception names the first absent one in
        // the order btn_start, latSM, llSmDefault, llSmRoku, main_ads_native, progress, videoView.
        int i = R.id.btn_start;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.btn_start);
        if (button != null) {
            i = R.id.latSM;
            LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.latSM);
            if (lottieAnimationView != null) {
                i = R.id.llSmDefault;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llSmDefault);
                if (linearLayout != null) {
                    // The two LinearLayout lookups differ only by id; a layout that renamed one
                    // would fail here rather than leave a field unset.
                    i = R.id.llSmRoku;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llSmRoku);
                    if (linearLayout2 != null) {
                        i = R.id.main_ads_native;
                        IkmWidgetAdView ikmWidgetAdView = (IkmWidgetAdView) ViewBindings.findChildViewById(view, R.id.main_ads_native);
                        if (ikmWidgetAdView != null) {
                            i = R.id.progress;
                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress);
                            if (progressBar != null) {
                                i = R.id.videoView;
                                VideoView videoView = (VideoView) ViewBindings.findChildViewById(view, R.id.videoView);
                                if (videoView != null) {
                                    // Reached only when all seven views were found; view must
                                    // itself be a ConstraintLayout for the cast to succeed.
                                    return new FragmentMirrorSmartBinding((ConstraintLayout) view, button, lottieAnimationView, linearLayout, linearLayout2, ikmWidgetAdView, progressBar, videoView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the remembered id into its full name for the message, such as
        // the name of videoView when only that view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
