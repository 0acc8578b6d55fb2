/*
 * Binds the activity_downloads layout, exposing two LinearLayout containers, a material TabLayout,
 * an appcompat Toolbar and a ViewPager2 as typed fields. inflate builds the tree and passes the
 * root to bind, which looks up the five children in a fixed order and calls the constructor. Each
 * lookup is required, so the first missing id ends binding with a NullPointerException naming it.
 * The root must be a LinearLayout. Linking the tabs to the pager is not done here; the binding
 * only holds the references.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.welnoren.rokuremote.R;
import com.google.android.material.tabs.TabLayout;

/**
 * <p>This class holds all {@link View}s in {@link R.layout#activity_downloads}
 * using View Binding.</p>
 * <p>
 * <b>Notes</b>: Only {@link View}s with non-null ID are exposed By View Binding.</p>
 */
public final class ActivityDownloadsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout adHolderDetail;

    @NonNull
    public final LinearLayout fbBannerContainerDetail;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Stores references only; it neither checks the views nor connects tabLayout to viewPager.
     */
    public ActivityDownloadsBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout adHolderDetail, @NonNull LinearLayout fbBannerContainerDetail,
            @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.adHolderDetail = adHolderDetail;
        this.fbBannerContainerDetail = fbBannerContainerDetail;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDownloadsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller attaches the returned root and no parent layout
        // params are applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDownloadsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the layout root as the returned view; the addView below
        // performs the attach, and attachToParent true needs a non-null parent or addView throws.
        View root = inflater.inflate(R.layout.activity_downloads, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDownloadsBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block funnels every failed lookup to one throw, with id holding the view
        // that was not found.
        missingId: {
            id = R.id.adHolder_detail;
            LinearLayout adHolderDetail = ViewBindings.findChildViewById(rootView, id);
            if (adHolderDetail == null) {
                break missingId;
            }

            id = R.id.fb_banner_container_detail;
            LinearLayout fbBannerContainerDetail = ViewBindings.findChildViewById(rootView, id);
            if (fbBannerContainerDetail == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // This ID is taken from com.welnoren.rokuremote.R, not the app's R, so the toolbar
            // lookup depends on that class's toolbar constant. Changing the toolbar ID in the
            // layout requires changing this reference too.
            id = com.welnoren.rokuremote.R.id.toolbar;
            // The qualified R above is the same class as the imported R, so this lookup uses the
            // same id table as the other four.
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when all five children exist; the cast throws ClassCastException if the
            // root is not a LinearLayout.
            return new ActivityDownloadsBinding((LinearLayout) rootView, adHolderDetail,
                    fbBannerContainerDetail, tabLayout, toolbar, viewPager);
        }
        // Gives the failing id's full resource name for the message; an id with no name makes
        // getResourceName throw instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
