/*
 * Shows the device's offline audio or video files in a single-column list and hands a tapped item
 * to the casting screen. The intent's media-type extra picks the branch: bindView reads it, sets
 * the title and creates either an AudioAdapter or a ListVideoAdapter. initData must run after
 * that, because it reads the same type to start the matching background loader and feeds the
 * result into that adapter. A tap copies the item and the whole list into the shared
 * ManagerDataPlay singleton before opening CastMediaActivity, or opens the connect screen when no
 * TV is connected. Connection and payment events keep the header icons current.
 */
package com.welnoren.global.remote.roku.screen.fragment.cast;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnoren.global.remote.roku.screen.BaseActivity;
import com.welnoren.global.remote.roku.callbacks.OnClickItemRecycleview;
import com.welnoren.global.remote.roku.model.MessageEvent;
import com.welnoren.global.remote.roku.screen.connect.ConnectActivity;
import com.welnoren.global.remote.roku.screen.dialog.DisconnectDialog;
import com.welnoren.global.remote.roku.screen.fragment.cast.adapters.AudioAdapter;
import com.welnoren.global.remote.roku.screen.fragment.cast.adapters.ListVideoAdapter;
import com.welnoren.global.remote.roku.screen.fragment.cast.async.AsyncLoadAudio;
import com.welnoren.global.remote.roku.screen.fragment.cast.async.AsyncLoadVideo;
import com.welnoren.global.remote.roku.screen.fragment.cast.async.FileUtils;
import com.welnoren.global.remote.roku.screen.fragment.cast.callbacks.DataAudioListener;
import com.welnoren.global.remote.roku.screen.fragment.cast.callbacks.DataMediaListener;
import com.welnoren.global.remote.roku.screen.fragment.cast.callbacks.OnItemClickListener;
import com.welnoren.global.remote.roku.screen.fragment.cast.model.MediaAudio;
import com.welnoren.global.remote.roku.screen.fragment.cast.model.MediaObject;
import com.welnoren.global.remote.roku.screen.iap.IapUtils;
import com.welnoren.global.remote.roku.screen.iap.PremiumActivity;
import com.welnoren.global.remote.roku.utils.TrackingUtils;
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking;
import com.welnoren.rokuremote.R;
import com.meltato.sdk.common.sdk_ads.ConfigAds;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsLayoutType;
import com.meltato.sdk.common.sdk_ads.model.dto.ScreenAds;
import com.connectsdk.TVConnectController;

