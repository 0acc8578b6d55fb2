/*
 * A title-less dialog with a transparent background that shows the TV's address and offers to
 * retry the ADB connection. Its views come from a view binding inflated in onCreate. Connect calls
 * createConnection with the stored address on the manager held by ConnectActivity's companion, and
 * does nothing if none is set. Cancel only dismisses.
 */
package com.welnoren.global.remote.roku.ui.screen.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;

import com.welnoren.global.remote.roku.databinding.DialogConnectFireTvBinding;
import com.welnoren.global.remote.roku.ui.screen.connect.ConnectActivity;

/**
 * Shown while the Fire TV at the given address is asked, over ADB, to allow this phone. "Connect"
 * asks again through the shared Fire TV manager; "Cancel" closes.
 */
public class DialogConnectFireTV extends Dialog {
    private final String ipAddress;

    public DialogConnectFireTV(Context context, String ipAddress) {
        super(context);
        this.ipAddress = ipAddress;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogConnectFireTvBinding binding = DialogConnectFireTvBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        if (getWindow() != null) getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With a null address, the layout's default text stays.
        if (ipAddress != null) binding.text2.setText(ipAddress);
        binding.tvCancel.setOnClickListener(v -> dismiss());
        // The dialog stays open after this tap.
        binding.tvConnectFireTV.setOnClickListener(v -> {
            if (ConnectActivity.Companion.getFireTVManager() != null) {
                ConnectActivity.Companion.getFireTVManager().createConnection(ipAddress);
            }
        });
    }
}
