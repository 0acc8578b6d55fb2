/*
 * Completes the premium V2 binding. A static table assigns every id-bearing view an index, the
 * library walks the inflated tree to fill an array at those indexes, and the constructor casts
 * each slot into the matching parent field. Slot 0 is the root ConstraintLayout, kept in its own
 * field rather than in the parent's fields. With no variables or observable fields, invalidateAll,
 * hasPendingBindings and executeBindings only manage one dirty bit, and no view is ever written
 * during a binding pass.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.welnoren.rokuremote.R;

public class ActivityPremiumV2BindingImpl extends ActivityPremiumV2Binding {

    /**
     * Null because the layout has no included binding layouts for mapBindings to resolve.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot, running from 1 to 36 with no index repeated and 0 left for
     * the root. The ids use the layout's spelling, so R.id.rlt_loading fills slot 36, which
     * becomes the rltLoading field.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewPager, 1);
        sViewsWithIds.put(R.id.tabDot, 2);
        sViewsWithIds.put(R.id.imvPremiumV2ActExit, 3);
        sViewsWithIds.put(R.id.textView, 4);
        sViewsWithIds.put(R.id.guideline, 5);
        sViewsWithIds.put(R.id.tvPremiumV2ActTitle, 6);
        sViewsWithIds.put(R.id.ctPremiumV2ActMonth, 7);
        sViewsWithIds.put(R.id.imvPremiumV2ActMonthCheck, 8);
        sViewsWithIds.put(R.id.tvPremiumActYMonthCost, 9);
        sViewsWithIds.put(R.id.cardView3, 10);
        sViewsWithIds.put(R.id.tvPremiumV2ActYearSale, 11);
        sViewsWithIds.put(R.id.ctPremiumV2ActYear, 12);
        sViewsWithIds.put(R.id.imvPremiumV2ActYearCheck, 13);
        sViewsWithIds.put(R.id.tvPremiumActYear2, 14);
        sViewsWithIds.put(R.id.tvPremiumActYearCost, 15);
        sViewsWithIds.put(R.id.ctPremiumV2ActWeek, 16);
        sViewsWithIds.put(R.id.imvPremiumV2ActWeekCheck, 17);
        sViewsWithIds.put(R.id.tvPremiumActWeek2, 18);
        sViewsWithIds.put(R.id.tvPremiumActWeekCost, 19);
        sViewsWithIds.put(R.id.shine, 20);
        sViewsWithIds.put(R.id.ctPremiumV2ActOnetime, 21);
        sViewsWithIds.put(R.id.imvPremiumV2ActOnetimeCheck, 22);
        sViewsWithIds.put(R.id.tvPremiumActYOnetimeCost, 23);
        sViewsWithIds.put(R.id.cardView2, 24);
        sViewsWithIds.put(R.id.ctPremiumV2ActContinue, 25);
        sViewsWithIds.put(R.id.tvContinue, 26);
        sViewsWithIds.put(R.id.relativeLayout2, 27);
        sViewsWithIds.put(R.id.center, 28);
        sViewsWithIds.put(R.id.linearLayout11, 29);
        sViewsWithIds.put(R.id.ll1, 30);
        sViewsWithIds.put(R.id.tvPremiumV2ActYearDes, 31);
        sViewsWithIds.put(R.id.center1, 32);
        sViewsWithIds.put(R.id.tvPremiumV2ActTerms, 33);
        sViewsWithIds.put(R.id.tvPremiumV2ActPrivacy, 34);
        sViewsWithIds.put(R.id.tvPremiumV2ActDes2, 35);
        sViewsWithIds.put(R.id.rlt_loading, 36);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPremiumV2BindingImpl(DataBindingComponent bindingComponent, View root) {
        // 37 is the array length: the root slot plus the 36 id entries. Any new entry must get an
        // index below this count, or the count must grow with it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    public ActivityPremiumV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts and argument order follow the index table. For example, R.id.viewPager maps to 1,
        // so bindings[1] is cast to AutoScrollViewPager and passed last, as viewPager, while
        // bindings[24] becomes cardView2 in first position. The 0 for local fields matches
        // onFieldChange never reporting a change.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[24]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.view.View) bindings[20]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[11]
            , (com.welnoren.global.remote.roku.ui.screen.iap.AutoScrollViewPager) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on it, so the binding
        // can be found from the root view afterwards.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the single dirty bit and schedules a rebind, so the pending state is settled by a
        // first pass even though that pass writes nothing.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough because bit 0 is the only flag in use, and it also
                // discards the all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locks on the same monitor as the writers, so a flag set or cleared on another thread is
        // seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so any notification is reported as not causing a
        // change, and the dirty flags stay as they are.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the entire pass, because no variables exist to apply. Until
            // the next invalidateAll, hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