import java.util.ArrayList;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoAudioListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Media type taken from the launching intent; bindView replaces it, so the empty default only
     * holds before that point.
     */
    private String type = "";
    private ImageView imvBack;
    private ImageView imvMenu;
    private RecyclerView rvVideoListAct;
    /**
     * Loaded video items in the same order the adapter shows them, so a tap position indexes
     * straight into this list; it stays null until a load returns at least one item.
     */
    public ArrayList<MediaObject> listObject;
    /**
     * Loaded audio items, ordered like the audio adapter's rows and null until a non-empty load.
     */
    public ArrayList<MediaAudio> listAudio;

    private ProgressBar pg_loading;
    private ListVideoAdapter listVideoAdapter;
    private AudioAdapter audioAdapter;
    private ImageView imvConnect;
    private LinearLayout imvPremium;
    private CardView cardVip;
    private View shine;
    private TextView tvTitle;
    /**
     * Container for the banner ad; it is hidden once the user has paid.
     */
    private ViewGroup main_ads_native;

    @Override
    public void onResume() {
        super.onResume();


        // Payment is checked again on each return to this screen, so a purchase finished
        // elsewhere, such as on the premium screen, removes the ad container without a restart.
        if(main_ads_native != null){
            if (IapUtils.isPayment()) {
                main_ads_native.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected void initData() {
        // Relies on bindView having set type; each branch fills only the adapter that bindView
        // created for that same type.
        if (type.equals(PhotoListActivity.AUDIO_OFFLINE)) {
            TrackingUtils.logEvent(this, "activity_cast_audio");
            new AsyncLoadAudio(this, new DataAudioListener() {
                @Override
                public void success(ArrayList<MediaAudio> listAudios) {
                    // Only a non-empty result is copied into a fresh list and pushed to the
                    // adapter, which also hides the progress bar; an empty result just hides the
                    // bar and leaves the list blank.
                    if (listAudios.size() > 0) {
                        listAudio = new ArrayList<>();
                        listAudio.addAll(listAudios);
                        
                        if (listAudio != null && listAudio.size() > 0) {
                            audioAdapter.setData(listAudio);
                            pg_loading.setVisibility(View.GONE);
                        }
                    } else {
                        empty();
                    }
                }

                @Override
                public void error(String err) {
                    
                }

            }).execute();
        } else {
            TrackingUtils.logEvent(this, "activity_cast_video");
            new AsyncLoadVideo(this, new DataMediaListener() {
                @Override
                public void success(ArrayList<MediaObject> listObjects) {
                    if (listObjects.size() > 0) {
                        listObject = new ArrayList<>();
                        listObject.addAll(listObjects);
                        
                        if (listObject != null && listObject.size() > 0) {
                            listVideoAdapter.setData(listObject);
                            pg_loading.setVisibility(View.GONE);
                        }
                    } else {
                        empty();
                    }
                }

                @Override
                public void error(String err) {
                    
                }


            }).execute();
        }
    }

    @Override
    protected void bindView() {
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
        imvBack.setOnClickListener(this);
        imvConnect.setOnClickListener(this);
        imvPremium.setOnClickListener(this);

        // The progress bar stays up until initData's loader reports back.
        pg_loading.setVisibility(View.VISIBLE);
        // The icon reflects the connection state at bind time; onMessageEvent updates it later.
        if (TVConnectController.getInstance().isConnected()) {
            imvConnect.setImageResource(R.drawable.ic_connect_on);
        } else {
            imvConnect.setImageResource(R.drawable.ic_connect_off);
        }

        // Paid users get neither the premium button nor ads; for everyone else the ads are
        // requested.
        if (IapUtils.isPayment()) {
            imvPremium.setVisibility(View.GONE);
            main_ads_native.setVisibility(View.GONE);
        } else {
            setUpAds();
        }

        // This extra decides the title, the adapter and the list for the whole screen; any value
        // other than the audio constant falls through to the video branch.
        type = getIntent().getStringExtra(PhotoListActivity.TYPE_MEDIA);
        if (type.equals(PhotoListActivity.AUDIO_OFFLINE)) {
            tvTitle.setText(getString(R.string.cast_audito));
            // Both adapters start empty and are filled later through setData; a span count of 1
            // turns the grid into a single column.
            audioAdapter = new AudioAdapter(getBaseContext(), new ArrayList<>(), true, new OnClickItemRecycleview() {

                @Override
                public void onItemClick(int pos) {
                    clickAudio(pos);
                }
            });
            rvVideoListAct.setLayoutManager(new GridLayoutManager(getBaseContext(), 1));
            rvVideoListAct.setAdapter(audioAdapter);
        } else {
            tvTitle.setText(getString(R.string.cast_video));
            listVideoAdapter = new ListVideoAdapter(getBaseContext(), new ArrayList<MediaObject>(), new OnItemClickListener() {
                @Override
                public void onItemClick(int pos) {
                    clickVideoOff(pos);
                }
            });
            rvVideoListAct.setLayoutManager(new GridLayoutManager(getBaseContext(), 1));
            rvVideoListAct.setAdapter(listVideoAdapter);
        }
    }

    @Override
    public void onBackPressed() {
        onFinish();
    }

    private void setUpAds() {
        // Shows a banner in main_ads_native and preloads a full-screen ad. The two lambdas return
        // Unit because the ads library takes Kotlin functions, and they do nothing else.
        ConfigAds.Companion.getInstance().handleShowBannerAdsType(
                this,
                main_ads_native,
                "home3",
                "home3",
                AdsLayoutType.NORMAL_LAYOUT,
                ()-> { return callbackFail();},
                ()->{ return callbackDone();}
        );
        
        ConfigAds.Companion.getInstance().loadFullAds(
                this, 
                "home",
                ScreenAds.IN_APP,
                "home",
                true
        );
    }
    
    private Unit callbackDone(){
        return Unit.INSTANCE;
    }
    
    private Unit callbackFail(){
        return Unit.INSTANCE;
    }

    @Override
    public int getIdLayout() {
        return R.layout.activity_video_list;
    }

    @Override
    public void onClick(View view) {
        // Only the back, connect and premium views use this activity as their click listener, so
        // any other id falls to the empty default.
        switch (view.getId()) {
            case R.id.imvBack:
                onBackPressed();
                break;
            case R.id.imvConnect:
                // When connected, a tap offers to disconnect the named device through a new
                // dialog; otherwise it opens the connect screen.
                if (TVConnectController.getInstance().isConnected()) {
                    Dialog dialog = new DisconnectDialog(this, TVConnectController.getInstance().getDeviveName());
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                } else {
                    gotoActivity(ConnectActivity.class);
                }
                break;
            case R.id.imvPremium:
                gotoActivity(PremiumActivity.class);
                break;
            default:
                break;
        }
    }


    /**
     * Delivered on the main thread, so views can be changed directly; null events and unrelated
     * messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event != null && event.getMessage() != null && (event.getMessage().equals("connect") || event.getMessage().equals("disconnect"))) {
            if (TVConnectController.getInstance().isConnected()) {

                imvConnect.setImageResource(R.drawable.ic_connect_on);
            } else {
                imvConnect.setImageResource(R.drawable.ic_connect_off);
            }
        } else if (event != null && event.getMessage() != null && event.getMessage().equals("payment")) {
            // Only the premium button is hidden here; the ad container is hidden on the next
            // onResume.
            if (IapUtils.isPayment()) {
                imvPremium.setVisibility(View.GONE);


            }
        }
    }

    /**
     * Called for an empty load result; it only stops the progress bar.
     */
    private void empty() {
        pg_loading.setVisibility(View.GONE);
    }

    public void clickVideoOff(int pos) {
        // The cast screen gets everything through the ManagerDataPlay singleton rather than intent
        // extras, so every field must be set before startActivity. The media path also serves as
        // the thumbnail. Any failure, such as a position outside listObject, is printed and the
        // tap is dropped.
        if (TVConnectController.getInstance().isConnected()) {
            try {
                FirebaseTracking.logEvent(this, "video_offline_activity_click_cast");
                Intent intent = new Intent(this, CastMediaActivity.class);
                ManagerDataPlay.getInstance().titleCast = listObject.get(pos).getTitle();
                ManagerDataPlay.getInstance().pathCast = listObject.get(pos).getMediaPath();
                ManagerDataPlay.getInstance().typeCast = CastMediaActivity.VIDEO_OFFLINE;
                ManagerDataPlay.getInstance().thumbCast = listObject.get(pos).getMediaPath();
                ManagerDataPlay.getInstance().duration = listObject.get(pos).getDuration();
                ManagerDataPlay.getInstance().currentPosCast = pos;
                ManagerDataPlay.getInstance().setListMedia(listObject);
                startActivity(intent);
                FileUtils.nextScreen(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            gotoActivity(ConnectActivity.class);
        }
    }

    /**
     * Same handoff as clickVideoOff, but with song title, path and artist, the audio type and the
     * audio list; no duration or thumbnail is set.
     */
    private void clickAudio(int pos) {
        if (TVConnectController.getInstance().isConnected()) {
            try {
                FirebaseTracking.logEvent(this, "audio_offline_activity_click_cast");
                Intent intent = new Intent(this, CastMediaActivity.class);
                ManagerDataPlay.getInstance().titleCast = listAudio.get(pos).getSongTitle();
                ManagerDataPlay.getInstance().pathCast = listAudio.get(pos).getSongPath();
                ManagerDataPlay.getInstance().typeCast = CastMediaActivity.AUDIO_OFFLINE;
                ManagerDataPlay.getInstance().authorCast = listAudio.get(pos).getSongArtist();
                ManagerDataPlay.getInstance().currentPosCast = pos;
                ManagerDataPlay.getInstance().setListAudio(listAudio);
                startActivity(intent);
                FileUtils.nextScreen(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            gotoActivity(ConnectActivity.class);
        }
    }
}
