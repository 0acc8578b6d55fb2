/*
 * Sets up a dialog with no title bar in onCreate, then hands off to the subclass: getLayoutId
 * supplies the content, and initView runs once the views exist.
 */
package com.welnoren.global.remote.roku.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;

/**
 * A dialog without a title bar on a transparent window: onCreate shows getLayoutId()'s layout and
 * then calls initView, where the subclass finds its views.
 */
public abstract class BaseDialog extends android.app.Dialog {

    protected Context context;

    public BaseDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window background is transparent so the layout's own shape and corners show.
        if (getWindow() != null) getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(getLayoutId());
        initView();
    }
}
