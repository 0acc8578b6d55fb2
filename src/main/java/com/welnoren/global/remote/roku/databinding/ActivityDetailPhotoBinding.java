/*
 * Binds the activity_detail_photo layout: two ImageViews, a ProgressBar, a RelativeLayout, a
 * RecyclerView and a TextView, all required. inflate builds the tree and passes its root to bind,
 * which finds the six children by id in a fixed order and hands them to the constructor. Unlike
 * the bindings with an included header, every field here is a plain view, so no nested bind call
 * is made. A missing id ends in a NullPointerException naming that id, and the root must be a
 * RelativeLayout.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;

/**
 * <p>This class holds all {@link View}s in {@link R.layout#activity_detail_photo}
 * using View Binding.</p>
 * <p>
 * <b>Notes</b>: Only {@link View}s with non-null ID are exposed By View Binding.</p>
 */
public final class ActivityDetailPhotoBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView imvBack;

    @NonNull
    public final ImageView imvMenu;

    @NonNull
    public final ProgressBar pgLoading;

    @NonNull
    public final RelativeLayout rlViewHeader;

    @NonNull
    public final RecyclerView rvDetailPhotoAct;

    @NonNull
    public final TextView tvTitle;

    /**
     * Stores references only; passing views from a different tree would not be detected here.
     */
    public ActivityDetailPhotoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imvBack,
            @NonNull ImageView imvMenu, @NonNull ProgressBar pgLoading,
            @NonNull RelativeLayout rlViewHeader, @NonNull RecyclerView rvDetailPhotoAct,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imvBack = imvBack;
        this.imvMenu = imvMenu;
        this.pgLoading = pgLoading;
        this.rlViewHeader = rlViewHeader;
        this.rvDetailPhotoAct = rvDetailPhotoAct;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDetailPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root gets no parent layout params and is not attached; the caller
        // places the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDetailPhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the layout root even when attaching, which addView then
        // does by hand; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_detail_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDetailPhotoBinding bind(@NonNull View rootView) {
        int id;
        // Each check breaks to the shared throw with id still set to the failed lookup, so the
        // first missing view in this order is the one reported; with imvMenu and tvTitle both
        // absent, imvMenu is named.
        missingId: {
            id = R.id.imvBack;
            ImageView imvBack = ViewBindings.findChildViewById(rootView, id);
            if (imvBack == null) {
                break missingId;
            }

            id = R.id.imvMenu;
            ImageView imvMenu = ViewBindings.findChildViewById(rootView, id);
            if (imvMenu == null) {
                break missingId;
            }

            id = R.id.pg_loading;
            ProgressBar pgLoading = ViewBindings.findChildViewById(rootView, id);
            if (pgLoading == null) {
                break missingId;
            }

            id = R.id.rlViewHeader;
            RelativeLayout rlViewHeader = ViewBindings.findChildViewById(rootView, id);
            if (rlViewHeader == null) {
                break missingId;
            }

            id = R.id.rvDetailPhotoAct;
            RecyclerView rvDetailPhotoAct = ViewBindings.findChildViewById(rootView, id);
            if (rvDetailPhotoAct == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // All six children were found; the cast throws ClassCastException if the root is not a
            // RelativeLayout.
            return new ActivityDetailPhotoBinding((RelativeLayout) rootView, imvBack, imvMenu,
                    pgLoading, rlViewHeader, rvDetailPhotoAct, tvTitle);
        }
        // Converts the id to its package:type/entry name for the message; an unnamed id makes this
        // call throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
