/*
 * Receives media shared from another app's intent and prepares it for casting to a connected TV.
 * onCreate wires the views and ads, then initData reads the intent's MIME type: image types
 * preview the picture with Glide, and other types show an inline video player. Each branch starts
 * a background task that turns the shared URI into a list of MediaObject via FileUtils. That list,
 * kept in listObject, is what the cast button later hands to ManagerDataPlay before opening
 * CastMediaActivity; without a TV connection the button opens ConnectActivity instead. Back
 * navigation always reopens MainActivity and closes this screen.
 */
package com.welnoren.global.remote.roku.screen.action;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.welnoren.global.remote.roku.model.MessageEvent;
import com.welnoren.global.remote.roku.screen.MainActivity;
import com.welnoren.global.remote.roku.screen.connect.ConnectActivity;
import com.welnoren.global.remote.roku.screen.fragment.cast.CastMediaActivity;
import com.welnoren.global.remote.roku.screen.fragment.cast.ManagerDataPlay;
import com.welnoren.global.remote.roku.screen.fragment.cast.PhotoListActivity;
import com.welnoren.global.remote.roku.screen.fragment.cast.async.FileUtils;
import com.welnoren.global.remote.roku.screen.fragment.cast.callbacks.DataMediaListener;
import com.welnoren.global.remote.roku.screen.fragment.cast.callbacks.ListFileSuccess;
import com.welnoren.global.remote.roku.screen.fragment.cast.model.MediaObject;
import com.welnoren.global.remote.roku.screen.iap.IapUtils;
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking;
import com.welnoren.rokuremote.R;
import com.meltato.sdk.common.sdk_ads.ConfigAds;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsLayoutType;
import com.meltato.sdk.common.sdk_ads.model.dto.ScreenAds;
import com.bumptech.glide.Glide;
import com.connectsdk.TVConnectController;

