/*
 * Fills the activity_premium_sale binding by looking up views by ID, and supplies a rebinding
 * lifecycle with nothing to apply. sViewsWithIds assigns slots 1 to 23, and mapBindings fills a
 * 24-entry array from the root, whose slot 0 is a ScrollView. The constructor stores the views,
 * tags the root and marks the binding dirty. executeBindings then only clears mDirtyFlags, after
 * which hasPendingBindings reports false.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welnoren.rokuremote.R;

public class ActivityPremiumSaleBindingImpl extends ActivityPremiumSaleBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots run from 1 to 23 without gaps, matching the array size of 24 passed to mapBindings. A
     * new view needs a new slot, a bigger count and a constructor argument.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView3, 1);
        sViewsWithIds.put(R.id.imvClose, 2);
        sViewsWithIds.put(R.id.llCountDown, 3);
        sViewsWithIds.put(R.id.tvHour, 4);
        sViewsWithIds.put(R.id.tvMinute, 5);
        sViewsWithIds.put(R.id.tvSecond, 6);
        sViewsWithIds.put(R.id.tvDes, 7);
        sViewsWithIds.put(R.id.clYear, 8);
        sViewsWithIds.put(R.id.tvYearPackage, 9);
        sViewsWithIds.put(R.id.tvYearPrice, 10);
        sViewsWithIds.put(R.id.clWeekly, 11);
        sViewsWithIds.put(R.id.tvWeeklyPackage, 12);
        sViewsWithIds.put(R.id.tvWeeklyPrice, 13);
        sViewsWithIds.put(R.id.tvWeeklyPriceBig, 14);
        sViewsWithIds.put(R.id.tvSaleWeekly, 15);
        sViewsWithIds.put(R.id.clLifeTime, 16);
        sViewsWithIds.put(R.id.tvLifeTimePackage, 17);
        sViewsWithIds.put(R.id.tvLifeTimePrice, 18);
        sViewsWithIds.put(R.id.tvLifeTimePriceBig, 19);
        sViewsWithIds.put(R.id.ll1, 20);
        sViewsWithIds.put(R.id.tvPremiumV2ActTerms, 21);
        sViewsWithIds.put(R.id.tvPremiumV2ActPrivacy, 22);
        sViewsWithIds.put(R.id.tvPremiumV2ActDes2, 23);
    }
    // views
    @NonNull
    public final android.widget.ScrollView mboundView0;

    public ActivityPremiumSaleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 24 covers slot 0 for the root plus slots 1 to 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    public ActivityPremiumSaleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes its views in alphabetical order, so slots are read out of order:
        // clLifeTime is slot 16, clWeekly is 11 and clYear is 8. A cast that does not match the
        // inflated view's class throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        // Slot 0 is the root ScrollView. Its old tag is cleared before setRootTag attaches this
        // binding to it.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, after mDirtyFlags has taken its all-ones initial value, so it sets the
        // flags to 1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The instance lock orders this write against the clear in executeBindings and the read in
        // hasPendingBindings.
        synchronized(this) {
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
        // Nothing is stored for any id, and true is returned regardless.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields, no change ever reaches here to trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // No expressions exist, so a rebind consists only of zeroing the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
