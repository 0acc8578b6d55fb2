/*
 * Offers screen mirroring. Paying users go to the system's wireless-display settings, with cast
 * settings as a fallback, and everyone else goes to PremiumActivity. bindView wires the header,
 * the how-to link and the start button. It registers with EventBus and shows the native ad only
 * for non-paying users. onResume and the "payment" event both hide ads once IapUtils reports a
 * purchase, so buying in PremiumActivity updates this screen on return. onDestroy unregisters from
 * EventBus.
 */
package com.welnoren.global.remote.roku.screen.fragment.cast;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welnoren.global.remote.roku.screen.BaseActivity;
import com.welnoren.global.remote.roku.model.MessageEvent;
import com.welnoren.global.remote.roku.screen.howty.HowToYouActivity;
import com.welnoren.global.remote.roku.screen.iap.IapUtils;
import com.welnoren.global.remote.roku.screen.iap.PremiumActivity;
import com.welnoren.global.remote.roku.utils.Const;
import com.welnoren.global.remote.roku.utils.FileUtils;
import com.welnoren.global.remote.roku.utils.TrackingUtils;
import com.welnoren.rokuremote.R;
import com.meltato.sdk.common.sdk_ads.ConfigAds;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsLayoutType;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScreenMirroringActivity extends BaseActivity {

    private TextView btn_start_screen_mirroring, tvHowToYou;
    private TextView tvTitle;
    private ImageView imvBack, imvMenu, imvArrow, imvVipMirror;
    private LinearLayout imvPremium;
    private ViewGroup main_ads_native;

    @Override
    protected void bindView() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        imvPremium = findViewById(R.id.imvPremium);
        main_ads_native = findViewById(R.id.main_ads_native);
        imvMenu = findViewById(R.id.imvMenu);
        imvBack = findViewById(R.id.imvBack);
        imvArrow = findViewById(R.id.imvArrow);
        imvVipMirror = findViewById(R.id.imvVipMirror);
        tvHowToYou = findViewById(R.id.tvHowToYou);
        btn_start_screen_mirroring = findViewById(R.id.btn_start_screen_mirroring);
        tvTitle = findViewById(R.id.tvTitle);
        imvArrow.setVisibility(View.GONE);
        imvPremium.setVisibility(View.GONE);
        imvMenu.setVisibility(View.GONE);
        imvBack.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.screen_mirror));
        imvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        tvHowToYou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ScreenMirroringActivity.this, HowToYouActivity.class);
                // Passes 1 under KEY_HTY when opening HowToYouActivity.
                intent.putExtra(Const.KEY_HTY, 1);
                startActivity(intent);
                // This FileUtils comes from the utils package, not the cast.async one the photo
                // fragments use.
                FileUtils.nextScreen(ScreenMirroringActivity.this);
            }
        });
        btn_start_screen_mirroring.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Payment is checked on each tap, so a purchase made since the screen opened works
                // at once.
                if (IapUtils.isPayment()) {
                    openScreenMirroring();
                } else {
                    gotoActivity(PremiumActivity.class);
                }
            }
        });
        TrackingUtils.logEvent(this, "activity_cast_mirror");
        // Sets the first ad and VIP-badge state; later changes come from onResume and payment
        // events.
        if (IapUtils.isPayment()) {
            main_ads_native.setVisibility(View.GONE);
            imvVipMirror.setVisibility(View.GONE);
        } else {
            main_ads_native.setVisibility(View.VISIBLE);
            setUpAds();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks payment on each return to the screen; the null checks skip the update if the
        // views are not bound yet.
        if (main_ads_native != null && imvVipMirror != null && IapUtils.isPayment()) {
            main_ads_native.setVisibility(View.GONE);
            imvVipMirror.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        try {
            if (event != null && event.getMessage() != null && event.getMessage().equals("payment")) {
                // Only the native ad is hidden here; the VIP badge is hidden on the next onResume.
                if (IapUtils.isPayment()) {
                    main_ads_native.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void setUpAds() {
        // Same banner placement as PhotoListActivity, but no full-screen ad is preloaded here.
        ConfigAds.Companion.getInstance().handleShowBannerAdsType(
                this,
                main_ads_native,
                "home3",
                "home3",
                AdsLayoutType.NORMAL_LAYOUT,
                () -> callbackFail(),
                () -> callbackDone()
        );
    }

    /**
     * The SDK takes Kotlin function types, so these no-op callbacks must return Unit.INSTANCE.
     */
    private Unit callbackFail() {
        return Unit.INSTANCE;
    }

    private Unit callbackDone() {
        return Unit.INSTANCE;
    }

    @Override
    protected void initData() {

    }

    private void openScreenMirroring() {
        try {
            // Tried first; if no activity handles this action, startActivity throws
            // ActivityNotFoundException and the cast settings action is tried next.
            Intent screencastingsettings = new Intent("android.settings.WIFI_DISPLAY_SETTINGS");
            startActivity(screencastingsettings);
        } catch (ActivityNotFoundException exception1) {
            try {
                exception1.printStackTrace();
                Intent screencastingsettings = new Intent("android.settings.CAST_SETTINGS");
                startActivity(screencastingsettings);
            } catch (Exception exception2) {
                Toast.makeText(getApplicationContext(), "Device not supported", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through onFinish, the same path the header's back button takes through
        // onBackPressed.
        onFinish();
    }

    @Override
    public int getIdLayout() {
        return R.layout.activity_screen_mirroring;
    }
}
