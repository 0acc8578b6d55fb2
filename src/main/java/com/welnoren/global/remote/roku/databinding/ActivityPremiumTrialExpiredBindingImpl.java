/*
 * Completes the trial-expired binding. A static table gives each id-bearing view a slot in an
 * array, the library walks the inflated tree to fill that array, and the constructor casts each
 * slot into the matching parent field. Slot 0 holds the root ScrollView, which has no entry in the
 * table. No variables or observable fields are bound, so the dirty-flag cycle only sets and clears
 * a single bit, and executeBindings writes nothing to the views.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.welnoren.rokuremote.R;

public class ActivityPremiumTrialExpiredBindingImpl extends ActivityPremiumTrialExpiredBinding {

    /**
     * Null because this layout includes no other binding layouts, so mapBindings has no included
     * layouts to bind.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its index in the bindings array. Indexes run from 1 to 19 with none
     * repeated, which leaves 0 for the root.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clBanner, 1);
        sViewsWithIds.put(R.id.lav_guide_screen_mirroring, 2);
        sViewsWithIds.put(R.id.imvClose, 3);
        sViewsWithIds.put(R.id.llExpiredOnePackage, 4);
        sViewsWithIds.put(R.id.txPriceOnePackage, 5);
        sViewsWithIds.put(R.id.txPriceOnePackage1, 6);
        sViewsWithIds.put(R.id.cvOnePackage, 7);
        sViewsWithIds.put(R.id.clPriceOnePackage, 8);
        sViewsWithIds.put(R.id.shineOnePackage, 9);
        sViewsWithIds.put(R.id.btnWeekly, 10);
        sViewsWithIds.put(R.id.tvTitleSub, 11);
        sViewsWithIds.put(R.id.tvPriceWeek, 12);
        sViewsWithIds.put(R.id.btnLifeTime, 13);
        sViewsWithIds.put(R.id.cardViewPremium, 14);
        sViewsWithIds.put(R.id.tvPriceLifetime, 15);
        sViewsWithIds.put(R.id.shine, 16);
        sViewsWithIds.put(R.id.tvPremiumV2ActTerms, 17);
        sViewsWithIds.put(R.id.tvPremiumV2ActPrivacy, 18);
        sViewsWithIds.put(R.id.tvPremiumV2ActDes2, 19);
    }
    // views
    public final android.widget.ScrollView mboundView0;

    public ActivityPremiumTrialExpiredBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 20 is the array size: the root at index 0 plus the 19 id entries. Adding an entry with
        // index 20 or higher without raising this count would index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public ActivityPremiumTrialExpiredBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast follows the index table. For example, R.id.btnLifeTime maps to 13, so
        // bindings[13] is cast to ConstraintLayout and passed first, as btnLifeTime. The 0 passed
        // for local fields matches onFieldChange never observing anything.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // The root's tag is cleared before setRootTag records this binding on the root, so the
        // binding can later be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and requests a rebind, so the first pass runs even though there is
        // nothing to write.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which is enough because bit 0 is the only flag this
                // binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock as invalidateAll and executeBindings, so a write made on
        // another thread is seen.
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
        // Returning false tells the base class that no observed field changed, so nothing is
        // marked dirty here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, because no variables exist to push into the
            // views. hasPendingBindings then reports false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
