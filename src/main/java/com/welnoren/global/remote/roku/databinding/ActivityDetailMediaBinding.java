/*
 * Binds the activity_detail_media layout to typed fields. inflate builds the tree, and bind
 * collects four required children by id, wrapping include3 in a ViewHeaderBinding, before calling
 * the constructor. A missing child makes bind throw with that child's resource name. The root must
 * be a ConstraintLayout for the final cast.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;
import com.dortalor.android.sdk.widgets.IkmWidgetAdView;

/**
 * <p>This class holds all {@link View}s in {@link R.layout#activity_detail_media}
 * using View Binding.</p>
 * <p>
 * <b>Notes</b>: Only {@link View}s with non-null ID are exposed By View Binding.</p>
 */
public final class ActivityDetailMediaBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final IkmWidgetAdView adsView;

    /**
     * Binding of the included header, not a view; its children are reached through it.
     */
    @NonNull
    public final ViewHeaderBinding include3;

    @NonNull
    public final RecyclerView rcvListMedia;

    @NonNull
    public final RelativeLayout rltNativeBanner;

    public ActivityDetailMediaBinding(@NonNull ConstraintLayout rootView,
            @NonNull IkmWidgetAdView adsView, @NonNull ViewHeaderBinding include3,
            @NonNull RecyclerView rcvListMedia, @NonNull RelativeLayout rltNativeBanner) {
        this.rootView = rootView;
        this.adsView = adsView;
        this.include3 = include3;
        this.rcvListMedia = rcvListMedia;
        this.rltNativeBanner = rltNativeBanner;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDetailMediaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDetailMediaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the layout root is returned and bound; a non-null parent
        // only supplies layout params until addView runs, and attachToParent true with a null
        // parent throws on addView.
        View root = inflater.inflate(R.layout.activity_detail_media, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDetailMediaBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id being looked up, so a break reaches the throw below with the one
        // that was missing.
        missingId: {
            id = R.id.adsView;
            IkmWidgetAdView adsView = ViewBindings.findChildViewById(rootView, id);
            if (adsView == null) {
                break missingId;
            }

            id = R.id.include3;
            View include3 = ViewBindings.findChildViewById(rootView, id);
            if (include3 == null) {
                break missingId;
            }
            // Reached only when include3 was found, so the nested bind never receives null.
            ViewHeaderBinding binding_include3 = ViewHeaderBinding.bind(include3);

            id = R.id.rcv_list_media;
            RecyclerView rcvListMedia = ViewBindings.findChildViewById(rootView, id);
            if (rcvListMedia == null) {
                break missingId;
            }

            id = R.id.rlt_native_banner;
            RelativeLayout rltNativeBanner = ViewBindings.findChildViewById(rootView, id);
            if (rltNativeBanner == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout, even with every
            // child present.
            return new ActivityDetailMediaBinding((ConstraintLayout) rootView, adsView,
                    binding_include3, rcvListMedia, rltNativeBanner);
        }
        // The resource name makes the message readable; an id without a name makes getResourceName
        // throw instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
