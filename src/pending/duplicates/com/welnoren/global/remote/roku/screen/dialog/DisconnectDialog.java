/*
 * Confirms disconnecting from the current TV and names it in the title when a name is given.
 * Cancel only dismisses. Disconnect dismisses, tells the shared TVConnectController to disconnect,
 * and then notifies the optional DisconnectDialogListener set through setDisconnectDialogListener.
 */
package com.welnoren.global.remote.roku.screen.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.welnoren.rokuremote.R;
import com.connectsdk.TVConnectController;

public class DisconnectDialog extends Dialog {

    private TextView tv_title_disconnect;
    private String textTV;
    private Button tv_disconnect;
    private Button tv_cancel;
    private DisconnectDialogListener disconnectDialogListener;

    /**
     * Callback for callers that must react once the connection is dropped; it runs after the
     * controller's disconnect call.
     */
    public interface DisconnectDialogListener {

        void disconnect();

    }

    public DisconnectDialog(Context context, String name) {
        super(context);
        this.textTV = name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_disconnect);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        tv_title_disconnect = findViewById(R.id.tv_title_disconnect);
        tv_title_disconnect.setSelected(true);
        tv_cancel = findViewById(R.id.btnCancel);
        tv_disconnect = findViewById(R.id.btnDisconnect);
        String dislay = "Disconnect with";
        // A null name keeps the layout's own title text. Otherwise, for example, the name "Living
        // Room" gives "Disconnect with Living Room".
        if(textTV!=null)
        {
            tv_title_disconnect.setText(dislay + " " + textTV);
        }
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_disconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The controller disconnects whether or not a listener is set.
                TVConnectController.getInstance().disconnect();
                if (disconnectDialogListener != null) {
                    disconnectDialogListener.disconnect();
                }
            }
        });
    }

    /**
     * The click handler reads the field when clicked, so the listener can be set before or after
     * show. Passing null removes the callback.
     */
    public void setDisconnectDialogListener(DisconnectDialogListener disconnectDialogListener) {
        this.disconnectDialogListener = disconnectDialogListener;
    }
}
