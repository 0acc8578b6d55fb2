/*
 * Concrete binding for fragment_mirror_web that has no variables or expressions: it maps the
 * layout's views into an array, hands them to the parent constructor, and keeps only a dirty flag.
 * invalidateAll marks the binding dirty and requests a rebind, and executeBindings clears the flag
 * without writing to any view.
 */
package com.welnoren.global.remote.roku.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welnoren.rokuremote.R;
import com.dortalor.android.sdk.widgets.IkmWidgetAdView;

public class FragmentMirrorWebBindingImpl extends FragmentMirrorWebBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 (all bits set) so the binding counts as pending from construction; under the
     * lock on this it is set to 1 by invalidateAll and to 0 by executeBindings.
     */
    public long mDirtyFlags = -1;
    public final ConstraintLayout mboundView0;

    static {
        // Each id maps to its slot in the array mapBindings fills; slot 0 is left for the root, so
        // these run from 1 to 8.
        sViewsWithIds.put(R.id.llContent, 1);
        sViewsWithIds.put(R.id.linearLayout9, 2);
        sViewsWithIds.put(R.id.linearLayout10, 3);
        sViewsWithIds.put(R.id.tvLink, 4);
        sViewsWithIds.put(R.id.llCopy, 5);
        sViewsWithIds.put(R.id.llShare, 6);
        sViewsWithIds.put(R.id.btn_start_screen_mirroring, 7);
        sViewsWithIds.put(R.id.main_ads_native, 8);
    }

    public FragmentMirrorWebBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // 9 is the array size: the root in slot 0 plus the eight ids in the table.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    public FragmentMirrorWebBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Indices must match the static table, for example objArr[7] is btn_start_screen_mirroring
        // and objArr[3] is linearLayout10; the 0 passed first means no observable fields are
        // tracked.
        super(dataBindingComponent, view, 0, (Button) objArr[7], (LinearLayout) objArr[3], (LinearLayout) objArr[2], (LinearLayout) objArr[1], (LinearLayout) objArr[5], (LinearLayout) objArr[6], (IkmWidgetAdView) objArr[8], (TextView) objArr[4]);
        this.mboundView0 = (ConstraintLayout) objArr[0];
        // Clears the tag that mapBindings read to recognise the root view, then setRootTag
        // registers this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Stores nothing and returns true for every id.
        return true;
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Returns false for every change, so no field change can mark the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the dirty flags, which makes hasPendingBindings report false until
        // invalidateAll runs again.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
