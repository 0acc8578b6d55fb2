/*
 * Base for full-screen activities that set up their content in a fixed order and can keep the
 * system bars hidden. onCreate calls setFullScreen, then either initBinding or setContentView,
 * then bindView, initData and setStatusBar, so subclasses fill in those hooks rather than
 * overriding onCreate. A stored boolean under "hide_bottom_navigation_bar" decides whether the
 * bars are hidden.
 */
package com.welnoren.global.remote.roku.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;

import com.welnoren.global.remote.roku.utils.ActivityExtensionKt;
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil;

public abstract class BasePremiumActivity extends BaseActivity {
    @Override
    public abstract int getIdLayout();

    public void setFullScreen() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreen();

        // A value of -1 marks a subclass that builds its own view in initBinding; any other value
        // is used as a layout resource id.
        if (getIdLayout() == -1) {
            initBinding();
        } else {
            setContentView(getIdLayout());
        }
        bindView();
        initData();
        setStatusBar();

        if (SharedPrefsUtil.getInstance().getDataBoolean("hide_bottom_navigation_bar")) {
            ActivityExtensionKt.hideSystemUI(BasePremiumActivity.this);
        }
    }

    @Override
    public void initBinding() {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Hiding is applied again each time the window regains focus, not only at creation.
        if (hasFocus && SharedPrefsUtil.getInstance().getDataBoolean("hide_bottom_navigation_bar")) {
            ActivityExtensionKt.hideSystemUI(BasePremiumActivity.this);
        }

    }

    public void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
