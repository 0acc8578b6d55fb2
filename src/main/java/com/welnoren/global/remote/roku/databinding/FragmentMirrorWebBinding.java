/*
 * Declares the typed view fields for the fragment_mirror_web layout on top of the data binding
 * library's ViewDataBinding and leaves the binding work to a concrete subclass. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with this layout, and both bind overloads end
 * in ViewDataBinding.bind, so the library creates the concrete binding; overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnoren.rokuremote.R;
import com.dortalor.android.sdk.widgets.IkmWidgetAdView;

public abstract class FragmentMirrorWebBinding extends ViewDataBinding {
    @NonNull
    public final Button btnStartScreenMirroring;
    @NonNull
    public final LinearLayout linearLayout10;
    @NonNull
    public final LinearLayout linearLayout9;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final LinearLayout llCopy;
    @NonNull
    public final LinearLayout llShare;
    @NonNull
    public final IkmWidgetAdView mainAdsNative;
    @NonNull
    public final TextView tvLink;

    /**
     * obj, view and i go to ViewDataBinding, where i is the number of observed fields (the
     * subclass shown passes 0); the remaining arguments are stored as given, in the same order as
     * the fields they fill.
     */
    public FragmentMirrorWebBinding(Object obj, View view, int i, Button button, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, IkmWidgetAdView ikmWidgetAdView, TextView textView) {
        super(obj, view, i);
        this.btnStartScreenMirroring = button;
        this.linearLayout10 = linearLayout;
        this.linearLayout9 = linearLayout2;
        this.llContent = linearLayout3;
        this.llCopy = linearLayout4;
        this.llShare = linearLayout5;
        this.mainAdsNative = ikmWidgetAdView;
        this.tvLink = textView;
    }

    @NonNull
    public static FragmentMirrorWebBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMirrorWebBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Forwards z unchanged, so whether the view is attached to viewGroup is left to
        // inflateInternal.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMirrorWebBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // The cast relies on the library returning a binding created for fragment_mirror_web.
        return (FragmentMirrorWebBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_mirror_web, viewGroup, z, obj);
    }

    @NonNull
    public static FragmentMirrorWebBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Inflates with no parent and no attachment, using the component passed in.
        return (FragmentMirrorWebBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_mirror_web, null, false, obj);
    }

    @NonNull
    public static FragmentMirrorWebBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMirrorWebBinding bind(@NonNull View view, @Nullable Object obj) {
        // Returns whatever the library binds to view for fragment_mirror_web, cast to this type.
        return (FragmentMirrorWebBinding) ViewDataBinding.bind(obj, view, R.layout.fragment_mirror_web);
    }
}
