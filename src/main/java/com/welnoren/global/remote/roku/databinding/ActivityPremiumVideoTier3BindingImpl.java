/*
 * Concrete binding for activity_premium_video_tier3, following the same steps as the non-tier3
 * implementation with its own slot table. A static map gives each view id a slot from 1 to 25, and
 * mapBindings fills a 26-entry array from the root. The constructor casts each slot to the
 * parent's parameter types, then tags the root and marks the binding dirty. With no variables or
 * observable fields, executeBindings only clears the dirty flags.
 */
package com.welnoren.global.remote.roku.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welnoren.rokuremote.R;

public class ActivityPremiumVideoTier3BindingImpl extends ActivityPremiumVideoTier3Binding {

    /**
     * Null, so mapBindings has no included layouts to resolve.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot numbers are local to this class. Slot 17 is center here but cardView2 in
     * ActivityPremiumVideoBindingImpl, so the tables cannot be copied between the two.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.videoView, 1);
        sViewsWithIds.put(R.id.imvPremiumV2ActExit, 2);
        sViewsWithIds.put(R.id.ctPremiumV2ActWeekly, 3);
        sViewsWithIds.put(R.id.tvPremiumActWeekCost, 4);
        sViewsWithIds.put(R.id.cardView3, 5);
        sViewsWithIds.put(R.id.tvPremiumV2ActYearSale, 6);
        sViewsWithIds.put(R.id.ctPremiumV2ActYear, 7);
        sViewsWithIds.put(R.id.tvPremiumActYear2, 8);
        sViewsWithIds.put(R.id.tvPremiumActYearCost, 9);
        sViewsWithIds.put(R.id.shine, 10);
        sViewsWithIds.put(R.id.ctPremiumV2ActOnetime, 11);
        sViewsWithIds.put(R.id.tvPremiumActYOnetimeCost, 12);
        sViewsWithIds.put(R.id.cardView2, 13);
        sViewsWithIds.put(R.id.ctPremiumV2ActContinue, 14);
        sViewsWithIds.put(R.id.tvContinue, 15);
        sViewsWithIds.put(R.id.relativeLayout2, 16);
        sViewsWithIds.put(R.id.center, 17);
        sViewsWithIds.put(R.id.linearLayout11, 18);
        sViewsWithIds.put(R.id.ll1, 19);
        sViewsWithIds.put(R.id.tvPremiumV2ActYearDes, 20);
        sViewsWithIds.put(R.id.center1, 21);
        sViewsWithIds.put(R.id.tvPremiumV2ActTerms, 22);
        sViewsWithIds.put(R.id.tvPremiumV2ActPrivacy, 23);
        sViewsWithIds.put(R.id.tvPremiumV2ActDes2, 24);
        // The id rlt_loading takes slot 25, the highest index, and becomes the rltLoading field.
        sViewsWithIds.put(R.id.rlt_loading, 25);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPremiumVideoTier3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the slot count: the root at 0 plus the 25 ids above. It must grow with the map, or
        // the highest slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    public ActivityPremiumVideoTier3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot given to that id. For example, ctPremiumV2ActWeekly is slot 3
        // and tvPremiumActYearCost slot 9, so they come from bindings[3] and bindings[9]. A
        // localFieldCount of 0 registers no observable fields.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[6]
            , (android.widget.VideoView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on root for later lookups
        // from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // mDirtyFlags already holds all ones from its initializer. invalidateAll sets it to 0x1
        // and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Shares the lock with hasPendingBindings and executeBindings, so reads and writes of
        // mDirtyFlags do not interleave.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Requested outside the lock; it schedules executeBindings instead of calling it directly.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings has cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and true is returned for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, no field change can mark the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is the only rebind work, after which hasPendingBindings returns
        // false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
