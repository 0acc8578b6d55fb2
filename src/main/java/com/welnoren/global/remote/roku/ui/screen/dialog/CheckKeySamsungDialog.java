/*
 * Shows a full-width dialog built from the dialog_check_samsung layout. Its close icon dismisses
 * the dialog and then runs an optional callback supplied at construction.
 */
package com.welnoren.global.remote.roku.ui.screen.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking;

import com.welnoren.rokuremote.R;

public class CheckKeySamsungDialog extends Dialog {
    /** Runs when the user closes the dialog before the TV has answered; may be null. */
    private final Runnable onClose;

    public CheckKeySamsungDialog(Context context) {
        // Passes null for onClose, so closing this dialog only dismisses it.
        this(context, null);
    }

    public CheckKeySamsungDialog(Context context, Runnable onClose) {
        super(context);
        this.onClose = onClose;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_check_samsung);
        FirebaseTracking.trackOnCreate("CheckKeySamsungDialog");
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
        // setLayout(-1, -2) means MATCH_PARENT width and WRAP_CONTENT height.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(-1, -2);
        getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        findViewById(R.id.imvClose).setOnClickListener(view -> {
            CheckKeySamsungDialog.this.dismiss();
            // Runs after dismiss has been called. The null check covers dialogs built with the
            // one-argument constructor.
            if (onClose != null) onClose.run();
        });
    }
}