import java.util.ArrayList;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MediaActionActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Taken from the intent in initData; stays null if the intent carries neither data nor clip
     * data.
     */
    private Uri uri;
    /**
     * Null until a load task reports a non-empty result; the cast calls made from this class read
     * only index 0.
     */
    public ArrayList<MediaObject> listObject;
    private ImageView imv_photoAction, imv_back, imvMenu;
    private LinearLayout imvPremium, linear_videoView;
    private TextView tv_title, btn_startCast;
    private ViewGroup main_ads_native;
    /**
     * Media kind set in initData: 0 when the intent has no type, 1 for types containing "image", 2
     * for any other type. onClick uses it to pick the photo or video cast path.
     */
    private int TYPE = 0;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_action);
        // Paired with the unregister in onDestroy, so the subscription ends when the activity is
        // destroyed.
        EventBus.getDefault().register(this);
        FirebaseTracking.logEvent(this, "media_action_on_create");
        imv_photoAction = findViewById(R.id.imv_photoAction);
        imv_back = findViewById(R.id.imvBack);
        imvMenu = findViewById(R.id.imvMenu);
        imvPremium = findViewById(R.id.imvPremium);
        imvMenu.setVisibility(View.GONE);
        imvPremium.setVisibility(View.GONE);
        imv_back.setVisibility(View.VISIBLE);
        tv_title = findViewById(R.id.tvTitle);
        main_ads_native = findViewById(R.id.main_ads_native);
        btn_startCast = findViewById(R.id.btn_startCast);
        linear_videoView = findViewById(R.id.linear_videoView);
        progressBar = findViewById(R.id.progressBar);

        imv_back.setOnClickListener(this);
        btn_startCast.setOnClickListener(this);

        setUpAds();
        // Runs after the views above are found, since it changes their visibility and text.
        initData();
    }

    private void initData() {

        // Without a MIME type the kind cannot be chosen, so nothing loads, TYPE stays 0 and
        // listObject stays null.
        if (getIntent().getType() == null || getIntent().getType().isEmpty()) {
            return;
        }

        // A substring match, so for example "image/jpeg" gives TYPE 1, while "video/mp4" falls to
        // the else branch and gives TYPE 2.
        if (getIntent().getType().contains("image")) {
            TYPE = 1;
            // A single shared item arrives in getData; otherwise the URI is read from clip data,
            // and only its first item is used.
            if (getIntent().getData() != null) {
                uri = getIntent().getData();
            } else if (getIntent().getClipData() != null) {
                uri = getIntent().getClipData().getItemAt(0).getUri();
            }
            imv_photoAction.setVisibility(View.VISIBLE);
            linear_videoView.setVisibility(View.GONE);
            tv_title.setText(getString(R.string.cast_photo));
            // The preview loads straight from the URI, so it can appear before the background task
            // finishes.
            Glide.with(this).load(uri).into(imv_photoAction);

            new AsyncLoadPhotoAction(this, new DataMediaListener() {
                @Override
                public void success(ArrayList<MediaObject> listObjectTemp) {
                    // Only a non-empty result replaces listObject; an empty one leaves it null, so
                    // the photo cast button then does nothing.
                    if (listObjectTemp.size() > 0) {
                        listObject = new ArrayList<>();
                        listObject.addAll(listObjectTemp);
                    } else {
                        empty();
                    }
                }

                @Override
                public void error(String s) {

                }
            }, uri).execute();

        } else {

            // Any type that does not contain "image" takes this branch.
            TYPE = 2;
            imv_photoAction.setVisibility(View.GONE);
            linear_videoView.setVisibility(View.VISIBLE);
            if (getIntent().getData() != null) {
                uri = getIntent().getData();
            } else if (getIntent().getClipData() != null) {
                uri = getIntent().getClipData().getItemAt(0).getUri();
            }
            tv_title.setText(getString(R.string.cast_video));

            new AsyncLoadVideoAction(this, uri, new DataMediaListener() {
                @Override
                public void success(ArrayList<MediaObject> listObjectTemp) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (listObjectTemp.size() > 0) {
                                listObject = new ArrayList<>();
                                listObject.addAll(listObjectTemp);

                                // Plays the first item's path in the inline player with standard
                                // playback controls.
                                VideoView videoView = (VideoView) findViewById(R.id.myvideoview);
                                videoView.setVideoPath(listObjectTemp.get(0).getMediaPath());
                                MediaController mediaController = new MediaController(MediaActionActivity.this);
                                videoView.setMediaController(mediaController);
                                videoView.start();

                                // Hides the spinner that the video task's doInBackground made
                                // visible, once the player reports it is prepared.
                                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                    @Override
                                    public void onPrepared(MediaPlayer mediaPlayer) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                progressBar.setVisibility(View.GONE);
                                            }
                                        });
                                    }
                                });

                            } else {
                                empty();
                            }
                        }
                    });
                }

                @Override
                public void error(String s) {

                }
            }).execute();
        }
    }

    private void empty() {
    }

    /**
     * Resolves the shared image URI off the main thread and delivers the list to the listener in
     * onPostExecute, which runs on the main thread.
     */
    public class AsyncLoadPhotoAction extends AsyncTask<Void, Void, ArrayList<MediaObject>> {

        private Activity activity;
        private DataMediaListener dataMediaListener;
        private Uri uri;

        public AsyncLoadPhotoAction(Activity activity, DataMediaListener dataMediaListener, Uri uri) {
            this.activity = activity;
            this.dataMediaListener = dataMediaListener;
            this.uri = uri;
        }

        @Override
        protected ArrayList<MediaObject> doInBackground(Void... voids) {
            try {
                ArrayList<MediaObject> list = new ArrayList<>();
                // The list is filled from the callback; whatever onSuccess has added by the time
                // getPhotoFromAction returns is what gets returned.
                FileUtils.getPhotoFromAction(activity, uri, new ListFileSuccess() {
                    @Override
                    public void onSuccess(ArrayList<MediaObject> listMedia) {
                        list.addAll(listMedia);
                    }
                });
                return list;
            } catch (Exception e) {
                e.printStackTrace();
                if (dataMediaListener != null) {
                    dataMediaListener.error(e.toString());
                }
                return new ArrayList<>();
            }
        }

        @Override
        protected void onPostExecute(ArrayList<MediaObject> mediaObjects) {
            super.onPostExecute(mediaObjects);
            if (dataMediaListener != null) {
                dataMediaListener.success(mediaObjects);
            }
        }
    }

    /**
     * Follows the same flow as the photo task and resolves the URI through the same
     * FileUtils.getPhotoFromAction call, but first shows the progress bar.
     */
    public class AsyncLoadVideoAction extends AsyncTask<Void, Void, ArrayList<MediaObject>> {

        private Activity activity;
        private DataMediaListener dataMediaListener;
        private Uri uri;

        public AsyncLoadVideoAction(Activity activity, Uri uri, DataMediaListener dataMediaListener) {
            this.activity = activity;
            this.dataMediaListener = dataMediaListener;
            this.uri = uri;
        }

        @Override
        protected ArrayList<MediaObject> doInBackground(Void... voids) {
            // doInBackground runs off the main thread, so the spinner is shown by posting to the
            // activity's UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(View.VISIBLE);
                }
            });
            try {
                ArrayList<MediaObject> list = new ArrayList<>();
                FileUtils.getPhotoFromAction(activity, uri, new ListFileSuccess() {
                    @Override
                    public void onSuccess(ArrayList<MediaObject> listMedia) {
                        list.addAll(listMedia);
                    }
                });
                return list;
            } catch (Exception e) {
                e.printStackTrace();
                if (dataMediaListener != null) {
                    dataMediaListener.error(e.toString());
                }
                return new ArrayList<>();
            }
        }

        @Override
        protected void onPostExecute(ArrayList<MediaObject> mediaObjects) {
            super.onPostExecute(mediaObjects);
            if (dataMediaListener != null) {
                dataMediaListener.success(mediaObjects);
            }
        }
    }

    /**
     * Loads the banner into main_ads_native and preloads a full-screen ad, both under the "home3"
     * placement key.
     */
    private void setUpAds() {
        ConfigAds.Companion.getInstance().handleShowBannerAdsType(this,
                main_ads_native,
                "home3", "home3",
                AdsLayoutType.NORMAL_LAYOUT,
                () -> callbackFail(),
                () -> callbackDone());

        ConfigAds.Companion.getInstance().loadFullAds(this,
                "home3",
                ScreenAds.IN_APP, "home3", false);
    }

    /**
     * The ad library takes Kotlin function callbacks, so this and callbackDone return
     * Unit.INSTANCE to match that signature and do nothing else.
     */
    private Unit callbackFail() {
        return Unit.INSTANCE;
    }

    private Unit callbackDone() {
        return Unit.INSTANCE;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception from unregistering is only logged, so onDestroy still completes.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a purchase made on another screen hides the ad container when
        // the user comes back here.
        if (IapUtils.isPayment()) {
            if (main_ads_native != null)
                main_ads_native.setVisibility(View.GONE);
        } else {
            if (main_ads_native != null)
                main_ads_native.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_startCast:

                // The else below pairs with this connection check, not with the TYPE check,
                // because the inner if-else is already a complete statement.
                if (TVConnectController.getInstance().isConnected())
                    if (TYPE == 1) {
                        openActivityMediaPlayer();
                    } else {
                        // TYPE 2 goes here, and so does TYPE 0 when the intent had no type; both
                        // cast the first item.
                        clickVideoOff(0);
                    }
                else {
                    Intent go = new Intent(this, ConnectActivity.class);
                    startActivity(go);
                    FileUtils.nextScreen(this);
                }


                break;

            case R.id.imvBack:
                // Starts a fresh MainActivity before finishing, instead of just popping back to
                // whatever screen launched this one.
                startActivity(new Intent(this, MainActivity.class));
                FileUtils.nextScreen(this);
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Same route as the back icon, so the system back button also lands on MainActivity.
        startActivity(new Intent(this, MainActivity.class));
        FileUtils.nextScreen(this);
        finish();
    }

    private void openActivityMediaPlayer() {
        // Does nothing while listObject is null or empty, for example before the photo task has
        // reported its result.
        if (listObject != null && !listObject.isEmpty() && listObject.size() > 0) {
            // The connection is checked again because this method casts only when a TV is
            // connected.
            if (TVConnectController.getInstance().isConnected()) {
                try {
                    FirebaseTracking.logEvent(this, "photo_action_activity_click_cast");
                    Intent go = new Intent(this, CastMediaActivity.class);
                    // Only the first item is cast: its name becomes the title, and its path serves
                    // as both the source and the thumbnail, with position 0.
                    ManagerDataPlay.getInstance().titleCast = listObject.get(0).getMediaName();
                    ManagerDataPlay.getInstance().pathCast = listObject.get(0).getMediaPath();
                    ManagerDataPlay.getInstance().typeCast = PhotoListActivity.PHOTO_OFFLINE;
                    ManagerDataPlay.getInstance().thumbCast = listObject.get(0).getMediaPath();
                    ManagerDataPlay.getInstance().currentPosCast = 0;
                    ManagerDataPlay.getInstance().setListMedia(listObject);

                    startActivity(go);
                    FileUtils.nextScreen(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Intent go = new Intent(this, ConnectActivity.class);
                startActivity(go);
                FileUtils.nextScreen(this);
            }
        }
    }

    /**
     * Casts the item at pos. An index outside listObject, or a listObject that is still null,
     * throws inside this try, and the outer catch only logs it, so the tap has no visible effect.
     */
    public void clickVideoOff(int pos) {
        try {
            if (listObject.isEmpty())
                return;
            FirebaseTracking.logEvent(this, "video_offline_activity_click_cast");
            if (TVConnectController.getInstance().isConnected())
                try {
                    Intent go = new Intent(this, CastMediaActivity.class);
                    // Unlike the photo path, the title comes from getTitle and the item's duration
                    // is passed along for playback.
                    ManagerDataPlay.getInstance().titleCast = listObject.get(pos).getTitle();
                    ManagerDataPlay.getInstance().pathCast = listObject.get(pos).getMediaPath();
                    ManagerDataPlay.getInstance().typeCast = CastMediaActivity.VIDEO_OFFLINE;
                    ManagerDataPlay.getInstance().thumbCast = listObject.get(pos).getMediaPath();
                    ManagerDataPlay.getInstance().duration = listObject.get(pos).getDuration();
                    ManagerDataPlay.getInstance().currentPosCast = pos;
                    ManagerDataPlay.getInstance().setListMedia(listObject);
                    startActivity(go);
                    FileUtils.nextScreen(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            else {
                Intent go = new Intent(this, ConnectActivity.class);
                startActivity(go);
                FileUtils.nextScreen(this);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
