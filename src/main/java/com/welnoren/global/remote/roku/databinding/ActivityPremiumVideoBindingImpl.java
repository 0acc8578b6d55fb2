/*
 * Concrete binding for activity_premium_video. It gives each view id a slot index, lets
 * ViewDataBinding.mapBindings fill an array of views from the root, and passes those views by
 * position to the parent constructor. The class keeps no variables or observable fields, so its
 * binding state is a single dirty-flag long. The constructor ends with invalidateAll, which sets
 * the flag and requests a rebind. executeBindings later clears the flag, and hasPendingBindings
 * reports whether that has happened yet.
 */
package com.welnoren.global.remote.roku.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welnoren.rokuremote.R;

public class ActivityPremiumVideoBindingImpl extends ActivityPremiumVideoBinding {

    /**
     * Null, so mapBindings has no included layouts to resolve.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the ids
     * take slots 1 to 30.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.videoView, 1);
        sViewsWithIds.put(R.id.imvPremiumV2ActExit, 2);
        sViewsWithIds.put(R.id.guideline, 3);
        sViewsWithIds.put(R.id.tvPremiumV2ActTitle, 4);
        sViewsWithIds.put(R.id.llText, 5);
        sViewsWithIds.put(R.id.tvTitleFreeTrial, 6);
        sViewsWithIds.put(R.id.cardView3, 7);
        sViewsWithIds.put(R.id.tvPremiumV2ActYearSale, 8);
        sViewsWithIds.put(R.id.ctPremiumV2ActYear, 9);
        sViewsWithIds.put(R.id.tvPremiumActYear2, 10);
        sViewsWithIds.put(R.id.ctPremiumV2ActWeek, 11);
        sViewsWithIds.put(R.id.tvPremiumActWeek2, 12);
        sViewsWithIds.put(R.id.tvPremiumActWeekCost, 13);
        sViewsWithIds.put(R.id.shine, 14);
        sViewsWithIds.put(R.id.ctPremiumV2ActMonth, 15);
        sViewsWithIds.put(R.id.tvPremiumActYMonthCost, 16);
        sViewsWithIds.put(R.id.cardView2, 17);
        sViewsWithIds.put(R.id.ctPremiumV2ActContinue, 18);
        sViewsWithIds.put(R.id.tvContinue, 19);
        sViewsWithIds.put(R.id.ctPremiumV2ActOnetime, 20);
        sViewsWithIds.put(R.id.tvPremiumActYOnetimeCost, 21);
        sViewsWithIds.put(R.id.ll1, 22);
        sViewsWithIds.put(R.id.tvPremiumV2ActYearDes, 23);
        sViewsWithIds.put(R.id.center1, 24);
        sViewsWithIds.put(R.id.tvPremiumV2ActTerms, 25);
        sViewsWithIds.put(R.id.tvPremiumV2ActPrivacy, 26);
        sViewsWithIds.put(R.id.tvPremiumV2ActDes2, 27);
        sViewsWithIds.put(R.id.tvRemotePremium, 28);
        sViewsWithIds.put(R.id.vpSlide, 29);
        // The id rlt_loading takes slot 30, which the constructor passes on as the rltLoading
        // field.
        sViewsWithIds.put(R.id.rlt_loading, 30);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPremiumVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the array size: slot 0 for the root plus the 30 ids above. Adding an id without
        // raising this number would index past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    public ActivityPremiumVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument reads the slot that sViewsWithIds gave its id, in the parent's parameter
        // order. For example, cardView2 has slot 17 and cardView3 slot 7, so they come from
        // bindings[17] and bindings[7]. A localFieldCount of 0 means no observable fields are
        // tracked.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.TextView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[6]
            , (android.widget.VideoView) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[29]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag first. setRootTag then records this binding on root, so a later
        // lookup from that view returns this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones. invalidateAll narrows it
        // to 0x1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which invalidateAll, hasPendingBindings and executeBindings
        // all read or write.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released and schedules executeBindings rather than running it
        // here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, so this stays true from construction until
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable fields exist to store the value in, so it is ignored and true is returned
        // for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so no change can trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // With no expressions to evaluate, a rebind only clears the flags, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
