/*
 * Base screen for activities that supply a layout id, view binding and data loading. onCreate runs
 * these hooks in a fixed order and then registers a process-lifecycle observer. Each time that
 * observer calls back, an open-app ad is loaded and shown, except on the first call, which only
 * sets a flag. It also offers promo animations that stop after payment, and navigation helpers
 * with slide transitions.
 */
package com.welnoren.global.remote.roku.screen;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.welnoren.global.remote.roku.screen.iap.IapUtils;
import com.welnoren.global.remote.roku.ytextractor.utils.MyActivityObserver;
import com.welnoren.rokuremote.R;
import com.meltato.sdk.common.sdk_ads.ConfigAds;
import com.meltato.sdk.common.sdk_ads.listener.ShowOpenAdsListener;

import kotlin.Unit;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Starts false, so the first observer callback only sets this flag and shows no ad.
     */
    private boolean mHasShowFirstAds = false;
    /**
     * Kept in a field so onDestroy can remove the same instance it registered.
     */
    private MyActivityObserver mActivityObserver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setFullScreen runs before setContentView, so window flags set by a subclass apply before
        // the layout is inflated; bindView runs before initData, so views exist when data is
        // loaded.
        setFullScreen();
        setContentView(getIdLayout());
        bindView();
        initData();
        setStatusBar();
        BaseActivity activity = this;
        mActivityObserver = new MyActivityObserver(() -> activity.callOpen());
        // The observer is added on the process lifecycle, not on this activity, so each live
        // BaseActivity registers its own observer until onDestroy.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(mActivityObserver);
    }

    public abstract int getIdLayout();

    /**
     * Empty hook that subclasses may override; onCreate calls it before setContentView.
     */
    public void setFullScreen() {
    }

    protected abstract void bindView();

    protected abstract void initData();

    /**
     * From M on the themed getColor overload is used; on LOLLIPOP the older overload; below
     * LOLLIPOP the status bar color is left alone.
     */
    public void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.color_main1, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.color_main1));
        }
    }


    /**
     * With isAnimation false nothing happens. Otherwise, when unpaid, pre restarts its animation
     * each time it ends, looping nonstop, while haka shakes, waits 3000 ms after each run and
     * shakes again. When paid, pre is hidden.
     */
    public void loadAnimationPre(View pre, View haka, boolean isAnimation) {
        if (isAnimation) {
            Animation am = AnimationUtils.loadAnimation(this, R.anim.anin_pre);
            Animation anime1 = AnimationUtils.loadAnimation(this, R.anim.shake);

            if (!IapUtils.isPayment()) {
                pre.startAnimation(am);
                haka.startAnimation(anime1);
                am.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        pre.startAnimation(am);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                anime1.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The no-argument Handler binds to the current thread's looper, here the
                        // UI thread that delivers animation callbacks.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                haka.startAnimation(anime1);
                            }
                        }, 3000);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            } else {
                am.cancel();
                pre.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each call after the first waits 200 ms and then asks ConfigAds to load and show an open ad
     * with 500 and "in_app". All three listener callbacks are empty, so no result changes this
     * activity.
     */
    private void loadAdsOpen() {
        if (mHasShowFirstAds) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ConfigAds.Companion.getInstance().loadAndShowOpenAds(BaseActivity.this, 500, "in_app", new ShowOpenAdsListener() {
                        @Override
                        public void onAdsDismiss() {

                        }

                        @Override
                        public void onAdsShowFail() {

                        }

                        @Override
                        public void onAdsShowed() {

                        }
                    });
                }
            }, 200);
        } else {
            mHasShowFirstAds = true;
        }
    }

    /**
     * Returns Unit because the observer takes a Kotlin function returning Unit.
     */
    private Unit callOpen() {
        loadAdsOpen();
        return Unit.INSTANCE;
    }

    @Override
    public void onDestroy() {
        // The observer is removed before super.onDestroy so a finished activity is no longer
        // called back to show ads.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(mActivityObserver);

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

    /**
     * Opens the given activity with the new screen sliding in from the right.
     */
    public void gotoActivity(Class activityClass) {
        Intent intent = new Intent(this, activityClass);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Closes this screen with the reverse slide of gotoActivity.
     */
    public void onFinish() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


}
