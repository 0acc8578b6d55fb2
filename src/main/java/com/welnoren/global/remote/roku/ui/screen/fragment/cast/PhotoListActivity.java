/*
 * Shows the device's photos in a three-column grid and sends a tapped photo to the TV cast screen.
 * Two background tasks load all photos and the photo albums; the album bottom sheet can later swap
 * in a single album's photos. listObject holds the plain MediaObject list: processData turns it
 * into the adapter's rows, and startPhoto reads from it by index to fill the ManagerDataPlay
 * singleton before opening CastMediaActivity. Each tap passes through connection, purchase and
 * counter checks on the shared TVConnectController, which decide between casting directly, showing
 * an interstitial or reward ad, opening the premium sale screen or opening the connect screen.
 * bindView registers with EventBus and onDestroy unregisters, so payment and connection messages
 * can update the ad view and the connect icon.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnoren.global.remote.roku.base.BaseActivity;
import com.welnoren.global.remote.roku.data.model.MessageEvent;
import com.welnoren.global.remote.roku.ui.screen.dialog.DisconnectDialog;
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.ManagerDataPlay;
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.adapters.ListPhotoAdapter;
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.async.AsyncLoadAlbumPhoto;
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.async.AsyncLoadPhoto;
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.async.FileUtils;
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.callbacks.DataMediaAlbumListener;
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.callbacks.DataMediaListener;
import com.welnoren.global.remote.roku.screen.fragment.cast.model.MediaObject;
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.model.MediaObjectDto;
import com.welnoren.global.remote.roku.ui.screen.iap.IapUtils;
import com.welnoren.global.remote.roku.utils.listener.RewardListener;
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking;
import com.dortalor.android.sdk.listener.pub.IKShowAdListener;
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener;

import com.welnoren.global.remote.roku.ui.screen.connect.ConnectActivity;
import com.welnoren.global.remote.roku.utils.Const;
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil;
import com.welnoren.global.remote.roku.utils.TVType;
import com.welnoren.global.remote.roku.utils.UtilApp;
import com.welnoren.global.remote.roku.utils.ViewUtilsKt;
import com.welnoren.rokuremote.R;
import com.connectsdk.TVConnectController;
import com.dortalor.android.sdk.data.dto.pub.IKAdError;
import com.dortalor.android.sdk.widgets.IkmWidgetAdView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Gets its layout, view binding and data loading through the getIdLayout, bindView and initData
 * overrides of BaseActivity, and handles clicks for the back, connect and album views itself.
 */
public class PhotoListActivity extends BaseActivity implements View.OnClickListener {
    public ImageView imvBack, imvConnect;
    /**
     * Written into ManagerDataPlay.typeCast by startPhoto to mark the cast as a local photo.
     */
    public static String PHOTO_OFFLINE = "PHOTO_OFFLINE";
    public static String TYPE_MEDIA = "TYPE_MEDIA";
    public ListPhotoAdapter allPhotoAdapter;
    /**
     * Plain MediaObject list: null until the photo load or an album pick fills it, and indexed
     * directly by startPhoto.
     */
    public ArrayList listObject;
    /**
     * Starts as an empty list, so the album sheet opened before the album load finishes receives
     * an empty list rather than null.
     */
    public ArrayList listAlbumMedia = new ArrayList();
    public RecyclerView rcv_list_media;
    public ProgressBar pg_loading;
    public IkmWidgetAdView main_ads_native;
    public LinearLayout llAlbum;


    /**
     * the method process data fill ad item into list photo
     */
    public static ArrayList processData(List list) {
        // Wraps every photo in a MediaObjectDto. For unpaid users it also inserts a flagged copy
        // before photos 6, 12 and 18, so 20 photos become 23 rows and 7 photos become 8.
        ArrayList processList = new ArrayList();

        for(var i =0;i<list.size();i++){
            // Only indices 6, 12 and 18 pass this test, because 0 is excluded and the range stops
            // below 20.
            if( i >0 && i % 6 == 0 && i< 20){
                if(!IapUtils.isPayment()){
                    processList.add(new MediaObjectDto((MediaObject) list.get(i),true));
                }

                processList.add(new MediaObjectDto((MediaObject) list.get(i),false));
            }else{
                processList.add(new MediaObjectDto((MediaObject)list.get(i),false));
            }
        }

        return processList;
    }

    @Override
    public int getIdLayout() {
        return R.layout.activity_media_list;
    }

