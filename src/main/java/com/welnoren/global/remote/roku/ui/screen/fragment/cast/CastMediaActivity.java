/*
 * Runs one casting session from the phone to the connected TV. It reads the chosen item and its
 * playlist from the ManagerDataPlay singleton, shows a photo, video or audio control layout, and
 * sends the item to the TV. bindView looks up the views and calls startCast, which picks the
 * layout and calls castingToTV; that sets the kind code in value and calls castMediaPlayer, which
 * serves local files on a fresh local HTTP port and then either posts a raw HTTP request to the TV
 * (the "Roku" type) or uses the device's MediaPlayer capability. Next, previous, slideshow,
 * rotation and bottom-sheet picks all move currentPos and go back through castingToTV. Success
 * callbacks count casts in countSuccess to call showRate and show interstitials, and after a
 * MediaPlayer launch a one-second timer polls the position into the seek bar.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast;

import android.app.DownloadManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.format.Formatter;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welnoren.global.remote.roku.base.BaseActivity;
import com.welnoren.global.remote.roku.data.model.MessageEvent;
import com.welnoren.global.remote.roku.ui.screen.dialog.DisconnectDialog;
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.ManagerDataPlay;
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.adapters.BottomSheetPhotoOnlineAdapter;
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.adapters.BottomSheetPhotoWebAdapter;
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.adapters.DragAudioAdapter;
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.adapters.DragPhotoAdapter;
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.adapters.DragVideoAdapter;
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.callbacks.CastPhotoError;
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.callbacks.CastPhotoOnlineError;
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.callbacks.CastPlay;
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.model.MediaAudio;
import com.welnoren.global.remote.roku.screen.fragment.cast.model.MediaObject;
import com.welnoren.global.remote.roku.ui.screen.iap.IapUtils;
import com.welnoren.global.remote.roku.ui.screen.webcast.downloadable_resource_model;
import com.welnoren.global.remote.roku.ui.screen.webcast.file_type;
import com.welnoren.global.remote.roku.ui.screen.webcast.static_variables;
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking;
import com.gardelia.to.smart.tv.utils.resize.PhotoUtils;

import com.welnoren.global.remote.roku.data.model.ImageOnlineModel;
import com.welnoren.global.remote.roku.ui.screen.connect.ConnectActivity;
import com.welnoren.global.remote.roku.utils.Const;
import com.welnoren.global.remote.roku.utils.ServeHTTPD2;
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil;
import com.welnoren.global.remote.roku.utils.TVType;
import com.welnoren.global.remote.roku.utils.UtilApp;
import com.welnoren.rokuremote.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.connectsdk.TVConnectController;
import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.PlaylistControl;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;
import com.connectsdk.util.CommandHelper;
import com.connectsdk.util.RokuRequestTypes;
import com.connectsdk.util.RxRequestTask;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dortalor.android.sdk.data.dto.pub.IKAdError;
import com.dortalor.android.sdk.listener.pub.IKShowAdListener;
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener;
import com.dortalor.android.sdk.widgets.IkmWidgetAdView;
import com.jaku.core.JakuRequest;
import com.jaku.core.KeypressKeyValues;
import com.jaku.request.KeypressRequest;
import com.wonshinhyo.dragrecyclerview.DragRecyclerView;
import com.wonshinhyo.dragrecyclerview.SimpleDragListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles every button in the single onClick switch, because bindView registers this activity as
 * the click listener of each control. Screen setup happens in bindView; onCreate only adds the
 * EventBus registration.
 */
