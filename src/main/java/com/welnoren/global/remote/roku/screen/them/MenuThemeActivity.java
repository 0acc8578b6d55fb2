/*
 * Lets the user pick one of four remote themes from a clickable pager and then opens MainActivity
 * with the choice. A tap on a page or on btnNext first passes through checkClickThem. That gate
 * lets paid users and users who have already seen a rewarded ad through. Otherwise it shows a
 * full-screen ad or a reward dialog and returns false. posSelected is shared by the page listener,
 * item clicks, the arrow buttons and setClickThem. isBack tells the full-ad dismiss callback
 * whether to leave the screen or apply the theme.
 */
package com.welnoren.global.remote.roku.screen.them;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.welnoren.global.remote.roku.screen.BaseActivity;
import com.welnoren.global.remote.roku.ui.customview.ClickableViewPager;
import com.welnoren.global.remote.roku.ui.screen.MainActivity;
import com.welnoren.global.remote.roku.ui.screen.dialog.RewardAdsDialog;
import com.welnoren.global.remote.roku.screen.iap.IapUtils;
import com.welnoren.global.remote.roku.ui.screen.iap.PremiumActivity;
import com.welnoren.global.remote.roku.screen.intro.IntroDto;
import com.welnoren.global.remote.roku.utils.Const;
import com.welnoren.global.remote.roku.utils.FileUtils;
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil;
import com.welnoren.global.remote.roku.utils.TrackingUtils;
import com.welnoren.rokuremote.R;
import com.meltato.sdk.common.sdk_ads.ConfigAds;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsLayoutType;
import com.meltato.sdk.common.sdk_ads.model.dto.CommonAdsAction;
import com.meltato.sdk.common.sdk_ads.model.dto.ScreenAds;
import com.connectsdk.TVConnectController;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import kotlin.Unit;

public class MenuThemeActivity extends BaseActivity {
    private ClickableViewPager introActivity_vp;
    private TabLayout activityIntro_indicator;
    /**
     * Index of the current page, updated by onPageSelected and item clicks; setClickThem saves it
     * as the chosen theme.
     */
    private int posSelected = 0;
    private LinearLayout btnNext;
    private ArrayList<IntroDto> arrayList;
    private ImageView imvNextSlide;
    private ImageView imvBackSlide;
    private ViewGroup main_ads_native;
    private ImageView imvVip;
    private TextView tvTitle;
    private ImageView imvMenu;
    private ImageView imvBack;
    /**
     * Read from the KEY_THEME extra in bindView; when true, back opens MainActivity, and
     * setClickThem sends KEY_THEME_LOAD false.
     */
    private boolean isTheme = false;


    private View shine;
    private LinearLayout imvPremium;

    @Override
    protected void initData() {

    }

    /**
     * Set to true only in onBackPressed; actionCommon reads it after a full ad closes to choose
     * between onBack and setClickThem.
     */
    private boolean isBack = false;

    @Override
    public void onBackPressed() {
        // With the tier-3 flag, leaving waits for the full-screen ad, and actionCommon calls
        // onBack once it is dismissed.
        if (SharedPrefsUtil.getInstance().getCheckTier3()) {
            isBack = true;
            showAdsFull();
        } else {
            onBack();
        }

    }

    /**
     * With isTheme set, MainActivity is opened explicitly before finishing; otherwise leaving is
     * delegated to onFinish.
     */
    private void onBack() {
        if (isTheme) {
            gotoActivity(MainActivity.class);
            finish();
        } else {
            onFinish();
        }
    }

    /**
     * Marks the shared controller flag so later checkClickThem calls pass at once; the theme is
     * not applied here, so the user has to tap again.
     */
    private Unit actionDismissReward() {
        TVConnectController.getInstance().isSeenRewardAds = true;
        return Unit.INSTANCE;
    }

    private Unit actionErrorReward() {
        return Unit.INSTANCE;
    }

