/*
 * Runs a three-page onboarding pager with back, next and skip controls, keeps a native ad under
 * it, and leaves for either the main screen or TV selection. bindView finds the views, picks the
 * ad layouts from a stored flag, builds the pages and starts the ad request. A failed native
 * placement falls back to a banner placement, and if that fails too the ad view is hidden.
 * Pressing tvNext on the last page or back on the first page shows an interstitial whose failure
 * or dismissal calls gotoMain, while tvStart calls gotoMain at once.
 */
package com.welnoren.global.remote.roku.ui.screen.intro;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.welnoren.global.remote.roku.base.BaseActivity;
import com.welnoren.global.remote.roku.ui.screen.intro.IntroAdapter;
import com.welnoren.global.remote.roku.ui.screen.intro.IntroDto;
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking;
import com.dortalor.android.sdk.listener.pub.IKShowAdListener;
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener;

import com.welnoren.global.remote.roku.ui.screen.MainActivity;
import com.welnoren.global.remote.roku.ui.screen.select_tv.SelectTVActivity;
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil;
import com.welnoren.global.remote.roku.utils.UtilApp;
import com.welnoren.rokuremote.R;
import com.dortalor.android.sdk.data.dto.pub.IKAdError;
import com.dortalor.android.sdk.widgets.IkmWidgetAdView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

public class IntroActivity extends BaseActivity implements View.OnClickListener {
    public TextView tvNext;
    public TextView introActivity_tvBack;
    public TextView introActivity_tvNext;
    public TextView introActivity_tvStart;
    public DotsIndicator introActivity_indicator;
    public ViewPager introActivity_vp;
    public IkmWidgetAdView adsView;
    public LinearLayout llSkip;

    public ArrayList<IntroDto> arrayList;
    /**
     * Set only by onPageSelected; the click and back handlers read the pager's current item
     * instead of this field.
     */
    public int posSelected = 0;

    /**
     * Layout resource ids chosen once in bindView and shared by the native and banner placements.
     */
    public int layoutAds, layoutShimmer;

