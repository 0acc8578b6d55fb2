/*
 * Binds the views of the activity_connect layout to typed fields, so callers reach them without
 * repeated lookups. inflate builds the view tree from the layout and hands its root to bind. bind
 * looks up each required child by id in a fixed order, wraps the included header in its own
 * ViewHeaderBinding, and passes everything to the constructor. Every field is required: if any
 * lookup returns null, bind stops at that id and throws. The root must also be a RelativeLayout.
 * An instance only holds these references and keeps no other state.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.welnoren.rokuremote.R;
import com.dortalor.android.sdk.widgets.IkmWidgetAdView;

/**
 * <p>This class holds all {@link View}s in {@link R.layout#activity_connect}
 * using View Binding.</p>
 * <p>
 * <b>Notes</b>: Only {@link View}s with non-null ID are exposed By View Binding.</p>
 */
public final class ActivityConnectBinding implements ViewBinding {
    /**
     * Root of the layout, returned by getRoot; bind casts whatever view it receives to this type
     * before storing it.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final IkmWidgetAdView adsBanner;

    @NonNull
    public final LottieAnimationView animLoadingDot;

    @NonNull
    public final LottieAnimationView giftAds;

    @NonNull
    public final LinearLayoutCompat llBottom;

    @NonNull
    public final LinearLayout llConnect;

    @NonNull
    public final LinearLayout llConnected;

    @NonNull
    public final LinearLayout llGuide;

    /**
     * A nested binding for the included header rather than a view, so the header's own children
     * are reached through this object.
     */
    @NonNull
    public final ViewHeaderBinding llHeader;

    @NonNull
    public final LinearLayout llNoWifi;

    @NonNull
    public final LinearLayout llSearch;

    @NonNull
    public final LinearLayout llSmDefault;

    @NonNull
    public final LottieAnimationView lottieConnectFail;

    @NonNull
    public final LottieAnimationView lottieConnecting;

    @NonNull
    public final LottieAnimationView lottieSupport;

    @NonNull
    public final IkmWidgetAdView mainAdsNative;

    @NonNull
    public final RecyclerView rcvListDevice;

    @NonNull
    public final RecyclerView rcvListDeviceOther;

    @NonNull
    public final NestedScrollView svConnect;

    @NonNull
    public final TextView tvDes;

    @NonNull
    public final TextView tvStatusConnect;

    @NonNull
    public final TextView tvTutorial;

    @NonNull
    public final TextView txtDeviceFavorite;

    @NonNull
    public final TextView txtOtherDevice;

