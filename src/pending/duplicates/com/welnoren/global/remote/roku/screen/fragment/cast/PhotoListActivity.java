/*
 * Hosts the photo screen: a two-tab ViewPager2 whose tab titles are chosen from the TYPE_MEDIA
 * intent extra, plus the header, premium entry and ads. bindView registers with EventBus and
 * onDestroy unregisters. In between, a "payment" event hides the native ad and premium button once
 * IapUtils reports a purchase. Non-paying users get a banner and a preloaded full-screen ad;
 * paying users get neither. initData also loads photos into the activity's own listObject,
 * separate from the fragments' lists.
 */
package com.welnoren.global.remote.roku.screen.fragment.cast;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewpager2.widget.ViewPager2;

import com.welnoren.global.remote.roku.screen.BaseActivity;
import com.welnoren.global.remote.roku.model.MessageEvent;
import com.welnoren.global.remote.roku.screen.connect.ConnectActivity;
import com.welnoren.global.remote.roku.screen.dialog.DisconnectDialog;
import com.welnoren.global.remote.roku.screen.fragment.cast.adapters.MediaPagerAdapter;
import com.welnoren.global.remote.roku.screen.fragment.cast.async.AsyncLoadPhoto;
import com.welnoren.global.remote.roku.screen.fragment.cast.callbacks.DataMediaListener;
import com.welnoren.global.remote.roku.screen.fragment.cast.model.MediaObject;
import com.welnoren.global.remote.roku.screen.iap.IapUtils;
import com.welnoren.global.remote.roku.screen.iap.PremiumActivity;
import com.welnoren.global.remote.roku.utils.Const;
import com.welnoren.global.remote.roku.utils.TrackingUtils;
import com.welnoren.rokuremote.R;
import com.meltato.sdk.common.sdk_ads.ConfigAds;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsLayoutType;
import com.meltato.sdk.common.sdk_ads.model.dto.ScreenAds;
import com.connectsdk.TVConnectController;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhotoListActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rlBannerAds;
    private ViewPager2 vpMediaListAct;
    private TabLayout tlMediaListAct;
    private ViewGroup main_ads_native;
    private ImageView imvConnect;
    private TextView tvTitle;
    private ImageView imvBack, imvMenu, imvArrow;
    private LinearLayout imvPremium; private CardView cardVip; private View shine;
    /**
     * Read from the launching intent in bindView; null if the intent lacks the TYPE_MEDIA extra.
     */
    public String type_media = "";
    public static String TYPE_MEDIA = "TYPE_MEDIA";
    /**
     * Compared with type_media to pick photo tab titles, and used by PhotoAllFragment as the cast
     * type.
     */
    public static String PHOTO_OFFLINE = "PHOTO_OFFLINE";
    public static String AUDIO_OFFLINE = "AUDIO_OFFLINE";
    private String TAG = "Medialist-class";
    /**
     * Each title array has two entries indexed by tab position, so the pager adapter must not
     * expose more than two pages or the lookup runs past the array.
     */
    private String[] titlePhoto;
    private String[] titleVideo;
    /**
     * Filled by initData only; the fragments keep their own lists.
     */
    public ArrayList<MediaObject> listObject;

    @Override
    protected void bindView() {
        TrackingUtils.logEvent(this, "activity_cast_photo");
        titlePhoto = new String[]{getResources().getString(R.string.txt_all_photo), getResources().getString(R.string.txt_album_photo)};
        titleVideo = new String[]{getString(R.string.txt_all_video), getString(R.string.txt_album_video)};
        type_media = getIntent().getStringExtra(TYPE_MEDIA);
        // One try wraps all view binding, so a failure partway leaves later views unbound and is
        // only logged.
        try {
            // Paired with the unregister in onDestroy; EventBus throws if the same subscriber is
            // registered twice.
            EventBus.getDefault().register(this);
            cardVip = findViewById(R.id.cardVip);
            shine = findViewById(R.id.shine);
            loadAnimationPre(shine, cardVip, true);
            tvTitle = findViewById(R.id.tvTitle);
            imvBack = findViewById(R.id.imvBack);
            imvMenu = findViewById(R.id.imvMenu);

            imvArrow = findViewById(R.id.imvArrow);
            imvPremium = findViewById(R.id.imvPremium);
            imvConnect = findViewById(R.id.imvConnect);

            rlBannerAds = findViewById(R.id.rlBannerAds);
            main_ads_native = findViewById(R.id.main_ads_native);
            vpMediaListAct = findViewById(R.id.vpMediaListAct);
            tlMediaListAct = findViewById(R.id.tlMediaListAct);

            imvBack.setVisibility(View.VISIBLE);
            imvMenu.setVisibility(View.GONE);
            imvArrow.setVisibility(View.GONE);
            tvTitle.setText(getString(R.string.cast_photo));

            imvBack.setOnClickListener(this);
            imvPremium.setOnClickListener(this);

            // Non-paying users get the ad setup and a visible banner; paying users have both the
            // banner and the premium button hidden.
            if (!IapUtils.isPayment()) {
                setUpAds();
                rlBannerAds.setVisibility(View.VISIBLE);
            }else {
                rlBannerAds.setVisibility(View.GONE);
                imvPremium.setVisibility(View.GONE);
            }
            MediaPagerAdapter adapter = new MediaPagerAdapter(this);
            vpMediaListAct.setAdapter(adapter);
            // With two pages this keeps both fragments created, so each starts its loader without
            // waiting for its tab to be shown.
            vpMediaListAct.setOffscreenPageLimit(2);
            new TabLayoutMediator(tlMediaListAct, vpMediaListAct,
                    new TabLayoutMediator.TabConfigurationStrategy() {
                        @Override
                        public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                            // Any value other than PHOTO_OFFLINE, ignoring case, falls through to
                            // the video titles.
                            if(type_media.equalsIgnoreCase(PHOTO_OFFLINE)){

                                tab.setText(titlePhoto[position]);
                            }else {
                                tab.setText(titleVideo[position]);
                            }
                        }
                    }).attach();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        try {
            // Reacts only to the "payment" message, and rechecks IapUtils so an event without a
            // completed purchase leaves the ads in place.
            if (event != null && event.getMessage() != null && event.getMessage().equals("payment")) {
                if (IapUtils.isPayment()) {
                    // Hides the native ad container and premium button; rlBannerAds keeps its
                    // current visibility.
                    main_ads_native.setVisibility(View.GONE);
                    imvPremium.setVisibility(View.GONE);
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
        TrackingUtils.logEvent(this, "media_list_load_ads");
        // The SDK takes Kotlin function types, so the Java lambdas must return Unit, which is why
        // the two callbacks return Unit.INSTANCE.
        ConfigAds.Companion.getInstance().handleShowBannerAdsType(
                PhotoListActivity.this,
                main_ads_native,
                "home3",
                "home3",
                AdsLayoutType.NORMAL_LAYOUT,
                () -> callbackFail(),
                () -> callbackDone()
        );

        // Also preloads a full-screen ad for the same "home" placement.
        ConfigAds.Companion.getInstance().loadFullAds(PhotoListActivity.this, "home", ScreenAds.IN_APP, "home", true);
    }

    private Unit callbackFail() {
        return Unit.INSTANCE;
    }

    private Unit callbackDone() {
        return Unit.INSTANCE;
    }

    @Override
    protected void initData() {
        new AsyncLoadPhoto(this, new DataMediaListener() {
            @Override
            public void success(ArrayList<MediaObject> listAudio) {
                // endLoading and empty have empty bodies, so the only effect here is storing
                // listObject.
                if (listAudio.size() > 0) {
                    listObject = new ArrayList<>();
                    listObject.addAll(listAudio);
                    endLoading();

                } else {
                    empty();
                }
            }

            @Override
            public void error(String err) {

            }
        }).execute();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Back goes through onFinish, the same path as the header's back button.
        onFinish();
    }

    @Override
    public int getIdLayout() {
        return R.layout.activity_media_list;
    }

    private void empty(){

    }

    private void endLoading(){

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // One listener serves every clickable header view, told apart by view id.
        if (id == R.id.imvBack) {
            onFinish();
        } else if (id == R.id.imvPremium) {
            gotoActivity(PremiumActivity.class);
        } else if (id == R.id.imvConnect) {
            if (TVConnectController.getInstance().isConnected()) {
                // A connected TV gets a disconnect dialog titled with the device name; its
                // disconnect callback has an empty body.
                DisconnectDialog disconnectDialog = new DisconnectDialog(this, TVConnectController.getInstance().getDeviveName());
                disconnectDialog.setDisconnectDialogListener(new DisconnectDialog.DisconnectDialogListener() {
                    @Override
                    public void disconnect() {

                    }
                });
                disconnectDialog.show();
            } else {
                Intent intent = new Intent(this, ConnectActivity.class);
                // Opens ConnectActivity with KEY_MENU set to false and a right-to-left slide.
                intent.putExtra(Const.KEY_MENU, false);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        }
    }

}
