/*
 * Shows a fixed-layout dialog whose only action, the OK button, closes it. onCreate inflates the
 * layout, reports its creation to tracking, styles the window and then wires the button.
 */
package com.welnoren.global.remote.roku.ui.screen.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.Button;

import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking;

import com.welnoren.rokuremote.R;

public class NotSupportTVDialog extends Dialog {

    public Button btnOk;

    public NotSupportTVDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_not_support_tv);


        FirebaseTracking.trackOnCreate("NotSupportTVDialog");

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // In Android layout values, -1 means match-parent and -2 means wrap-content, so the dialog
        // spans the full screen width and its height fits the content.
        getWindow().setLayout(-1, -2);
        getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        btnOk = findViewById(R.id.btnOk);
        btnOk.setOnClickListener(v -> {
            dismiss();
        });
    }




}
