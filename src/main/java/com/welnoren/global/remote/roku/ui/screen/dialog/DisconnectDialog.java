/*
 * Asks the user to confirm dropping the current TV connection. Cancel only dismisses the dialog.
 * Disconnect dismisses it, asks TVConnectController's shared instance to disconnect, then calls
 * the optional listener and logs the event. The listener is read at click time, so it can be set
 * any time before the button is tapped.
 */
package com.welnoren.global.remote.roku.ui.screen.dialog;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking;

import com.welnoren.rokuremote.R;
import com.connectsdk.TVConnectController;

public class DisconnectDialog extends Dialog {
    public AppCompatTextView tv_cancel;
    public AppCompatTextView tv_disconnect;
    public DisconnectDialogListener disconnectDialogListener;
    /**
     * Device name shown in the title. When it is null, the layout's own title text is kept.
     */
    public final String textTV;
    public TextView tv_title_disconnect;

    /**
     * Callback that runs after the dialog is dismissed and the disconnect has been requested.
     */
    public interface DisconnectDialogListener {
        void disconnect();
    }
    public DisconnectDialog(Context context, String textTV) {
        super(context);
        this.textTV = textTV;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_disconnect);
        FirebaseTracking.trackOnCreateDialog("DisconnectDialog");
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);
        getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        tv_title_disconnect = (TextView) findViewById(R.id.tv_title_disconnect);
        tv_title_disconnect.setSelected(true);
        tv_cancel = (AppCompatTextView) findViewById(R.id.btnCancel);
        tv_disconnect = (AppCompatTextView) findViewById(R.id.btnDisconnect);

        if (textTV != null){
            // With textTV "Living Room", the title reads "Disconnect with Living Room".
            tv_title_disconnect.setText("Disconnect with "+textTV);
        }
        tv_cancel.setOnClickListener(view -> {
                dismiss();

        });
        tv_disconnect.setOnClickListener(view -> {
            dismiss();
            // Called before the listener, so listener code runs after the disconnect request has
            // been made.
            TVConnectController.getInstance().disconnect();
            // Null-checked because setDisconnectDialogListener may never be called. In that case
            // only the disconnect and the tracking happen.
            if (disconnectDialogListener != null){
                disconnectDialogListener.disconnect();
            }
            // The disconnect is logged whether or not a listener is set.
            FirebaseTracking.trackDisconnect();
        });
    }



    public void setDisconnectDialogListener(DisconnectDialogListener disconnectDialogListener) {
        this.disconnectDialogListener = disconnectDialogListener;
    }
}
