/*
 * Is the concrete binding for activity_premium_expired. A static table maps each view id to a
 * slot, and mapBindings walks the inflated tree to fill a 22-slot array, with slot 0 for the root.
 * The constructor passes slots 1 to 21 to the superclass in its parameter order. The layout has no
 * variables or expressions, so the dirty-flag methods only set, test and clear one flag. They do
 * this under the object's lock, which keeps calls from different threads consistent.
 */
package com.welnoren.global.remote.roku.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.welnoren.rokuremote.R;

public class ActivityPremiumExpiredBindingImpl extends ActivityPremiumExpiredBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots. For example, R.id.btnLifetime maps to 12, and bindings[12]
     * becomes the first view argument of the superclass constructor, btnLifetime. Changing a slot
     * here requires the matching change in the constructor below.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout includes no other layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(com.welnoren.rokuremote.R.id.constraintLayout10, 2);
        sViewsWithIds.put(com.welnoren.rokuremote.R.id.lav_guide_screen_mirroring, 3);
        sViewsWithIds.put(com.welnoren.rokuremote.R.id.imvClose, 4);
        sViewsWithIds.put(com.welnoren.rokuremote.R.id.constraintLayout5, 5);
        sViewsWithIds.put(com.welnoren.rokuremote.R.id.btnSub, 6);
        sViewsWithIds.put(com.welnoren.rokuremote.R.id.tvTitleSub, 7);
        sViewsWithIds.put(com.welnoren.rokuremote.R.id.tvPriceHighSub, 8);
        sViewsWithIds.put(com.welnoren.rokuremote.R.id.tvPriceSub, 9);
        sViewsWithIds.put(com.welnoren.rokuremote.R.id.constraint, 10);
        sViewsWithIds.put(com.welnoren.rokuremote.R.id.cardViewPremium, 11);
        sViewsWithIds.put(com.welnoren.rokuremote.R.id.btnLifetime, 12);
        sViewsWithIds.put(com.welnoren.rokuremote.R.id.tvPriceHighLifetime, 13);
        sViewsWithIds.put(com.welnoren.rokuremote.R.id.tvPriceLifetime, 14);
        sViewsWithIds.put(com.welnoren.rokuremote.R.id.shine, 15);
        sViewsWithIds.put(com.welnoren.rokuremote.R.id.ll1, 16);
        sViewsWithIds.put(com.welnoren.rokuremote.R.id.tvPremiumV2ActYearDes, 17);
        sViewsWithIds.put(com.welnoren.rokuremote.R.id.center1, 18);
        sViewsWithIds.put(com.welnoren.rokuremote.R.id.tvPremiumV2ActTerms, 19);
        sViewsWithIds.put(com.welnoren.rokuremote.R.id.tvPremiumV2ActPrivacy, 20);
        sViewsWithIds.put(com.welnoren.rokuremote.R.id.tvPremiumV2ActDes2, 21);
    }
    /**
     * The root ConstraintLayout, taken from slot 0 rather than from the id table.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPremiumExpiredBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 22 is one root slot plus the twenty-one ids in sViewsWithIds. A smaller count would
        // leave slots out of range during mapping.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public ActivityPremiumExpiredBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, so onFieldChange is never needed to react to anything.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ScrollView) bindings[1]
            , (android.view.View) bindings[15]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root view's plain tag. setRootTag then records this binding on the root so
        // the library can find it from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, which only resets the flags because
        // there is nothing to evaluate.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the single flag bit and stands for everything needing a rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from invalidateAll until executeBindings clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // The layout declares no variables, so nothing is stored, and the method reports true for
        // any variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // With no expressions to evaluate, executing the bindings only resets the flags under the
        // same lock used elsewhere.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to 0x1L before the
     * binding is used.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
