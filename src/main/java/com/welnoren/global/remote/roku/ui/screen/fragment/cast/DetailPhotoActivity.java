/*
 * Shows a three-column grid built from the shared media list in ManagerDataPlay and, on a tap,
 * casts the chosen photo to the connected TV after an ad step. bindView wires the views, then
 * either hides the native ad area for paying users or preloads an interstitial. It fills the grid
 * after a 500 ms delay. A tap runs onItemClick, then clickPhotoOff, which picks a rewarded or
 * interstitial path from the payment state, a tier-3 flag and counters kept on
 * TVConnectController; the paths that go ahead call startPhoto, which writes the chosen item into
 * ManagerDataPlay before opening CastMediaActivity.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnoren.global.remote.roku.base.BaseActivity;
import com.welnoren.global.remote.roku.data.model.MessageEvent;
import com.welnoren.global.remote.roku.ui.screen.dialog.DisconnectDialog;
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.ManagerDataPlay;
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.PhotoAllFragment;
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.adapters.ListPhotoAdapter;
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.async.FileUtils;
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.callbacks.OnItemClickListener;
import com.welnoren.global.remote.roku.screen.fragment.cast.model.MediaObject;
import com.welnoren.global.remote.roku.ui.screen.iap.IapUtils;
import com.welnoren.global.remote.roku.utils.listener.RewardListener;
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking;
import com.dortalor.android.sdk.listener.pub.IKShowAdListener;

import com.welnoren.global.remote.roku.ui.screen.connect.ConnectActivity;
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil;
import com.welnoren.rokuremote.R;
import com.connectsdk.TVConnectController;
import com.dortalor.android.sdk.data.dto.pub.IKAdError;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DetailPhotoActivity extends BaseActivity implements View.OnClickListener {

    public ImageView imvBack;
    public RecyclerView rvDetailPhotoAct;
    public ProgressBar pg_loading;
    public ViewGroup main_ads_native;
    /**
     * Counts taps that reached clickPhotoOff while this activity lives and is never reset; only
     * the tier-3 branch reads it, so only the second tap gets the rewarded ad and the first, third
     * and later taps get an interstitial.
     */
    public int numberOpen = 0;


    @Override
    public int getIdLayout() {
        return R.layout.activity_detail_photo;
    }

    @Override
    public void initData() {

    }
    /**
     * Preloads an interstitial under the "home" key so a later showInterAd call may have one
     * ready; bindView calls it only for non-paying users.
     */
    public final void setUpAds() {
        loadInterAd("home");
    }

    @Override
    public void onResume() {
        super.onResume();
        FirebaseTracking.trackOnCreate("screen_detail_photo");
        // Payment is checked again on each resume so a purchase made on another screen hides the
        // native ad area when the user returns; the null check covers a resume before bindView has
        // found the view.
        if (IapUtils.isPayment()) {
            if (main_ads_native != null) {
                main_ads_native.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void bindView() {
        imvBack = findViewById(R.id.imvBack);
        rvDetailPhotoAct = findViewById(R.id.rvDetailPhotoAct);
        pg_loading = findViewById(R.id.pg_loading);
        main_ads_native = findViewById(R.id.main_ads_native);

        imvBack.setOnClickListener(this);

        // The spinner stays up until the delayed runnable below hides it.
        pg_loading.setVisibility(View.VISIBLE);

        if (IapUtils.isPayment()) {
            main_ads_native.setVisibility(View.GONE);
        } else {
            setUpAds();
        }

        // The adapter starts with an empty list; the real data arrives 500 ms later through
        // setData.
        final ListPhotoAdapter listPhotoAdapter = new ListPhotoAdapter(this, new ArrayList<>(), new OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                if (TVConnectController.getInstance().isConnected()) {
                    clickPhotoOff(pos);
                } else {
                    // When not connected, disconnect is called before the connect screen opens;
                    // clickPhotoOff's own fallback skips this call.
                    TVConnectController.getInstance().disconnect();
                    gotoConnect();
                }
            }
        });

        rvDetailPhotoAct.setAdapter(listPhotoAdapter);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        // View type 0 fills one of the three columns and any other type spans all three, so with
        // mixed types a row holds either three type-0 cells or one full-width item.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (listPhotoAdapter.getItemViewType(position) == 0) {
                    return 1;
                } else {
                    return 3;
                }
            }
        });

        rvDetailPhotoAct.setLayoutManager(manager);

        // The Handler binds to the calling thread's looper. After 500 ms it hides the spinner and
        // loads the processed list only when the shared list is non-null and non-empty, otherwise
        // the grid stays empty.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pg_loading.setVisibility(View.GONE);
                if (ManagerDataPlay.getInstance().getListMedia() != null && ManagerDataPlay.getInstance().getListMedia().size() > 0)
                    listPhotoAdapter.setData(PhotoAllFragment.processData(ManagerDataPlay.getInstance().getListMedia()));
            }
        }, 500);
    }


    @Override
    public void onClick(View view) {
        // For imvConnect, a live connection opens DisconnectDialog with the device name, otherwise
        // the connect screen opens.
        switch (view.getId()) {
            case R.id.imvBack:
                onBackPressed();
                break;
            case R.id.imvConnect:
                if (TVConnectController.getInstance().isConnected()) {
                    Dialog dialog = new DisconnectDialog(this, TVConnectController.getInstance().getDeviveName());
                    if (!dialog.isShowing())
                        dialog.show();
                } else
                    gotoConnect();
                break;

        }
    }

    /**
     * Logs this screen as the source of the connect flow, then opens ConnectActivity.
     */
    public final void gotoConnect() {
        FirebaseTracking.connectFrom("screen_detail_photo");
        gotoActivity(ConnectActivity.class);
    }

    @Override
    public void onBackPressed() {
        onFinish();
    }

    /**
     * EventBus delivers this on the main thread. "connect" and "disconnect" are ignored, and
     * "payment" hides the native ad area once payment is confirmed; a null event or message
     * matches neither branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (((event != null && event.getMessage() != null) && (event.getMessage().equals("connect") || event.getMessage().equals("disconnect")))) {

        } else if ((event != null && event.getMessage() != null) && event.getMessage().equals("payment")) {
            if (IapUtils.isPayment()) {
                main_ads_native.setVisibility(View.GONE);
            }

        }
    }

    public void clickPhotoOff(int pos) {
        numberOpen++;
        // Connection is checked again here because the tap handler is not the only way in; this
        // fallback goes to the connect screen without calling disconnect.
        if (TVConnectController.getInstance().isConnected()) {
            // Paying users skip every ad and cast at once.
            if (IapUtils.isPayment()) {
                startPhoto(pos);
            } else {
                if (SharedPrefsUtil.getInstance().getCheckTier3()) {
                    try {
                        // isShowAds is cleared on the shared controller before a tier-3 ad is
                        // shown; any exception from the ad calls is printed and the tap is
                        // dropped.
                        TVConnectController.getInstance().isShowAds = false;
                        // The second open shows a rewarded ad, every other one an interstitial
                        if (numberOpen == 2) {
                            // Only actionAdsDone starts the cast. A failed reward does nothing, so
                            // the tap is lost, and the premium action opens the premium screen.
                            showRewardFailAd("reward_detail_photo", new RewardListener() {
                                @Override
                                public void actionAdsDone() {
                                    startPhoto(pos);
                                }

                                @Override
                                public void actionAdsFail() {


                                }

                                @Override
                                public void actionPremium() {
                                    gotoPremium("photo");
                                }

                                @Override
                                public void onAdsRewarded() {

                                }
                            });
                        } else {
                            // Either dismissal or a failed show starts the cast, so a missing
                            // interstitial never blocks the user; a show timeout does nothing.
                            showInterAd("start_cast", new IKShowAdListener() {
                                @Override
                                public void onAdsShowed() {

                                }

                                @Override
                                public void onAdsDismiss() {
                                    startPhoto(pos);
                                }

                                @Override
                                public void onAdsShowTimeout() {

                                }

                                @Override
                                public void onAdsShowFail(IKAdError adError) {
                                    startPhoto(pos);
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {

                    // Both counters live on the TVConnectController instance, not this activity,
                    // and are measured against the same threshold. Example with threshold 3 and
                    // counters at 0: taps 1 to 3 raise numberStartCastTier1 to 3 with
                    // interstitials; taps 4 to 6 raise numberPremiumSaleStartCastTier1 to 3 with
                    // rewarded ads; tap 7 onward gets rewarded ads offering the sale screen.
                    if (TVConnectController.getInstance().numberPremiumSaleStartCastTier1 >= SharedPrefsUtil.getInstance().getNumberShowPremium()) {

                        showRewardFailAd("reward_detail_photo", new RewardListener() {
                            @Override
                            public void actionAdsDone() {
                                startPhoto(pos);
                            }

                            @Override
                            public void actionAdsFail() {


                            }

                            @Override
                            public void actionPremium() {
                                gotoSalePremium("screen_detail_photo");

                            }

                            @Override
                            public void onAdsRewarded() {

                            }
                        });
                    } else {
                        // Middle stage: the counter is raised before the ad shows, so a failed
                        // reward still uses up one of these turns.
                        if (TVConnectController.getInstance().numberStartCastTier1 >= SharedPrefsUtil.getInstance().getNumberShowPremium()) {
                            TVConnectController.getInstance().numberPremiumSaleStartCastTier1++;
                            showRewardFailAd("reward_detail_photo", new RewardListener() {
                                @Override
                                public void actionAdsDone() {
                                    startPhoto(pos);
                                }

                                @Override
                                public void actionAdsFail() {


                                }

                                @Override
                                public void actionPremium() {
                                }

                                @Override
                                public void onAdsRewarded() {

                                }
                            });
                        } else {
                            // First stage: each interstitial tap raises the counter toward the
                            // threshold.
                            TVConnectController.getInstance().numberStartCastTier1++;
                            showInterAd("start_cast", new IKShowAdListener() {
                                @Override
                                public void onAdsShowed() {

                                }

                                @Override
                                public void onAdsDismiss() {
                                    startPhoto(pos);
                                }

                                @Override
                                public void onAdsShowTimeout() {

                                }

                                @Override
                                public void onAdsShowFail(IKAdError adError) {
                                    startPhoto(pos);
                                }
                            });
                        }
                    }
                }
            }
        } else {
            gotoConnect();
        }
    }

    /**
     * pos is used directly as an index into the shared media list, so that list must still hold
     * the position the adapter reported.
     */
    public final void startPhoto(int currentPosCast) {
        Intent intent = new Intent(this, CastMediaActivity.class);
        ManagerDataPlay.getInstance().titleCast = ((MediaObject) ManagerDataPlay.getInstance().getListMedia().get(currentPosCast)).getMediaName();
        ManagerDataPlay.getInstance().pathCast = ((MediaObject) ManagerDataPlay.getInstance().getListMedia().get(currentPosCast)).getMediaPath();
        ManagerDataPlay.getInstance().typeCast = CastMediaActivity.PHOTO_OFFLINE;
        // A photo serves as its own thumbnail, so the thumbnail gets the same path as the media.
        ManagerDataPlay.getInstance().thumbCast = ((MediaObject) ManagerDataPlay.getInstance().getListMedia().get(currentPosCast)).getMediaPath();

        // All cast fields on ManagerDataPlay are set before startActivity so they are in place
        // when CastMediaActivity starts.
        ManagerDataPlay.getInstance().currentPosCast = currentPosCast;
        startActivity(intent);
        FileUtils.nextScreen(this);
    }
}
