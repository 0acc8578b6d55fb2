/*
 * Binds the fragment_media_all layout, a ConstraintLayout holding a loading ProgressBar and a
 * RecyclerView for the media list. inflate builds the view tree, adds it to the given parent when
 * asked, and passes it to bind; bind finds pg_loading and then rcv_list_media, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;

public final class FragmentMediaAllBinding implements ViewBinding {
    @NonNull
    public final ProgressBar pgLoading;
    @NonNull
    public final RecyclerView rcvListMedia;
    @NonNull
    public final ConstraintLayout rootView;

    public FragmentMediaAllBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView) {
        this.rootView = constraintLayout;
        this.pgLoading = progressBar;
        this.rcvListMedia = recyclerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentMediaAllBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentMediaAllBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Attach is always false so the returned view is the layout root; when z is true that root
        // is added to viewGroup afterwards.
        View inflate = layoutInflater.inflate(R.layout.fragment_media_all, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FragmentMediaAllBinding bind(@NonNull View view) {
        // i is updated before each lookup; if pg_loading is found but rcv_list_media is not, the
        // exception message names rcv_list_media.
        int i = R.id.pg_loading;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.pg_loading);
        if (progressBar != null) {
            i = R.id.rcv_list_media;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rcv_list_media);
            if (recyclerView != null) {
                // The root is cast to ConstraintLayout, so bind expects the layout's top element
                // to be one.
                return new FragmentMediaAllBinding((ConstraintLayout) view, progressBar, recyclerView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
