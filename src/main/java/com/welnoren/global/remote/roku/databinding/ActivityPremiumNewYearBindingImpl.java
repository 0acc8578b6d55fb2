/*
 * Finds each view of activity_premium_new_year by ID, passes them to the abstract binding's
 * constructor, and supplies a rebinding lifecycle that has no data to apply. sViewsWithIds maps
 * each view ID to a slot in a 38-element array, which mapBindings fills by walking the root; slot
 * 0 is the root ConstraintLayout. Construction stores the views, tags the root, then calls
 * invalidateAll to mark the binding dirty and request a rebind. executeBindings later only clears
 * mDirtyFlags, so hasPendingBindings turns false after that first pass.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welnoren.rokuremote.R;

public class ActivityPremiumNewYearBindingImpl extends ActivityPremiumNewYearBinding  {

    /**
     * There are no included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers run from 1 to 37 with no gaps, and slot 0 is left for the root, which is why
     * mapBindings is asked for 38 entries. Adding a view needs a new ID here, a larger count in
     * the constructor and a matching argument position.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.View, 1);
        sViewsWithIds.put(R.id.imvPremiumV2ActExit, 2);
        sViewsWithIds.put(R.id.textView, 3);
        sViewsWithIds.put(R.id.guideline, 4);
        sViewsWithIds.put(R.id.tvPremiumV2ActTitle, 5);
        sViewsWithIds.put(R.id.relativeLayout2, 6);
        sViewsWithIds.put(R.id.center, 7);
        sViewsWithIds.put(R.id.linearLayout11, 8);
        sViewsWithIds.put(R.id.linearLayout5, 9);
        sViewsWithIds.put(R.id.ctPremiumV2ActMonth, 10);
        sViewsWithIds.put(R.id.guideline10, 11);
        sViewsWithIds.put(R.id.tvTitleMonth, 12);
        sViewsWithIds.put(R.id.tvPriceMonth, 13);
        sViewsWithIds.put(R.id.llDesMonthly, 14);
        sViewsWithIds.put(R.id.tvDesMonthly, 15);
        sViewsWithIds.put(R.id.ctPremiumV2ActYear, 16);
        sViewsWithIds.put(R.id.guideline11, 17);
        sViewsWithIds.put(R.id.tvTitleYear, 18);
        sViewsWithIds.put(R.id.tvThen, 19);
        sViewsWithIds.put(R.id.tvPriceYear, 20);
        sViewsWithIds.put(R.id.llDesYearly, 21);
        sViewsWithIds.put(R.id.ctPremiumV2ActOnetime, 22);
        sViewsWithIds.put(R.id.guideline12, 23);
        sViewsWithIds.put(R.id.tvTitleLifetime, 24);
        sViewsWithIds.put(R.id.tvPriceLifetime, 25);
        sViewsWithIds.put(R.id.llDesLifetime, 26);
        sViewsWithIds.put(R.id.cardView2, 27);
        sViewsWithIds.put(R.id.ctPremiumV2ActContinue, 28);
        sViewsWithIds.put(R.id.tvContinue, 29);
        sViewsWithIds.put(R.id.shine, 30);
        sViewsWithIds.put(R.id.ll1, 31);
        sViewsWithIds.put(R.id.tvPremiumV2ActYearDes, 32);
        sViewsWithIds.put(R.id.center1, 33);
        sViewsWithIds.put(R.id.tvPremiumV2ActTerms, 34);
        sViewsWithIds.put(R.id.tvPremiumV2ActPrivacy, 35);
        sViewsWithIds.put(R.id.tvPremiumV2ActDes2, 36);
        // The rlt_loading ID feeds the rltLoading field through slot 37, the highest slot that the
        // count of 38 has to cover.
        sViewsWithIds.put(R.id.rlt_loading, 37);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Passes 38 because the highest slot is 37, so the array must reach index 37.
     */
    public ActivityPremiumNewYearBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    public ActivityPremiumNewYearBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order, so the array indices jump
        // around: View comes from slot 1, cardView2 from slot 27 and center from slot 7. Each cast
        // must match the view's real class, or the constructor throws ClassCastException. The
        // leading 0 means there are no observable fields.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[27]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.view.View) bindings[30]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[18]
            );
        // Slot 0 holds the root. Its existing tag is cleared before setRootTag attaches this
        // binding to the root.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so every field is set first. By now mDirtyFlags holds its all-ones
        // initializer, which ran once super returned, and invalidateAll replaces it with 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only dirty bit. The lock keeps this write from interleaving with
                // executeBindings clearing the flags.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so nothing is stored, and every id, known or not, returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no observed field can report a change and none triggers a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a rebind only resets the flags to 0, after which
            // hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
