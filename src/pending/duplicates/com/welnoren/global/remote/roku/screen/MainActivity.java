/*
 * Runs the app's home screen. It has four pages (remote, channel, cast, YouTube) that the user
 * cannot swipe between and that are switched from a custom bottom bar, plus a header showing the
 * connected TV and ad and premium widgets. bindView registers with EventBus and runs initView,
 * which wires the views, sets up the pager and ads, and schedules a daily notification alarm whose
 * hour getTimePush picks from usage counts per time period. Tab clicks set typeClick and go
 * through checkShowAds, which either calls setBottomBar right away or shows a full-screen ad and
 * leaves setBottomBar to the ad's dismiss callback. Connect, disconnect and payment events from
 * the bus refresh the header or hide ad views, and back press exits the app, first showing an ad
 * when one is loaded.
 */
package com.welnoren.global.remote.roku.screen;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welnoren.global.remote.roku.RemoteAllApplication;
import com.welnoren.global.remote.roku.screen.BaseActivity;
import com.welnoren.global.remote.roku.customview.CustomViewPager;
import com.welnoren.global.remote.roku.fcm.PushNotificationReceiver;
import com.welnoren.global.remote.roku.model.MessageEvent;
import com.welnoren.global.remote.roku.model.PeriodHour;
import com.welnoren.global.remote.roku.screen.connect.ConnectActivity;
import com.welnoren.global.remote.roku.screen.dialog.DisconnectDialog;
import com.welnoren.global.remote.roku.screen.fragment.setting.SettingActivity;
import com.welnoren.global.remote.roku.screen.fragment.youtube_browser.YoutubeBrowserFragment;
import com.welnoren.global.remote.roku.screen.iap.IapUtils;
import com.welnoren.global.remote.roku.screen.iap.PremiumSaleActivity;
import com.welnoren.global.remote.roku.screen.them.MenuThemeActivity;
import com.welnoren.global.remote.roku.utils.Const;
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil;
import com.welnoren.global.remote.roku.utils.TrackingUtils;
import com.welnoren.rokuremote.R;
import com.meltato.sdk.common.sdk_ads.ConfigAds;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsLayoutType;
import com.meltato.sdk.common.sdk_ads.model.dto.CommonAdsAction;
import com.meltato.sdk.common.sdk_ads.model.dto.ScreenAds;
import com.connectsdk.TVConnectController;
import com.connectsdk.core.Util;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity that handles its own clicks through onClick. All view fields are assigned in initView,
 * so methods that touch them depend on initView having run.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    private CardView cardVip;
    private View shine;
    private ConstraintLayout llThanksAds;
    private ViewGroup main_ads_native;
    private ImageView imvBack, imvMenu, imvConnect, imvSelectRemote, imvRemote,
            imvChannel, imvCast, imvYoutube, imvVipChannel;
    private LinearLayout imvPremium, llRemote, llChannel, llCast, llYoutube;
    private LinearLayout llBRemote, llBChannel, llBCast, llBYoutube;
    private CustomViewPager vpHome;
    private LinearLayout llHeader;
    private PagerHomeAdapter pagerHomeAdapter;
    private TextView tvTitle, tvRemote, tvChannel, tvCast, tvYoutube;
    /**
     * Not read anywhere in this class.
     */
    private boolean headerVisibility = true;
    /**
     * Tab ids: setBottomBar maps each one to a pager page, remote 0, channel 1, cast 2, YouTube 3.
     */
    public final int TYPE_REMOTE = 0, TYPE_CHANNEL = 1, TYPE_CAST = 2, TYPE_YOUTUBE = 3;
    /**
     * The tab chosen last. It is set in onClick before checkShowAds and read by setBottomBar,
     * which may run later from an ad's dismiss callback.
     */
    public int typeClick = TYPE_REMOTE;
    /**
     * Copied from the launching intent's Const.KEY_THEME_LOAD extra and handed to
     * PagerHomeAdapter.
     */
    private boolean isLoadNew = false;

    /**
     * Number of counted tab clicks before a full-screen ad is shown. initView replaces it from
     * preferences and falls back to 5 when the stored value is 0.
     */
    private long numberCheckShowAds = 5l;
    /**
     * True while the YouTube tab is open, so youtubeStart and youtubeEnd are each logged once per
     * visit rather than on every click.
     */
    private boolean isStartYoutube = false;

    @Override
    protected void bindView() {
        // Read before initView runs, because initView passes this flag to the pager adapter.
        isLoadNew = getIntent().getBooleanExtra(Const.KEY_THEME_LOAD, false);
        // Registration matches the unregister in onDestroy; without it onMessageEvent would never
        // receive connect, disconnect or payment events.
        EventBus.getDefault().register(this);
        Util.runOnUI(new Runnable() {
            @Override
            public void run() {
                initView();
                TrackingUtils.logEvent(MainActivity.this, "activity_main");
                // The ads SDK is initialised after initView, which has already asked ConfigAds to
                // load the "main" full ad.
                RemoteAllApplication.getInstance().intAdsSDK();
            }
        });

    }

    /**
     * Delivered on the main thread because both branches change views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final MessageEvent event) {
        // Only the exact strings "connect", "disconnect" and "payment" are acted on; any other
        // message, or a null event or message, is ignored.
        if (event != null && event.getMessage() != null && (event.getMessage().equals("connect") || event.getMessage().equals("disconnect"))) {
            loadTitle();
        } else if (event != null && event.getMessage() != null && event.getMessage().equals("payment") && IapUtils.isPayment()) {
            imvPremium.setVisibility(View.GONE);
            if (main_ads_native != null) {
                main_ads_native.setVisibility(View.GONE);
                imvVipChannel.setVisibility(View.GONE);
            }
            imvSelectRemote.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the paid state each time the screen returns, e.g. after PremiumSaleActivity,
        // in case no payment event arrived.
        if (IapUtils.isPayment()) {
            // Skips the update while initView has not yet assigned these view fields.
            if (main_ads_native != null && imvVipChannel != null) {
                main_ads_native.setVisibility(View.GONE);
                imvVipChannel.setVisibility(View.GONE);
                imvPremium.setVisibility(View.GONE);
                imvSelectRemote.setVisibility(View.VISIBLE);
                // Reruns the VIP card shine animation whenever a paid user comes back.
                loadAnimationPre(shine, cardVip, true);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register in bindView so the bus holds no reference to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    private void initView() {

        cardVip = findViewById(R.id.cardVip);
        shine = findViewById(R.id.shine);
        llThanksAds = findViewById(R.id.llThanksAds);

        // Starts the shine animation on the VIP card as soon as both views are found.
        loadAnimationPre(shine, cardVip, true);

        imvSelectRemote = findViewById(R.id.imvSelectRemote);

        main_ads_native = findViewById(R.id.main_ads_native);
        imvVipChannel = findViewById(R.id.imvVipChannel);
        llRemote = findViewById(R.id.llRemote);
        tvRemote = findViewById(R.id.tvRemote);
        imvRemote = findViewById(R.id.imvRemote);
        llChannel = findViewById(R.id.llChannel);
        tvChannel = findViewById(R.id.tvChannel);
        imvChannel = findViewById(R.id.imvChannel);
        llCast = findViewById(R.id.llCast);
        tvCast = findViewById(R.id.tvCast);
        imvCast = findViewById(R.id.imvCast);
        llYoutube = findViewById(R.id.llYoutube);
        tvYoutube = findViewById(R.id.tvYoutube);
        imvYoutube = findViewById(R.id.imvYoutube);
        imvBack = findViewById(R.id.imvBack);
        imvMenu = findViewById(R.id.imvMenu);
        imvPremium = findViewById(R.id.imvPremium);
        imvConnect = findViewById(R.id.imvConnect);
        vpHome = findViewById(R.id.vpHome);
        llHeader = findViewById(R.id.llHeader);
        tvTitle = findViewById(R.id.tvTitle);
        llBRemote = findViewById(R.id.llBRemote);
        llBChannel = findViewById(R.id.llBChannel);
        llBCast = findViewById(R.id.llBCast);
        llBYoutube = findViewById(R.id.llBYoutube);

        imvConnect.setVisibility(View.VISIBLE);
        imvBack.setOnClickListener(this);
        imvMenu.setOnClickListener(this);
        imvPremium.setOnClickListener(this);
        // vpHome, imvSelectRemote and the other registered views all route to onClick, which
        // switches on view id; ids without a case, such as vpHome, fall to the default branch and
        // do nothing.
        vpHome.setOnClickListener(this);
        imvConnect.setOnClickListener(this);
        llRemote.setOnClickListener(this);
        llCast.setOnClickListener(this);
        llChannel.setOnClickListener(this);
        llYoutube.setOnClickListener(this);
        imvSelectRemote.setOnClickListener(this);
        // Paid users see the theme selector in place of the premium button and the channel VIP
        // badge.
        if (IapUtils.isPayment()) {
            imvPremium.setVisibility(View.GONE);
            imvVipChannel.setVisibility(View.GONE);
            imvSelectRemote.setVisibility(View.VISIBLE);
        }
        // Sets the connect icon to match the current TV connection; loadTitle below does the same
        // and also sets the header text.
        if (TVConnectController.getInstance().isConnected()) {
            imvConnect.setImageResource(R.drawable.ic_connect_on);
        } else {
            imvConnect.setImageResource(R.drawable.ic_connect_off);
        }

        // The stored theme position chooses which layout PagerHomeAdapter builds for its pages.
        int themePos = SharedPrefsUtil.getInstance().get(Const.KEY_POS_THEME, Integer.class);
        pagerHomeAdapter = new PagerHomeAdapter(getSupportFragmentManager(), themePos, isLoadNew);
        vpHome.setAdapter(pagerHomeAdapter);
        // A limit of 4 keeps all four pages alive, so switching tabs does not recreate the remote
        // or YouTube pages.
        vpHome.setOffscreenPageLimit(4);
        // Swiping is off, so setBottomBar's setCurrentItem calls are the only way pages change.
        vpHome.setPagingEnabled(false);

        // load full ads
        ConfigAds.Companion.getInstance().loadFullAdsWithId(this
                , "main");
        // Paid users get no banner, and setUpAds is skipped so no banner or extra full-ad request
        // is made.
        if (IapUtils.isPayment()) {
            main_ads_native.setVisibility(View.GONE);
        } else {
            main_ads_native.setVisibility(View.VISIBLE);
            setUpAds();
        }

        loadTitle();
        // typeClick is still TYPE_REMOTE here, so the first render highlights the remote tab and
        // shows page 0.
        setBottomBar();

        numberCheckShowAds = SharedPrefsUtil.getInstance().get(Const.KEY_NUMBER_ADS_TAB, Long.class);
        // A stored 0 would make every counted click show an ad, so 5 is used instead.
        if (numberCheckShowAds == 0) {
            numberCheckShowAds = 5;
        }
        setAlarm();
    }

    /**
     * Schedules one repeating daily broadcast to PushNotificationReceiver. The first two runs
     * (stored count 0 or 1) use 19:10; later runs use getTimePush's hour at minute 10. The run
     * count is stored back incremented by one on every call.
     */
    public void setAlarm() {
        int numberLoad = SharedPrefsUtil.getInstance().get(Const.KEY_NUMBER_LOAD_NOTIFY, Integer.class);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 19);
        calendar.set(Calendar.MINUTE, 10);
        int time = 19;
        // getTimePush runs only from the third call on, so its period counters are first touched
        // on that call.
        if (numberLoad > 1) {
            time = getTimePush();
            calendar.set(Calendar.HOUR_OF_DAY, time);
            calendar.set(Calendar.MINUTE, 10);
        }
        TrackingUtils.logEvent(this, "main_load_notify_number_" + numberLoad);
        // Logs 19 on the first two runs and the hour chosen by getTimePush after that.
        TrackingUtils.logEvent(this, "main_load_notify_hour_" + time);

        calendar.set(Calendar.SECOND, 00);
        calendar.set(Calendar.MILLISECOND, 0);
        // Makes the first trigger lie in the future. For example, at 20:30 with a 19:10 target,
        // the trigger moves to 19:10 tomorrow; at 18:00 it stays today.
        if (Calendar.getInstance().after(calendar)) { // Today Set time passed, count to tomorrow
            calendar.add(Calendar.DATE, 1);
        }
        SharedPrefsUtil.getInstance().put(Const.KEY_NUMBER_LOAD_NOTIFY, numberLoad + 1);

        Intent notificationIntent = new Intent(this, PushNotificationReceiver.class);
        // create the pending intent and add to the alarm manager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The request code 10000 and the intent are the same on every call, so the
            // PendingIntent matches the existing one and setRepeating replaces the earlier alarm
            // instead of adding a second.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 10000,
                    notificationIntent, PendingIntent.FLAG_MUTABLE);
            AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
            // RTC_WAKEUP wakes the device at the wall-clock time, then INTERVAL_DAY repeats it
            // every 24 hours.
            am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
        } else {
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 10000,
                    notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
            am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
        }
    }

    /**
     * Returns the notification hour from stored counts of app opens per three-hour period. The
     * first time, when nothing is stored, it seeds the 18–21 period with 1 and returns 19. If the
     * current hour cannot be parsed, it returns 20.
     */
    private int getTimePush() {
        int timePush = 19;
        PeriodHour periodHour = null;
        try {

            // The current hour as 0–23, parsed from a two-digit "HH" string.
            int timeNow = Integer.parseInt(new SimpleDateFormat("HH", Locale.getDefault()).format(new Date()));
            periodHour = SharedPrefsUtil.getInstance().getPeriodHour();

            if (periodHour == null) {
                periodHour = new PeriodHour();
                periodHour.setPeriod1821(1);
                SharedPrefsUtil.getInstance().setPeriodHour(periodHour);
            } else {


                // Each comparison is strict at both ends, so only hours strictly inside a range
                // add to its counter.
                if (timeNow > 0 && timeNow < 3) {
                    periodHour.setPeriod03(periodHour.getPeriod03() + 1);
                } else if (timeNow > 3 && timeNow < 6) {
                    periodHour.setPeriod36(periodHour.getPeriod36() + 1);
                } else if (timeNow > 6 && timeNow < 9) {
                    periodHour.setPeriod69(periodHour.getPeriod69() + 1);
                } else if (timeNow > 9 && timeNow < 12) {
                    periodHour.setPeriod912(periodHour.getPeriod912() + 1);
                } else if (timeNow > 12 && timeNow < 15) {
                    periodHour.setPeriod1215(periodHour.getPeriod1215() + 1);
                } else if (timeNow > 15 && timeNow < 18) {
                    periodHour.setPeriod1518(periodHour.getPeriod1518() + 1);
                } else if (timeNow > 18 && timeNow < 21) {
                    periodHour.setPeriod1821(periodHour.getPeriod1821() + 1);
                } else if (timeNow > 21 && timeNow < 24) {
                    periodHour.setPeriod2124(periodHour.getPeriod2124() + 1);
                }
                // The counter is saved before the best period is chosen, so today's open counts
                // toward the choice.
                SharedPrefsUtil.getInstance().setPeriodHour(periodHour);
                // The list order matches the switch below: index 0 is 0–3 and index 7 is 21–24.
                List<Integer> listTime = new ArrayList<>();
                listTime.add(periodHour.getPeriod03());
                listTime.add(periodHour.getPeriod36());
                listTime.add(periodHour.getPeriod69());
                listTime.add(periodHour.getPeriod912());
                listTime.add(periodHour.getPeriod1215());
                listTime.add(periodHour.getPeriod1518());
                listTime.add(periodHour.getPeriod1821());
                listTime.add(periodHour.getPeriod2124());

                // Each count is compared with the 18–21 count, and max is never changed in the
                // loop. pos ends at the last index whose count is above that value and above 1.
                // Example: counts [0,0,0,3,0,0,2,0] give pos 3, so hour 10.
                int max = periodHour.getPeriod1821();
                // If no count passes the test in the loop, pos stays 7, which maps to hour 22.
                int pos = 7;
                for (int i = 0; i < listTime.size(); i++) {
                    if (listTime.get(i) > max && listTime.get(i) > 1) {
                        pos = i;
                    }
                }
                int time = 20;
                // Each period maps to its start hour plus one, e.g. period 9–12 to 10 and period
                // 21–24 to 22.
                switch (pos) {
                    case 0:
                        time = 1;
                        break;
                    case 1:
                        time = 4;
                        break;
                    case 2:
                        time = 7;
                        break;
                    case 3:
                        time = 10;
                        break;
                    case 4:
                        time = 13;
                        break;
                    case 5:
                        time = 16;
                        break;
                    case 6:
                        time = 19;
                        break;
                    case 7:
                        time = 22;
                        break;
                }
                timePush = time;

            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
            // A parse failure falls back to 20, and the counters are not changed.
            timePush = 20;
        }
        Gson gson = new Gson();
        gson.toJson(periodHour);
        return timePush;
    }

    /**
     * Shows the connected device's name in the header with the "on" connect icon, or the generic
     * remote title with the "off" icon. It runs at start-up and on every connect or disconnect
     * event.
     */
    private void loadTitle() {
        if (TVConnectController.getInstance().isConnected()) {
            tvTitle.setText(TVConnectController.getInstance().getDeviveName());
            imvConnect.setImageResource(R.drawable.ic_connect_on);
        } else {
            tvTitle.setText(getString(R.string.title_remote));
            imvConnect.setImageResource(R.drawable.ic_connect_off);
        }
    }

    private void setUpAds() {

        // Loads the "home3" banner into main_ads_native. Both callbacks are no-ops that only
        // return Unit.
        ConfigAds.Companion.getInstance().handleShowBannerAdsType(this, main_ads_native
                , "home3", "home3", AdsLayoutType.NORMAL_LAYOUT
                , () -> callbackFail(), () -> callbackDone());

        // Requests the "main" full ad that checkShowAds later shows.
        ConfigAds.Companion.getInstance().loadFullAds(this,
                "main", ScreenAds.IN_APP, "main",
                true);
    }

    /**
     * The Kotlin ads SDK takes functions that return Unit, so this and callbackDone return
     * Unit.INSTANCE and do nothing else.
     */
    private Unit callbackFail() {
        return Unit.INSTANCE;
    }

    private Unit callbackDone() {
        return Unit.INSTANCE;
    }

    /**
     * Sets the dismiss action before showing the ad, so ConnectActivity opens after the
     * "goto_connect" ad closes.
     */
    public void clickShowAdsConnect() {
        ConfigAds.Companion.getInstance().setOnFullAdsDismiss(new CommonAdsAction(() -> actionCommonConnect()));
        ConfigAds.Companion.getInstance().showFullAds(this, "goto_connect",
                "goto_connect", 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imvBack:
                onBackPressed();
                break;
            case R.id.imvPremium:
                gotoActivity(PremiumSaleActivity.class);
                break;
            case R.id.imvConnect:
                // When connected, the icon opens a disconnect dialog for the current device;
                // otherwise the connect flow starts after an ad.
                if (TVConnectController.getInstance().isConnected()) {
                    Dialog dialog = new DisconnectDialog(this, TVConnectController.getInstance().getDeviveName());
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                } else {
                    clickShowAdsConnect();
                }
                break;
            case R.id.imvMenu:
                gotoActivity(SettingActivity.class);
                break;
            case R.id.llRemote:
                // Leaving the YouTube tab ends its tracking session once and clears the flag, so a
                // second non-YouTube click logs nothing more.
                if (isStartYoutube) {
                    TrackingUtils.youtubeEnd(this);
                    isStartYoutube = false;
                }
                typeClick = TYPE_REMOTE;
                checkShowAds();
                break;
            case R.id.llChannel:
                if (isStartYoutube) {
                    TrackingUtils.youtubeEnd(this);
                    isStartYoutube = false;
                }
                typeClick = TYPE_CHANNEL;
                checkShowAds();
                break;
            case R.id.llCast:
                if (isStartYoutube) {
                    TrackingUtils.youtubeEnd(this);
                    isStartYoutube = false;
                }
                typeClick = TYPE_CAST;
                checkShowAds();
                break;
            case R.id.llYoutube:
                // Starts YouTube tracking only when not already started, so tapping the YouTube
                // tab again while on it does not log a second start.
                if (!isStartYoutube) {
                    TrackingUtils.youtubeStart(this);
                    isStartYoutube = true;
                }
                typeClick = TYPE_YOUTUBE;
                checkShowAds();
                break;
            case R.id.imvSelectRemote:
                gotoActivity(MenuThemeActivity.class);
                break;
            default:
                break;
        }

    }

    /**
     * Counted tab clicks since the last reset. It is reset to 0 only in dismissAds.
     */
    private int numberClick = 0;

    /**
     * Decides whether a tab click shows a full ad first. With the tier-3 preference set, every
     * click counts, paid or not. Otherwise clicks count only for unpaid users whose
     * KEY_SUBMIT_FEEDBACK flag is set. Clicks that are not counted, or are below the threshold,
     * switch tabs at once. With the default threshold of 5, clicks 1–4 switch immediately and the
     * fifth shows the ad.
     */
    private void checkShowAds() {
        try {
            boolean check = SharedPrefsUtil.getInstance().getCheckTier3();
            if (check) {
                numberClick++;
                if (numberClick >= numberCheckShowAds) {
                    // The tab switch is left to actionCommon, which runs when the ad is dismissed.
                    // Until dismissAds resets numberClick, each later counted click also takes
                    // this ad path.
                    ConfigAds.Companion.getInstance().setOnFullAdsDismiss(new CommonAdsAction(() -> actionCommon()));
                    ConfigAds.Companion.getInstance().showFullAds(this, "main",
                            "main", 0);
                    // The name is set to "main" so dismissAds knows the dismissed ad came from
                    // this path and resets the click count.
                    ConfigAds.Companion.getInstance().setClickAdsDismiss(new CommonAdsAction(() -> dismissAds()));
                    ConfigAds.Companion.getInstance().setNameParamShowAds("main");
                } else {
                    setBottomBar();
                }
            } else {
                boolean isShow = SharedPrefsUtil.getInstance().get(Const.KEY_SUBMIT_FEEDBACK, Boolean.class);
                if (!IapUtils.isPayment() && isShow) {
                    numberClick++;
                    if (numberClick >= numberCheckShowAds) {
                        ConfigAds.Companion.getInstance().setOnFullAdsDismiss(new CommonAdsAction(() -> actionCommon()));
                        ConfigAds.Companion.getInstance().showFullAds(this, "main",
                                "main", 0);
                        ConfigAds.Companion.getInstance().setClickAdsDismiss(new CommonAdsAction(() -> dismissAds()));
                        ConfigAds.Companion.getInstance().setNameParamShowAds("main");
                    } else {
                        setBottomBar();
                    }
                } else {
                    setBottomBar();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the tab-click counter only when the SDK's current ad name is "main", so back or
     * connect ads do not restart the count.
     */
    private Unit dismissAds() {
        if (ConfigAds.Companion.getInstance().getNameParamShowAds().equals("main")) {
            try {
                numberClick = 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return Unit.INSTANCE;
    }

    private Unit actionCommonConnect() {
        gotoActivity(ConnectActivity.class);

        return Unit.INSTANCE;
    }

    private Unit actionCommon() {
        setBottomBar();
        return Unit.INSTANCE;
    }

    /**
     * Resets all four tabs to their "off" icon, transparent background and dimmed text, then
     * highlights the one in typeClick. It also sets the header title and pager page and pauses or
     * resumes the YouTube page.
     */
    public void setBottomBar() {
        imvRemote.setImageResource(R.drawable.ic_remote_off);
        imvChannel.setImageResource(R.drawable.ic_channel_off);
        imvCast.setImageResource(R.drawable.ic_cast_off);
        imvYoutube.setImageResource(R.drawable.ic_youtube_off);

        llBRemote.setBackgroundColor(getResources().getColor(R.color.transparent));
        llBChannel.setBackgroundColor(getResources().getColor(R.color.transparent));
        llBCast.setBackgroundColor(getResources().getColor(R.color.transparent));
        llBYoutube.setBackgroundColor(getResources().getColor(R.color.transparent));

        tvRemote.setTextColor(getResources().getColor(R.color.color_text_off_bar));
        tvChannel.setTextColor(getResources().getColor(R.color.color_text_off_bar));
        tvCast.setTextColor(getResources().getColor(R.color.color_text_off_bar));
        tvYoutube.setTextColor(getResources().getColor(R.color.color_text_off_bar));

        switch (typeClick) {
            case TYPE_REMOTE:
                TrackingUtils.logEvent(this, "activity_main_click_remote");

                // The remote tab shows the connected device's name, like loadTitle.
                if (TVConnectController.getInstance().isConnected()) {
                    tvTitle.setText(TVConnectController.getInstance().getDeviveName());
                } else {
                    tvTitle.setText(getString(R.string.title_remote));
                }
                vpHome.setCurrentItem(0);
                imvRemote.setImageResource(R.drawable.ic_remote_on);
                imvVipChannel.setVisibility(View.GONE);
                tvRemote.setTextColor(getResources().getColor(R.color.white));
                llBRemote.setBackgroundResource(R.drawable.ic_bg_bar_selected);
                // Every tab except YouTube pauses the YouTube page's video; the YouTube tab
                // resumes it.
                YoutubeBrowserFragment.getInstance(false).setPauseVideo();
                break;
            case TYPE_CAST:
                imvVipChannel.setVisibility(View.GONE);
                TrackingUtils.logEvent(this, "activity_main_click_cast");
                tvTitle.setText(getString(R.string.title_cast));
                vpHome.setCurrentItem(2);
                imvCast.setImageResource(R.drawable.ic_cast_on);
                tvCast.setTextColor(getResources().getColor(R.color.white));
                llBCast.setBackgroundResource(R.drawable.ic_bg_bar_selected);
                YoutubeBrowserFragment.getInstance(false).setPauseVideo();

                break;
            case TYPE_CHANNEL:
                // The VIP channel badge is shown only on the channel tab and only for unpaid
                // users.
                if (IapUtils.isPayment()) {
                    imvVipChannel.setVisibility(View.GONE);
                } else {
                    imvVipChannel.setVisibility(View.VISIBLE);
                }
                TrackingUtils.logEvent(this, "activity_main_click_channel");
                tvTitle.setText(getString(R.string.title_channel));
                vpHome.setCurrentItem(1);
                imvChannel.setImageResource(R.drawable.ic_channel_on);
                tvChannel.setTextColor(getResources().getColor(R.color.white));
                llBChannel.setBackgroundResource(R.drawable.ic_bg_bar_selected);
                YoutubeBrowserFragment.getInstance(false).setPauseVideo();
                break;
            case TYPE_YOUTUBE:
                imvVipChannel.setVisibility(View.GONE);
                TrackingUtils.logEvent(this, "activity_main_click_youtube");
                tvTitle.setText(getString(R.string.title_youtube));
                vpHome.setCurrentItem(3);
                imvYoutube.setImageResource(R.drawable.ic_youtube_on);
                tvYoutube.setTextColor(getResources().getColor(R.color.white));
                llBYoutube.setBackgroundResource(R.drawable.ic_bg_bar_selected);
                YoutubeBrowserFragment.getInstance(false).setResumeVideo();
                break;

        }
    }


    @Override
    protected void initData() {

    }

    private void showAdsBack() {
        // Here the dismiss action is set after showFullAds is called, not before as in the other
        // ad paths.
        ConfigAds.Companion.getInstance().showFullAds(this, "back_ads",
                "back_ads", 0);
        ConfigAds.Companion.getInstance().setOnFullAdsDismiss(new CommonAdsAction(() -> backAds()));

    }

    /**
     * Shows the thanks overlay, then after 2000 ms closes every activity in the task and ends the
     * process.
     */
    private Unit backAds() {
        llThanksAds.setVisibility(View.VISIBLE);
        Handler mHandlerA = new Handler();
        mHandlerA.postDelayed(new Runnable() {
            @Override
            public void run() {
                finishAffinity();
                System.exit(0);
            }
        }, 2000);
        return Unit.INSTANCE;
    }

    @Override
    public void onBackPressed() {
        // With a full ad loaded, exit waits for that ad's dismissal through showAdsBack; otherwise
        // the app closes at once.
        if (ConfigAds.Companion.getInstance().hasExistFullAds(null, null)) {
            showAdsBack();
        } else {
            finishAffinity();
            System.exit(0);
        }
    }

    @Override
    public int getIdLayout() {
        return R.layout.activity_main;
    }
}
