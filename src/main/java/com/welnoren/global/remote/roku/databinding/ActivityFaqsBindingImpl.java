/*
 * Concrete binding for activity_faqs. The static table maps the two child ids to slots 1 and 2,
 * mapBindings fills a three-slot array from the root with slot 0 holding the root LinearLayout,
 * and the constructor hands the slots to the parent class. No variables are bound, so the
 * dirty-flag methods only track whether a rebind is pending, and executeBindings just clears that
 * flag.
 */
package com.welnoren.global.remote.roku.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welnoren.rokuremote.R;

public class ActivityFaqsBindingImpl extends ActivityFaqsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the indices read in the constructor; slot 0 is the root.
        sViewsWithIds.put(R.id.include5, 1);
        sViewsWithIds.put(R.id.rcvFaq, 2);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityFaqsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the array size: the root plus the two ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ActivityFaqsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields. If no include5 view was found, slot 1 is null and include5 is set
        // to null.
        super(bindingComponent, root, 0
            , bindings[1] != null ? com.welnoren.global.remote.roku.databinding.ViewHeaderBinding.bind((View) bindings[1]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag; setRootTag then tags it with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1 marks a pending rebind, and requestRebind schedules executeBindings to clear
                // it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variableId and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flag, since there are no expressions to apply.
            mDirtyFlags = 0;
        }
    }
    /**
     * Set after the super constructor returns but before the constructor body, whose invalidateAll
     * then replaces it with 1; only zero versus nonzero matters.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
