/*
 * Lists the device's videos, lets the user switch to one album's videos, and sends a chosen video
 * to the connected TV by opening CastMediaActivity. Two background loaders fill listObject (shown
 * videos) and listAlbumMedia (albums); album choice in the bottom sheet overwrites listObject. A
 * tap first passes a gate built from payment state, a tier flag and counters kept on the
 * TVConnectController singleton, which decides between casting directly, casting after an
 * interstitial, a rewarded ad or the premium sale screen. Casting copies the chosen item and the
 * whole list into the ManagerDataPlay singleton before the next screen starts. The loader
 * callbacks write to listVideoAdapter and pg_loading, so bindView must have set those before any
 * result arrives.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnoren.global.remote.roku.base.BaseActivity;
import com.welnoren.global.remote.roku.data.model.MessageEvent;
import com.welnoren.global.remote.roku.ui.screen.dialog.DisconnectDialog;
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.ManagerDataPlay;
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.adapters.ListVideoAdapter;
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.async.AsyncLoadAlbumVideo;
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.async.AsyncLoadVideo;
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.async.FileUtils;
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.callbacks.DataMediaAlbumListener;
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.callbacks.DataMediaListener;
import com.welnoren.global.remote.roku.screen.fragment.cast.model.MediaObject;
import com.welnoren.global.remote.roku.ui.screen.iap.IapUtils;
import com.welnoren.global.remote.roku.utils.listener.RewardListener;
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking;
import com.dortalor.android.sdk.listener.pub.IKShowAdListener;
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener;

import com.welnoren.global.remote.roku.ui.screen.connect.ConnectActivity;
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil;
import com.welnoren.global.remote.roku.utils.TVType;
import com.welnoren.global.remote.roku.utils.UtilApp;
import com.welnoren.rokuremote.R;
import com.connectsdk.TVConnectController;
import com.dortalor.android.sdk.data.dto.pub.IKAdError;
import com.dortalor.android.sdk.widgets.IkmWidgetAdView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoListActivity extends BaseActivity implements View.OnClickListener {

    public ImageView imvBack;
    public ImageView imvConnect;
    public IkmWidgetAdView main_ads_native;
    public RecyclerView rcv_list_media;
    public LinearLayout llAlbum;
    /**
     * Starts as an empty list, so the album sheet can be opened before the album loader reports
     * back.
     */
    public ArrayList listAlbumMedia = new ArrayList();
    /**
     * Stays null until the first non-empty video result or an album choice; it is indexed by
     * adapter position when casting, so it must hold the same items the adapter shows.
     */
    public ArrayList listObject;
    public ListVideoAdapter listVideoAdapter;
    public TextView tvTitle;
    public ProgressBar pg_loading;

    @Override
    public int getIdLayout() {
        return R.layout.activity_media_list;
    }

    @Override
    public void onResume() {
        super.onResume();
        FirebaseTracking.trackOnCreate("screen_video_off");

        // Payment may have finished while another screen was on top, so the ad is hidden again on
        // every return.
        if (main_ads_native != null && IapUtils.isPayment()) main_ads_native.setVisibility(View.GONE);

    }

    @Override
    public void initData() {
            // On a non-empty result the list is copied into a fresh listObject and handed to the
            // adapter; an empty result only hides the spinner through empty().
            AsyncLoadVideo async = new AsyncLoadVideo(this, new DataMediaListener() {
                @Override
                public void success(ArrayList list) {
                    if (list.size() > 0) {
                        listObject = new ArrayList();
                        listObject.addAll(list);

                        if (listObject != null && listObject.size() > 0) {
                            listVideoAdapter.setData(listObject);
                            pg_loading.setVisibility(View.GONE);
                        }
                    } else empty();
                }

                // Failures are ignored here, so the spinner keeps showing.
                @Override
                public void error(String error) {

                }
            });

            // Albums are replaced only when at least one comes back; otherwise the initial empty
            // list is kept for the bottom sheet.
            AsyncLoadAlbumVideo asyncAlbum = new AsyncLoadAlbumVideo(this, new DataMediaAlbumListener() {
                @Override
                public void success(ArrayList list) {
                    if (list.size() > 0) {
                        listAlbumMedia = new ArrayList();
                        listAlbumMedia.addAll(list);
                    }
                }

                @Override
                public void error(String error) {

                }
            });

            // Both loaders run independently and may finish in either order, since neither
            // callback reads the other's list.
            async.execute();
            asyncAlbum.execute();
    }

    @Override
    public void bindView() {
        // Registration lets onMessageEvent update the connect icon while this screen is alive.
        EventBus.getDefault().register(this);
        imvBack = (ImageView) findViewById(R.id.imvBack);
        imvConnect = (ImageView) findViewById(R.id.imvConnect);
        main_ads_native = (IkmWidgetAdView) findViewById(R.id.main_ads_native);
        rcv_list_media = (RecyclerView) findViewById(R.id.rcv_list_media);
        llAlbum = (LinearLayout) findViewById(R.id.llAlbum);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        pg_loading = (ProgressBar) findViewById(R.id.pg_loading);
        // Shown until the video loader returns a list, non-empty or empty.
        pg_loading.setVisibility(View.VISIBLE);
        imvBack.setOnClickListener(this);
        llAlbum.setOnClickListener(this);
        imvConnect.setOnClickListener(this);

        initAdapter();

        tvTitle.setText(getString(R.string.video));

        // Sets the icon from the connection state at this moment; later changes arrive through
        // onMessageEvent.
        if (TVConnectController.getInstance().isConnected()) {
            imvConnect.setImageResource(R.drawable.ic_connect_on);
        } else {
            imvConnect.setImageResource(R.drawable.ic_connect_off);
        }

        // Paying users get no native ad at all, so setUpAds is only called for others.
        if (IapUtils.isPayment()) {
            main_ads_native.setVisibility(View.GONE);
        } else {
            setUpAds();
        }
    }

    /**
     * The click handler decides how a tapped video is cast. Paying users cast at once; with the
     * tier-3 flag, each cast goes through an interstitial. Otherwise two counters steer it: with
     * getNumberShowPremium() returning 3 and both counters at 0, taps one to three cast with an
     * interstitial and raise numberStartCastTier1 to 3; taps four to six open the sale screen and
     * raise numberPremiumSaleStartCastTier1 to 3; from tap seven on, 3 >= 3 selects the rewarded
     * ad.
     */
    public final void initAdapter() {
        listVideoAdapter = new ListVideoAdapter(getBaseContext(), new ArrayList<>(),  position -> {

            // Only Android TV targets check the connection up front; other targets rely on
            // clickVideoOff, which does nothing when disconnected, or on clickVideoOffWithAds,
            // which opens the connect screen.
            if (TVType.isAndroidTV() || TVType.isNewAndroidTV()) {
                if (TVConnectController.getInstance().isConnected()) {
                    if (IapUtils.isPayment()) {
                        clickVideoOff(position);
                    } else {
                        if (SharedPrefsUtil.getInstance().getCheckTier3()) {
                            clickVideoOffWithAds(position);
                        } else {
                            if (TVConnectController.getInstance().numberPremiumSaleStartCastTier1 >= SharedPrefsUtil.getInstance().getNumberShowPremium()) {
                                // A finished rewarded ad casts without an interstitial, the
                                // premium choice opens the sale screen, and the fail and rewarded
                                // callbacks do nothing, so the tap is dropped.
                                showRewardFailAd("reward_video", new RewardListener() {
                                    @Override
                                    public void actionAdsDone() {
                                        clickVideoOff(position);
                                    }

                                    @Override
                                    public void actionPremium() {
                                        gotoSalePremium("screen_video_audio");
                                    }

                                    @Override
                                    public void actionAdsFail() {

                                    }

                                    @Override
                                    public void onAdsRewarded() {

                                    }
                                });
                            } else {
                                if (TVConnectController.getInstance().numberStartCastTier1 > 2) {
                                    TVConnectController.getInstance().numberPremiumSaleStartCastTier1++;
                                    gotoSalePremium("screen_video_audio");
                                } else {
                                    TVConnectController.getInstance().numberStartCastTier1++;
                                    clickVideoOffWithAds(position);
                                }
                            }
                        }
                    }
                } else {
                    // Disconnecting first clears the controller's session before the user picks a
                    // device again.
                    TVConnectController.getInstance().disconnect();
                    gotoConnect();
                }
            } else {
                // Same gate as the Android TV branch, without the connection check in front.
                if (IapUtils.isPayment()) {
                    clickVideoOff(position);
                } else {
                    if (SharedPrefsUtil.getInstance().getCheckTier3()) {
                        clickVideoOffWithAds(position);
                    } else {
                        if (TVConnectController.getInstance().numberPremiumSaleStartCastTier1 >= SharedPrefsUtil.getInstance().getNumberShowPremium()) {
                            showRewardFailAd("reward_video", new RewardListener() {
                                @Override
                                public void actionAdsDone() {
                                    clickVideoOff(position);
                                }

                                @Override
                                public void actionPremium() {
                                    gotoSalePremium("screen_video_audio");
                                }

                                @Override
                                public void actionAdsFail() {

                                }

                                @Override
                                public void onAdsRewarded() {

                                }
                            });
                        } else {
                            if (TVConnectController.getInstance().numberStartCastTier1 > 2) {
                                TVConnectController.getInstance().numberPremiumSaleStartCastTier1++;
                                gotoSalePremium("screen_video_audio");
                            } else {
                                TVConnectController.getInstance().numberStartCastTier1++;
                                clickVideoOffWithAds(position);
                            }
                        }
                    }
                }
            }
        });

        // A span count of 1 makes the grid a single-column list.
        rcv_list_media.setLayoutManager(new GridLayoutManager(getBaseContext(), 1));
        rcv_list_media.setAdapter(listVideoAdapter);
    }

    @Override
    public void onBackPressed() {
        // isShowAds is false right after clickVideoOffWithAds showed an interstitial, so that back
        // press finishes without a second ad.
        if (TVConnectController.getInstance().isShowAds) {
            showInterAd("back_detail", new IKShowAdListener() {
                @Override
                public void onAdsShowed() {

                }

                @Override
                public void onAdsShowFail(IKAdError ikAdError) {
                    // Finishing happens in the fail and dismiss callbacks; showed and timeout do
                    // not finish the screen.
                    onFinish();
                }

                @Override
                public void onAdsDismiss() {
                    onFinish();
                }

                @Override
                public void onAdsShowTimeout() {

                }
            });
        } else onFinish();

        // Reset after every back press, so only one back press is skipped after a cast
        // interstitial.
        TVConnectController.getInstance().isShowAds = true;
    }

    public final void setUpAds() {
        if (main_ads_native != null) {
            // Loads the native ad into main_ads_native with the given layout and loading shimmer
            // under the "video_off" placement.
            UtilApp.INSTANCE.handleNativeAds(
                    this,
                    main_ads_native,
                    R.layout.layout_custom_admob_v2,
                    R.layout.shimmer_loading_admob_v2,
                    "video_off",
                    new IKShowWidgetAdListener() {
                        @Override
                        public void onAdClick() {

                        }

                        @Override
                        public void onAdShowed() {

                        }

                        @Override
                        public void onAdShowFail(IKAdError error) {
                            // A failed ad hides the widget so no empty slot or shimmer remains.
                            if (main_ads_native != null)
                                main_ads_native.setVisibility(View.GONE);
                        }
                    }
            );

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imvBack:
                onBackPressed();
                break;
            case R.id.imvConnect:
                if (TVConnectController.getInstance().isConnected()) {
                    // When connected, the icon offers a disconnect dialog naming the current
                    // device instead of the connect screen.
                    Dialog dialog = new DisconnectDialog(this, TVConnectController.getInstance().getDeviveName());
                    if (!dialog.isShowing()) dialog.show();
                } else
                    gotoConnect();

                break;
            case R.id.imvPremium:
                gotoPremium("screen_video_audio");
                break;
            case R.id.llAlbum:
                // The chosen album's items replace listObject's contents, reusing the existing
                // list when there is one; the adapter is refreshed only when the album has items.
                AlbumBottomSheet.Companion.newInstance(listAlbumMedia, (position, media) -> {
                    if (listObject == null) listObject = new ArrayList();
                    else listObject.clear();
                    listObject.addAll(media.getAlbumPhotos());

                    if (listObject != null && listObject.size() > 0) {
                        listVideoAdapter.setData(listObject);
                    }
                }).show(getSupportFragmentManager(), "bottom");
                break;
        }
    }

    public final void gotoConnect() {
        FirebaseTracking.connectFrom("screen_video_audio");
        gotoActivity(ConnectActivity.class);
    }

    /**
     * Runs on the main thread because it changes view visibility and the icon image.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Any event rechecks payment, so a purchase made elsewhere hides the ad here.
        if (IapUtils.isPayment()) {
            if (main_ads_native != null) main_ads_native.setVisibility(View.GONE);
        }

        if (event != null && event.getMessage() != null) {
            // Only "connect" and "disconnect" messages change the icon, which is then set from the
            // live connection state rather than from the message text.
            if ((event.getMessage().equals("connect") || event.getMessage().equals("disconnect"))) {
                if (TVConnectController.getInstance().isConnected()) {
                    imvConnect.setImageResource(R.drawable.ic_connect_on);
                } else {
                    imvConnect.setImageResource(R.drawable.ic_connect_off);
                }
            }
        }
    }


    /**
     * Called when the loader finds no videos; the list stays empty and only the spinner goes away.
     */
    public final void empty() {
        pg_loading.setVisibility(View.GONE);
    }


    /**
     * Writes the item at currentPosCast and the whole list into ManagerDataPlay, then starts
     * CastMediaActivity; thumbCast gets the media path, the same value as pathCast. With position
     * 2, listObject.get(2) supplies title, path and duration, and currentPosCast becomes 2. When
     * disconnected nothing happens.
     */
    public void clickVideoOff(int currentPosCast) {
        if (TVConnectController.getInstance().isConnected()) {
            Intent intent = new Intent(VideoListActivity.this, CastMediaActivity.class);
            ManagerDataPlay.getInstance().titleCast = ((MediaObject) listObject.get(currentPosCast)).getTitle();
            ManagerDataPlay.getInstance().pathCast = ((MediaObject) listObject.get(currentPosCast)).getMediaPath();
            ManagerDataPlay.getInstance().typeCast = CastMediaActivity.VIDEO_OFFLINE;
            ManagerDataPlay.getInstance().thumbCast = ((MediaObject) listObject.get(currentPosCast)).getMediaPath();
            ManagerDataPlay.getInstance().duration = ((MediaObject) listObject.get(currentPosCast)).getDuration();
            ManagerDataPlay.getInstance().currentPosCast = currentPosCast;
            ManagerDataPlay.getInstance().setListMedia(listObject);
            startActivity(intent);
            FileUtils.nextScreen(VideoListActivity.this);
        }
    }

    /**
     * Unlike clickVideoOff, a lost connection sends the user to the connect screen.
     */
    public void clickVideoOffWithAds(final int pos) {
        if (TVConnectController.getInstance().isConnected()) {
            // Skips the interstitial on the next back press
            TVConnectController.getInstance().isShowAds = false;

            // The cast screen opens only after the interstitial is dismissed or fails to show,
            // with the same fields clickVideoOff writes; the showed and timeout callbacks do
            // nothing, so the cast waits for one of those two outcomes.
            showInterAd("start_cast", new IKShowAdListener() {
                @Override
                public void onAdsShowed() {

                }

                @Override
                public void onAdsShowFail(IKAdError ikAdError) {
                    Intent intent = new Intent(VideoListActivity.this, CastMediaActivity.class);
                    ManagerDataPlay.getInstance().titleCast = ((MediaObject) listObject.get(pos)).getTitle();
                    ManagerDataPlay.getInstance().pathCast = ((MediaObject) listObject.get(pos)).getMediaPath();
                    ManagerDataPlay.getInstance().typeCast = CastMediaActivity.VIDEO_OFFLINE;
                    ManagerDataPlay.getInstance().thumbCast = ((MediaObject) listObject.get(pos)).getMediaPath();
                    ManagerDataPlay.getInstance().duration = ((MediaObject) listObject.get(pos)).getDuration();
                    ManagerDataPlay.getInstance().currentPosCast = pos;
                    ManagerDataPlay.getInstance().setListMedia(listObject);
                    startActivity(intent);
                    FileUtils.nextScreen(VideoListActivity.this);
                }

                @Override
                public void onAdsDismiss() {
                    Intent intent = new Intent(VideoListActivity.this, CastMediaActivity.class);
                    ManagerDataPlay.getInstance().titleCast = ((MediaObject) listObject.get(pos)).getTitle();
                    ManagerDataPlay.getInstance().pathCast = ((MediaObject) listObject.get(pos)).getMediaPath();
                    ManagerDataPlay.getInstance().typeCast = CastMediaActivity.VIDEO_OFFLINE;
                    ManagerDataPlay.getInstance().thumbCast = ((MediaObject) listObject.get(pos)).getMediaPath();
                    ManagerDataPlay.getInstance().duration = ((MediaObject) listObject.get(pos)).getDuration();
                    ManagerDataPlay.getInstance().currentPosCast = pos;
                    ManagerDataPlay.getInstance().setListMedia(listObject);
                    startActivity(intent);
                    FileUtils.nextScreen(VideoListActivity.this);
                }

                @Override
                public void onAdsShowTimeout() {

                }
            });
        } else {
            gotoConnect();
        }
    }
}
