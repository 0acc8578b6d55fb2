/*
 * Concrete binding for the screen-mirroring layout. It has no variables and no observed fields, so
 * its binding work reduces to keeping a dirty flag. The first constructor maps the view tree into
 * a 12-slot array using the id table built in the static block. The second constructor hands slots
 * 1 to 11 to the parent's fields and keeps slot 0, the root ConstraintLayout. invalidateAll marks
 * the binding dirty and requests a rebind, executeBindings only clears the mark, and
 * hasPendingBindings reports whether it is set.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welnoren.rokuremote.R;

public class ActivityScreenMirroringBindingImpl extends ActivityScreenMirroringBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has no include slots to fill.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root and needs no
        // entry, so 11 entries fill slots 1 to 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imvBack, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.imvConnect, 3);
        sViewsWithIds.put(R.id.tabLayout, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
        sViewsWithIds.put(R.id.llConnected, 6);
        sViewsWithIds.put(R.id.lottieConnecting, 7);
        sViewsWithIds.put(R.id.lottieConnected, 8);
        sViewsWithIds.put(R.id.lottieConnectFail, 9);
        sViewsWithIds.put(R.id.tvStatusConnect, 10);
        sViewsWithIds.put(R.id.lottieHelp, 11);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityScreenMirroringBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size: the root plus the 11 ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ActivityScreenMirroringBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, which matches onFieldChange never reporting a change.
        // The slot indexes follow sViewsWithIds: for example, bindings[9] is the view with id
        // lottieConnectFail and becomes the lottieConnectFail field.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[9]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the root carried while mapBindings read the tree.
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so DataBindingUtil can later find the binding
        // from the view.
        setRootTag(root);
        // Forces a first pass: sets the dirty flag to 1 and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every read and clear of mDirtyFlags in these methods is guarded by this same
                // lock.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            // There is nothing to bind, so this only resets the flag; after it runs,
            // hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set, so the binding counts as pending even before the constructor's
     * invalidateAll sets it to 1.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
