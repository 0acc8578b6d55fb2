/*
 * BaseDialog builds this dialog from its layout id, and initView wires a refresh area and two
 * close controls. Refresh dismisses first, then calls the listener given at construction if it is
 * not null. Both close controls only dismiss.
 */
package com.welnoren.global.remote.roku.ui.screen.dialog;

import android.app.Activity;

import com.welnoren.global.remote.roku.base.BaseDialog;
import com.welnoren.rokuremote.R;

/**
 * Tells that the page gave nothing to cast; "refresh" calls the listener, close only closes.
 */
public class DialogNoResourcesFound extends BaseDialog {
    public final RefreshListener listener;

    public DialogNoResourcesFound(Activity context, RefreshListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_no_resource_found;
    }

    @Override
    public void initView() {
        findViewById(R.id.rl_refresh).setOnClickListener(v -> {
            dismiss();
            // The null check lets a caller pass no listener and use the dialog as a plain notice.
            if (listener != null) listener.onClick();
        });
        findViewById(R.id.btn_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.imv_close).setOnClickListener(v -> dismiss());
    }

    public interface RefreshListener {
        void onClick();
    }
}