    /**
     * Checks run in order: paid or reward seen returns true; tier-3 shows a full ad and returns
     * false, with setClickThem running later from actionCommon; otherwise, if IS_SHOW_REWARD is
     * set, the reward dialog is shown and false is returned. For example, an unpaid user with the
     * reward flag off and tier-3 off gets false with nothing shown.
     */
    private boolean checkClickThem() {
        if (IapUtils.isPayment() || TVConnectController.getInstance().isSeenRewardAds) {
            return true;
        }
        if (SharedPrefsUtil.getInstance().getCheckTier3()) {
            showAdsFull();
            return false;
        }
        boolean getIsShowIsRewardAds = SharedPrefsUtil.getInstance().get(Const.IS_SHOW_REWARD, Boolean.class);
        if (getIsShowIsRewardAds && !TVConnectController.getInstance().isSeenRewardAds) {
            RewardAdsDialog rewardAdsDialog = new RewardAdsDialog(this);
            rewardAdsDialog.setListener(new RewardAdsDialog.IIClickRewardAds() {
                @Override
                public void openWatch() {
                    // The "home" ad unit matches the one preloaded by loadRewardedAds in setUpAds.
                    ConfigAds.Companion.getInstance().showRewardedAds(
                            MenuThemeActivity.this,
                            "home",
                            "homePlacement",
                            () -> {
                                return actionDismissReward();
                            },
                            () -> {
                                return actionErrorReward();
                            },
                            null
                    );
                }

                @Override
                public void openPremium() {
                    gotoActivity(PremiumActivity.class);
                }

                @Override
                public void onCancel() {
                }
            });
            rewardAdsDialog.show();
        }


        // Reached after the dialog is shown or when rewards are off; callers apply the theme only
        // on true.
        return false;
    }