    public ActivityConnectBinding(@NonNull RelativeLayout rootView, @NonNull IkmWidgetAdView adsBanner,
            @NonNull LottieAnimationView animLoadingDot, @NonNull LottieAnimationView giftAds,
            @NonNull LinearLayoutCompat llBottom, @NonNull LinearLayout llConnect,
            @NonNull LinearLayout llConnected, @NonNull LinearLayout llGuide,
            @NonNull ViewHeaderBinding llHeader, @NonNull LinearLayout llNoWifi,
            @NonNull LinearLayout llSearch, @NonNull LinearLayout llSmDefault,
            @NonNull LottieAnimationView lottieConnectFail,
            @NonNull LottieAnimationView lottieConnecting,
            @NonNull LottieAnimationView lottieSupport, @NonNull IkmWidgetAdView mainAdsNative,
            @NonNull RecyclerView rcvListDevice, @NonNull RecyclerView rcvListDeviceOther,
            @NonNull NestedScrollView svConnect, @NonNull TextView tvDes,
            @NonNull TextView tvStatusConnect, @NonNull TextView tvTutorial,
            @NonNull TextView txtDeviceFavorite, @NonNull TextView txtOtherDevice) {
        this.rootView = rootView;
        this.adsBanner = adsBanner;
        this.animLoadingDot = animLoadingDot;
        this.giftAds = giftAds;
        this.llBottom = llBottom;
        this.llConnect = llConnect;
        this.llConnected = llConnected;
        this.llGuide = llGuide;
        this.llHeader = llHeader;
        this.llNoWifi = llNoWifi;
        this.llSearch = llSearch;
        this.llSmDefault = llSmDefault;
        this.lottieConnectFail = lottieConnectFail;
        this.lottieConnecting = lottieConnecting;
        this.lottieSupport = lottieSupport;
        this.mainAdsNative = mainAdsNative;
        this.rcvListDevice = rcvListDevice;
        this.rcvListDeviceOther = rcvListDeviceOther;
        this.svConnect = svConnect;
        this.tvDes = tvDes;
        this.tvStatusConnect = tvStatusConnect;
        this.tvTutorial = tvTutorial;
        this.txtDeviceFavorite = txtDeviceFavorite;
        this.txtOtherDevice = txtOtherDevice;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent, so the inflated root gets no layout params from a parent and is
     * left unattached for the caller to place.
     */
    @NonNull
    public static ActivityConnectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityConnectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching, so the returned view is the layout root itself rather
        // than the parent; parent still supplies layout params, and the addView below does the
        // attaching. With attachToParent true the parent must be non-null, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_connect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityConnectBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup, so when a break leaves the block it still holds the
        // id that failed.
        int id;
        // The labeled block is the single failure exit: each null check breaks out to the throw
        // after the block instead of repeating the error code 23 times.
        missingId: {
            // Lookups run in this fixed order, so only the first missing view is reported; with
            // both ads_banner and tvDes absent, the message names ads_banner.
            id = R.id.ads_banner;
            IkmWidgetAdView adsBanner = ViewBindings.findChildViewById(rootView, id);
            if (adsBanner == null) {
                break missingId;
            }

            id = R.id.anim_loading_dot;
            LottieAnimationView animLoadingDot = ViewBindings.findChildViewById(rootView, id);
            if (animLoadingDot == null) {
                break missingId;
            }

            id = R.id.giftAds;
            LottieAnimationView giftAds = ViewBindings.findChildViewById(rootView, id);
            if (giftAds == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            LinearLayoutCompat llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.llConnect;
            LinearLayout llConnect = ViewBindings.findChildViewById(rootView, id);
            if (llConnect == null) {
                break missingId;
            }

            id = R.id.llConnected;
            LinearLayout llConnected = ViewBindings.findChildViewById(rootView, id);
            if (llConnected == null) {
                break missingId;
            }

            id = R.id.llGuide;
            LinearLayout llGuide = ViewBindings.findChildViewById(rootView, id);
            if (llGuide == null) {
                break missingId;
            }

            id = R.id.llHeader;
            // Kept as a plain View because only the included header's binding is stored; the next
            // step turns it into that binding.
            View llHeader = ViewBindings.findChildViewById(rootView, id);
            if (llHeader == null) {
                break missingId;
            }
            // Runs only after the null check, so ViewHeaderBinding.bind never receives null; any
            // exception it throws leaves this method uncaught.
            ViewHeaderBinding binding_llHeader = ViewHeaderBinding.bind(llHeader);

            id = R.id.llNoWifi;
            LinearLayout llNoWifi = ViewBindings.findChildViewById(rootView, id);
            if (llNoWifi == null) {
                break missingId;
            }

            id = R.id.llSearch;
            LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
            if (llSearch == null) {
                break missingId;
            }

            id = R.id.llSmDefault;
            LinearLayout llSmDefault = ViewBindings.findChildViewById(rootView, id);
            if (llSmDefault == null) {
                break missingId;
            }

            id = R.id.lottieConnectFail;
            LottieAnimationView lottieConnectFail = ViewBindings.findChildViewById(rootView, id);
            if (lottieConnectFail == null) {
                break missingId;
            }

            id = R.id.lottieConnecting;
            LottieAnimationView lottieConnecting = ViewBindings.findChildViewById(rootView, id);
            if (lottieConnecting == null) {
                break missingId;
            }

            id = R.id.lottieSupport;
            LottieAnimationView lottieSupport = ViewBindings.findChildViewById(rootView, id);
            if (lottieSupport == null) {
                break missingId;
            }

            id = R.id.main_ads_native;
            IkmWidgetAdView mainAdsNative = ViewBindings.findChildViewById(rootView, id);
            if (mainAdsNative == null) {
                break missingId;
            }

            id = R.id.rcv_list_device;
            RecyclerView rcvListDevice = ViewBindings.findChildViewById(rootView, id);
            if (rcvListDevice == null) {
                break missingId;
            }

            id = R.id.rcv_list_device_other;
            RecyclerView rcvListDeviceOther = ViewBindings.findChildViewById(rootView, id);
            if (rcvListDeviceOther == null) {
                break missingId;
            }

            id = R.id.svConnect;
            NestedScrollView svConnect = ViewBindings.findChildViewById(rootView, id);
            if (svConnect == null) {
                break missingId;
            }

            id = R.id.tvDes;
            TextView tvDes = ViewBindings.findChildViewById(rootView, id);
            if (tvDes == null) {
                break missingId;
            }

            id = R.id.tvStatusConnect;
            TextView tvStatusConnect = ViewBindings.findChildViewById(rootView, id);
            if (tvStatusConnect == null) {
                break missingId;
            }

            id = R.id.tvTutorial;
            TextView tvTutorial = ViewBindings.findChildViewById(rootView, id);
            if (tvTutorial == null) {
                break missingId;
            }

            id = R.id.txt_device_favorite;
            TextView txtDeviceFavorite = ViewBindings.findChildViewById(rootView, id);
            if (txtDeviceFavorite == null) {
                break missingId;
            }

            id = R.id.txt_other_device;
            TextView txtOtherDevice = ViewBindings.findChildViewById(rootView, id);
            if (txtOtherDevice == null) {
                break missingId;
            }

            // Reached only when all 23 lookups succeeded. The cast still throws ClassCastException
            // if rootView is not a RelativeLayout, even though every child was found.
            return new ActivityConnectBinding((RelativeLayout) rootView, adsBanner, animLoadingDot,
                    giftAds, llBottom, llConnect, llConnected, llGuide, binding_llHeader, llNoWifi,
                    llSearch, llSmDefault, lottieConnectFail, lottieConnecting, lottieSupport,
                    mainAdsNative, rcvListDevice, rcvListDeviceOther, svConnect, tvDes,
                    tvStatusConnect, tvTutorial, txtDeviceFavorite, txtOtherDevice);
        }
        // Turns the failing int id into its full resource name, in package:type/entry form, for a
        // readable message; getResourceName throws Resources.NotFoundException if the id has no
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so callers need no try block; the layout's ids and this lookup
        // list have to stay in step or binding fails at runtime.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