    @Override
    public void initData() {
        AsyncTask<Void, Void, ArrayList> asyncLoadPhoto = new AsyncLoadPhoto(this, new DataMediaListener() {
            @Override
            public void success(ArrayList objects) {
                // An empty result leaves the spinner visible and keeps listObject and the grid as
                // they were.
                if (objects.size() > 0) {
                    listObject = new ArrayList();
                    listObject.addAll(objects);
                    pg_loading.setVisibility(View.GONE);
                    if (listObject != null && listObject.size() > 0) {
                        allPhotoAdapter.setData(processData(listObject));
                    }
                }
            }

            @Override
            public void error(String message) {
            }
        });
        AsyncTask<Void, Void, ArrayList> asyncLoadAlbumPhoto = new AsyncLoadAlbumPhoto(this, new DataMediaAlbumListener() {
            @Override
            public void success(ArrayList objects) {
                // An empty album result keeps whatever listAlbumMedia already held.
                if (objects.size() > 0) {
                    listAlbumMedia = new ArrayList();
                    listAlbumMedia.addAll(objects);
                }
            }

            @Override
            public void error(String message) {

            }

        });
        // AsyncTask.execute uses the default serial executor, so the photo task runs before the
        // album task starts.
        asyncLoadPhoto.execute();
        asyncLoadAlbumPhoto.execute();
    }

    @Override
    public void bindView() {
        // Sets the shared isCast flag on the controller before the views are bound.
        TVConnectController.getInstance().isCast = true;
        // Paired with unregister in onDestroy; without that pairing, EventBus would keep
        // delivering messages to a destroyed activity.
        EventBus.getDefault().register(this);
        imvBack = findViewById(R.id.imvBack);
        imvConnect = findViewById(R.id.imvConnect);
        main_ads_native = findViewById(R.id.main_ads_native);
        rcv_list_media = findViewById(R.id.rcv_list_media);
        llAlbum = findViewById(R.id.llAlbum);
        pg_loading = (ProgressBar) findViewById(R.id.pg_loading);
        pg_loading.setVisibility(View.VISIBLE);
        imvBack.setOnClickListener(this);
        llAlbum.setOnClickListener(this);
        // Creates the adapter with an empty list, so the load callbacks that call setData need
        // this to have run before they fire.
        initAdapter();
        if (TVConnectController.getInstance().isConnected()) {
            imvConnect.setImageResource(R.drawable.ic_connect_on);
        } else {
            imvConnect.setImageResource(R.drawable.ic_connect_off);
        }
        ViewUtilsKt.setOnSingleAnimClick(imvConnect, this);
        // Paid users get neither the native ad nor a preloaded interstitial.
        if (IapUtils.isPayment()) {
            main_ads_native.setVisibility(View.GONE);
        } else {
            loadInterAd("home");
            setUpAds();

        }
    }

