/*
 * Lists audio files found on the device and starts casting the one the user picks. The files are
 * loaded in the background by AsyncLoadAudio and fed into an AudioAdapter. A tap goes through a
 * gate that depends on purchase state, a tier flag in SharedPrefsUtil, the device type, and two
 * counters kept on the TVConnectController singleton. The gate either casts directly, casts after
 * an interstitial or reward ad, or opens a premium sale screen. To cast, the chosen track's
 * details and the whole list are written into the ManagerDataPlay singleton, and then
 * CastMediaActivity is started. Bus events update the connect icon, the premium button and the ad
 * view.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnoren.global.remote.roku.base.BaseActivity;
import com.welnoren.global.remote.roku.data.model.MessageEvent;
import com.welnoren.global.remote.roku.ui.screen.dialog.DisconnectDialog;
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.ManagerDataPlay;
import com.welnoren.global.remote.roku.callbacks.OnClickItemRecycleview;
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.adapters.AudioAdapter;
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.async.AsyncLoadAudio;
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.async.FileUtils;
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.callbacks.DataAudioListener;
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.model.MediaAudio;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AudioListActivity extends BaseActivity implements View.OnClickListener {

    public RecyclerView rvVideoListAct;
    public ProgressBar pg_loading;
    public ImageView imvBack, imvConnect, imvMenu;
    public TextView tvTitle;
    /**
     * Stays null until the loader delivers at least one file. Positions from the adapter index
     * into this list, because the adapter is given this same list in setData.
     */
    public ArrayList listAudio;

    public AudioAdapter audioAdapter;
    public LinearLayout imvPremium;
    public final String type = "";
    public IkmWidgetAdView main_ads_native;
    public CardView cardVip;
    public View shine;

    /**
     * Counts taps on list items for the life of this screen. clickAudioWithAds reads it to show a
     * reward ad instead of an interstitial on exactly the second tap.
     */
    public int numClickOpen = 0;

    @Override
    public void onResume() {
        super.onResume();
        FirebaseTracking.trackOnCreate("screen_audio_off");
        // A purchase can finish while another screen is in front, so the native ad is hidden again
        // on each resume.
        if (main_ads_native != null && IapUtils.isPayment()) {
            main_ads_native.setVisibility(View.GONE);
        }

    }

    @Override
    public void initData() {

        // Marks the controller as being in cast mode before any loading or connecting starts.
        TVConnectController.getInstance().isCast = true;

        AsyncLoadAudio loadAudio = new AsyncLoadAudio(this, new DataAudioListener() {
            @Override
            public void success(ArrayList mListAudio) {
                // An empty result only hides the progress bar, which leaves the list blank. A
                // non-empty result is copied into a new listAudio and handed to the adapter. This
                // callback uses audioAdapter and pg_loading, so bindView must have set them first.
                if (mListAudio.size() > 0) {
                    listAudio = new ArrayList();
                    listAudio.addAll(mListAudio);
                    if (listAudio == null || listAudio.size() <= 0) {
                        return;
                    }
                    audioAdapter.setData(listAudio);
                    pg_loading.setVisibility(View.GONE);
                } else {
                    empty();
                }

            }

            @Override
            public void error(String e) {

            }
        });
        loadAudio.execute();

    }

    @Override
    public void bindView() {

        cardVip = findViewById(R.id.cardVip);
        shine = findViewById(R.id.shine);
        loadAnimationPre(shine, cardVip, true);
        imvBack = findViewById(R.id.imvBack);
        imvMenu = findViewById(R.id.imvMenu);
        imvConnect = findViewById(R.id.imvConnect);
        imvPremium = findViewById(R.id.imvPremium);
        rvVideoListAct = findViewById(R.id.rvVideoListAct);
        pg_loading = findViewById(R.id.pg_loading);
        tvTitle = findViewById(R.id.tvTitle);
        main_ads_native = findViewById(R.id.main_ads_native);
        imvBack.setVisibility(View.VISIBLE);
        imvMenu.setVisibility(View.GONE);
        imvPremium.setVisibility(View.GONE);

        imvBack.setOnClickListener(this);
        imvConnect.setOnClickListener(this);
        imvPremium.setOnClickListener(this);
        pg_loading.setVisibility(View.VISIBLE);
        // The icon shows the connection state at the time the view is built. Later changes arrive
        // through onMessageEvent.
        if (TVConnectController.getInstance().isConnected()) {
            imvConnect.setImageResource(R.drawable.ic_connect_on);
        } else {
            imvConnect.setImageResource(R.drawable.ic_connect_off);
        }
        // Paying users never load the native ad. Everyone else gets it through setUpAds.
        if (IapUtils.isPayment()) {
            imvPremium.setVisibility(View.GONE);
            main_ads_native.setVisibility(View.GONE);
        } else {
            setUpAds();
        }

        tvTitle.setText(getString(R.string.cast_audito));

        // The adapter starts with an empty list and receives its data later from initData's
        // loader. Each tap runs the gate below. Every branch ends in clickAudio (no ad),
        // clickAudioWithAds (ad first), a reward-ad prompt, a sale screen, or the connect screen.
        audioAdapter = new AudioAdapter(getBaseContext(), new ArrayList<>(), true, new OnClickItemRecycleview() {
            @Override
            public void onItemClick(int position) {

                // Counted before any branching, so taps that lead to the connect screen or a sale
                // screen also advance the count that clickAudioWithAds checks.
                numClickOpen++;
                // Android TV devices must already be connected to reach any cast path. On other
                // devices, the connection is checked later, inside clickAudio or
                // clickAudioWithAds.
                if (TVType.isAndroidTV() || TVType.isNewAndroidTV()) {
                    if (TVConnectController.getInstance().isConnected()) {
                        if (IapUtils.isPayment()) {
                            clickAudio(position);
                        } else {

                            // When the tier flag is set, every tap by a non-paying user casts
                            // after an ad, and the counters are neither read nor changed.
                            if (SharedPrefsUtil.getInstance().getCheckTier3()) {
                                clickAudioWithAds(position);
                            } else {

                                // Once the sale counter reaches the stored threshold, every tap
                                // shows a reward prompt: watching casts, choosing premium opens
                                // the sale screen. For example, with a threshold of 2 and both
                                // counters at 0: taps 1 to 3 cast with ads and raise the start
                                // counter to 3, taps 4 and 5 open the sale screen and raise the
                                // sale counter to 2, and tap 6 onward shows the prompt.
                                if (TVConnectController.getInstance().numberPremiumSaleStartCastTier1 >= SharedPrefsUtil.getInstance().getNumberShowPremium()) {
                                    showRewardFailAd("reward_audio", new RewardListener() {
                                        @Override
                                        public void actionAdsDone() {
                                            clickAudio(position);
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

                                    // On Android TV the limit of free ad-supported casts is the
                                    // fixed value 3, not the stored threshold. Beyond it, each tap
                                    // raises the sale counter and opens the sale screen.
                                    if (TVConnectController.getInstance().numberStartCastTier1 >= 3) {
                                        TVConnectController.getInstance().numberPremiumSaleStartCastTier1++;
                                        gotoSalePremium("screen_video_audio");
                                    } else {
                                        TVConnectController.getInstance().numberStartCastTier1++;
                                        clickAudioWithAds(position);
                                    }


                                }
                            }
                        }
                    } else {
                        // A stale session is dropped, and cast mode is set again because
                        // disconnecting may reset it, before the user is sent to pick a device.
                        TVConnectController.getInstance().disconnect();
                        TVConnectController.getInstance().isCast = true;
                        gotoConnect();
                    }
                } else {
                    // On other devices the same gate applies, but the free-cast limit uses the
                    // stored threshold.
                    if (IapUtils.isPayment()) {
                        clickAudio(position);
                    } else {

                        if (SharedPrefsUtil.getInstance().getCheckTier3()) {
                            clickAudioWithAds(position);
                        } else {

                            // Same reward prompt as the Android TV branch once the sale counter
                            // reaches the threshold.
                            if (TVConnectController.getInstance().numberPremiumSaleStartCastTier1 >= SharedPrefsUtil.getInstance().getNumberShowPremium()) {
                                showRewardFailAd("reward_audio", new RewardListener() {
                                    @Override
                                    public void actionAdsDone() {
                                        clickAudio(position);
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

                                // When the start counter reaches the threshold, the tap raises the
                                // sale counter and shows a reward prompt instead of opening the
                                // sale screen directly. For example, with a threshold of 2, taps 1
                                // and 2 cast with ads, taps 3 and 4 show the prompt and raise the
                                // sale counter to 2, and from then on the branch at the
                                // sale-counter check takes over.
                                if (TVConnectController.getInstance().numberStartCastTier1 >= SharedPrefsUtil.getInstance().getNumberShowPremium()) {
                                    TVConnectController.getInstance().numberPremiumSaleStartCastTier1++;
                                    showRewardFailAd("reward_audio", new RewardListener() {
                                        @Override
                                        public void actionPremium() {
                                            gotoSalePremium("screen_video_audio");
                                        }

                                        @Override
                                        public void actionAdsDone() {
                                            clickAudio(position);
                                        }

                                        @Override
                                        public void actionAdsFail() {

                                        }

                                        @Override
                                        public void onAdsRewarded() {

                                        }
                                    });

                                } else {
                                    TVConnectController.getInstance().numberStartCastTier1++;

                                    clickAudioWithAds(position);
                                }

                            }

                        }
                    }

                }

            }
        });
        // A grid with a span of 1 gives a single column.
        rvVideoListAct.setLayoutManager(new GridLayoutManager(getBaseContext(), 1));
        rvVideoListAct.setAdapter(audioAdapter);
    }

    @Override
    public void onBackPressed() {
        // The interstitial is shown only when isShowAds is set. The screen finishes after the ad
        // is dismissed or fails to show. On a timeout neither callback calls onFinish, so the
        // screen stays open.
        if (TVConnectController.getInstance().isShowAds) {
            showInterAd("back_detail", new IKShowAdListener() {
                @Override
                public void onAdsShowFail(IKAdError ikAdError) {
                    onFinish();
                }

                @Override
                public void onAdsDismiss() {
                    onFinish();
                }

                @Override
                public void onAdsShowTimeout() {

                }

                @Override
                public void onAdsShowed() {

                }
            });
        } else {
            onFinish();
        }
        // isShowAds is set back to true after every back press. Because clickAudioWithAds clears
        // it, the first back press after starting an ad-supported cast skips the interstitial, and
        // later ones show it again.
        TVConnectController.getInstance().isShowAds = true;


    }

    /**
     * Loads the native ad into main_ads_native using the given layouts and placement name. If the
     * ad fails to show, the view is hidden so no empty space is left.
     */
    public final void setUpAds() {

        if (main_ads_native != null) {
            UtilApp.INSTANCE.handleNativeAds(this, main_ads_native, R.layout.layout_custom_admob_v2, R.layout.shimmer_loading_admob_v2, "video_off", new IKShowWidgetAdListener() {
                @Override
                public void onAdShowed() {
                }

                @Override
                public void onAdShowFail(IKAdError ikAdError) {
                    if (main_ads_native != null) {
                        main_ads_native.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAdClick() {

                }
            });
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.imvBack:
                onBackPressed();
                break;

            case R.id.imvConnect:


                // When connected, the icon offers a dialog to disconnect from the named device.
                // Otherwise it opens device selection.
                if (TVConnectController.getInstance().isConnected()) {
                    Dialog dialog = new DisconnectDialog(this, TVConnectController.getInstance().getDeviveName());
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                } else {
                    gotoConnect();
                }
                break;

            case R.id.imvPremium:
                gotoPremium("screen_video_audio");
                break;
        }
    }

    @Override
    public int getIdLayout() {
        return R.layout.activity_video_list;
    }

    public final void gotoConnect() {
        FirebaseTracking.connectFrom("screen_video_audio");
        gotoActivity(ConnectActivity.class);
    }


    /**
     * Runs on the main thread, so views can be changed directly. A paying user's native ad is
     * hidden whatever the event says.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (IapUtils.isPayment()) {
            if (main_ads_native != null) {
                main_ads_native.setVisibility(View.GONE);
            }
        }

        // For both "connect" and "disconnect", the icon is set from the controller's actual state
        // rather than from the message text.
        if (event != null && event.getMessage() != null && (event.getMessage().equals("connect") || event.getMessage().equals("disconnect"))) {
            if (TVConnectController.getInstance().isConnected()) {
                imvConnect.setImageResource(R.drawable.ic_connect_on);
            } else {
                imvConnect.setImageResource(R.drawable.ic_connect_off);
            }

        } else if (event != null && event.getMessage() != null && event.getMessage().equals("payment")) {
            // "payment" only hides the premium button. The ad view is handled at the top of this
            // method.
            if (IapUtils.isPayment()) {
                imvPremium.setVisibility(View.GONE);

            }
        }

    }

    /**
     * Called when the loader finds no audio. Only the progress bar changes.
     */
    public final void empty() {
        pg_loading.setVisibility(View.GONE);
    }


    /**
     * Starts a cast after an ad. Without a connection it goes straight to device selection and
     * shows no ad. Clearing isShowAds here stops the next back press from showing another
     * interstitial.
     */
    public final void clickAudioWithAds(int pos) {
        if (TVConnectController.getInstance().isConnected()) {
            TVConnectController.getInstance().isShowAds = false;
            // Only on the second counted tap does this show a reward prompt, casting if the user
            // watches. Every other tap shows an interstitial. With the reward prompt, a failed ad
            // does not cast.
            if (numClickOpen == 2) {
                showRewardFailAd("reward_audio", new RewardListener() {
                    @Override
                    public void actionAdsDone() {


                        Intent intent = new Intent(AudioListActivity.this, CastMediaActivity.class);
                        ManagerDataPlay.getInstance().titleCast = ((MediaAudio) listAudio.get(pos)).getSongTitle();
                        ManagerDataPlay.getInstance().pathCast = ((MediaAudio) listAudio.get(pos)).getSongPath();
                        ManagerDataPlay.getInstance().typeCast = CastMediaActivity.AUDIO_OFFLINE;
                        ManagerDataPlay.getInstance().authorCast = ((MediaAudio) listAudio.get(pos)).getSongArtist();
                        ManagerDataPlay.getInstance().currentPosCast = pos;
                        ManagerDataPlay.getInstance().setListAudio(listAudio);

                        startActivity(intent);
                        FileUtils.nextScreen(AudioListActivity.this);
                    }

                    @Override
                    public void actionPremium() {
                        gotoPremium("video");
                    }

                    @Override
                    public void actionAdsFail() {

                    }

                    @Override
                    public void onAdsRewarded() {

                    }
                });

            } else {
                // The cast starts whether the interstitial fails or is dismissed, so a missing ad
                // never blocks playback. A timeout leaves the user on this screen.
                showInterAd("start_cast", new IKShowAdListener() {
                    @Override
                    public void onAdsShowFail(IKAdError ikAdError) {
                        Intent intent = new Intent(AudioListActivity.this, CastMediaActivity.class);
                        ManagerDataPlay.getInstance().titleCast = ((MediaAudio) listAudio.get(pos)).getSongTitle();
                        ManagerDataPlay.getInstance().pathCast = ((MediaAudio) listAudio.get(pos)).getSongPath();
                        ManagerDataPlay.getInstance().typeCast = CastMediaActivity.AUDIO_OFFLINE;
                        ManagerDataPlay.getInstance().authorCast = ((MediaAudio) listAudio.get(pos)).getSongArtist();
                        ManagerDataPlay.getInstance().currentPosCast = pos;
                        ManagerDataPlay.getInstance().setListAudio(listAudio);

                        startActivity(intent);
                        FileUtils.nextScreen(AudioListActivity.this);
                    }

                    @Override
                    public void onAdsDismiss() {

                        Intent intent = new Intent(AudioListActivity.this, CastMediaActivity.class);
                        ManagerDataPlay.getInstance().titleCast = ((MediaAudio) listAudio.get(pos)).getSongTitle();
                        ManagerDataPlay.getInstance().pathCast = ((MediaAudio) listAudio.get(pos)).getSongPath();
                        ManagerDataPlay.getInstance().typeCast = CastMediaActivity.AUDIO_OFFLINE;
                        ManagerDataPlay.getInstance().authorCast = ((MediaAudio) listAudio.get(pos)).getSongArtist();
                        ManagerDataPlay.getInstance().currentPosCast = pos;
                        ManagerDataPlay.getInstance().setListAudio(listAudio);

                        startActivity(intent);
                        FileUtils.nextScreen(AudioListActivity.this);
                    }

                    @Override
                    public void onAdsShowTimeout() {

                    }

                    @Override
                    public void onAdsShowed() {

                    }
                });
            }
        } else {
            gotoConnect();
        }


    }

    /**
     * Casts without an ad. The chosen track's title, path, artist and index, the offline-audio
     * type and the whole list are stored in ManagerDataPlay, then CastMediaActivity is started. An
     * exception, such as a position outside listAudio, is printed and the user stays on this
     * screen.
     */
    public final void clickAudio(int pos) {
        if (TVConnectController.getInstance().isConnected()) {
            try {
                Intent intent = new Intent(this, CastMediaActivity.class);
                // pos must be a valid index into listAudio, which holds the same order the adapter
                // shows.
                ManagerDataPlay.getInstance().titleCast = ((MediaAudio) listAudio.get(pos)).getSongTitle();
                ManagerDataPlay.getInstance().pathCast = ((MediaAudio) listAudio.get(pos)).getSongPath();
                ManagerDataPlay.getInstance().typeCast = CastMediaActivity.AUDIO_OFFLINE;
                ManagerDataPlay.getInstance().authorCast = ((MediaAudio) listAudio.get(pos)).getSongArtist();
                ManagerDataPlay.getInstance().currentPosCast = pos;
                ManagerDataPlay.getInstance().setListAudio(listAudio);

                startActivity(intent);
                FileUtils.nextScreen(AudioListActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            gotoConnect();
        }
    }
}
