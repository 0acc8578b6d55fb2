/*
 * Concrete binding for activity_install_channel_roku, which fills the abstract holder's view
 * fields and tracks only a dirty flag. Construction maps the view tree into a 16-slot array and
 * casts each slot to its field type. It then clears two view tags, tags the root and invalidates,
 * which requests a rebind. There are no variables or observed fields, so executeBindings only
 * clears the flag. The flag therefore just shows whether that requested rebind is still pending.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welnoren.rokuremote.R;

public class ActivityInstallChannelRokuBindingImpl extends ActivityInstallChannelRokuBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its slot in the bindings array; e.g. R.id.viewPager goes to slot 3,
        // which the constructor casts to CustomViewPager and passes as the last argument. Slots 0
        // and 1, the root and llNumber, have no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llKeyBoardNumber, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
        sViewsWithIds.put(R.id.llContentAdd, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.tvDot, 6);
        sViewsWithIds.put(R.id.tvDescription, 7);
        sViewsWithIds.put(R.id.imvDot1, 8);
        sViewsWithIds.put(R.id.imvDot2, 9);
        sViewsWithIds.put(R.id.imvDot3, 10);
        sViewsWithIds.put(R.id.imvDot4, 11);
        sViewsWithIds.put(R.id.llKeyBoard, 12);
        sViewsWithIds.put(R.id.linearLayout25, 13);
        sViewsWithIds.put(R.id.btnAction, 14);
        sViewsWithIds.put(R.id.tvLater, 15);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityInstallChannelRokuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array length, covering slots 0 through 15; 15 is the highest slot listed, used
        // for tvLater.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public ActivityInstallChannelRokuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the abstract constructor's parameter order, not slot order. Slot 2 is
        // wrapped with LayoutNumberAddChannelBinding.bind when present and passed as null
        // otherwise, so llKeyBoardNumber is null whenever the included layout was not found. A
        // local field count of 0 means nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[14]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[12]
            , bindings[2] != null ? LayoutNumberAddChannelBinding.bind((View) bindings[2]) : null
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (com.welnoren.global.remote.roku.ui.customview.loadingtext.DotsTextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (com.welnoren.global.remote.roku.ui.customview.CustomViewPager) bindings[3]
            );
        // The tags on llNumber and the root view are cleared once both views are stored in fields.
        this.llNumber.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later binding lookup on that root returns
        // this same object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 marks the whole binding dirty; requestRebind then schedules
                // executeBindings, which clears it again.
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
        // Returns true for every variableId and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so no observed change ever reports a need to rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only the flag is reset because there are no expressions to evaluate;
            // hasPendingBindings returns false from here until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
