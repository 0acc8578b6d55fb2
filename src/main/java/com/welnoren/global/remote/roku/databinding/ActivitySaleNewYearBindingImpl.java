/*
 * Builds the sale screen binding from an inflated root. The public constructor has mapBindings
 * walk the tree into a 36-slot array. The second constructor casts each slot to its view type and
 * passes it up in the parent's alphabetical field order, then the dirty-flag methods track whether
 * a rebind is pending. The layout has no variables or expressions, so executeBindings only clears
 * the flag.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welnoren.rokuremote.R;

public class ActivitySaleNewYearBindingImpl extends ActivitySaleNewYearBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to a slot: IDs take slots 1 to 35 and slot 0 is the root, which is why
        // mapBindings is given 36. A new entry here only reaches a field if a matching cast is
        // added in the constructor below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView3, 1);
        sViewsWithIds.put(R.id.textView2, 2);
        sViewsWithIds.put(R.id.linearLayout3, 3);
        sViewsWithIds.put(R.id.imvPremiumV2ActExit, 4);
        sViewsWithIds.put(R.id.linearLayout5, 5);
        sViewsWithIds.put(R.id.ctPremiumV2ActMonth, 6);
        sViewsWithIds.put(R.id.guideline10, 7);
        sViewsWithIds.put(R.id.tvTitleMonth, 8);
        sViewsWithIds.put(R.id.tvPriceMonth, 9);
        sViewsWithIds.put(R.id.tvPriceHighMonth, 10);
        sViewsWithIds.put(R.id.llDesMonthly, 11);
        sViewsWithIds.put(R.id.tvDesMonthly, 12);
        sViewsWithIds.put(R.id.constraintLayout11, 13);
        sViewsWithIds.put(R.id.ctPremiumV2ActYear, 14);
        sViewsWithIds.put(R.id.guideline11, 15);
        sViewsWithIds.put(R.id.tvTitleYear, 16);
        sViewsWithIds.put(R.id.tvPriceYear, 17);
        sViewsWithIds.put(R.id.tvPriceHighYear, 18);
        sViewsWithIds.put(R.id.llDesYearly, 19);
        sViewsWithIds.put(R.id.ctPremiumV2ActOnetime, 20);
        sViewsWithIds.put(R.id.guideline12, 21);
        sViewsWithIds.put(R.id.tvTitleLifetime, 22);
        sViewsWithIds.put(R.id.tvPriceLifetime, 23);
        sViewsWithIds.put(R.id.tvPriceHighLifetime, 24);
        sViewsWithIds.put(R.id.llDesLifetime, 25);
        sViewsWithIds.put(R.id.cardView2, 26);
        sViewsWithIds.put(R.id.ctPremiumV2ActContinue, 27);
        sViewsWithIds.put(R.id.tvContinue, 28);
        sViewsWithIds.put(R.id.shine, 29);
        sViewsWithIds.put(R.id.ll1, 30);
        sViewsWithIds.put(R.id.tvPremiumV2ActYearDes, 31);
        sViewsWithIds.put(R.id.tvPremiumV2ActTerms, 32);
        sViewsWithIds.put(R.id.tvPremiumV2ActPrivacy, 33);
        sViewsWithIds.put(R.id.tvPremiumV2ActDes2, 34);
        sViewsWithIds.put(R.id.rlt_loading, 35);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySaleNewYearBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 36 has to be at least one more than the highest slot in sViewsWithIds, here 35. A
        // smaller size would leave that slot outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    public ActivitySaleNewYearBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, not slot order. For example, tvContinue is
        // the 21st view argument and comes from bindings[28], the slot given to R.id.tvContinue
        // above.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[21]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.view.View) bindings[29]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            );
        // Slot 0 is the root ConstraintLayout. Its tag is cleared, and setRootTag then attaches
        // this binding to root so the binding can be found again from that view.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flag with 1 and asks for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending, including the all-ones value set before the
            // constructor body runs.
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
        // No observable fields are registered (the field count passed up is 0), so no change
        // notification can start a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the whole rebind, because no view property here depends on data.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