public class CastMediaActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Media type keys stored in typeMedia. Most branches compare with equalsIgnoreCase, but
     * startCast checks AUDIO_OFFLINE and castMediaPlayer checks PHOTO_OFFLINE with equals, so the
     * key placed in ManagerDataPlay should match these strings exactly, case included. The fields
     * are mutable statics, so reassigning one changes the matching for every instance.
     */
    public static String PHOTO_OFFLINE = "PHOTO_OFFLINE";
    public static String PHOTO_ONLINE = "PHOTO_ONLINE";
    public static String PHOTO_WEB = "PHOTO_WEB";
    public static String VIDEO_OFFLINE = "VIDEO_OFFLINE";
    public static String VIDEO_WEB = "VIDEO_WEB";
    public static String AUDIO_OFFLINE = "AUDIO_OFFLINE";
    public static String AUDIO_WEB = "AUDIO_WEB";
    public static String IPTV = "IPTV";
    public static String IMAGE_DRIVER = "IMAGE_DRIVER";
    public static String YOUTUBE_ONLINE = "YOUTUBE_ONLINE";
    /**
     * View animated together with cardVip by loadAnimationPre in bindView.
     */
    public View shine;

    // ctLayoutPhoto
    public ConstraintLayout ctLayoutPhoto;
    public ConstraintLayout ctLayoutVideo;
    public TextView tvCastPhotoTitle;
    public TextView tvCastPhotoTime;
    public ImageView imvCastPhotoImg;
    public ImageView imvCastPhotoList;
    public ImageView imvCastPhotoPre;
    public ImageView imvCastPhotoPause;
    public ImageView imvCastPhotoNext;
    public ImageView imvCastPhotoRotate;

    // ctLayoutVideo
    public TextView tvCastVideoTime;
    public TextView tvCastVideoTitle;
    public ImageView imvCastVideoQuicklyList;
    public ImageView imvCastVideoStop;
    public ConstraintLayout ctCastVideoVolumeDown;
    public ConstraintLayout ctCastVideoVolumeMute;
    public ConstraintLayout ctCastVideoVolumeUp;
    public SeekBar sbCastVideoTime;
    public TextView tvCastVideoMaxTime;
    public ImageView imvCastVideoPlay;
    public ImageView imvCastVideoPause;
    public ImageView imvCastVideoPre;
    public ImageView imvCastVideoNext;
    public ImageView imvCastVideoRewind;
    public ImageView imvCastVideoForward;
    public ImageView imvCastVideoImg;

    public ConstraintLayout ctLayoutVideoAudio;
    public LinearLayout ctLayoutAudio;
    public TextView tvCastAudioTitle;
    public TextView tvCastAudioAuthor;
    public ImageView imvCastAudioImg;

    public IkmWidgetAdView main_ads_native;
    public ImageView imvBack;
    public ImageView imvMenu;
    public TextView tvTitle;
    public LinearLayout imvPremium;
    /**
     * Slideshow timer created by the photo pause button. Its onFinish restarts it, so it runs
     * until the button is pressed again or onDestroy cancels it.
     */
    public CountDownTimer countDownTimer;
    /**
     * Local file server for the item being cast. castMediaPlayer stops the old instance and starts
     * a new one on each call, so this field holds at most one server.
     */
    public ServeHTTPD2 serveHTTPD;
    /**
     * Set only when the video bottom sheet opens. getListVideo copies this adapter's data back
     * into list, which is how reordering and deleting rows in the sheet change the order used by
     * nextCast and backCast.
     */
    public DragVideoAdapter allVideoAdapter;
    /**
     * One second, 1000 ms, between position polls in startUpdating.
     */
    public final int REFRESH_INTERVAL_MS = (int) TimeUnit.SECONDS.toMillis(1);
    /**
     * Timer that polls the position; null while polling is stopped. startUpdating replaces it and
     * stopUpdating cancels and clears it.
     */
    public Timer refreshTimer;
    /**
     * Duration of the current media in milliseconds, -1 until durationListener stores a value. The
     * polling timer asks for the duration only while this is zero or below.
     */
    public long totalTimeDuration = -1;
    public String typeMedia;
    /**
     * Local photos or videos as MediaObject items. startCast fills it from ManagerDataPlay for
     * PHOTO_OFFLINE and VIDEO_OFFLINE, and getListVideo replaces it with a copy of the sheet
     * adapter's data.
     */
    public ArrayList list;
    /**
     * ImageOnlineModel items for PHOTO_ONLINE, taken in setImageOnline.
     */
    public ArrayList listImageOnline;
    /**
     * downloadable_resource_model items of type IMAGE for PHOTO_WEB, taken in setImageWeb.
     */
    public ArrayList listPhotoWeb;
    /**
     * Press counters that start at 1 and grow by one each time nextCast or backCast runs. The
     * click handlers show an interstitial when a counter is a multiple of 4 for the photo buttons
     * or of 2 for the video buttons. For example, photo next starting from 1 goes straight through
     * on presses one to three; the counter then reads 4, so the fourth press shows the ad before
     * moving on.
     */
    public int clickNext = 1;
    public int clickPre = 1;

    /**
     * Kind of media last sent by castingToTV: 0 photo, 1 audio, 2 video, 3 stream. Seek, forward,
     * rewind and the video pause branch need a non-zero value and otherwise show the not_support
     * toast. The field starts at 0, so these controls refuse until a non-photo cast has been set
     * up.
     */
    public int value;

    /**
     * Receives the media length in milliseconds and stores it for the polling check. The same
     * value becomes the end label and the seek bar maximum, so seek bar progress is also in
     * milliseconds.
     */
    public final MediaControl.DurationListener durationListener = new MediaControl.DurationListener() {
        @Override
        public void onSuccess(Long object) {
            totalTimeDuration = object;
            new StringBuilder().append("onSuccess DurationListener ").append(object);
            tvCastVideoMaxTime.setText(formatTime(object.intValue()));
            sbCastVideoTime.setMax(object.intValue());
        }

        @Override
        public void onError(ServiceCommandError error) {
        }
    };
    /**
     * Port of the local file server. castMediaPlayer replaces the 8093 start value before any URL
     * is built from it.
     */
    public int port = 8093;
    /**
     * Launch session and media control from the last successful playMedia call, set in
     * controlDuration. The "Roku" TV type paths do not set them; there, playback is driven by
     * keypresses instead.
     */
    public LaunchSession mLaunchSession;
    public MediaControl mMediaControl;
    /**
     * Index of the current item in the list that matches typeMedia: list, listAudio,
     * listImageOnline, listPhotoWeb, or ManagerDataPlay's media list for PHOTO_OFFLINE. nextCast
     * and backCast wrap it around the ends, and sheet clicks set it directly.
     */
    public int currentPos = 0;
    public CardView cardVip;
    /**
     * Reset to 0 on each successful MediaPlayer photo display.
     */
    public int numberError = 0;
    /**
     * Local record of whether the TV is playing. Launch successes set it true and the pause button
     * flips it. enableMedia subscribes to play-state changes only while it is false.
     */
    public boolean isPlaying = false;
    /**
     * Rotation applied to the current photo, cycling 0, 90, 180, 270 through rotateDegreesS.
     */
    public float rotateDegrees = 0;
    public PlaylistControl mPlaylistControl = null;
    /**
     * Last position in milliseconds reported to positionListener.
     */
    public long timeRuning = 0;
    public DragAudioAdapter dragAudioAdapter;
    /**
     * Called for each position poll; shows the position as text and moves the seek bar, both in
     * milliseconds. Errors are ignored, so the display keeps its last value.
     */
    public final MediaControl.PositionListener positionListener = new MediaControl.PositionListener() {
        @Override
        public void onSuccess(Long position) {
            timeRuning = position;
            tvCastVideoTime.setText(formatTime(position.intValue()));
            sbCastVideoTime.setProgress(position.intValue());
        }

        @Override
        public void onError(ServiceCommandError error) {
            int errorCode = error.getCode();
        }
    };
    /**
     * Reacts to play-state updates after enableMedia subscribes. Playing starts polling and asks
     * for the duration when the device has that capability. Finished blanks the labels and resets
     * the seek bar; it has no break, so it also runs the default branch. Every other state stops
     * polling, so paused media stops moving the bar.
     */
    public MediaControl.PlayStateListener playStateListener = new MediaControl.PlayStateListener() {
        @Override
        public void onSuccess(MediaControl.PlayStateStatus playState) {
            new StringBuilder().append("Playstate changed | playState = ").append(playState);
            switch (playState) {
                case Playing:
                    startUpdating();
                    if (mMediaControl != null && TVConnectController.getInstance().getConnectableDevice().hasCapability("MediaControl.Duration")) {
                        mMediaControl.getDuration(durationListener);
                    }
                    break;

                case Finished:
                    tvCastVideoTime.setText("--:--");
                    tvCastVideoMaxTime.setText("--:--");
                    sbCastVideoTime.setProgress(0);
                default:
                    stopUpdating();
                    break;
            }
        }

        @Override
        public void onError(ServiceCommandError error) {
            new StringBuilder().append("Playstate Listener error = ").append(error);
        }
    };
    /**
     * MediaAudio items for AUDIO_OFFLINE, filled in startCast. castingToTV reads the artist from
     * it at currentPos.
     */
    public List listAudio = new ArrayList<>();
    /**
     * True while the photo slideshow timer runs; the photo pause button toggles it.
     */
    public boolean isSliding = false;
    /**
     * Successful casts counted by onSuccessPhoto and onSuccessVideo for non-paying users. It
     * decides when showRate, the back-press ad flag and showAdsFull fire. Ad dismissal or failure
     * puts it back to 0.
     */
    public int countSuccess = 0;
    /**
     * Set once the second success has raised the ad flag in the path without isTier3, so that step
     * happens once per cycle; showAdsFull clears it again.
     */
    public boolean isShowedPremium = false;
    /**
     * Read from preferences in bindView; selects which counting rules onSuccessPhoto and
     * onSuccessVideo use.
     */
    public boolean isTier3 = false;
    /**
     * Success counts at which showAdsFull fires for photos and videos. bindView replaces them with
     * stored values when those are non-zero.
     */
    public long number_cast_photo = 4;
    public long number_cast_video = 3;
    /**
     * True while an interstitial started by next or previous is in progress. Further presses
     * during that time are ignored instead of queueing more ads.
     */
    public boolean showingInter = false;
    /**
     * Title of the item that was current when a sheet was built. The adapters receive it, and
     * getCurrentPos and getCurrentPosAudio search for it after the list is reordered.
     */
    public String titleCurrent = "";

    /**
     * Registers for the EventBus events handled by onMessageEvent. onDestroy unregisters, so each
     * create has a matching release.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public int getIdLayout() {
        return R.layout.activity_cast_media;
    }

    /**
     * Ignores the color passed in and applies color_intro.
     */
    @Override
    public void setStatusBar(int colorStatusBar) {
        super.setStatusBar(R.color.color_intro);
    }

    @Override
    public void initData() {

    }

    /**
     * Sets up the screen: marks the shared controller as casting, looks up every view, and sets up
     * ads or hides them for paid users. It then loads the ad thresholds and tier flag and wires
     * the listeners. startCast comes last because it and castingToTV write to the views found
     * here.
     */
    @Override
    public void bindView() {
        TVConnectController.getInstance().isCast = true;
        FirebaseTracking.trackOnCreate("screen_play_cast");
        cardVip = findViewById(R.id.cardVip);
        shine = findViewById(R.id.shine);
        loadAnimationPre(shine, cardVip, true);
        ctCastVideoVolumeMute = findViewById(R.id.ctCastVideoVolumeMute);
        // ctLayoutPhoto
        ctLayoutPhoto = findViewById(R.id.ctLayoutPhoto);
        ctLayoutVideo = findViewById(R.id.ctLayoutVideo);
        tvCastPhotoTitle = findViewById(R.id.tvCastPhotoTitle);
        tvCastPhotoTime = findViewById(R.id.tvCastPhotoTime);
        imvCastPhotoImg = findViewById(R.id.imvCastPhotoImg);
        imvCastPhotoList = findViewById(R.id.imvCastPhotoList);
        imvCastPhotoPre = findViewById(R.id.imvCastPhotoPre);
        imvCastPhotoPause = findViewById(R.id.imvCastPhotoPause);
        imvCastPhotoNext = findViewById(R.id.imvCastPhotoNext);
        imvCastPhotoRotate = findViewById(R.id.imvCastPhotoRotate);

        // ctLayoutVideo
        tvCastVideoTime = findViewById(R.id.tvCastVideoTime);
        tvCastVideoTitle = findViewById(R.id.tvCastVideoTitle);
        imvCastVideoQuicklyList = findViewById(R.id.imvCastVideoQuicklyList);
        imvCastVideoStop = findViewById(R.id.imvCastVideoStop);
        ctCastVideoVolumeDown = findViewById(R.id.ctCastVideoVolumeDown);
        ctCastVideoVolumeUp = findViewById(R.id.ctCastVideoVolumeUp);
        sbCastVideoTime = findViewById(R.id.sbCastVideoTime);
        tvCastVideoMaxTime = findViewById(R.id.tvCastVideoMaxTime);
        imvCastVideoPlay = findViewById(R.id.imvCastVideoPlay);
        imvCastVideoPause = findViewById(R.id.imvCastVideoPause);
        imvCastVideoPre = findViewById(R.id.imvCastVideoPre);
        imvCastVideoNext = findViewById(R.id.imvCastVideoNext);
        imvCastVideoRewind = findViewById(R.id.imvCastVideoRewind);
        imvCastVideoForward = findViewById(R.id.imvCastVideoForward);
        imvCastVideoImg = findViewById(R.id.imvCastVideoImg);
        ctLayoutVideoAudio = findViewById(R.id.ctLayoutVideoAudio);
        ctLayoutAudio = findViewById(R.id.ctLayoutAudio);
        tvCastAudioTitle = findViewById(R.id.tvCastAudioTitle);
        tvCastAudioAuthor = findViewById(R.id.tvCastAudioAuthor);
        imvCastAudioImg = findViewById(R.id.imvCastAudioImg);

        main_ads_native = findViewById(R.id.main_ads_native);
        imvBack = findViewById(R.id.imvBack);
        imvMenu = findViewById(R.id.imvMenu);
        imvMenu.setVisibility(View.GONE);
        imvBack.setVisibility(View.VISIBLE);
        tvTitle = findViewById(R.id.tvTitle);
        imvPremium = findViewById(R.id.imvPremium);
        // Paid users get neither the native ad nor the premium button. Everyone else gets the ad
        // set up and an interstitial preloaded.
        if (IapUtils.isPayment()) {
            main_ads_native.setVisibility(View.GONE);
            imvPremium.setVisibility(View.GONE);
        } else {
            setUpAds();
        }
        // A stored 0 leaves the default in place. For example, a stored 6 makes showAdsFull wait
        // for six photo successes instead of four.
        if (SharedPrefsUtil.getInstance().get(Const.KEY_NUMBER_CAST_PHOTO, Long.class) != 0) {
            number_cast_photo = SharedPrefsUtil.getInstance().get(Const.KEY_NUMBER_CAST_PHOTO, Long.class);
        }
        if (SharedPrefsUtil.getInstance().get(Const.KEY_NUMBER_CAST_VIDEO, Long.class) != 0) {
            number_cast_video = SharedPrefsUtil.getInstance().get(Const.KEY_NUMBER_CAST_VIDEO, Long.class);
        }
        isTier3 = SharedPrefsUtil.getInstance().getCheckTier3();
        // The seek bar is enabled only if the device reports MediaControl.Seek. With no device,
        // the bar keeps its state from the layout.
        if (TVConnectController.getInstance().getConnectableDevice() != null) {
            sbCastVideoTime.setEnabled(TVConnectController.getInstance().getConnectableDevice().hasCapability("MediaControl.Seek"));
        }
        sbCastVideoTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // When the user lets go, seeks the TV to the bar's progress, which is in
                // milliseconds like the duration that set the maximum. Photos (value 0) get the
                // not_support toast instead, and any exception is caught and printed.
                try {
                    if (value != 0) {
                        if (TVConnectController.getInstance().isConnected()) {
                            mMediaControl.seek(seekBar.getProgress(), null);
                        }
                    } else {
                        Toast.makeText(CastMediaActivity.this, R.string.not_support, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });


        // Every control shares this activity as its listener; onClick tells them apart by view id.
        ctCastVideoVolumeMute.setOnClickListener(this);
        imvCastPhotoList.setOnClickListener(this);
        imvCastPhotoPre.setOnClickListener(this);
        imvCastPhotoPause.setOnClickListener(this);
        imvCastPhotoNext.setOnClickListener(this);
        imvCastPhotoRotate.setOnClickListener(this);

        imvCastVideoQuicklyList.setOnClickListener(this);
        imvCastVideoStop.setOnClickListener(this);
        ctCastVideoVolumeDown.setOnClickListener(this);
        ctCastVideoVolumeUp.setOnClickListener(this);
        imvCastVideoPlay.setOnClickListener(this);
        imvCastVideoPause.setOnClickListener(this);
        imvCastVideoNext.setOnClickListener(this);
        imvCastVideoPre.setOnClickListener(this);
        imvCastVideoRewind.setOnClickListener(this);
        imvCastVideoForward.setOnClickListener(this);

        imvBack.setOnClickListener(this);
        imvPremium.setOnClickListener(this);

        startCast();
    }

    /**
     * Entry point for every cast. If the TV is not connected, it sends the user to the connect
     * screen and stops. Otherwise, on the UI thread, it sets value and the preview image for the
     * given type and calls castMediaPlayer with the matching kind code. For example, VIDEO_OFFLINE
     * sets value 2 and calls castMediaPlayer(2, path, title). A typeMedia with no branch casts
     * nothing.
     */
    public final void castingToTV(String typeMedia, String title, String path, String thumb) {
        if (!checkConnect()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // castMediaPlayer turns only local paths without spaces into server URLs. A
                    // path containing a space is therefore handed to saveImageError first, and the
                    // path it calls back with is cast. Other paths go through resizeImage, and the
                    // path it returns is cast.
                    if (typeMedia.equalsIgnoreCase(PHOTO_OFFLINE)) {
                        value = 0;
                        Glide.with(getApplicationContext()).load(thumb).transition(DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).centerCrop().into(imvCastPhotoImg);
                        if (path.contains(" ")) {
                            PhotoUtils.Companion.saveImageError(CastMediaActivity.this, path, new CastPhotoError() {
                                @Override
                                public void playAgain(String savedPath) {
                                    castMediaPlayer(0, savedPath, title);
                                }
                            });
                        } else {
                            PhotoUtils.Companion.resizeImage(path, CastMediaActivity.this, resizedPath -> castMediaPlayer(0, resizedPath, title));
                        }
                    } else if (typeMedia.equalsIgnoreCase(VIDEO_OFFLINE)) {
                        // The adapter exists only after the video sheet has opened; it is told the
                        // new title so the sheet can mark it.
                        Glide.with(CastMediaActivity.this).load(thumb).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(imvCastVideoImg);
                        value = 2;
                        if (allVideoAdapter != null) {
                            allVideoAdapter.setTitleSelected(title);
                        }
                        castMediaPlayer(2, path, title);
                    } else if (typeMedia.equalsIgnoreCase(AUDIO_OFFLINE)) {
                        // The artist comes from listAudio at currentPos, so currentPos must index
                        // listAudio before this call. With an empty list the get throws, and the
                        // catch below leaves the cast unsent.
                        value = 1;
                        tvCastAudioTitle.setText(title);
                        tvCastAudioAuthor.setText(((MediaAudio) listAudio.get(currentPos)).getSongArtist());
                        castMediaPlayer(1, path, title);
                    } else if (typeMedia.equalsIgnoreCase(YOUTUBE_ONLINE) || typeMedia.equalsIgnoreCase(VIDEO_WEB)) {
                        Glide.with(CastMediaActivity.this).load(thumb).transition(DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).centerCrop().into(imvCastVideoImg);
                        value = 2;
                        castMediaPlayer(2, path, title);
                    } else if (typeMedia.equalsIgnoreCase(PHOTO_ONLINE)) {
                        value = 0;
                        castMediaPlayer(0, path, title);
                        Glide.with(CastMediaActivity.this).load(path).transition(DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).centerCrop().into(imvCastPhotoImg);
                    } else if (typeMedia.equalsIgnoreCase(PHOTO_WEB)) {
                        value = 0;
                        Glide.with(CastMediaActivity.this).load(path).transition(DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).centerCrop().into(imvCastPhotoImg);
                        castMediaPlayer(0, path, title);
                    } else if (typeMedia.equalsIgnoreCase(IMAGE_DRIVER)) {
                        value = 0;
                        castMediaPlayer(0, path, title);
                    } else if (typeMedia.equalsIgnoreCase(IPTV)) {
                        value = 3;
                        castMediaPlayer(3, path, title);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


    }

    /**
     * Loads the native ad into main_ads_native for the "play_cast" placement and hides the view if
     * it fails to show. It then preloads the interstitial for the same placement, which
     * showAdsFull later shows.
     */
    public final void setUpAds() {
        UtilApp.INSTANCE.handleNativeAds(this, main_ads_native, R.layout.layout_custom_admob_v2, R.layout.shimmer_loading_admob_v2, "play_cast", new IKShowWidgetAdListener() {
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
        loadInterAd("play_cast");
    }

    /**
     * Reads the selection left in the ManagerDataPlay singleton, so that state must be filled
     * before this screen opens, and typeMedia must not be null. It picks and titles the layout for
     * the type, keeps the playlist that the next and previous buttons walk, then casts the
     * selected item.
     */
    public final void startCast() {
        typeMedia = ManagerDataPlay.getInstance().typeCast;
        String title = ManagerDataPlay.getInstance().titleCast;
        String path = ManagerDataPlay.getInstance().pathCast;
        String thumb = ManagerDataPlay.getInstance().thumbCast;
        currentPos = ManagerDataPlay.getInstance().currentPosCast;
        // The audio artwork spins with an infinitely repeating rotation for the life of the
        // screen.
        if (typeMedia.equals(AUDIO_OFFLINE)) {
            Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_an);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            imvCastAudioImg.startAnimation(rotateAnimation);
        }
        new StringBuilder().append("typeMedia: ").append(typeMedia);
        new StringBuilder().append("title: ").append(title);
        new StringBuilder().append("path: ").append(path);
        // The offline photo list is copied, so later structural changes to ManagerDataPlay's list
        // do not reach list. nextCast and backCast still read ManagerDataPlay's list for this
        // type.
        if (typeMedia.equalsIgnoreCase(PHOTO_OFFLINE)) {
            setImageOff();
            list = new ArrayList();
            list.addAll(ManagerDataPlay.getInstance().getListMedia());
        } else if (typeMedia.equalsIgnoreCase(PHOTO_ONLINE)) {
            setImageOnline();
        } else if (typeMedia.equalsIgnoreCase(PHOTO_WEB)) {
            setImageWeb();
        } else if (typeMedia.equalsIgnoreCase(AUDIO_OFFLINE)) {
            tvTitle.setText(getString(R.string.cast_audito));
            ctLayoutPhoto.setVisibility(View.GONE);
            ctLayoutVideoAudio.setVisibility(View.VISIBLE);
            ctLayoutVideo.setVisibility(View.INVISIBLE);
            ctLayoutAudio.setVisibility(View.VISIBLE);
            listAudio.addAll(ManagerDataPlay.getInstance().getListAudio());
        } else {
            tvTitle.setText(R.string.cast_video);
            ctLayoutPhoto.setVisibility(View.GONE);
            ctLayoutVideoAudio.setVisibility(View.VISIBLE);
            ctLayoutVideo.setVisibility(View.VISIBLE);
            ctLayoutAudio.setVisibility(View.INVISIBLE);
            if (typeMedia.equalsIgnoreCase(VIDEO_OFFLINE)) {
                list = new ArrayList();
                list.addAll(ManagerDataPlay.getInstance().getListMedia());
            }
        }
        castingToTV(typeMedia, title, path, thumb);
    }

    /**
     * Shows the photo layout for local photos.
     */
    public final void setImageOff() {
        tvTitle.setText(R.string.cast_photo);
        ctLayoutPhoto.setVisibility(View.VISIBLE);
        ctLayoutVideo.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    }

    /**
     * Shows the photo layout and keeps the list of online photos used by next, previous, rotation
     * and the grid sheet.
     */
    public final void setImageOnline() {
        tvTitle.setText(R.string.cast_photo_online);
        ctLayoutPhoto.setVisibility(View.VISIBLE);
        ctLayoutVideo.setVisibility(View.GONE);
        listImageOnline = ManagerDataPlay.getInstance().getListPhotoOnl();
    }

    /**
     * Shows the photo layout and takes the web resources of type IMAGE as the photo list.
     */
    public final void setImageWeb() {
        tvTitle.setText(R.string.cast_photo_web);
        ctLayoutPhoto.setVisibility(View.VISIBLE);
        ctLayoutVideo.setVisibility(View.GONE);
        listPhotoWeb = static_variables.get_downloadable_resource_model_By_Type(file_type.IMAGE);
    }

    /**
     * Clears the back-press ad flag first, so back does not show a second interstitial right after
     * this one. When the ad fails or is dismissed, countSuccess and isShowedPremium are reset,
     * which restarts the counting in onSuccessPhoto and onSuccessVideo.
     */
    public final void showAdsFull() {
        TVConnectController.getInstance().isShowAds = false;
        showInterAd("play_cast", new IKShowAdListener() {
            @Override
            public void onAdsShowed() {

            }

            @Override
            public void onAdsShowFail(IKAdError ikAdError) {
                isShowedPremium = false;
                countSuccess = 0;
            }

            @Override
            public void onAdsDismiss() {
                countSuccess = 0;
                isShowedPremium = false;
            }

            @Override
            public void onAdsShowTimeout() {

            }
        });
    }

    /**
     * Picks random ports until one can be bound. Random.nextInt(to) returns 0 to to-1, so the
     * range is from to from+to-1. The call in castMediaPlayer, nextFreePort(8000, 999), yields
     * 8000 to 8998. There is no limit on attempts.
     */
    public int nextFreePort(int from, int to) {
        Random random = new Random();
        int port = random.nextInt(to) + from;
        while (true) {
            if (isLocalPortFree(port)) {
                return port;
            } else {
                port = random.nextInt(to) + from;
            }
        }
    }

    /**
     * Binds and closes a server socket on the port. An IOException, such as the port already being
     * bound, means it is not free.
     */
    public final boolean isLocalPortFree(int port) {
        try {
            new ServerSocket(port).close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Takes the session and controls from a successful playMedia launch and publishes the media
     * control on the shared controller. It then stops any old polling before enableMedia starts
     * fresh tracking for the new media.
     */
    public final void controlDuration(MediaPlayer.MediaLaunchObject mediaLaunchObject) {
        mLaunchSession = mediaLaunchObject.launchSession;
        mMediaControl = mediaLaunchObject.mediaControl;
        TVConnectController.getInstance().setMediaControl(mMediaControl);
        mPlaylistControl = mediaLaunchObject.playlistControl;
        stopUpdating();
        enableMedia();
    }

    /**
     * With play-state subscription available and isPlaying false, polling waits for the Playing
     * event in playStateListener. Otherwise the duration is requested and polling starts at once.
     * The playMedia success path sets isPlaying to true before calling controlDuration, so that
     * path takes the direct branch.
     */
    public final void enableMedia() {
        try {
            if (TVConnectController.getInstance().getConnectableDevice() != null && TVConnectController.getInstance().getConnectableDevice().hasCapability("MediaControl.PlayState.Subscribe") && !isPlaying) {
                mMediaControl.subscribePlayState(playStateListener);
            } else {
                if (mMediaControl != null) {
                    mMediaControl.getDuration(durationListener);
                }
                startUpdating();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Replaces any running timer with a new one that fires at once and then every second. Each
     * tick runs on the timer thread. It asks for the position when the device supports
     * MediaControl.Position, and for the duration only while no positive duration is stored.
     */
    public final void startUpdating() {
        try {
            if (refreshTimer != null) {
                refreshTimer.cancel();
                refreshTimer = null;
            }
            refreshTimer = new Timer();
            refreshTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (mMediaControl != null && TVConnectController.getInstance().getConnectableDevice() != null && TVConnectController.getInstance().getConnectableDevice().hasCapability("MediaControl.Position")) {
                        mMediaControl.getPosition(positionListener);
                    }
                    if (mMediaControl != null && TVConnectController.getInstance().getConnectableDevice() != null && TVConnectController.getInstance().getConnectableDevice().hasCapability("MediaControl.Duration")) {
                        if (totalTimeDuration <= 0) {
                            mMediaControl.getDuration(durationListener);
                        }
                    }
                }
            }, 0, REFRESH_INTERVAL_MS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void castMediaPlayer(int type, String path, String title) {
        // Each cast gets a fresh port. The previous server is stopped before the new one starts,
        // so only the server created here serves files afterwards, and only those in the folder of
        // the file cast here. Local paths built below point at this port.
        port = nextFreePort(8000, 999);
        // Stopping first frees the old server before the replacement is created. A failed start
        // below is only printed, and the cast still goes ahead with a URL on the new port.
        if (serveHTTPD != null) {
            serveHTTPD.stop();
        }
        try {
            serveHTTPD = new ServeHTTPD2(port, new File(path).getAbsoluteFile().getParentFile());
            serveHTTPD.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // formatIpAddress turns the int from WifiManager into dotted IPv4 text. The server URLs
        // are built on this address, so the TV must be able to reach the phone at it.
        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        String ip = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
        String mime = "";
        if (type == 0) {
            tvCastPhotoTitle.setText(title);
            mime = "image/jpeg";
            // A path containing "s220" has that text replaced by "s800". For the Roku TV type the
            // image is then fetched with DownloadManager through castPhotoOnline. Its callback
            // calls castMediaPlayer again with the new path, so this call returns without sending
            // anything.
            if (path.contains("s220")) {
                path = path.replace("s220", "s800");
                if (TVType.isRokuTV(TVConnectController.getInstance().getConnectableDevice())) {
                    DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                    PhotoUtils.Companion.castPhotoOnline(path, this, downloadManager, new CastPhotoOnlineError() {
                        @Override
                        public void playAgainOnline(String path) {
                            castMediaPlayer(0, path, title);
                        }
                    });
                    return;
                }
            }
            // Only local paths are rewritten; URLs and paths with spaces are sent as they are.
            if (!path.contains("http") && !path.contains(" ")) {
                if (typeMedia.equals(PHOTO_OFFLINE)) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(new File(path).getAbsolutePath(), options);
                }
                path = "http://" + ip + ":" + port + path;
            }
            new StringBuilder().append("path: ").append(path);

        } else if (type == 1) {
            mime = "audio/mp3";
            if (!path.contains("http")) {
                path = "http://" + ip + ":" + port + path;
            }
            new StringBuilder().append("path: ").append(path);
        } else if (type == 2) {
            tvCastVideoTitle.setText(title);
            tvCastVideoTitle.setVisibility(View.GONE);
            mime = "video/mp4";
            if (!path.contains("http")) {
                path = "http://" + ip + ":" + port + path;
            }
            new StringBuilder().append("path: ").append(path);
        } else if (type == 3) {
            mime = "application/x-mpegurl";
        }
        // Without a device nothing is sent, though the server started above keeps running until
        // the next cast or onDestroy.
        if (TVConnectController.getInstance().getConnectableDevice() == null) {
            Toast.makeText(this, "not connect smart", Toast.LENGTH_SHORT).show();
            return;
        }
        // The final URL is also used as the description.
        MediaInfo mediaInfo = new MediaInfo.Builder(path, mime).setTitle(title).setDescription(path).build();
        if (type == 0) {
            try {
                // Local photos on the "Roku" TV type go through castImageRoku with the server URL.
                // Other devices need the MediaPlayer capability, and a success resets numberError
                // before onSuccessPhoto counts it.
                if (typeMedia.equalsIgnoreCase(PHOTO_OFFLINE)) {
                    if (TVType.getTVType(TVConnectController.getInstance().getConnectableDevice()).equals("Roku")) {
                        castImageRoku(path);
                        return;
                    }
                    if (TVConnectController.getInstance().getConnectableDevice() == null || TVConnectController.getInstance().getConnectableDevice().getCapability(MediaPlayer.class) == null) {
                        Toast.makeText(this, "not connect smart", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    TVConnectController.getInstance().getConnectableDevice().getCapability(MediaPlayer.class).displayImage(mediaInfo, new MediaPlayer.LaunchListener() {
                        @Override
                        public void onSuccess(MediaPlayer.MediaLaunchObject object) {
                            numberError = 0;
                            onSuccessPhoto();
                        }

                        @Override
                        public void onError(ServiceCommandError error) {
                            onErrorPhoto(error.toString());
                        }
                    });
                } else if (typeMedia.equalsIgnoreCase(PHOTO_ONLINE) || typeMedia.equalsIgnoreCase(IMAGE_DRIVER) || typeMedia.equalsIgnoreCase(PHOTO_WEB)) {
                    if (TVType.getTVType(TVConnectController.getInstance().getConnectableDevice()).equals("Roku")) {
                        castImageOnlineRoku(path, title);
                        return;
                    }
                    if (TVConnectController.getInstance().getConnectableDevice() == null || TVConnectController.getInstance().getConnectableDevice().getCapability(MediaPlayer.class) == null) {
                        Toast.makeText(this, "not connect smart", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    TVConnectController.getInstance().getConnectableDevice().getCapability(MediaPlayer.class).displayImage(mediaInfo, new MediaPlayer.LaunchListener() {
                        @Override
                        public void onSuccess(MediaPlayer.MediaLaunchObject object) {
                            numberError = 0;
                            onSuccessPhoto();
                        }

                        @Override
                        public void onError(ServiceCommandError error) {
                            onErrorPhoto(error.toString());
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                onErrorPhoto(e.toString());
            }
        } else {
            new StringBuilder().append("path : ").append(path);
            try {
                // This check compares getTVType with "Roku", while setupVolume compares with
                // "RokuTV" and the photo download uses isRokuTV; they are three separate tests.
                // Here audio goes to castAudioOffline, web and YOUTUBE_ONLINE video go to
                // castVideoOnlineRoku after 1500 ms, and everything else, IPTV included, goes to
                // castVideoOffRoku.
                if (TVType.getTVType(TVConnectController.getInstance().getConnectableDevice()).equals("Roku")) {
                    if (type == 1) {
                        castAudioOffline(path, title);
                    } else if (typeMedia.equalsIgnoreCase(YOUTUBE_ONLINE) || typeMedia.equalsIgnoreCase(VIDEO_WEB)) {
                        String finalPath = path;
                        // Handler() binds to the looper of the current thread. That is the UI
                        // thread here, because castingToTV posts this work to it. The delayed
                        // request then starts its own worker thread.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                castVideoOnlineRoku(finalPath, title);
                            }
                        }, 1500);
                    } else {
                        castVideoOffRoku(path);
                    }
                    return;
                }
                if (TVConnectController.getInstance().getConnectableDevice() == null || TVConnectController.getInstance().getConnectableDevice().getCapability(MediaPlayer.class) == null) {
                    Toast.makeText(this, "not connect smart", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The true argument is playMedia's loop flag. Success counts the cast, marks it as
                // playing, and hands the launch object to controlDuration to start progress
                // tracking.
                TVConnectController.getInstance().getConnectableDevice().getCapability(MediaPlayer.class).playMedia(mediaInfo, true, new MediaPlayer.LaunchListener() {
                    @Override
                    public void onSuccess(MediaPlayer.MediaLaunchObject object) {
                        onSuccessVideo();
                        isPlaying = true;
                        controlDuration(object);
                    }

                    @Override
                    public void onError(ServiceCommandError error) {
                        onErrorVideo(error.toString());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                onErrorVideo(e.toString());
            }

        }
    }

    /**
     * Formats milliseconds as m:ss, or h:mm:ss once there is at least one hour. For example,
     * 3725000 ms is 3725 seconds: 1 hour, 2 minutes and 5 seconds, giving "1:02:05". 65000 ms
     * gives "1:05". Locale.US keeps the digits ASCII whatever the phone language.
     */
    public final String formatTime(long millisSeconds) {
        int seconds = (int) (millisSeconds / 1000);
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        seconds = seconds % 60;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds) : String.format(Locale.US, "%d:%02d", minutes, seconds);
    }

    /**
     * Can be called when no timer runs; it then does nothing.
     */
    public final void stopUpdating() {
        if (refreshTimer == null)
            return;

        refreshTimer.cancel();
        refreshTimer = null;
    }

    /**
     * Advances the rotation by 90 degrees and returns to 0 after 270.
     */
    public final void rotateDegreesS() {
        if (rotateDegrees == 270) {
            rotateDegrees = 0;
        } else {
            rotateDegrees = rotateDegrees + 90;
        }
    }

    /**
     * Sends at most a "cast_fail" tracking event; nothing is shown to the user. Any exception
     * while reading the device description is caught. It can be called from the worker threads of
     * the raw TV requests.
     */
    public final void onErrorPhoto(String error) {
        try {
            if (typeMedia.equalsIgnoreCase(PHOTO_OFFLINE)) {
                if (TVConnectController.getInstance() != null) {
                    if ((TVConnectController.getInstance().getConnectableDevice().getServiceDescription() != null) && (TVConnectController.getInstance().getConnectableDevice().getServiceDescription().getManufacturer() != null)) {
                        FirebaseTracking.trackCast("cast_fail", "cast_photo");
                    } else {
                        TVType.getTVType(TVConnectController.getInstance().getConnectableDevice());
                        FirebaseTracking.trackCast("cast_fail", "cast_photo");
                    }
                } else if (!typeMedia.equalsIgnoreCase(VIDEO_OFFLINE) && !typeMedia.equalsIgnoreCase(AUDIO_OFFLINE) && !typeMedia.equalsIgnoreCase(YOUTUBE_ONLINE) && typeMedia.equalsIgnoreCase(PHOTO_ONLINE)) {
                    if (TVConnectController.getInstance().getConnectableDevice() != null && TVConnectController.getInstance().getConnectableDevice().getServiceDescription().getManufacturer() != null) {
                        FirebaseTracking.trackCast("cast_fail", "cast_photo_online");
                    } else {
                        TVType.getTVType(TVConnectController.getInstance().getConnectableDevice());
                        FirebaseTracking.trackCast("cast_fail", "cast_photo_online");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached from playMedia errors, and from the raw TV request threads with a status code or
     * exception text. It shows nothing to the user, changes no fields, and runs its tracking calls
     * inside a catch-all.
     */
    public final void onErrorVideo(String error) {
        try {
            if (typeMedia.equalsIgnoreCase(PHOTO_OFFLINE) && TVConnectController.getInstance() == null) {
                if (typeMedia.equalsIgnoreCase(VIDEO_OFFLINE)) {
                    if (TVConnectController.getInstance() != null) {
                        if (TVConnectController.getInstance().getConnectableDevice().getServiceDescription() != null && TVConnectController.getInstance().getConnectableDevice().getServiceDescription().getManufacturer() != null) {
                            FirebaseTracking.trackCast("cast_fail", "cast_video");
                        } else {
                            TVType.getTVType(TVConnectController.getInstance().getConnectableDevice());
                            FirebaseTracking.trackCast("cast_fail", "cast_video");
                        }
                    }
                } else if (!typeMedia.equalsIgnoreCase(AUDIO_OFFLINE) && typeMedia.equalsIgnoreCase(YOUTUBE_ONLINE)) {
                    if (TVConnectController.getInstance().getConnectableDevice().getServiceDescription() != null && TVConnectController.getInstance().getConnectableDevice().getServiceDescription().getManufacturer() != null) {
                        FirebaseTracking.trackCast("cast_fail", "cast_youtube");
                    } else {
                        TVType.getTVType(TVConnectController.getInstance().getConnectableDevice());
                        FirebaseTracking.trackCast("cast_fail", "cast_youtube");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For non-paying users, counts the success and picks an action. With isTier3, success 2 calls
     * showRate, success 3 sets the shared isShowAds flag for the next back press, and later
     * successes call showAdsFull once the count reaches number_cast_photo. Without isTier3 and
     * with a threshold of 4: success 2 sets the flag and resets the count, successes 3 and 4 bring
     * it to 1 and 2, success 5 reaches 3 and sets the flag, and success 6 reaches 4 and shows the
     * ad.
     */
    public final void onSuccessPhoto() {
        try {
            if (!IapUtils.isPayment()) {
                countSuccess++;
                if (isTier3) {
                    if (countSuccess == 2) {
                        showRate();
                    } else if (countSuccess == 3) {
                        TVConnectController.getInstance().isShowAds = true;
                    } else {
                        if (countSuccess >= number_cast_photo) {
                            showAdsFull();
                        }
                    }
                } else {
                    if (countSuccess == 2 && !isShowedPremium) {
                        TVConnectController.getInstance().isShowAds = true;
                        isShowedPremium = true;
                        countSuccess = 0;
                    } else if (countSuccess == 3) {
                        TVConnectController.getInstance().isShowAds = true;
                    } else {
                        if (countSuccess >= number_cast_photo) {
                            showAdsFull();
                        }
                    }
                }
            }
            // Both branches send the same success event for the type.
            if (typeMedia.equalsIgnoreCase(PHOTO_OFFLINE)) {
                if (TVConnectController.getInstance().getConnectableDevice().getServiceDescription() != null && TVConnectController.getInstance().getConnectableDevice().getServiceDescription().getManufacturer() != null) {
                    FirebaseTracking.trackCast("cast_success", "cast_photo");
                } else {
                    TVType.getTVType(TVConnectController.getInstance().getConnectableDevice());
                    FirebaseTracking.trackCast("cast_success", "cast_photo");
                }
            } else if (typeMedia.equalsIgnoreCase(PHOTO_ONLINE)) {
                if (TVConnectController.getInstance().getConnectableDevice().getServiceDescription() != null && TVConnectController.getInstance().getConnectableDevice().getServiceDescription().getManufacturer() != null) {
                    FirebaseTracking.trackCast("cast_success", "cast_photo_online");
                } else {
                    TVType.getTVType(TVConnectController.getInstance().getConnectableDevice());
                    FirebaseTracking.trackCast("cast_success", "cast_photo_online");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When disconnected, opens the connect screen and returns false. Callers return straight away,
     * so the guarded actions are skipped.
     */
    public final boolean checkConnect() {
        boolean isConnect = TVConnectController.getInstance().isConnected();
        if (!isConnect) {
            gotoConnect();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Records where the connect flow started, then opens ConnectActivity.
     */
    public final void gotoConnect() {
        FirebaseTracking.connectFrom("screen_play_cast");
        gotoActivity(ConnectActivity.class);
    }

    /**
     * Same counting as onSuccessPhoto, using number_cast_video. With isTier3, success 2 both sets
     * isShowAds and calls showRate, and reaching the threshold resets the count to 0 before
     * showAdsFull; without isTier3 there is no step at 3. For example, with a threshold of 3 and
     * no isTier3: success 2 sets the flag and resets, successes 3, 4 and 5 bring the count to 1, 2
     * and 3, and success 5 shows the ad. The raw TV request paths call this from their worker
     * threads.
     */
    public final void onSuccessVideo() {
        try {
            if (!IapUtils.isPayment()) {
                countSuccess++;
                if (isTier3) {
                    if (countSuccess == 2) {
                        TVConnectController.getInstance().isShowAds = true;
                        showRate();
                    } else {
                        if (countSuccess >= number_cast_video) {
                            countSuccess = 0;
                            showAdsFull();
                        }
                    }
                } else {
                    if (countSuccess == 2 && !isShowedPremium) {
                        TVConnectController.getInstance().isShowAds = true;
                        isShowedPremium = true;
                        countSuccess = 0;
                    } else {
                        if (countSuccess >= number_cast_video) {
                            showAdsFull();
                        }
                    }
                }
            }
            if (!typeMedia.equalsIgnoreCase(PHOTO_OFFLINE)) {
                if (typeMedia.equalsIgnoreCase(VIDEO_OFFLINE)) {
                    if (TVConnectController.getInstance() != null) {
                        if (TVConnectController.getInstance().getConnectableDevice().getServiceDescription() != null && TVConnectController.getInstance().getConnectableDevice().getServiceDescription().getManufacturer() != null) {
                            FirebaseTracking.trackCast("cast_success", "cast_video");
                        } else {
                            TVType.getTVType(TVConnectController.getInstance().getConnectableDevice());
                            FirebaseTracking.trackCast("cast_fail", "cast_video");
                        }
                    }
                } else if (typeMedia.equalsIgnoreCase(YOUTUBE_ONLINE)) {
                    if (TVConnectController.getInstance() != null) {
                        if (TVConnectController.getInstance().getConnectableDevice().getServiceDescription() != null && TVConnectController.getInstance().getConnectableDevice().getServiceDescription().getManufacturer() != null) {
                            FirebaseTracking.trackCast("cast_success", "cast_youtube");
                        } else {
                            TVType.getTVType(TVConnectController.getInstance().getConnectableDevice());
                            FirebaseTracking.trackCast("cast_fail", "cast_youtube");
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Dispatches by view id. Most actions first call checkConnect and return when it fails, which
     * also opens the connect screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imvBack:
                onBackPressed();
                break;
            case R.id.imvPremium:
                gotoPremium("screen_play_cast");
                break;
            // Once checkConnect has passed the device is connected, so the disconnect dialog is
            // the usual result.
            case R.id.imvConnect:
                if (!checkConnect()) {
                    return;
                }
                if (TVConnectController.getInstance().isConnected()) {
                    DisconnectDialog dialog = new DisconnectDialog(this, TVConnectController.getInstance().getDeviveName());
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                } else {
                    gotoConnect();
                }
                break;
            // Opens the picker that matches the photo source; PHOTO_ONLINE and every other key use
            // the online sheet.
            case R.id.imvCastPhotoList:
                if (!checkConnect()) {
                    return;
                }
                if (typeMedia.equalsIgnoreCase(PHOTO_OFFLINE)) {
                    showPhotoBottomSheet();
                } else if (typeMedia.equalsIgnoreCase(PHOTO_WEB)) {
                    showPhotoWebBottomSheet();
                } else {
                    showPhotoOnlineBottomSheet();
                }
                break;
            // Previous photo. Every fourth press, counted in clickPre, goes through an
            // interstitial first.
            case R.id.imvCastPhotoPre:
                if (!checkConnect()) {
                    return;
                }
                if (clickPre % 4 == 0 && clickPre > 0) {
                    if (!showingInter) {
                        showingInter = true;
                        // backCast is called from each of the shown, failed and dismissed
                        // callbacks, and each of them clears showingInter.
                        showInterAd("pre_media", new IKShowAdListener() {
                            @Override
                            public void onAdsShowed() {
                                showingInter = false;
                                backCast();
                            }

                            @Override
                            public void onAdsShowFail(IKAdError ikAdError) {
                                showingInter = false;
                                backCast();
                            }

                            @Override
                            public void onAdsDismiss() {
                                showingInter = false;
                                backCast();
                            }

                            @Override
                            public void onAdsShowTimeout() {

                            }
                        });
                    }
                } else {
                    backCast();
                }
                break;
            // One handler serves both the photo and the video pause buttons.
            case R.id.imvCastPhotoPause:
            case R.id.imvCastVideoPause:
                if (!checkConnect()) {
                    return;
                }
                // Only PHOTO_ONLINE and PHOTO_OFFLINE get the slideshow. PHOTO_WEB and
                // IMAGE_DRIVER fall to the else branch, where value 0 shows the not_support toast.
                if (typeMedia.equalsIgnoreCase(PHOTO_ONLINE) || typeMedia.equalsIgnoreCase(PHOTO_OFFLINE)) {
                    // Photo slideshow: cast the next photo every 8 seconds
                    try {
                        if (!isSliding) {
                            isSliding = true;
                            tvCastPhotoTime.setVisibility(View.VISIBLE);
                            imvCastPhotoPause.setImageResource(R.drawable.ic_pause);
                            // The timer lasts 8000 ms and ticks once a second to show the time
                            // left. onFinish casts the next photo and restarts this same timer, so
                            // the slideshow loops until cancelled.
                            countDownTimer = new CountDownTimer(8000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // Integer division shows whole seconds left; for example, 5600
                                    // ms left shows 5.
                                    tvCastPhotoTime.setText(String.valueOf(millisUntilFinished / 1000));
                                }

                                @Override
                                public void onFinish() {
                                    nextCast();
                                    this.start();
                                }
                            };
                            countDownTimer.start();
                        } else {
                            tvCastPhotoTime.setVisibility(View.GONE);
                            imvCastPhotoPause.setImageResource(R.drawable.ic_cast_play);
                            isSliding = false;
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        if (value != 0) {
                            // On the "Roku" type the same PLAY key is sent in both directions.
                            // Only the icon and the local isPlaying flag change here, and the icon
                            // shows the action now available: play after pausing.
                            if (TVType.getTVType(TVConnectController.getInstance().getConnectableDevice()).equals("Roku")) {
                                if (isPlaying) {
                                    imvCastVideoPause.setImageResource(R.drawable.ic_cast_play);
                                } else {
                                    imvCastVideoPause.setImageResource(R.drawable.ic_pause);
                                }
                                performKeypress(KeypressKeyValues.PLAY);
                                isPlaying = !isPlaying;
                                return;
                            }
                            // Other devices use the media control from the launch, and both pause
                            // icons are kept in step.
                            if (isPlaying) {
                                imvCastPhotoPause.setImageResource(R.drawable.ic_cast_play);
                                imvCastVideoPause.setImageResource(R.drawable.ic_cast_play);
                                mMediaControl.pause(null);
                            } else {
                                imvCastPhotoPause.setImageResource(R.drawable.ic_pause);
                                imvCastVideoPause.setImageResource(R.drawable.ic_pause);
                                mMediaControl.play(null);
                            }
                            isPlaying = !isPlaying;
                        } else {
                            Toast.makeText(this, R.string.not_support, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Next photo. Every fourth press, counted in clickNext, goes through an interstitial
            // first, and nextCast is called from each of the shown, failed and dismissed
            // callbacks.
            case R.id.imvCastPhotoNext:
                if (!checkConnect()) {
                    return;
                }
                if (clickNext % 4 == 0 && clickNext > 0) {
                    if (!showingInter) {
                        showingInter = true;
                        showInterAd("next_media", new IKShowAdListener() {
                            @Override
                            public void onAdsShowed() {
                                showingInter = false;
                                nextCast();
                            }

                            @Override
                            public void onAdsShowFail(IKAdError ikAdError) {
                                showingInter = false;
                                nextCast();
                            }

                            @Override
                            public void onAdsDismiss() {
                                showingInter = false;
                                nextCast();
                            }

                            @Override
                            public void onAdsShowTimeout() {

                            }
                        });
                    }
                } else {
                    nextCast();
                }
                break;
            // Turns the current photo a further 90 degrees. PhotoUtils.roteImage receives the
            // source path of the current item and the total rotation, and its callback casts the
            // returned path through castingToTV. For offline photos the rotation is appended to
            // the title; because rotateDegrees is a float, "beach.jpg" at 90 becomes
            // "beach.jpg90.0". Keys other than the three photo sources leave path empty.
            case R.id.imvCastPhotoRotate:
                if (!checkConnect()) {
                    return;
                }
                rotateDegreesS();
                String path = "";
                if (typeMedia.equalsIgnoreCase(PHOTO_OFFLINE)) {
                    path = ((MediaObject) ManagerDataPlay.getInstance().getListMedia().get(currentPos)).getMediaPath();
                } else if (typeMedia.equalsIgnoreCase(PHOTO_ONLINE)) {
                    path = ((ImageOnlineModel) listImageOnline.get(currentPos)).getImageURL();
                } else if (typeMedia.equalsIgnoreCase(PHOTO_WEB)) {
                    path = ((downloadable_resource_model) listPhotoWeb.get(currentPos)).getURL();
                }

                PhotoUtils.Companion.roteImage(path, rotateDegrees, this, new CastPlay() {
                    @Override
                    public void startCast(String path) {
                        String title = "";
                        String thumb = "";
                        if (typeMedia.equalsIgnoreCase(PHOTO_OFFLINE)) {
                            title = ((MediaObject) ManagerDataPlay.getInstance().getListMedia().get(currentPos)).getMediaName() + rotateDegrees;
                            thumb = ((MediaObject) ManagerDataPlay.getInstance().getListMedia().get(currentPos)).getMediaPath();
                        } else if (typeMedia.equalsIgnoreCase(PHOTO_ONLINE)) {
                            title = ((ImageOnlineModel) listImageOnline.get(currentPos)).getImageName();
                            thumb = ((ImageOnlineModel) listImageOnline.get(currentPos)).getImageURL();
                        } else if (typeMedia.equalsIgnoreCase(PHOTO_WEB)) {
                            title = ((downloadable_resource_model) listPhotoWeb.get(currentPos)).getTitle();
                            thumb = ((downloadable_resource_model) listPhotoWeb.get(currentPos)).getURL();
                        }
                        castingToTV(typeMedia, title, path, thumb);
                    }
                });

                break;
            // Volume steps go through setupVolume, which uses a keypress or the volume control
            // depending on the TV type.
            case R.id.ctCastVideoVolumeDown:
                if (!checkConnect()) {
                    return;
                }
                if (TVConnectController.getInstance().isConnected()) {
                    setupVolume(false);
                }
                break;
            case R.id.ctCastVideoVolumeUp:
                if (!checkConnect()) {
                    return;
                }
                if (TVConnectController.getInstance().isConnected()) {
                    setupVolume(true);
                }
                break;
            // Mute is sent as a keypress for every TV type.
            case R.id.ctCastVideoVolumeMute:
                if (!checkConnect()) {
                    return;
                }
                performKeypress(KeypressKeyValues.VOLUME_MUTE);
                break;
            // The list button opens the video or audio sheet; for other types it acts as back.
            case R.id.imvCastVideoQuicklyList:
                if (!checkConnect()) {
                    return;
                }
                if (typeMedia.equalsIgnoreCase(VIDEO_OFFLINE)) {
                    showButtonSheet();
                } else if (typeMedia.equalsIgnoreCase(AUDIO_OFFLINE)) {
                    showAudioSheet();
                } else {
                    onBackPressed();
                }
                break;
            // Stop leaves the screen by the same path as back, including its ad check.
            case R.id.imvCastVideoStop:
                onBackPressed();
                break;
            // Previous video. Here every second press goes through an interstitial: with clickPre
            // at 1 the press goes straight back, and the next press, at 2, shows the ad first.
            // clickPre is shared with the photo buttons, but a type shows only one layout.
            case R.id.imvCastVideoPre:
                if (!checkConnect()) {
                    return;
                }
                if (clickPre % 2 == 0 && clickPre > 0) {
                    if (!showingInter) {
                        showingInter = true;
                        showInterAd("pre_media", new IKShowAdListener() {
                            @Override
                            public void onAdsShowed() {
                                showingInter = false;
                                backCast();
                            }

                            @Override
                            public void onAdsShowFail(IKAdError ikAdError) {
                                showingInter = false;
                                backCast();
                            }

                            @Override
                            public void onAdsDismiss() {
                                showingInter = false;
                                backCast();
                            }

                            @Override
                            public void onAdsShowTimeout() {

                            }
                        });
                    }
                } else {
                    backCast();
                }
                break;
            // Next video, with the same even-count rule on clickNext.
            case R.id.imvCastVideoNext:
                if (!checkConnect()) {
                    return;
                }
                if (clickNext % 2 == 0 && clickNext > 0) {
                    if (!showingInter) {
                        showingInter = true;
                        showInterAd("next_media", new IKShowAdListener() {
                            @Override
                            public void onAdsShowed() {
                                showingInter = false;
                                nextCast();
                            }

                            @Override
                            public void onAdsShowFail(IKAdError ikAdError) {
                                showingInter = false;
                                nextCast();
                            }

                            @Override
                            public void onAdsDismiss() {
                                showingInter = false;
                                nextCast();
                            }

                            @Override
                            public void onAdsShowTimeout() {

                            }
                        });
                    }
                } else {
                    nextCast();
                }
                break;
            // Jumps 15 seconds ahead through setupPrevNext; photos get the not_support toast.
            case R.id.imvCastVideoForward:
                if (!checkConnect()) {
                    return;
                }
                if (value != 0) {
                    if (TVConnectController.getInstance().isConnected()) {
                        setupPrevNext(true);
                    }
                } else {
                    Toast.makeText(this, R.string.not_support, Toast.LENGTH_SHORT).show();
                }
                break;
            // Jumps 15 seconds back through setupPrevNext.
            case R.id.imvCastVideoRewind:
                if (!checkConnect()) {
                    return;
                }
                if (value != 0) {
                    if (TVConnectController.getInstance().isConnected()) {
                        setupPrevNext(false);
                    }
                } else {
                    Toast.makeText(this, R.string.not_support, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Any MessageEvent rechecks payment and hides the native ad once the user has paid; the
     * premium button is left as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (IapUtils.isPayment()) {
            if (main_ads_native != null) {
                main_ads_native.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stops the slideshow timer, the position polling and the local file server, which holds the port chosen in
     * castMediaPlayer.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the registration in onCreate; without it EventBus would keep a
        // reference to this destroyed activity.
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        stopUpdating();
        if (serveHTTPD != null) {
            serveHTTPD.stop();
        }
    }

    /**
     * Seeks 15000 ms forward or back from the seek bar's progress, which mirrors the polled
     * position in milliseconds. Results below 0 become 0: rewinding from 10000 lands on 0, and
     * forwarding from 10000 lands on 25000. Nothing happens without a media control, as on the
     * "Roku" type.
     */
    public void setupPrevNext(boolean next) {
        if (mMediaControl != null) {
            int min_progress = sbCastVideoTime.getProgress();
            if (next) {
                min_progress = sbCastVideoTime.getProgress() + 15000;
                if (min_progress < 0) min_progress = 0;
            } else {
                min_progress = sbCastVideoTime.getProgress() - 15000;
                if (min_progress < 0) min_progress = 0;
            }
            new StringBuilder().append("setupPrevNext: ").append(sbCastVideoTime.getProgress()).append(" ---- ").append(min_progress);
            mMediaControl.seek(min_progress, null);
        }
    }

    /**
     * Moves to the next item of the list for typeMedia and casts it. currentPos wraps to 0 past
     * the end: with 3 items and currentPos 2 it becomes 3 and then 0. For VIDEO_OFFLINE the list
     * is first refreshed from the sheet adapter, so reordering counts. With an empty or missing
     * list, title, path and thumb stay empty and castingToTV still runs with them. YOUTUBE_ONLINE
     * and VIDEO_WEB only show a toast, after clickNext has already grown.
     */
    public final void nextCast() {
        clickNext++;
        currentPos = currentPos + 1;
        String title = "";
        String path = "";
        String thumb = "";
        if (typeMedia.equalsIgnoreCase(PHOTO_OFFLINE)) {
            // Offline photos are read from ManagerDataPlay's list rather than the copy in list,
            // and their preview goes into the photo image view.
            if (ManagerDataPlay.getInstance().getListMedia() != null && ManagerDataPlay.getInstance().getListMedia().size() > 0) {
                if (currentPos >= ManagerDataPlay.getInstance().getListMedia().size()) {
                    currentPos = 0;
                }
                title = ((MediaObject) ManagerDataPlay.getInstance().getListMedia().get(currentPos)).getTitle();
                path = ((MediaObject) ManagerDataPlay.getInstance().getListMedia().get(currentPos)).getMediaPath();
                thumb = ((MediaObject) ManagerDataPlay.getInstance().getListMedia().get(currentPos)).getMediaPath();
                Glide.with(getApplicationContext()).load(path).placeholder(R.drawable.img_default).into(imvCastPhotoImg);
            }
        } else if (typeMedia.equalsIgnoreCase(VIDEO_OFFLINE)) {
            getListVideo();
            if (list != null && list.size() > 0) {
                if (currentPos >= list.size()) {
                    currentPos = 0;
                }
                title = ((MediaObject) list.get(currentPos)).getTitle();
                path = ((MediaObject) list.get(currentPos)).getMediaPath();
                thumb = ((MediaObject) list.get(currentPos)).getMediaPath();
            }
        } else if (typeMedia.equalsIgnoreCase(PHOTO_ONLINE)) {
            if (listImageOnline != null && listImageOnline.size() > 0) {
                if (currentPos >= listImageOnline.size()) {
                    currentPos = 0;
                }
                title = ((ImageOnlineModel) listImageOnline.get(currentPos)).getImageName();
                path = ((ImageOnlineModel) listImageOnline.get(currentPos)).getImageURL();
                thumb = ((ImageOnlineModel) listImageOnline.get(currentPos)).getThumbURL();
                Glide.with(this).load(thumb).transition(DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).centerCrop().into(imvCastVideoImg);
            }
        } else if (typeMedia.equalsIgnoreCase(PHOTO_WEB)) {
            if (listPhotoWeb != null && listPhotoWeb.size() > 0) {
                if (currentPos >= listPhotoWeb.size()) {
                    currentPos = 0;
                }
                title = ((downloadable_resource_model) listPhotoWeb.get(currentPos)).getTitle();
                path = ((downloadable_resource_model) listPhotoWeb.get(currentPos)).getURL();
                thumb = ((downloadable_resource_model) listPhotoWeb.get(currentPos)).getURL();
                Glide.with(this).load(thumb).transition(DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).centerCrop().into(imvCastVideoImg);
            }
        } else if (typeMedia.equalsIgnoreCase(YOUTUBE_ONLINE) || typeMedia.equalsIgnoreCase(VIDEO_WEB)) {
            Toast.makeText(this, "Not support", Toast.LENGTH_SHORT).show();
            return;
        } else if (typeMedia.equalsIgnoreCase(AUDIO_OFFLINE)) {
            if (listAudio != null && listAudio.size() > 0) {
                if (currentPos >= listAudio.size()) {
                    currentPos = 0;
                }
                title = ((MediaAudio) listAudio.get(currentPos)).getSongTitle();
                path = ((MediaAudio) listAudio.get(currentPos)).getSongPath();
                thumb = ((MediaAudio) listAudio.get(currentPos)).getSongPath();
            }
        }
        castingToTV(typeMedia, title, path, thumb);
    }

    /**
     * URL-encodes a value for a query parameter using form encoding, so slashes become %2F and
     * spaces become +; for example "/a b.mp3" becomes "%2Fa+b.mp3". From API 33 the charset is
     * passed explicitly; below that the one-argument form uses the platform default, which is
     * UTF-8 on Android.
     */
    public final String encodeParameter(String rawUrl) {
        String encoded = rawUrl;
        if (Build.VERSION.SDK_INT >= 33) {
            encoded = URLEncoder.encode(rawUrl, StandardCharsets.UTF_8);
        } else {
            encoded = URLEncoder.encode(rawUrl);
        }
        return encoded;
    }

    /**
     * On a new thread, posts an empty-body request to port 8060 at the TV's address, passing the
     * encoded URL and title as query parameters. A 200 status counts as a successful cast; any
     * other status or an exception counts as a failure. The success and failure callbacks run on
     * this worker thread, not the UI thread.
     */
    public final void castVideoOnlineRoku(String url, String title) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String requestUrl = "http://" + TVConnectController.getInstance().getConnectableDevice().getIpAddress() + ":8060" + "/input/714008?uri=" + encodeParameter(url) + "&typeapi=start" + "&title=" + encodeParameter(title) + "&typecast=video";
                    OkHttpClient client = new OkHttpClient().newBuilder().build();
                    MediaType mediaType = MediaType.parse("text/plain");
                    RequestBody body = RequestBody.create(mediaType, "");
                    Request request = new Request.Builder().url(requestUrl).method("POST", body).addHeader("Content-Length", "0").addHeader("Connection", "keep-alive").addHeader("Accept", "*/*").addHeader("User-Agent", "CastApp/3 CFNetwork/1331.0.7 Darwin/21.4.0").addHeader("Accept-Language", "en-GB,en-US;q=0.9,en;q=0.8").addHeader("Cache-Control", "no-cache").addHeader("Accept-Encoding", "gzip, deflate, br").build();
                    try {
                        // execute blocks until the TV answers, which is why each of these requests
                        // runs on its own thread.
                        Response response = client.newCall(request).execute();
                        int code = response.code();
                        if (code == 200) {
                            onSuccessVideo();
                            isPlaying = true;
                        } else {
                            isPlaying = false;
                            onErrorVideo(String.valueOf(code));
                        }
                    } catch (IOException e) {
                        onErrorVideo(String.valueOf(e));
                        e.printStackTrace();
                        return;
                    }
                } catch (Exception e) {
                    onErrorVideo(String.valueOf(e));
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * Sends the image request with a fixed size of 1280 by 720.
     */
    public final void castImageOnlineRoku(String url, String title) {
        loadImage(url, title, 1280, 720);
    }

    /**
     * Uses the same request scheme as castVideoOnlineRoku, with typecast=image plus the given
     * width and height, and reports through the photo callbacks.
     */
    public final void loadImage(String url, String title, int width, int height) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String requestUrl = "http://" + TVConnectController.getInstance().getConnectableDevice().getIpAddress() + ":8060" + "/input/714008?uri=" + encodeParameter(url) + "&typeapi=start" + "&title=" + encodeParameter(title) + "&typecast=image&height=" + height + "&width=" + width;
                    OkHttpClient client = new OkHttpClient().newBuilder().build();
                    MediaType mediaType = MediaType.parse("text/plain");
                    RequestBody body = RequestBody.create(mediaType, "");
                    Request request = new Request.Builder().url(requestUrl).method("POST", body).addHeader("Content-Length", "0").addHeader("Connection", "keep-alive").addHeader("Accept", "*/*").addHeader("User-Agent", "CastApp/3 CFNetwork/1331.0.7 Darwin/21.4.0").addHeader("Accept-Language", "en-GB,en-US;q=0.9,en;q=0.8").addHeader("Cache-Control", "no-cache").addHeader("Accept-Encoding", "gzip, deflate, br").build();
                    try {
                        Response response = client.newCall(request).execute();
                        int code = response.code();
                        if (code == 200) {
                            onSuccessPhoto();
                        } else {
                            onErrorPhoto(String.valueOf(code));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        onErrorPhoto(String.valueOf(e));
                    }
                } catch (Exception e) {
                    onErrorPhoto(String.valueOf(e));
                    e.printStackTrace();
                }

            }
        }).start();
    }


    /**
     * Local-photo request to the TV carrying only the encoded URL. A 200 status counts as a photo
     * success; anything else goes to onErrorPhoto, on this worker thread.
     */
    public final void castImageRoku(String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String requestUrl = "http://" + TVConnectController.getInstance().getConnectableDevice().getIpAddress() + ":8060/input/15985?t=p&h=a&u=" + encodeParameter(url);
                    OkHttpClient client = new OkHttpClient().newBuilder().build();
                    MediaType mediaType = MediaType.parse("text/plain");
                    RequestBody body = RequestBody.create(mediaType, "");
                    Request request = new Request.Builder().url(requestUrl).method("POST", body).addHeader("Content-Length", "0").addHeader("Connection", "keep-alive").addHeader("Accept", "*/*").addHeader("User-Agent", "CastApp/3 CFNetwork/1331.0.7 Darwin/21.4.0").addHeader("Accept-Language", "en-GB,en-US;q=0.9,en;q=0.8").addHeader("Cache-Control", "no-cache").build();
                    try {
                        Response response = client.newCall(request).execute();
                        int code = response.code();
                        if (code == 200) {
                            onSuccessPhoto();
                        } else {
                            onErrorPhoto(String.valueOf(code));
                        }
                    } catch (IOException e) {
                        onErrorPhoto(String.valueOf(e));
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    onErrorPhoto(String.valueOf(e));
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * Audio request to the TV; the same name is sent as both song and artist. A 200 status sets
     * isPlaying and counts a success. Other statuses and exceptions go to onErrorVideo, and a
     * non-200 status also clears isPlaying.
     */
    public final void castAudioOffline(String path, String name) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String requestUrl = "http://" + TVConnectController.getInstance().getConnectableDevice().getIpAddress() + ":8060/input/15985?t=a&h=a&u=" + encodeParameter(path) + "&k=(null)" + "&songname=" + encodeParameter(name) + "&artistname=" + encodeParameter(name) + "&songformat=mp3" + "&albumarturl=(null)";
                    OkHttpClient client = new OkHttpClient().newBuilder().build();
                    MediaType mediaType = MediaType.parse("text/plain");
                    RequestBody body = RequestBody.create(mediaType, "");
                    Request request = new Request.Builder().url(requestUrl).method("POST", body).addHeader("Content-Length", "0").addHeader("Connection", "keep-alive").addHeader("Accept", "*/*").addHeader("User-Agent", "CastApp/3 CFNetwork/1331.0.7 Darwin/21.4.0").addHeader("Accept-Language", "en-GB,en-US;q=0.9,en;q=0.8").addHeader("Cache-Control", "no-cache").build();
                    try {
                        Response response = client.newCall(request).execute();
                        int code = response.code();
                        if (code == 200) {
                            isPlaying = true;
                            onSuccessVideo();
                        } else {
                            isPlaying = false;
                            onErrorVideo(String.valueOf(code));
                        }
                    } catch (IOException e) {
                        onErrorVideo(String.valueOf(e));
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    onErrorVideo(String.valueOf(e));
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Local video request to the TV. Every failure path clears isPlaying, and a 200 status sets it
     * after counting the success.
     */
    public final void castVideoOffRoku(String path) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = "http://" + TVConnectController.getInstance().getConnectableDevice().getIpAddress() + ":8060/input/15985?t=v&h=a&k=a&u=" + encodeParameter(path);
                    OkHttpClient client = new OkHttpClient().newBuilder().build();
                    MediaType mediaType = MediaType.parse("text/plain");
                    RequestBody body = RequestBody.create(mediaType, "");
                    Request request = new Request.Builder().url(url).method("POST", body).addHeader("Content-Length", "0").addHeader("Connection", "keep-alive").addHeader("Accept", "*/*").addHeader("User-Agent", "CastApp/3 CFNetwork/1331.0.7 Darwin/21.4.0").addHeader("Accept-Language", "en-GB,en-US;q=0.9,en;q=0.8").addHeader("Cache-Control", "no-cache").build();
                    try {
                        Response response = client.newCall(request).execute();
                        int code = response.code();
                        if (code == 200) {
                            onSuccessVideo();
                            isPlaying = true;
                        } else {
                            isPlaying = false;
                            onErrorVideo(String.valueOf(code));
                        }
                    } catch (IOException e) {
                        isPlaying = false;
                        onErrorVideo(e.getMessage());
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    isPlaying = false;
                    onErrorVideo(e.getMessage());
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Builds the reorderable video playlist sheet. It refreshes list from the previous adapter,
     * then creates a new DragVideoAdapter over list and stores it in allVideoAdapter, so
     * getListVideo later reads the order left in this sheet. Picking a row casts it and closes the
     * sheet. Deletes, drops and swipes call getCurrentPos so that currentPos follows the item that
     * was current when the sheet opened.
     */
    public void showButtonSheet() {
        getListVideo();
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(CastMediaActivity.this);
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_layout);
        DragRecyclerView rcvFolder = bottomSheetDialog.findViewById(R.id.rcv_quickly_list);
        TextView tvQuicklyListSize = bottomSheetDialog.findViewById(R.id.tvQuicklyListSize);
        tvQuicklyListSize.setText(String.format(getString(R.string.playlist_size), list.size()));

        // Clears the background of the dialog's sheet container once it is shown.
        bottomSheetDialog.setOnShowListener(dialog -> {
            FrameLayout bottomSheet = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            bottomSheet.setBackgroundResource(android.R.color.transparent);
        });
        // titleCurrent is the current item's title; the adapter receives it, and getCurrentPos
        // uses it to find the item again after changes.
        titleCurrent = ((MediaObject) list.get(currentPos)).getTitle();
        allVideoAdapter = new DragVideoAdapter(this, list, titleCurrent);

        rcvFolder.setLayoutManager(new LinearLayoutManager(this));
        rcvFolder.setAdapter(allVideoAdapter);
        if (list != null && list.size() > currentPos) {
            rcvFolder.scrollToPosition(currentPos);
        }
        allVideoAdapter.setHandleDragEnabled(true);
        allVideoAdapter.setLongPressDragEnabled(true);
        allVideoAdapter.setSwipeEnabled(true);

        allVideoAdapter.setListener(new DragVideoAdapter.IClickItem() {
            @Override
            public void onClickItem(MediaObject mediaObject, int pos) {
                currentPos = pos;
                String title = mediaObject.getTitle();
                String path = mediaObject.getMediaPath();
                String thumb = mediaObject.getMediaPath();
                castingToTV(typeMedia, title, path, thumb);
                bottomSheetDialog.dismiss();
            }

            @Override
            public void onDeleteItem(MediaObject mediaObject, int pos) {
                try {
                    // The size check keeps a position past the end from reaching the adapter.
                    // Removal goes through the adapter's own onSwiped and a removal notice, after
                    // which currentPos is recomputed.
                    if (list.size() > pos) {
                        allVideoAdapter.onSwiped(pos);
                        allVideoAdapter.notifyItemRemoved(pos);
                        getCurrentPos();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        allVideoAdapter.setOnItemDragListener(new SimpleDragListener() {
            @Override
            public void onDrop(int from, int to) {
                super.onDrop(from, to);
                new StringBuilder().append("onDrop ").append(from).append(" -> ").append(to);
                getCurrentPos();
            }

            @Override
            public void onSwiped(int pos) {
                super.onSwiped(pos);
                new StringBuilder().append("onSwiped ").append(pos);
                allVideoAdapter.notifyDataSetChanged();
                getCurrentPos();
            }
        });
        bottomSheetDialog.show();
    }

    /**
     * Builds the reorderable audio playlist sheet in the same way, over listAudio, with the
     * adapter held in a local variable. Picking a row casts it and closes the sheet, and list
     * changes call getCurrentPosAudio.
     */
    public void showAudioSheet() {
        getListAudio();
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(CastMediaActivity.this);
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_layout);

        DragRecyclerView rcvFolder = bottomSheetDialog.findViewById(R.id.rcv_quickly_list);
        TextView tvQuicklyListSize = bottomSheetDialog.findViewById(R.id.tvQuicklyListSize);
        tvQuicklyListSize.setText(String.format(getString(R.string.playlist_size), listAudio.size()));

        bottomSheetDialog.setOnShowListener(dialog -> {
            FrameLayout bottomSheet = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            bottomSheet.setBackgroundResource(android.R.color.transparent);
        });
        titleCurrent = ((MediaAudio) listAudio.get(currentPos)).getSongTitle();
        DragAudioAdapter dragAudioAdapter = new DragAudioAdapter(this, (ArrayList) listAudio, titleCurrent);

        rcvFolder.setLayoutManager(new LinearLayoutManager(this));
        rcvFolder.setAdapter(dragAudioAdapter);
        if (listAudio != null && listAudio.size() > currentPos) {
            rcvFolder.scrollToPosition(currentPos);
        }
        dragAudioAdapter.setHandleDragEnabled(true);
        dragAudioAdapter.setLongPressDragEnabled(true);
        dragAudioAdapter.setSwipeEnabled(true);

        dragAudioAdapter.setListener(new DragAudioAdapter.IClickItem() {
            @Override
            public void onClickItem(MediaAudio mediaAudio, int pos) {
                currentPos = pos;
                String title = mediaAudio.getSongArtist();
                String thumb = mediaAudio.getSongArtist();
                String path = mediaAudio.getSongPath();
                castingToTV(typeMedia, title, path, thumb);
                bottomSheetDialog.dismiss();
            }

            @Override
            public void onDeleteItem(MediaAudio mediaAudio, int pos) {
                try {
                    if (listAudio.size() > pos) {
                        dragAudioAdapter.onSwiped(pos);
                        dragAudioAdapter.notifyItemRemoved(pos);
                        getCurrentPosAudio();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        dragAudioAdapter.setOnItemDragListener(new SimpleDragListener() {
            @Override
            public void onDrop(int from, int to) {
                super.onDrop(from, to);
                new StringBuilder().append("onDrop ").append(from).append(" -> ").append(to);
                getCurrentPosAudio();
            }

            @Override
            public void onSwiped(int pos) {
                super.onSwiped(pos);
                new StringBuilder().append("onSwiped ").append(pos);
                dragAudioAdapter.notifyDataSetChanged();
                getCurrentPosAudio();
            }
        });
        bottomSheetDialog.show();
    }

    /**
     * If the shared isShowAds flag is set, clears it and shows an interstitial, calling onFinish
     * when the ad fails or is dismissed. Otherwise it calls onFinish at once and sets the flag, so
     * the shared controller holds true after a back press without an ad.
     */
    @Override
    public void onBackPressed() {
        if (TVConnectController.getInstance().isShowAds) {
            TVConnectController.getInstance().isShowAds = false;
            showInterAd("back_media_cast", new IKShowAdListener() {
                @Override
                public void onAdsShowed() {

                }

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
            });
        } else {
            TVConnectController.getInstance().isShowAds = true;
            onFinish();
        }
    }

    /**
     * Three-column grid of local photos with drag and swipe turned off. A pick sets currentPos,
     * casts that item from list and closes the sheet.
     */
    public void showPhotoBottomSheet() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(CastMediaActivity.this);
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_layout);

        DragRecyclerView rcvFolder = bottomSheetDialog.findViewById(R.id.rcv_quickly_list);
        TextView tvQuicklyListSize = bottomSheetDialog.findViewById(R.id.tvQuicklyListSize);
        tvQuicklyListSize.setText(String.format(getString(R.string.image_size), list.size()));

        bottomSheetDialog.setOnShowListener(dialog -> {
            FrameLayout bottomSheet = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            bottomSheet.setBackgroundResource(android.R.color.transparent);
        });
        titleCurrent = ((MediaObject) list.get(currentPos)).getTitle();
        DragPhotoAdapter allVideoAdapter = new DragPhotoAdapter(this, list, titleCurrent);

        rcvFolder.setLayoutManager(new GridLayoutManager(this, 3));
        rcvFolder.setAdapter(allVideoAdapter);
        allVideoAdapter.setHandleDragEnabled(false);
        allVideoAdapter.setLongPressDragEnabled(false);
        allVideoAdapter.setSwipeEnabled(false);

        allVideoAdapter.setListener((mediaObject, pos) -> {
            currentPos = pos;
            String title = ((MediaObject) list.get(pos)).getTitle();
            String path = ((MediaObject) list.get(pos)).getMediaPath();
            String thumb = ((MediaObject) list.get(pos)).getMediaPath();
            castingToTV(typeMedia, title, path, thumb);
            bottomSheetDialog.dismiss();
        });
        bottomSheetDialog.show();
    }

    /**
     * Same grid over listImageOnline; the full image URL serves as both path and thumbnail.
     */
    public void showPhotoOnlineBottomSheet() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(CastMediaActivity.this);
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_layout);

        DragRecyclerView rcvFolder = bottomSheetDialog.findViewById(R.id.rcv_quickly_list);
        TextView tvQuicklyListSize = bottomSheetDialog.findViewById(R.id.tvQuicklyListSize);
        tvQuicklyListSize.setText(String.format(getString(R.string.image_size), listImageOnline.size()));

        bottomSheetDialog.setOnShowListener(dialog -> {
            FrameLayout bottomSheet = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            bottomSheet.setBackgroundResource(android.R.color.transparent);
        });
        titleCurrent = ((ImageOnlineModel) listImageOnline.get(currentPos)).getImageName();
        BottomSheetPhotoOnlineAdapter allVideoAdapter = new BottomSheetPhotoOnlineAdapter(this, listImageOnline, titleCurrent);

        rcvFolder.setLayoutManager(new GridLayoutManager(this, 3));
        rcvFolder.setAdapter(allVideoAdapter);
        allVideoAdapter.setHandleDragEnabled(false);
        allVideoAdapter.setLongPressDragEnabled(false);
        allVideoAdapter.setSwipeEnabled(false);

        allVideoAdapter.setListener((imageOnlineModel, pos) -> {
            currentPos = pos;
            String title = imageOnlineModel.getImageName();
            String path = imageOnlineModel.getImageURL();
            String thumb = imageOnlineModel.getImageURL();
            castingToTV(typeMedia, title, path, thumb);
            bottomSheetDialog.dismiss();
        });
        bottomSheetDialog.show();
    }

    /**
     * Same grid over listPhotoWeb, casting the picked resource's URL.
     */
    public void showPhotoWebBottomSheet() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(CastMediaActivity.this);
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_layout);

        DragRecyclerView rcvFolder = bottomSheetDialog.findViewById(R.id.rcv_quickly_list);
        TextView tvQuicklyListSize = bottomSheetDialog.findViewById(R.id.tvQuicklyListSize);
        tvQuicklyListSize.setText(String.format(getString(R.string.image_size), listPhotoWeb.size()));

        bottomSheetDialog.setOnShowListener(dialog -> {
            FrameLayout bottomSheet = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            bottomSheet.setBackgroundResource(android.R.color.transparent);
        });

        titleCurrent = ((downloadable_resource_model) listPhotoWeb.get(currentPos)).getTitle();
        BottomSheetPhotoWebAdapter allVideoAdapter = new BottomSheetPhotoWebAdapter(this, listPhotoWeb, titleCurrent);

        rcvFolder.setLayoutManager(new GridLayoutManager(this, 3));
        rcvFolder.setAdapter(allVideoAdapter);
        allVideoAdapter.setHandleDragEnabled(false);
        allVideoAdapter.setLongPressDragEnabled(false);
        allVideoAdapter.setSwipeEnabled(false);

        allVideoAdapter.setListener(new BottomSheetPhotoWebAdapter.IClickItem() {
            @Override
            public void onClickItem(downloadable_resource_model resourceModel, int pos) {
                currentPos = pos;
                String title = resourceModel.getTitle();
                String path = resourceModel.getURL();
                String thumb = resourceModel.getURL();
                castingToTV(typeMedia, title, path, thumb);
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.show();
    }

    /**
     * Mirror of nextCast: moves back one item and wraps to the last one below 0, so with 5 items
     * and currentPos 0 it becomes -1 and then 4. Empty lists leave title, path and thumb empty,
     * and YOUTUBE_ONLINE and VIDEO_WEB only show a toast.
     */
    public final void backCast() {
        clickPre++;
        currentPos = currentPos - 1;
        String title = "";
        String path = "";
        String thumb = "";
        if (typeMedia.equalsIgnoreCase(PHOTO_OFFLINE)) {
            if (ManagerDataPlay.getInstance().getListMedia() != null && ManagerDataPlay.getInstance().getListMedia().size() > 0) {
                if (currentPos < 0) {
                    currentPos = ManagerDataPlay.getInstance().getListMedia().size() - 1;
                }
                title = ((MediaObject) ManagerDataPlay.getInstance().getListMedia().get(currentPos)).getMediaName();
                path = ((MediaObject) ManagerDataPlay.getInstance().getListMedia().get(currentPos)).getMediaPath();
                thumb = ((MediaObject) ManagerDataPlay.getInstance().getListMedia().get(currentPos)).getMediaPath();
                Glide.with(this).load(thumb).transition(DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).centerCrop().into(imvCastVideoImg);
            }
        } else if (typeMedia.equalsIgnoreCase(VIDEO_OFFLINE)) {
            getListVideo();
            if (list != null && list.size() > 0) {
                if (currentPos < 0) {
                    currentPos = list.size() - 1;
                }
                title = ((MediaObject) list.get(currentPos)).getTitle();
                path = ((MediaObject) list.get(currentPos)).getMediaPath();
                thumb = ((MediaObject) list.get(currentPos)).getMediaPath();
            }
        } else if (typeMedia.equalsIgnoreCase(PHOTO_ONLINE)) {
            if (listImageOnline != null && listImageOnline.size() > 0) {
                if (currentPos < 0) {
                    currentPos = listImageOnline.size() - 1;
                }
                title = ((ImageOnlineModel) listImageOnline.get(currentPos)).getImageName();
                path = ((ImageOnlineModel) listImageOnline.get(currentPos)).getImageURL();
                thumb = ((ImageOnlineModel) listImageOnline.get(currentPos)).getThumbURL();
                Glide.with(this).load(thumb).transition(DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).centerCrop().into(imvCastVideoImg);
            }
        } else if (typeMedia.equalsIgnoreCase(PHOTO_WEB)) {
            if (listPhotoWeb != null && listPhotoWeb.size() > 0) {
                if (currentPos < 0) {
                    currentPos = listPhotoWeb.size() - 1;
                }
                title = ((downloadable_resource_model) listPhotoWeb.get(currentPos)).getTitle();
                path = ((downloadable_resource_model) listPhotoWeb.get(currentPos)).getURL();
                thumb = ((downloadable_resource_model) listPhotoWeb.get(currentPos)).getURL();
                Glide.with(this).load(thumb).transition(DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).centerCrop().into(imvCastVideoImg);
            }
        } else if (typeMedia.equalsIgnoreCase(YOUTUBE_ONLINE) || typeMedia.equalsIgnoreCase(VIDEO_WEB)) {
            Toast.makeText(this, "Not support", Toast.LENGTH_SHORT).show();
            return;
        } else if (typeMedia.equalsIgnoreCase(AUDIO_OFFLINE)) {
            if (listAudio != null && listAudio.size() > 0) {
                if (currentPos < 0) {
                    currentPos = listAudio.size() - 1;
                }
                title = ((MediaAudio) listAudio.get(currentPos)).getSongTitle();
                path = ((MediaAudio) listAudio.get(currentPos)).getSongPath();
                thumb = ((MediaAudio) listAudio.get(currentPos)).getSongPath();
            }
        }
        castingToTV(typeMedia, title, path, thumb);
    }

    /**
     * Copies the video sheet adapter's data into a new list when that adapter exists; before the
     * sheet is first opened it changes nothing.
     */
    public final void getListVideo() {
        if (allVideoAdapter != null && allVideoAdapter.getData() != null) {
            new StringBuilder().append(" size :").append(allVideoAdapter.getData().size());
            list = new ArrayList();
            list.addAll(allVideoAdapter.getData());
        }
    }

    /**
     * Makes the same copy from the audio adapter field into listAudio.
     */
    public final void getListAudio() {
        if (dragAudioAdapter != null && dragAudioAdapter.getData() != null) {
            new StringBuilder().append(" size :").append(dragAudioAdapter.getData().size());
            listAudio = new ArrayList();
            listAudio.addAll(dragAudioAdapter.getData());
        }
    }

    /**
     * For the "RokuTV" type, sends volume keys. Otherwise it steps the volume kept on the shared
     * controller by 0.01, clamps it to the range 0 to 1, and sends that level through
     * VolumeControl. For example, 0.995 up gives 1.005, which is set to 1. An exception from the
     * type check is printed, and the volume control path is used.
     */
    public void setupVolume(boolean up) {
        try {
            if (TVType.getTVType(TVConnectController.getInstance().getConnectableDevice()).equalsIgnoreCase("RokuTV")) {
                if (up) {
                    performKeypress(KeypressKeyValues.VOLUME_UP);
                } else {
                    performKeypress(KeypressKeyValues.VOLUME_DOWN);
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        VolumeControl volumeControl = TVConnectController.getInstance().getConnectableDevice().getCapability(VolumeControl.class);
        if (volumeControl != null) {
            if (up) {
                TVConnectController.getInstance().volume = TVConnectController.getInstance().volume + 0.01f;
                if (TVConnectController.getInstance().volume >= 1) {
                    TVConnectController.getInstance().volume = 1;
                }
            } else {
                TVConnectController.getInstance().volume = TVConnectController.getInstance().volume - 0.01f;
                if (TVConnectController.getInstance().volume <= 0) {
                    TVConnectController.getInstance().volume = 0;
                }
            }
            volumeControl.setVolume(TVConnectController.getInstance().volume, null);
        }
    }

    /**
     * Sends one key to the TV when connected, building the request from the device URL that
     * CommandHelper reports.
     */
    public final void performKeypress(KeypressKeyValues key) {
        Context context = this;
        if (TVConnectController.getInstance().isConnected()) {
            String deviceURL = CommandHelper.getDeviceURL(context);
            new StringBuilder().append("performKeypress: ").append(deviceURL);
            KeypressRequest keypress = new KeypressRequest(deviceURL, key.getValue());
            performRequest(new JakuRequest(keypress, null), RokuRequestTypes.keypress);
        }
    }

    /**
     * Runs the request on the RxJava io scheduler and delivers the result on the main thread,
     * where it is ignored.
     */
    public final void performRequest(JakuRequest jakuRequest, RokuRequestTypes rokuRequestTypes) {
        if (getApplicationContext() != null) {
            Observable.fromCallable(new RxRequestTask(getApplicationContext()
                    , jakuRequest,
                    rokuRequestTypes)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object -> {

            });
        }
    }

    /**
     * Refreshes list from the sheet adapter, then takes the index of the first title equal to
     * titleCurrent, ignoring case. With duplicate titles the first one wins; with no match
     * currentPos is unchanged.
     */
    public final void getCurrentPos() {
        getListVideo();
        for (int i = 0; i < list.size(); i++) {
            if (((MediaObject) list.get(i)).getTitle().equalsIgnoreCase(titleCurrent)) {
                currentPos = i;
                break;
            }
        }
    }

    /**
     * Finds titleCurrent in listAudio the same way, taking the first match and ignoring case, and
     * keeps currentPos when nothing matches.
     */
    public final void getCurrentPosAudio() {
        getListVideo();
        for (int i = 0; i < listAudio.size(); i++) {
            if (((MediaAudio) listAudio.get(i)).getSongTitle().equalsIgnoreCase(titleCurrent)) {
                currentPos = i;
                break;
            }
        }
    }
}
