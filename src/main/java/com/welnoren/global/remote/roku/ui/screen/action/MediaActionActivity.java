/*
 * Handles an image or video shared to the app through the launching intent: it previews the
 * content, resolves it into media descriptors on a background task, and casts the first descriptor
 * when the cast button is tapped. The MIME type sets TYPE in initData, the loaders' success
 * callbacks fill listObject, and onClick reads both to pick the photo or video cast path. Casting
 * works by writing the chosen item into the shared ManagerDataPlay singleton and then starting
 * CastMediaActivity. When there is no TV connection, the user is sent to ConnectActivity instead.
 * EventBus registration in onCreate is paired with unregistering in onDestroy.
 */
package com.welnoren.global.remote.roku.ui.screen.action;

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

import com.welnoren.global.remote.roku.data.model.MessageEvent;
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.ManagerDataPlay;
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.async.FileUtils;
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.callbacks.DataMediaListener;
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.callbacks.ListFileSuccess;
import com.welnoren.global.remote.roku.screen.fragment.cast.model.MediaObject;
import com.welnoren.global.remote.roku.ui.screen.iap.IapUtils;
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking;

import com.welnoren.global.remote.roku.ui.screen.MainActivity;
import com.welnoren.global.remote.roku.ui.screen.connect.ConnectActivity;
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.CastMediaActivity;
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.PhotoListActivity;
import com.welnoren.rokuremote.R;
import com.bumptech.glide.Glide;
import com.connectsdk.TVConnectController;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MediaActionActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView imv_photoAction;
    public ImageView imv_back;
    public ImageView imvMenu;
    public LinearLayout imvPremium;
    public TextView tv_title;
    public ProgressBar progressBar;
    public ViewGroup main_ads_native;
    public TextView btn_startCast;
    /**
     * Media descriptors from the background loaders. It stays null until a loader reports a
     * non-empty result, and both cast paths read items from it.
     */
    public ArrayList listObject;
    public LinearLayout linear_videoView;
    /**
     * Shared content location, taken from the intent data or, failing that, from the first
     * clip-data item.
     */
    public Uri uri;
    /**
     * Stays 0 until initData runs. It becomes 1 for an image MIME type and 2 for any other
     * non-empty type, and onClick treats only 1 as the photo path.
     */
    public int TYPE = 0;
    /**
     * Set to true on each onResume and never reset to false in this class.
     */
    public boolean isResumed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_action);
        // Registered before any other setup so onMessageEvent can receive payment events;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        imv_photoAction = findViewById(R.id.imv_photoAction);
        imv_back = findViewById(R.id.imvBack);
        imvMenu = findViewById(R.id.imvMenu);
        imvPremium = findViewById(R.id.imvPremium);
        // On this screen the shared toolbar shows only the back arrow.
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
        // Runs after every view lookup because it uses the image view, the video container, the
        // title and the progress bar found above.
        initData();

    }

    /**
     * A type containing "image", such as image/jpeg, selects photo mode. Any other non-empty type,
     * such as video/mp4, selects video mode. A null or empty type leaves TYPE at 0 and loads
     * nothing.
     */
    public final void initData() {
        if(getIntent().getType() != null && !getIntent().getType().isEmpty()){
            if(getIntent().getType().contains("image")){
                TYPE = 1;
                if(getIntent().getData() != null){
                    uri = getIntent().getData();
                }else if(getIntent().getClipData() != null){
                    // Only the first shared item is used, even when several are sent.
                    uri = getIntent().getClipData().getItemAt(0).getUri();
                }
                imv_photoAction.setVisibility(View.VISIBLE);
                linear_videoView.setVisibility(View.GONE);
                tv_title.setText(getString(R.string.cast_photo));
                // The preview is drawn straight from the URI, separately from the background
                // lookup started below.
                Glide.with(this).load(uri).into(imv_photoAction);

                // success is delivered from onPostExecute on the main thread. An empty result
                // leaves listObject null, so the photo cast path then does nothing.
                new AsyncLoadPhotoAction(this, new DataMediaListener() {
                    @Override
                    public void success(ArrayList data) {
                        if(data.size() > 0){
                            listObject = new ArrayList<>();
                            listObject.addAll(data);
                        }else{
                            empty();
                        }
                    }

                    @Override
                    public void error(String error) {

                    }
                }, uri).execute();
            }else{
                TYPE = 2;
                imv_photoAction.setVisibility(View.GONE);
                linear_videoView.setVisibility(View.VISIBLE);
                if(getIntent().getData() != null){
                    uri = getIntent().getData();
                }else{
                    uri = getIntent().getClipData().getItemAt(0).getUri();
                }
                tv_title.setText(getString(R.string.cast_video));


                // The video loader shows the progress bar in onPreExecute, and it is hidden only
                // when the player reports it is prepared.
                new AsyncLoadVideoAction(this, uri, new DataMediaListener() {
                    @Override
                    public void success(ArrayList data) {
                        // The callback already runs on the main thread, where runOnUiThread
                        // executes the runnable immediately.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(data.size() > 0){
                                    listObject = new ArrayList<>();
                                    listObject.addAll(data);
                                    VideoView videoview = findViewById(R.id.myvideoview);
                                    // Playback uses the path of the first loaded descriptor rather
                                    // than the original URI.
                                    videoview.setVideoPath(((MediaObject) data.get(0)).getMediaPath());
                                    MediaController mediaController = new MediaController(MediaActionActivity.this);

                                    videoview.setMediaController(mediaController);
                                    videoview.start();
                                    videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                        @Override
                                        public void onPrepared(MediaPlayer mp) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    progressBar.setVisibility(View.GONE);
                                                }
                                            });

                                        }
                                    });
                                }else{
                                    empty();
                                }
                            }
                        });

                    }

                    @Override
                    public void error(String error) {

                    }
                }).execute();
            }
        }
    }

    /**
     * Delivered on the main thread. It only hides the native ad container when payment is active
     * and never shows it again; showing it is left to onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        try {
            if (IapUtils.isPayment()) {
                if (main_ads_native != null) {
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
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Ad visibility is re-applied on every resume, so a purchase made on another screen takes
     * effect when the user comes back here.
     */
    @Override
    public void onResume() {
        super.onResume();
        FirebaseTracking.trackOnCreate("media_action_act");

        isResumed = true;
        if (IapUtils.isPayment()) {
            if (main_ads_native != null) {
                main_ads_native.setVisibility(View.GONE);
            }
        } else {
            if (main_ads_native != null) {
                main_ads_native.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The back arrow opens MainActivity and finishes this screen. The cast button needs a live TV
     * connection. With one, TYPE 1 casts the first image and any other TYPE, including 0, goes to
     * clickVideoOff with position 0. Without one, the user goes to the connect screen.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.imvBack:
                startActivity(new Intent(MediaActionActivity.this, MainActivity.class));
                FileUtils.nextScreen(MediaActionActivity.this);
                this.finish();
                break;
            case R.id.btn_startCast:
                if (TVConnectController.getInstance().isConnected()) {
                    if(TYPE == 1){
                        openActivityMediaPlayer();
                    }else if (TVConnectController.getInstance().isConnected()) {
                        clickVideoOff(0);
                    } else {
                        TVConnectController.getInstance().disconnect();
                        gotoConnect();
                    }
                }else{
                    gotoConnect();
                }
                break;
        }
    }
    public final void empty(){
    }

    /**
     * Logs the source screen for analytics, then opens the connect screen without finishing this
     * activity.
     */
    public final void gotoConnect(){
        FirebaseTracking.connectFrom("screen_media_action");
        startActivity(new Intent(MediaActionActivity.this, ConnectActivity.class));
        FileUtils.nextScreen(MediaActionActivity.this);
    }

    /**
     * Replaces the default back behavior with the same steps as the back arrow: open MainActivity,
     * then finish.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(MediaActionActivity.this, MainActivity.class));
        FileUtils.nextScreen(MediaActionActivity.this);
        this.finish();
    }

    /**
     * Does nothing when listObject is null or empty. Otherwise it copies the first item's name and
     * path into ManagerDataPlay, reusing the path as the thumbnail, with type PHOTO_OFFLINE and
     * position 0, then hands over the whole list. The intent carries no extras, so the cast
     * screen's inputs travel only through that singleton. Exceptions during the hand-off are
     * logged and swallowed.
     */
    public final void openActivityMediaPlayer() {
        if (listObject != null && !listObject.isEmpty() && listObject.size() > 0) {
            if (TVConnectController.getInstance().isConnected()) {
                try {
                    Intent intent = new Intent(MediaActionActivity.this, CastMediaActivity.class);
                    ManagerDataPlay.getInstance().titleCast = ((MediaObject) listObject.get(0)).getMediaName();
                    ManagerDataPlay.getInstance().pathCast = ((MediaObject) listObject.get(0)).getMediaPath();
                    ManagerDataPlay.getInstance().typeCast = PhotoListActivity.PHOTO_OFFLINE;
                    ManagerDataPlay.getInstance().thumbCast = ((MediaObject) listObject.get(0)).getMediaPath();
                    ManagerDataPlay.getInstance().currentPosCast = 0;
                    ManagerDataPlay.getInstance().setListMedia(listObject);
                    startActivity(intent);
                    FileUtils.nextScreen(MediaActionActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                gotoConnect();
            }
        }
    }

    /**
     * Resolves the shared URI into media descriptors off the main thread. The list is filled by a
     * callback and returned as soon as getPhotoFromAction returns, so it holds only what the
     * callback added before that point.
     */
    public class AsyncLoadPhotoAction extends AsyncTask<Void, Void, ArrayList> {

        public final Activity activity;
        public final DataMediaListener dataMediaListener;
        public final Uri uri;

        public AsyncLoadPhotoAction(Activity context, DataMediaListener dataMediaListener, Uri uri) {
            this.activity = context;
            this.dataMediaListener = dataMediaListener;
            this.uri = uri;
        }

        @Override
        public ArrayList doInBackground(Void... voids) {
            try {
                ArrayList arrayList = new ArrayList();
                FileUtils.getPhotoFromAction(activity, uri, new ListFileSuccess() {
                    @Override
                    public void onSuccess(ArrayList list) {
                        arrayList.addAll(list);
                    }
                });
                return arrayList;
            } catch (Exception e) {
                e.printStackTrace();
                // On failure, error is invoked on the background thread. The empty list returned
                // next still reaches success through onPostExecute, so a listener sees both calls.
                if (dataMediaListener != null) {
                    dataMediaListener.error(e.toString());
                }
                return new ArrayList<>();
            }
        }

        @Override
        public void onPostExecute(ArrayList o) {
            super.onPostExecute(o);
            if (dataMediaListener != null) {
                dataMediaListener.success(o);
            }
        }
    }

    /**
     * Performs the same lookup as the photo loader, also through getPhotoFromAction, but shows the
     * progress bar first. Note that its constructor takes the URI before the listener.
     */
    public class AsyncLoadVideoAction extends AsyncTask<Void, Void, ArrayList> {

        public final Activity activity;
        public final DataMediaListener dataMediaListener;
        public final Uri uri;

        public AsyncLoadVideoAction(Activity context, Uri uri, DataMediaListener dataMediaListener) {
            this.activity = context;
            this.dataMediaListener = dataMediaListener;
            this.uri = uri;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public ArrayList doInBackground(Void... voids) {
            try {
                ArrayList arrayList = new ArrayList();
                FileUtils.getPhotoFromAction(activity, uri, new ListFileSuccess() {
                    @Override
                    public void onSuccess(ArrayList list) {
                        arrayList.addAll(list);
                    }
                });
                return arrayList;
            } catch (Exception e) {
                e.printStackTrace();
                if (dataMediaListener != null) {
                    dataMediaListener.error(e.toString());
                }
                return new ArrayList<>();
            }
        }

        @Override
        public void onPostExecute(ArrayList o) {
            super.onPostExecute(o);
            if (dataMediaListener != null) {
                dataMediaListener.success(o);
            }
        }
    }
    /**
     * Mirrors openActivityMediaPlayer for the item at pos. It uses the item's title instead of its
     * name, the VIDEO_OFFLINE type and the item's duration, and records pos as the current
     * position. onClick always passes 0. Any exception, including one from a list that was never
     * loaded or a pos outside its range, is caught by the outer try and only logged.
     */
    public void clickVideoOff(int pos) {
        try {
            if (listObject.isEmpty()) {
                return;
            }
            if (TVConnectController.getInstance().isConnected()) {
                try {
                    Intent intent = new Intent(MediaActionActivity.this, CastMediaActivity.class);
                    ManagerDataPlay.getInstance().titleCast = ((MediaObject) listObject.get(pos)).getTitle();
                    ManagerDataPlay.getInstance().pathCast = ((MediaObject) listObject.get(pos)).getMediaPath();
                    ManagerDataPlay.getInstance().typeCast = CastMediaActivity.VIDEO_OFFLINE;
                    ManagerDataPlay.getInstance().thumbCast = ((MediaObject) listObject.get(pos)).getMediaPath();
                    ManagerDataPlay.getInstance().duration = ((MediaObject) listObject.get(pos)).getDuration();
                    ManagerDataPlay.getInstance().currentPosCast = pos;
                    ManagerDataPlay.getInstance().setListMedia(listObject);
                    startActivity(intent);
                    FileUtils.nextScreen(MediaActionActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                gotoConnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has no body, so ad visibility is controlled only by onResume and onMessageEvent.
     */
    public final void setUpAds() {

    }
}
