/*
 * Concrete binding for the history browser layout. A static table maps each view id to a slot
 * number, and mapBindings walks the view tree to fill an Object array by those slots. The
 * constructor copies the slots into the base class fields. The layout declares no variables, so
 * the dirty-flag cycle only sets and clears one bit, and executeBindings writes nothing to the
 * views.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welnoren.rokuremote.R;

public class ActivityHistoryBrowserBindingImpl extends ActivityHistoryBrowserBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run from 1 to 10; slot 0 is kept for the root view (mboundView0), so the array
        // needs 11 entries.
        sViewsWithIds.put(R.id.rlHeader1, 1);
        sViewsWithIds.put(R.id.rlHeader, 2);
        sViewsWithIds.put(R.id.llBack, 3);
        sViewsWithIds.put(R.id.imv_youtubeBack, 4);
        sViewsWithIds.put(R.id.tvTitleTab, 5);
        sViewsWithIds.put(R.id.ll2, 6);
        sViewsWithIds.put(R.id.llDeleteAll, 7);
        sViewsWithIds.put(R.id.imvNoFile, 8);
        sViewsWithIds.put(R.id.rcvHistory, 9);
        sViewsWithIds.put(R.id.adsView, 10);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityHistoryBrowserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root plus the ten ids in sViewsWithIds; a larger slot number in the table
        // would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ActivityHistoryBrowserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. Each index must match the table above:
        // bindings[10] is passed as adsView because R.id.adsView was put with slot 10.
        super(bindingComponent, root, 0
            , (com.dortalor.android.sdk.widgets.IkmWidgetAdView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the root view carried from the inflated layout; setRootTag then records
        // this binding on the root, so later bind calls on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so executeBindings runs at least once
        // after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because nothing but a full invalidation can make this
                // binding dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored; the method returns true for any id and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields, no observable change ever marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply, so running the bindings only clears the pending
            // state.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true until executeBindings runs;
     * invalidateAll in the constructor narrows the value to 0x1.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
