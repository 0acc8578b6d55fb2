/*
 * A confirmation dialog that BaseDialog builds from the layout id returned here, with initView
 * wiring its two buttons. Exit closes the dialog and then calls clickSubmit on the listener, if
 * one was set.
 */
package com.welnoren.global.remote.roku.ui.screen.dialog;

import android.app.Activity;

import com.welnoren.global.remote.roku.base.BaseDialog;
import com.welnoren.rokuremote.R;

/**
 * Asks whether to leave the screen: "exit" calls clickSubmit, "cancel" only closes the dialog.
 */
public class DialogExitActivity extends BaseDialog {
    public IIExitMoreApp mListener;

    public DialogExitActivity(Activity context) {
        super(context);
    }

    public void setListener(IIExitMoreApp listener) {
        mListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_exit_activity;
    }

    @Override
    public void initView() {
        findViewById(R.id.txt_exit).setOnClickListener(v -> {
            // Dismissing first leaves no dialog open when the listener acts, for instance if it
            // finishes the activity.
            dismiss();
            if (mListener != null) mListener.clickSubmit();
        });
        findViewById(R.id.txt_cancel).setOnClickListener(v -> dismiss());
    }

    public interface IIExitMoreApp {
        void clickSubmit();

        void clickExitApp();
    }
}
