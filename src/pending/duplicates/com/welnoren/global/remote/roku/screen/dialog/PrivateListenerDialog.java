/*
 * Shows a one-button notice about private listening, using the layout from getLayoutId. initView
 * wires the button so that a tap logs a tracking event and then dismisses the dialog.
 */
package com.welnoren.global.remote.roku.screen.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.welnoren.global.remote.roku.utils.TrackingUtils;
import com.welnoren.rokuremote.R;

public class PrivateListenerDialog extends BaseDialog {

    /**
     * The context is stored so the click handler can pass it to the tracking call.
     */
    private Context context;
    private Button btnGotIt;

    public PrivateListenerDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void initView() {
        btnGotIt = findViewById(R.id.btnGotIt);
        btnGotIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is logged before dismiss so the tap is recorded even though the dialog
                // then closes.
                TrackingUtils.logEvent(context, "remote_private_listener_got_it");
                dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_private_listener;
    }
}
