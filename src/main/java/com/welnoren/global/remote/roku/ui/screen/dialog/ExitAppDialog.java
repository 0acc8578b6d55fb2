/*
 * Confirms leaving the app in a dialog that inflates its layout through view binding and shows a
 * native ad in the binding's mainAdsNative slot. Exit passes control to the listener set with
 * setExitDialogListener. Cancel only dismisses.
 */
package com.welnoren.global.remote.roku.ui.screen.dialog;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.Button;

import com.welnoren.global.remote.roku.base.BaseDialogKt;
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking;

import com.welnoren.global.remote.roku.databinding.DialogExitAppBinding;
import com.welnoren.rokuremote.R;

public class ExitAppDialog extends BaseDialogKt {
    public Button btnCancel;
    public Button btnExit;
    /**
     * Set through setExitDialogListener. While it is null, the Exit button neither dismisses the
     * dialog nor calls anything.
     */
    public ExitAppDialogListener disconnectDialogListener;
    public DialogExitAppBinding binding;

    public interface ExitAppDialogListener {
        void exitApp();
    }
    public ExitAppDialog(Activity activity) {
        super(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogExitAppBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        FirebaseTracking.trackOnCreate("ExitAppDialog");
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);
        getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // Found by id inside the binding root, which setContentView has already attached to the
        // window.
        btnCancel = (Button) findViewById(R.id.btnCancel);
        btnExit = (Button) findViewById(R.id.btnExit);
        // Called after setContentView, so the ad container is already part of the dialog window.
        showExitAd(binding.mainAdsNative);
        btnExit.setOnClickListener(view -> {
            if (disconnectDialogListener != null){
                // The dialog is dismissed before exitApp, so listener code runs after the close
                // has been requested.
                dismiss();
                disconnectDialogListener.exitApp();
            }
        });
        btnCancel.setOnClickListener(view -> {
            dismiss();
        });
    }

    public void setExitDialogListener(ExitAppDialogListener disconnectDialogListener) {
        this.disconnectDialogListener = disconnectDialogListener;
    }
}