    @Override
    protected void bindView() {
        TrackingUtils.logEvent(this, "activity_select_remote");
        imvNextSlide = findViewById(R.id.imvNextSlide);
        imvBackSlide = findViewById(R.id.imvBackSlide);
        imvVip = findViewById(R.id.imvVip);
        btnNext = findViewById(R.id.btnNext);
        tvTitle = findViewById(R.id.tvTitle);
        imvMenu = findViewById(R.id.imvMenu);
        imvBack = findViewById(R.id.imvBack);
        imvPremium = findViewById(R.id.imvPremium);
        shine = findViewById(R.id.shine);
        loadAnimationPre(shine, null, false);

        introActivity_vp = findViewById(R.id.introActivity_vp);
        activityIntro_indicator = findViewById(R.id.activityIntro_indicator);
        main_ads_native = findViewById(R.id.main_ads_native);

        // Paid users get no native ad container and no VIP badge, and setUpAds is skipped, so no
        // ads are preloaded.
        if (IapUtils.isPayment()) {
            main_ads_native.setVisibility(View.GONE);
            imvVip.setVisibility(View.GONE);
        } else {
            main_ads_native.setVisibility(View.VISIBLE);
            setUpAds();
        }

        ClickableViewPager clickableViewPager = introActivity_vp;
        // Tapping a page selects it and runs the same gate as btnNext.
        clickableViewPager.setOnItemClickListener(new ClickableViewPager.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                posSelected = position;
                if (checkClickThem()) {
                    setClickThem();
                }
            }
        });


        isTheme = getIntent().getBooleanExtra(Const.KEY_THEME, false);
        imvPremium.setVisibility(View.GONE);
        imvMenu.setVisibility(View.GONE);
        imvBack.setVisibility(View.VISIBLE);

        imvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        // Four pages, so positions 0 to 3 can be saved as KEY_POS_THEME; the first two pages share
        // a title and description and differ only in their image.
        arrayList = new ArrayList<>();
        tvTitle.setText(getString(R.string.select_remote));
        arrayList.add(new IntroDto(R.drawable.theme_0, getString(R.string.title_hty_mirror1), getString(R.string.a_application_that)));
        arrayList.add(new IntroDto(R.drawable.theme_1, getString(R.string.title_hty_mirror1), getString(R.string.a_application_that)));
        arrayList.add(new IntroDto(R.drawable.theme_2, getString(R.string.title_hty_mirror2), getString(R.string.share_fun)));
        arrayList.add(new IntroDto(R.drawable.theme_3, getString(R.string.title_hty_mirror3), getString(R.string.while_working)));
        MenuThemAdapter themeAdapter = new MenuThemAdapter(arrayList, this);
        introActivity_vp.setAdapter(themeAdapter);
        // A limit of 3 pages on each side keeps all four pages built at once.
        introActivity_vp.setOffscreenPageLimit(3);
        activityIntro_indicator.setupWithViewPager(introActivity_vp);
        introActivity_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                posSelected = position;
                // The first page hides the back arrow and the VIP badge, and the last page hides
                // the next arrow. Middle pages show both arrows. Off the first page, the VIP badge
                // appears only for unpaid users.
                if (posSelected == 0) {
                    imvBackSlide.setVisibility(View.GONE);
                    imvVip.setVisibility(View.GONE);
                } else if (posSelected == arrayList.size() - 1) {
                    imvNextSlide.setVisibility(View.GONE);
                    if (!IapUtils.isPayment()) {
                        imvVip.setVisibility(View.VISIBLE);
                    }
                } else {
                    imvBackSlide.setVisibility(View.VISIBLE);
                    imvNextSlide.setVisibility(View.VISIBLE);
                    if (!IapUtils.isPayment()) {
                        imvVip.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkClickThem()) {
                    setClickThem();
                }

            }
        });

        imvNextSlide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ViewPager clamps out-of-range indices, so at either end this stays on the
                // current page.
                introActivity_vp.setCurrentItem(posSelected + 1);
            }
        });
        imvBackSlide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                introActivity_vp.setCurrentItem(posSelected - 1);
            }
        });
    }

    /**
     * Example: with isTheme false and posSelected 2, this logs
     * "activity_select_remote_setting_pos_2", sends KEY_THEME_LOAD true and stores 2 under
     * KEY_POS_THEME.
     */
    private void setClickThem() {
        Intent intent = new Intent(MenuThemeActivity.this, MainActivity.class);
        if (!isTheme) {
            TrackingUtils.logEvent(this, "activity_select_remote_setting_pos_" + posSelected);
            intent.putExtra(Const.KEY_THEME_LOAD, true);
        } else {
            TrackingUtils.logEvent(this, "activity_select_remote_start_pos_" + posSelected);
            intent.putExtra(Const.KEY_THEME_LOAD, false);
        }
        // Saved before startActivity so the chosen position is in preferences when MainActivity
        // starts.
        SharedPrefsUtil.getInstance().put(Const.KEY_POS_THEME, posSelected);
        startActivity(intent);
        FileUtils.nextScreen(this);
        finish();
    }

    @Override
    public int getIdLayout() {
        return R.layout.activity_menu_thems;
    }


    /**
     * The dismiss listener is registered before showing, so closing the ad continues through
     * actionCommon; "themes" matches the unit preloaded in setUpAds.
     */
    private void showAdsFull() {
        ConfigAds.Companion.getInstance().setOnFullAdsDismiss(new CommonAdsAction(() -> {
            return actionCommon();
        }));
        ConfigAds.Companion.getInstance().showFullAds(
                this,
                "themes",
                "themes",
                0L);
    }

    /**
     * Continuation after a full ad closes: back navigation if it was triggered by back, otherwise
     * the theme is applied.
     */
    private Unit actionCommon() {
        if (isBack) {
            onBack();
        } else {
            setClickThem();
        }
        return Unit.INSTANCE;
    }

    /**
     * Puts a banner into main_ads_native and preloads the rewarded "home" and full-screen "themes"
     * ads that checkClickThem and showAdsFull later show; both banner callbacks do nothing.
     */
    private void setUpAds() {
        ConfigAds.Companion.getInstance().handleShowBannerAdsType(this,
                main_ads_native, "home3", "home3",
                AdsLayoutType.NORMAL_LAYOUT, () -> {
                    return callbackFail();
                }, () -> {
                    return callbackDone();
                });

        ConfigAds.Companion.getInstance().loadRewardedAds(
                this,
                "home");

        ConfigAds.Companion.getInstance().loadFullAds(
                this,
                "themes",
                ScreenAds.IN_APP,
                "themes",
                true);
    }

    private Unit callbackFail() {
        return Unit.INSTANCE;
    }

    private Unit callbackDone() {
        return Unit.INSTANCE;
    }

}
