/*
 * Supplies a layout resource and a setup step to the base dialog class; the setup logs the
 * dialog's creation and binds its single button.
 */
package com.welnoren.global.remote.roku.ui.screen.dialog;

import android.content.Context;
import android.widget.Button;

import com.welnoren.global.remote.roku.base.BaseDialog;
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking;

import com.welnoren.rokuremote.R;

/**
 * Info dialog whose only button dismisses it. The layout comes from getLayoutId.
 */
public class PrivateListenerDialog extends BaseDialog {

    public Button btnGotIt;

    public PrivateListenerDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_private_listener;
    }

    @Override
    public void initView() {

        // The tracked name is a literal, so renaming the class leaves the reported event name
        // unchanged.
        FirebaseTracking.trackOnCreateDialog("PrivateListenerDialog");

        btnGotIt = findViewById(R.id.btnGotIt);
        // Nothing else is notified; the click only dismisses.
        btnGotIt.setOnClickListener(v -> {
            dismiss();
        });
    }


}
