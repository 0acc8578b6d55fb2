/*
 * Shows a non-cancellable casting dialog whose help text opens PolicyActivity and then closes the
 * dialog.
 */
package com.welnoren.global.remote.roku.screen.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welnoren.global.remote.roku.ui.screen.PolicyActivity;
import com.welnoren.rokuremote.R;

public class CastingDialog extends Dialog {

    /**
     * Kept from the constructor so the click handler can start PolicyActivity from the caller's
     * context.
     */
    private Context context;
    private TextView tv_help;

    public CastingDialog(@NonNull Context context) {
        super(context);
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_casting);
        // Back presses and outside taps are ignored, so the help text is the exit this class wires
        // up.
        setCancelable(false);
        tv_help=findViewById(R.id.tv_help);
        tv_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, PolicyActivity.class));
                dismiss();
            }
        });
    }
}