    public final void initAdapter() {
        // Three columns. The span lookup below lets any row whose view type isn't 0 stretch across
        // all three.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(PhotoListActivity.this, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // view type 0 is a photo cell; any other type takes the full row
                return (allPhotoAdapter.getItemViewType(position) == 0) ? 1 : 3;
            }
        });
        rcv_list_media.setLayoutManager(gridLayoutManager);
        // Paid users and TVs that are neither Android TV type go straight to clickPhotoOff. For
        // Android TV types without a connection, the controller is disconnected first and the
        // connect screen is opened.
        allPhotoAdapter = new ListPhotoAdapter(this, new ArrayList(), pos -> {
            if (IapUtils.isPayment()) {
                clickPhotoOff(pos);
            } else {
                if (!TVType.isAndroidTV() && !TVType.isNewAndroidTV()) {
                    clickPhotoOff(pos);
                } else {
                    if (TVConnectController.getInstance().isConnected()) {
                        clickPhotoOff(pos);
                    } else {
                        TVConnectController.getInstance().disconnect();
                        gotoConnect();
                    }
                }

            }
        });
        rcv_list_media.setAdapter(allPhotoAdapter);
    }

    /**
     * Handle click a photo offline
     *
     * @param pos is position of photo in list
     */
    public final void clickPhotoOff(int pos) {
        // Without a connection, every tap leads to the connect screen. Paid users cast at once.
        if (TVConnectController.getInstance().isConnected()) {
            if (IapUtils.isPayment()) {
                startPhoto(pos);
                return;
            }
            // In the tier-3 path the premium counter rises on every tap. Only the tap that makes
            // it exactly 2 shows the reward ad; every other tap shows an interstitial that casts
            // once it is dismissed or fails to show.
            if (SharedPrefsUtil.getInstance().getCheckTier3()) {
                TVConnectController.getInstance().numberPremiumSaleStartCastTier1++;
                if (TVConnectController.getInstance().numberPremiumSaleStartCastTier1 == 2) {
                    RewardListener rewardListener = new RewardListener() {
                        @Override
                        public void actionAdsDone() {
                            startPhoto(pos);
                        }

                        @Override
                        public void actionPremium() {
                            gotoSalePremium("screen_detail_photo");
                        }

                        @Override
                        public void actionAdsFail() {

                        }

                        @Override
                        public void onAdsRewarded() {

                        }
                    };
                    showRewardFailAd("reward_photo_off", rewardListener);
                } else {
                    showInterAd("screen_photo_off", new IKShowAdListener() {

                        @Override
                        public void onAdsShowTimeout() {
                        }

                        @Override
                        public void onAdsShowed() {
                        }

                        @Override
                        public void onAdsShowFail(IKAdError ikAdError) {
                            startPhoto(pos);
                        }

                        @Override
                        public void onAdsDismiss() {
                            startPhoto(pos);
                        }
                    });
                }
            } else {
                // Once the premium counter reaches the stored threshold, every tap shows the
                // reward ad. Below it, taps cast for free until numberStartCastTier1 passes 2, and
                // after that each tap opens the sale screen and raises the premium counter.
                if (TVConnectController.getInstance().numberPremiumSaleStartCastTier1 >= SharedPrefsUtil.getInstance().getNumberShowPremium()) {
                    RewardListener rewardListener = new RewardListener() {
                        @Override
                        public void actionAdsDone() {
                            startPhoto(pos);
                        }

                        @Override
                        public void actionPremium() {
                            gotoSalePremium("screen_detail_photo");
                        }

                        @Override
                        public void actionAdsFail() {

                        }

                        @Override
                        public void onAdsRewarded() {

                        }
                    };
                    showRewardFailAd("reward_photo_off", rewardListener);
                } else {
                    // Example with both counters at 0 and a threshold of 3: taps 1 to 3 cast, taps
                    // 4 to 6 open the sale screen, and tap 7 shows the reward ad.
                    if (TVConnectController.getInstance().numberStartCastTier1 > 2) {
                        TVConnectController.getInstance().numberPremiumSaleStartCastTier1++;
                        gotoSalePremium("screen_detail_photo");
                    } else {
                        TVConnectController.getInstance().numberStartCastTier1++;
                        startPhoto(pos);
                    }
                }
            }
        } else {
            gotoConnect();
        }
    }

    /**
     * Tracks the source and opens the connect screen
     */
    public final void gotoConnect() {
        FirebaseTracking.connectFrom("screen_photo_all");
        gotoActivity(ConnectActivity.class);
    }

    /**
     * Start Activity Cast
     *
     * @param currentPosCast the position of photo
     */
    public final void startPhoto(final int currentPosCast) {
        try {
            // Clearing isShowAds makes the next back press on this screen skip its interstitial.
            TVConnectController.getInstance().isShowAds = false;
            // An out-of-range position does nothing.
            if (listObject != null && listObject.size() > currentPosCast) {
                // The intent carries no extras; the cast screen's data travels through the
                // ManagerDataPlay fields set below.
                Intent intent = new Intent(this, CastMediaActivity.class);
                ManagerDataPlay.getInstance().titleCast = ((MediaObject) listObject.get(currentPosCast)).getMediaName();
                ManagerDataPlay.getInstance().pathCast = ((MediaObject) listObject.get(currentPosCast)).getMediaPath();
                ManagerDataPlay.getInstance().typeCast = PHOTO_OFFLINE;
                // The photo path doubles as the thumbnail.
                ManagerDataPlay.getInstance().thumbCast = ((MediaObject) listObject.get(currentPosCast)).getMediaPath();
                ManagerDataPlay.getInstance().currentPosCast = currentPosCast;
                // Passes the whole current list along with the index.
                ManagerDataPlay.getInstance().setListMedia(listObject);
                startActivity(intent);
                FileUtils.nextScreen(this);
            }

        } catch (Exception e) {
            // Any exception is only printed, and the tap has no visible effect.
            e.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        try {
            if (event != null && event.getMessage() != null) {

                // The ad view is hidden only when the purchase check confirms the payment.
                if (event.getMessage().equals("payment")) {
                    if (IapUtils.isPayment())
                        main_ads_native.setVisibility(View.GONE);
                }
            }
            if (event.getMessage() == "disconnect" || event.getMessage() == "connect") {
                // The icon follows the controller's live connection state, not the message text.
                if (TVConnectController.getInstance().isConnected()) {
                    imvConnect.setImageResource(R.drawable.ic_connect_on);


                } else {
                    imvConnect.setImageResource(R.drawable.ic_connect_off);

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

    /**
     * The method only install initial ad native
     */
    public final void setUpAds() {
        // When this stored flag is true, the native ad view is hidden and no ad is requested.
        if (SharedPrefsUtil.getInstance().getDataMiddleAdsPhoto()) {
            if (main_ads_native != null) {
                main_ads_native.setVisibility(View.GONE);
            }
        } else {
            if (main_ads_native != null) {

                String adsId = "native_photo_off";

                UtilApp.INSTANCE.handleNativeAds(this, main_ads_native, R.layout.layout_custom_admob_v2, R.layout.shimmer_loading_admob_v2, adsId, new IKShowWidgetAdListener() {
                    @Override
                    public void onAdShowFail(IKAdError ikAdError) {
                        // Falls back to a second request under a different ad id.
                        setUpAdsFail();
                    }

                    @Override
                    public void onAdShowed() {

                    }

                    @Override
                    public void onAdClick() {

                    }
                });

            }
        }
    }

    public final void setUpAdsFail() {
        // Last attempt; if it fails as well, the ad view is hidden.
        UtilApp.INSTANCE.handleNativeAds(this, main_ads_native, R.layout.layout_custom_admob_v2, R.layout.shimmer_loading_admob_v2, "banner_photo_off", new IKShowWidgetAdListener() {
            @Override
            public void onAdShowFail(IKAdError ikAdError) {
                if (main_ads_native != null) {
                    main_ads_native.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAdShowed() {

            }

            @Override
            public void onAdClick() {

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs again on each return to this screen, for example from the cast screen, so
        // the screen is tracked again.
        FirebaseTracking.trackOnCreate("screen_photo_off");
    }

    @Override
    public void onBackPressed() {
        // When a photo was just cast, isShowAds is false and back closes the screen without an ad.
        if (TVConnectController.getInstance().isShowAds) {
            showInterAd("back_detail_image_off", new IKShowAdListener() {

                @Override
                public void onAdsShowTimeout() {
                }

                @Override
                public void onAdsShowed() {
                }

                @Override
                public void onAdsShowFail(IKAdError ikAdError) {
                    // The screen closes whether or not the interstitial showed.
                    onFinish();
                }

                @Override
                public void onAdsDismiss() {
                    onFinish();
                }
            });
        } else {
            onFinish();
        }
        // Runs at once, not after the ad, so only one back press is exempt from the interstitial.
        TVConnectController.getInstance().isShowAds = true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imvBack:
                onBackPressed();
                break;
            case R.id.imvConnect:
                if (TVConnectController.getInstance().isConnected()) {
                    // Connected: the dialog's disconnect callback here is empty, so no follow-up
                    // happens in this class.
                    DisconnectDialog disconnectDialog = new DisconnectDialog(this, TVConnectController.getInstance().getDeviveName());
                    disconnectDialog.setDisconnectDialogListener(new DisconnectDialog.DisconnectDialogListener() {
                        @Override
                        public void disconnect() {

                        }
                    });
                    disconnectDialog.show();
                } else {
                    FirebaseTracking.connectFrom("screen_photo");
                    // Not connected: opens the connect screen with a right-to-left slide.
                    Intent intent = new Intent(this, ConnectActivity.class);
                    intent.putExtra(Const.KEY_MENU, false);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                break;
            case R.id.imvPremium:
                gotoPremium("screen_photo");
                break;
            case R.id.llAlbum: {
                // Choosing an album replaces the contents of listObject in place, so later taps
                // index into that album's photos.
                AlbumBottomSheet.Companion.newInstance(listAlbumMedia, (pos, albumMedia) -> {

                    if (this.listObject == null) {
                        this.listObject = new ArrayList();
                    }
                    this.listObject.clear();
                    this.listObject.addAll(albumMedia.getAlbumPhotos());

                    // The grid is refreshed only when the chosen album has photos.
                    if (listObject != null && listObject.size() > 0) {
                        allPhotoAdapter.setData(processData(listObject));
                    }

                }).show(getSupportFragmentManager(), "bottom");
                break;
            }
            default:
                break;
        }
    }
}