    @Override
    public int getIdLayout() {
        return R.layout.activity_intro;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracked before super.onCreate, so the event is recorded ahead of any base-class setup.
        FirebaseTracking.trackOnCreate("intro_activity");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setStatusBar(int color) {
        // Ignores the color passed in and always uses the intro color.
        super.setStatusBar(R.color.color_intro);
    }

    @Override
    public void initData() {
    }

    @Override
    public void bindView() {
        tvNext = findViewById(R.id.tvNext);
        introActivity_tvBack = findViewById(R.id.introActivity_tvBack);
        introActivity_tvNext = findViewById(R.id.introActivity_tvNext);
        introActivity_tvStart = findViewById(R.id.introActivity_tvStart);
        introActivity_indicator = findViewById(R.id.activityIntro_indicator);
        adsView = findViewById(R.id.adsView);
        introActivity_vp = findViewById(R.id.introActivity_vp);
        llSkip = findViewById(R.id.llSkip);
        introActivity_tvNext.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        introActivity_tvBack.setOnClickListener(this);
        llSkip.setOnClickListener(this);
        introActivity_tvStart.setOnClickListener(this);


        // A true flag selects the v2 ad and shimmer pair, otherwise the original pair is used.
        if (SharedPrefsUtil.getInstance().getDataBoolean("native_medium_onboard")) {
            layoutAds = R.layout.layout_custom_admob_v2;
            layoutShimmer = R.layout.shimmer_loading_admob_v2;
        } else {
            layoutAds = R.layout.layout_custom_admob;
            layoutShimmer = R.layout.shimmer_loading_admob;
        }

        // Three pages, so index 2 is the last one; llSkip, tvNext, introActivity_tvNext and
        // onBackPressed all hard-code 0, 1 and 2, and adding a page means updating each of them.
        arrayList = new ArrayList<>();
        arrayList.add(new IntroDto(R.drawable.image_intro1,
                getString(R.string.text_intro_1),
                getString(R.string.text_intro_1_detail)
        ));
        arrayList.add(new IntroDto(R.drawable.image_intro2,
                getString(R.string.text_intro_2),
                getString(R.string.text_intro_2_detail)));
        arrayList.add(new IntroDto(R.drawable.image_intro3,
                getString(R.string.text_intro_3),
                getString(R.string.text_intro_3_detail)));

        IntroAdapter introAdapter = new IntroAdapter(arrayList, this);
        introActivity_vp.setAdapter(introAdapter);
        // A limit of 3 is larger than the page count, so all three pages stay created while
        // swiping.
        introActivity_vp.setOffscreenPageLimit(3);
        introActivity_indicator.setViewPager(introActivity_vp);
        introActivity_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                posSelected = i;
                if (posSelected == 0) {
                    llSkip.setVisibility(View.VISIBLE);
                    tvNext.setText(getString(R.string.next));
                    recallAds();
                } else if (posSelected == 1) {
                    llSkip.setVisibility(View.VISIBLE);
                    tvNext.setText(getString(R.string.next));
                    recallAds();
                } else {
                    llSkip.setVisibility(View.GONE);
                    tvNext.setText(getString(R.string.start));
                    recallAds();

                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        setUpAds();
    }

    public final void setUpAds() {
        // Preloads the native_select_tv placement before the native_intro request is made.
        preloadNative("native_select_tv");

        UtilApp.INSTANCE.handleNativeAds(this,
                adsView,
                layoutAds,
                layoutShimmer,
                "native_intro",
                new IKShowWidgetAdListener() {
                    @Override
                    public void onAdShowFail(@Nullable IKAdError ikAdError) {
                        setUpAdsFail();
                    }

                    @Override
                    public void onAdClick() {

                    }

                    @Override
                    public void onAdShowed() {

                    }
                }
        );
    }

    // Falls back to the banner placement when the native intro ad fails to show
    public final void setUpAdsFail() {
        UtilApp.INSTANCE.handleNativeAds(this,
                adsView,
                layoutAds,
                layoutShimmer,
                "banner_intro",
                new IKShowWidgetAdListener() {
                    @Override
                    public void onAdShowFail(@Nullable IKAdError ikAdError) {
                        // The null check keeps a late callback from failing if the view reference
                        // is gone.
                        if (adsView != null) {
                            adsView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onAdClick() {

                    }

                    @Override
                    public void onAdShowed() {

                    }
                }
        );
    }

    public final void recallAds() {
        // Reloads only when an ad has already loaded, so a page change never starts a second
        // request while the first is still pending.
        if (adsView.isAdLoaded()) {
            adsView.reCallLoadAd(null);
        }
    }

    public final void showAdsFull() {
        // The tier flag picks the placement name; both listeners are identical, and a fail or
        // dismiss leads to gotoMain. Showed and timeout do nothing, so navigation waits for a
        // later fail or dismiss callback.
        if (SharedPrefsUtil.getInstance().getIsTier4()) {
            showInterAd("inter_intro_tier4", new IKShowAdListener() {
                @Override
                public void onAdsShowFail(@org.jetbrains.annotations.Nullable IKAdError ikAdError) {
                    gotoMain();
                }

                @Override
                public void onAdsShowed() {

                }

                @Override
                public void onAdsDismiss() {
                    gotoMain();
                }

                @Override
                public void onAdsShowTimeout() {

                }
            });
        } else {
            showInterAd("inter_intro", new IKShowAdListener() {
                @Override
                public void onAdsShowFail(@org.jetbrains.annotations.Nullable IKAdError ikAdError) {
                    gotoMain();
                }

                @Override
                public void onAdsShowed() {

                }

                @Override
                public void onAdsDismiss() {
                    gotoMain();
                }

                @Override
                public void onAdsShowTimeout() {

                }
            });
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.introActivity_tvBack: {
                // Steps back one page; on page 0 the check fails (0 - 1 = -1) and nothing happens.
                if (introActivity_vp.getCurrentItem() - 1 >= 0) {
                    introActivity_vp.setCurrentItem(introActivity_vp.getCurrentItem() - 1, true);
                }
            }
            break;
            case R.id.llSkip: {
                // Skip jumps to the last page rather than leaving the intro.
                introActivity_vp.setCurrentItem(2, true);
            }
            break;
            // Traced: on page 0 it moves to 1, and on page 1 it moves to 2, each break leaving the
            // switch; only on page 2 does it reach showAdsFull.
            case R.id.tvNext: {
                if (introActivity_vp.getCurrentItem() == 0) {
                    introActivity_vp.setCurrentItem(1, true);
                    break;
                }
                if (introActivity_vp.getCurrentItem() == 1) {
                    introActivity_vp.setCurrentItem(2, true);
                    break;
                }
                showAdsFull();
            }
            break;
            case R.id.introActivity_tvNext: {
                // Moves forward one page, capped at index 2, so on the last page it does nothing.
                if (introActivity_vp.getCurrentItem() + 1 <= 2) {
                    introActivity_vp.setCurrentItem(introActivity_vp.getCurrentItem() + 1, true);
                }
            }
            break;
            case R.id.introActivity_tvStart: {
                // Leaves without an interstitial, unlike tvNext on the last page.
                gotoMain();
            }
            break;
        }
    }

    public final void gotoMain() {
        // A true flag skips device selection and opens the main screen directly.
        if (SharedPrefsUtil.getInstance().getDisableSelectDevice()) {
            gotoActivity(MainActivity.class);
        } else {
            gotoActivity(SelectTVActivity.class);
        }
        // Finishing removes the intro, so back from the next screen does not return here.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back on page 0 shows the interstitial and then leaves; on page 2 it goes to 1, and on
        // page 1 it goes to 0.
        if (introActivity_vp.getCurrentItem() == 0) {
            showAdsFull();
        } else if (introActivity_vp.getCurrentItem() == 1) {
            introActivity_vp.setCurrentItem(0, true);
        } else {
            introActivity_vp.setCurrentItem(1, true);
        }
    }
}
