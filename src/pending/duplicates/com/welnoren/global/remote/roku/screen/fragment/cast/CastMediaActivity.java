/*
 * Casts one media item chosen on an earlier screen to the connected TV and then acts as its
 * remote, for local photos, video and audio, online photos, YOUTUBE_ONLINE links and IPTV streams.
 * startCast reads the request from the ManagerDataPlay singleton, picks the layout and hands the
 * item to castingToTV, which stores a type code in value and calls castMediaPlayer.
 * castMediaPlayer restarts a ServeHTTPD2 instance, rewrites local paths into http URLs on the
 * phone's Wi-Fi address and sends them through the Connect SDK MediaPlayer capability. A
 * successful playMedia launch stores the returned MediaControl, after which a one-second Timer
 * polls position and duration into the seek bar. Buttons, the slideshow countdown and the
 * bottom-sheet playlists all move the shared currentPos index and re-enter castingToTV, and launch
 * results feed analytics and dismiss the casting dialog.
 */
package com.welnoren.global.remote.roku.screen.fragment.cast;

import static com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.CountDownTimer;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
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

import com.welnoren.global.remote.roku.screen.BaseActivity;
import com.welnoren.global.remote.roku.model.ImageOnlineModel;
import com.welnoren.global.remote.roku.screen.connect.ConnectActivity;
import com.welnoren.global.remote.roku.screen.dialog.CastingDialog;
import com.welnoren.global.remote.roku.screen.dialog.DisconnectDialog;
import com.welnoren.global.remote.roku.screen.fragment.cast.adapters.BottomSheetPhotoOnlineAdapter;
import com.welnoren.global.remote.roku.screen.fragment.cast.adapters.DragAudioAdapter;
import com.welnoren.global.remote.roku.screen.fragment.cast.adapters.DragPhotoAdapter;
import com.welnoren.global.remote.roku.screen.fragment.cast.adapters.DragVideoAdapter;
import com.welnoren.global.remote.roku.screen.fragment.cast.callbacks.CastPhotoError;
import com.welnoren.global.remote.roku.screen.fragment.cast.callbacks.CastPhotoOnlineError;
import com.welnoren.global.remote.roku.screen.fragment.cast.callbacks.CastPlay;
import com.welnoren.global.remote.roku.screen.fragment.cast.model.MediaAudio;
import com.welnoren.global.remote.roku.screen.fragment.cast.model.MediaObject;
import com.welnoren.global.remote.roku.screen.iap.IapUtils;
import com.welnoren.global.remote.roku.screen.iap.PremiumActivity;
import com.welnoren.global.remote.roku.utils.Const;
import com.welnoren.global.remote.roku.utils.ServeHTTPD2;
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil;
import com.welnoren.global.remote.roku.utils.TVType;
import com.welnoren.global.remote.roku.utils.TrackingUtils;
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking;
import com.welnoren.rokuremote.R;
import com.meltato.sdk.common.sdk_ads.ConfigAds;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsLayoutType;
import com.meltato.sdk.common.sdk_ads.model.dto.CommonAdsAction;
import com.meltato.sdk.common.sdk_ads.model.dto.ScreenAds;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gardelia.to.smart.tv.utils.resize.PhotoUtils;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class CastMediaActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tag values for typeMedia, which startCast copies from ManagerDataPlay.typeCast. The type
     * branches mostly compare against them with equalsIgnoreCase, but a few use equals, so those
     * need exact case; each value equals its own constant name.
     */
    public static String PHOTO_OFFLINE = "PHOTO_OFFLINE";
    public static String VIDEO_OFFLINE = "VIDEO_OFFLINE";
    public static String AUDIO_OFFLINE = "AUDIO_OFFLINE";
    public static String YOUTUBE_ONLINE = "YOUTUBE_ONLINE";
    public static String IMAGE_DRIVER = "IMAGE_DRIVER";
    public static String PHOTO_ONLINE = "PHOTO_ONLINE";
    public static String POSITION = "POSITION";
    public static String IPTV = "IPTV";
    public static String TYPE_MEDIA = "TYPE_MEDIA";
    public static String DATA_MEDIA_PATH = "DATA_MEDIA_PATH";
    public static String DATA_MEDIA_TITLE = "DATA_MEDIA_TITLE";
    public static String DATA_THUMB = "DATA_THUMB";
    private ConstraintLayout ctCastVideoVolumeMute;
    private ConstraintLayout ctLayoutPhoto;
    private ConstraintLayout ctLayoutVideo, ctLayoutVideoAudio;
    private TextView tvCastPhotoTitle;
    private TextView tvCastPhotoTime;
    private ImageView imvCastPhotoImg;
    private ImageView imvCastPhotoList;
    private ImageView imvCastPhotoPre;
    private ImageView imvCastPhotoPause;
    private ImageView imvCastPhotoNext;
    private ImageView imvCastPhotoRotate;
    private TextView tvCastVideoTime;
    private ImageView imvCastVideoQuicklyList;
    private ImageView imvCastVideoStop;
    private ConstraintLayout ctCastVideoVolumeDown;
    private ConstraintLayout ctCastVideoVolumeUp;
    private SeekBar sbCastVideoTime;
    private TextView tvCastVideoMaxTime;
    private ImageView imvCastVideoPlay;
    private ImageView imvCastVideoPause;
    private ImageView imvCastVideoPre;
    private ImageView imvCastVideoNext;
    private ImageView imvCastVideoRewind;
    private ImageView imvCastVideoForward;
    private ImageView imvCastVideoImg;
    private ImageView imvBack, imvMenu;
    /**
     * Port for the ServeHTTPD2 instance and for every local-file URL built in castMediaPlayer. It
     * starts at 8093, and only a value of 0 makes castMediaPlayer draw a random free port through
     * nextFreePort.
     */
    private int port = 8093;
    private ServeHTTPD2 serveHTTPD;
    /**
     * Index of the playing item in the list that matches typeMedia: list, listAudio,
     * listImageOnline or the ManagerDataPlay media list. nextCast and backCast wrap it at the
     * ends, a sheet tap sets it, and getCurrentPos or getCurrentPosAudio find it again by title
     * after a reorder.
     */
    private int currentPos = 0;
    /**
     * Controller returned by the last successful playMedia launch (see controlDuration). It is
     * null until then, so seeking, pausing and polling depend on a launch having succeeded.
     */
    private MediaControl mMediaControl;
    /**
     * Counts back-to-back display failures of an offline photo. The onError retry runs while it is
     * below 3, and any successful displayImage resets it to 0.
     */
    private int numberError = 0;
    /**
     * Believed play state of the TV. A successful playMedia sets it true, the pause button flips
     * it after sending pause or play, and enableMedia subscribes to play-state events only while
     * it is false.
     */
    private boolean isPlaying = false;
    private TextView tvTitle;
    private CountDownTimer countDownTimer;
    /**
     * Rotation applied to the current photo, stepped by rotateDegreesS through 0, 90, 180, 270 and
     * back to 0. The offline retry path passes it to roteImage, so a re-sent image keeps the
     * chosen angle.
     */
    private float rotateDegrees = 0.f;
    private ImageView imvCastAudioImg;
    private TextView tvCastAudioTitle, tvCastVideoTitle;
    private TextView tvCastAudioAuthor;
    private LinearLayout ctLayoutAudio;
    /**
     * Working copy of the MediaObject playlist for PHOTO_OFFLINE and VIDEO_OFFLINE. For video,
     * getListVideo replaces it with the playlist adapter's order once a sheet has been opened.
     */
    private ArrayList<MediaObject> list;
    private DragVideoAdapter allVideoAdapter;
    private PlaylistControl mPlaylistControl = null;
    /**
     * Duration in milliseconds from durationListener, or -1 until it is known. The polling task
     * keeps requesting the duration on each tick while this is 0 or less.
     */
    public long totalTimeDuration = -1;
    private String typeMedia;
    /**
     * Last position reported by positionListener, in milliseconds.
     */
    private long timeRuning = 0;
    /**
     * Polling period of refreshTimer. TimeUnit converts 1 second to 1000 ms.
     */
    public final int REFRESH_INTERVAL_MS = (int) TimeUnit.SECONDS.toMillis(1);
    /**
     * Audio playlist for AUDIO_OFFLINE, filled in startCast and replaced by getListAudio when the
     * dragAudioAdapter field holds data.
     */
    private List<MediaAudio> listAudio = new ArrayList<>();
    private DragAudioAdapter dragAudioAdapter;
    private LaunchSession mLaunchSession;
    /**
     * Online photo list taken from ManagerDataPlay for PHOTO_ONLINE. Next, previous, rotation and
     * the online grid index into it with currentPos.
     */
    private ArrayList<ImageOnlineModel> listImageOnline;
    private ViewGroup main_ads_native;
    /**
     * True while the photo slideshow's CountDownTimer is running. The photo pause button toggles
     * it.
     */
    private boolean isSliding = false;
    /**
     * Taps counted by checkShowAds toward the next full-screen ad. It is reset to 0 when the fifth
     * tap shows one.
     */
    private int numberClick = 0;
    private LinearLayout imvPremium;
    /**
     * Media type code set by castingToTV and passed to castMediaPlayer: 0 for photo, 1 for audio,
     * 2 for video or YOUTUBE_ONLINE, 3 for IPTV. Seeking, rewind, forward and play/pause refuse
     * with a toast while it is 0.
     */
    private int value;
    /**
     * Progress dialog shown in bindView. onErrorPhoto, onSuccessPhoto, onErrorVideo and
     * onSuccessVideo each dismiss it on the UI thread.
     */
    private CastingDialog castingDialog;
    private View shine;
    private CardView cardVip;
    /**
     * Title of the item that was playing when a playlist sheet opened. After a drag, swipe or
     * delete, the title search uses it to move currentPos back onto that item.
     */
    private String titleCurrent = "";

    @Override
    public int getIdLayout() {
        return R.layout.activity_cast_media;
    }

    @Override
    protected void initData() {

    }

    /**
     * Looks up every view, sets up ads or hides them for paying users, wires the seek bar and
     * click listeners, and shows the casting dialog. Only then does it call startCast, which
     * writes into the views looked up here, so that call has to stay last.
     */
    @Override
    protected void bindView() {
        TrackingUtils.logEvent(this, "activity_cast_play_cast");
        cardVip = findViewById(R.id.cardVip);
        shine = findViewById(R.id.shine);
        loadAnimationPre(shine, cardVip, true);
        ctCastVideoVolumeMute = findViewById(R.id.ctCastVideoVolumeMute);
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
        // Paying users get no banner and no premium entry point. Everyone else gets the banner and
        // a preloaded full-screen ad from setUpAds.
        if (IapUtils.isPayment()) {
            main_ads_native.setVisibility(View.GONE);
            imvPremium.setVisibility(View.GONE);
        } else {
            setUpAds();
        }
        // The seek bar is enabled only when the connected device reports the MediaControl.Seek
        // capability. With no device, the bar keeps the state from the layout.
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
            // Seeks only when the finger lifts, not on every progress change. Progress is in
            // milliseconds because durationListener sets the bar's max to the duration and
            // positionListener sets its progress to the position, both in ms.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                try {
                    // value 0 means a photo is on screen, which has nothing to seek.
                    if (value != 0) {
                        if (TVConnectController.getInstance().isConnected()) {
                            // mMediaControl is assigned only after a successful playMedia launch.
                            // Any exception here is printed and the seek is dropped.
                            mMediaControl.seek(seekBar.getProgress(), null);
                        }
                    } else {
                        Toast.makeText(CastMediaActivity.this, R.string.not_support, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The dialog is shown before startCast so progress is visible while the first cast is in
        // flight. A failure to show it is printed and casting goes on.
        try {
            castingDialog = new CastingDialog(this);
            castingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every control listener points at onClick, which dispatches on the view id.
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

    @SuppressLint("StringFormatInvalid")
    private void castingToTV(String typeMedia, String title, String path, String thumb) {
        if (!checkConnect()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Offline photo: the cast goes first, then the thumb is shown. Glide's disk
                    // and memory caches are both off here, so a file rewritten under the same path
                    // is read again rather than taken from cache.
                    if (typeMedia.equalsIgnoreCase(PHOTO_OFFLINE)) {
                        value = 0;
                        castMediaPlayer(0, path, title);
                        Glide.with(getApplicationContext()).load(thumb)
                                .transition(withCrossFade())
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .centerCrop()
                                .into(imvCastPhotoImg);
                    } else if (typeMedia.equalsIgnoreCase(VIDEO_OFFLINE)) {
                        Glide.with(CastMediaActivity.this).load(thumb)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .into(imvCastVideoImg);
                        // Offline video also tells the playlist adapter which title to highlight,
                        // if a sheet has already created one.
                        value = 2;
                        if (allVideoAdapter != null) {
                            allVideoAdapter.setTitleSelected(title);
                        }
                        castMediaPlayer(2, path, title);
                    } else if (typeMedia.equalsIgnoreCase(AUDIO_OFFLINE)) {
                        value = 1;
                        tvCastAudioTitle.setText(title);
                        // The artist comes from listAudio at currentPos. If currentPos is outside
                        // listAudio, this throws before castMediaPlayer runs; the catch below
                        // prints it and nothing is cast.
                        tvCastAudioAuthor.setText(listAudio.get(currentPos).getSongArtist());
                        castMediaPlayer(1, path, title);
                    } else if (typeMedia.equalsIgnoreCase(YOUTUBE_ONLINE)) {
                        Glide.with(CastMediaActivity.this).load(thumb)
                                .transition(withCrossFade())
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .centerCrop()
                                .into(imvCastVideoImg);
                        // YOUTUBE_ONLINE shares video code 2, so castMediaPlayer treats its path
                        // like a video URL.
                        value = 2;
                        castMediaPlayer(2, path, title);
                    } else if (typeMedia.equalsIgnoreCase(PHOTO_ONLINE)) {
                        value = 0;
                        castMediaPlayer(0, path, title);
                        // Online photos preview the full path, not the thumb argument.
                        Glide.with(CastMediaActivity.this).load(path)
                                .transition(withCrossFade())
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .centerCrop()
                                .into(imvCastPhotoImg);
                    } else if (typeMedia.equalsIgnoreCase(IMAGE_DRIVER)) {
                        // IMAGE_DRIVER casts as a photo but loads no preview.
                        value = 0;
                        castMediaPlayer(0, path, title);
                    } else if (typeMedia.equalsIgnoreCase(IPTV)) {
                        // IPTV uses code 3, which castMediaPlayer sends with the HLS playlist MIME
                        // type and with the path unchanged.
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
     * Paces full-screen ads. Only users who have not paid and whose KEY_SUBMIT_FEEDBACK flag is
     * true are counted. Taps 1 to 4 just increment numberClick, and the fifth shows the ad and
     * resets the count, so with the flag set an ad appears on taps 5, 10, 15 and so on.
     */
    private void checkShowAds() {
        boolean isLove = SharedPrefsUtil.getInstance().get(Const.KEY_SUBMIT_FEEDBACK, Boolean.class);
        if (!IapUtils.isPayment() && isLove) {
            numberClick = numberClick + 1;
            if (numberClick >= 5) {
                numberClick = 0;
                showAdsFull();
            }
        }
    }

    /**
     * Fills main_ads_native with a banner under the "home3" placement and preloads a full-screen
     * ad under "play_cast", the placement that showAdsFull later shows.
     */
    private void setUpAds() {
        ConfigAds.Companion.getInstance().handleShowBannerAdsType(this, main_ads_native, "home3", "home3",
                AdsLayoutType.NORMAL_LAYOUT, this::callbackFail, this::callbackDone);
        ConfigAds.Companion.getInstance().loadFullAds(this, "play_cast", ScreenAds.IN_APP, "play_cast", true);
    }


    /**
     * Shows the preloaded "play_cast" ad and registers a dismiss action, which here is the no-op
     * actionCommon.
     */
    private void showAdsFull() {
        ConfigAds.Companion.getInstance().showFullAds(this, "play_cast", "play_cast", 0);
        ConfigAds.Companion.getInstance().setOnFullAdsDismiss(new CommonAdsAction(this::actionCommon));
    }

    /**
     * actionCommon, callbackFail and callbackDone do nothing and return Unit.INSTANCE. They serve
     * as method references that fill the Kotlin function parameters of the ads API.
     */
    private kotlin.Unit actionCommon() {
        return Unit.INSTANCE;
    }

    private kotlin.Unit callbackFail() {
        return Unit.INSTANCE;
    }

    private kotlin.Unit callbackDone() {
        return Unit.INSTANCE;
    }

    /**
     * Reads the pending cast from the ManagerDataPlay singleton, which must be filled before this
     * activity opens: type, title, path, thumb and starting index. It sets the screen title and
     * which of the photo, video and audio layouts show, copies the playlist for the type, then
     * hands the first item to castingToTV.
     */
    private void startCast() {
        typeMedia = ManagerDataPlay.getInstance().typeCast;
        String title = ManagerDataPlay.getInstance().titleCast;
        String path = ManagerDataPlay.getInstance().pathCast;
        String thumb = ManagerDataPlay.getInstance().thumbCast;
        currentPos = ManagerDataPlay.getInstance().currentPosCast;
        ManagerDataPlay.getInstance().duration.longValue();
        // Audio gets an endlessly repeating rotate animation on its cover image.
        if (typeMedia.equals(AUDIO_OFFLINE)) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotate_an);
            animation.setRepeatCount(Animation.INFINITE);
            imvCastAudioImg.startAnimation(animation);
        }
        String log = "typeMedia: " + typeMedia;
        String log1 = "title: " + title;
        String log2 = "path: " + path;
        // PHOTO_OFFLINE and VIDEO_OFFLINE copy the singleton's media list into a new ArrayList.
        // Reordering here therefore changes this activity's list object, not the singleton's.
        if (typeMedia.equalsIgnoreCase(PHOTO_OFFLINE)) {
            setImageOff();
            list = new ArrayList<>();
            list.addAll(ManagerDataPlay.getInstance().getListMedia());
        } else if (typeMedia.equalsIgnoreCase(PHOTO_ONLINE)) {
            setImageOnline();
        } else if (typeMedia.equalsIgnoreCase(IMAGE_DRIVER)) {
        } else if (typeMedia.equalsIgnoreCase(AUDIO_OFFLINE)) {
            // For audio, ctLayoutVideo is made INVISIBLE rather than GONE, so it still takes up
            // space while ctLayoutAudio is shown.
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
            ctLayoutAudio.setVisibility(View.GONE);
            if (typeMedia.equalsIgnoreCase(VIDEO_OFFLINE)) {
                list = new ArrayList<>();
                list.addAll(ManagerDataPlay.getInstance().getListMedia());
            }
        }

        castingToTV(typeMedia, title, path, thumb);
    }

    /**
     * Switches to the photo layout for local photos.
     */
    private void setImageOff() {
        tvTitle.setText(R.string.cast_photo);
        ctLayoutPhoto.setVisibility(View.VISIBLE);
        ctLayoutVideo.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    }

    /**
     * Switches to the photo layout and takes the online image list from ManagerDataPlay.
     */
    private void setImageOnline() {
        tvTitle.setText(R.string.cast_photo_online);
        ctLayoutPhoto.setVisibility(View.VISIBLE);
        ctLayoutVideo.setVisibility(View.GONE);
        listImageOnline = ManagerDataPlay.getInstance().getListPhotoOnl();
    }

    /**
     * Sends one item to the TV. It restarts the file server, turns a local path into a URL on this
     * phone's Wi-Fi address and picks a MIME type from the type code. It then calls displayImage
     * for photos or playMedia for everything else. Photo failures go to onErrorPhoto, with up to
     * three retries for offline photos, and a playMedia success wires the returned controls
     * through controlDuration.
     */
    private void castMediaPlayer(int type, String pathMedia, String title) {
        // Only a port of 0 triggers a random pick. nextFreePort(8000, 999) returns a port from
        // 8000 to 8998.
        if (port == 0) {
            port = nextFreePort(8000, 999);
        }
        // A running server is stopped first so the new instance can bind the same port. A new
        // server is started on every cast, including every next, previous and retry, and serves
        // only the folder of the file cast here.
        if (serveHTTPD != null) serveHTTPD.stop();
        serveHTTPD = new ServeHTTPD2(port, new File(pathMedia).getAbsoluteFile().getParentFile());
        // A failed start is only printed. The cast still goes out with a URL on this port.
        try {
            serveHTTPD.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The host part of local URLs is the Wi-Fi address. formatIpAddress turns the int into
        // dotted form; without a Wi-Fi connection the int is 0, which gives 0.0.0.0.
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        @SuppressLint("DefaultLocale") String ip = Formatter.formatIpAddress(wifiInfo.getIpAddress());
        // Stays empty for a type code outside 0 to 3.
        String mimeType = "";
        if (type == 0) {
            tvCastPhotoTitle.setText(title);
            // When the path holds "s220", that text is changed to "s800". On a device that
            // TVType.isRokuTV accepts, the image then goes through PhotoUtils.castPhotoOnline with
            // the DownloadManager and this call ends; its playAgainOnline callback re-enters
            // castMediaPlayer with the link it supplies.
            if (pathMedia.contains("s220")) {
                pathMedia = pathMedia.replace("s220", "s800");
                if (TVType.isRokuTV(TVConnectController.getInstance().getConnectableDevice())) {
                    DownloadManager dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                    PhotoUtils.Companion.castPhotoOnline(pathMedia, this, dm, new CastPhotoOnlineError() {
                        @Override
                        public void playAgainOnline(String linkImage) {
                            castMediaPlayer(type, linkImage, title);
                        }
                    });
                    return;
                }
            }

            if (!pathMedia.contains("http") && !pathMedia.contains(" ")) {
                if (typeMedia.equals(PHOTO_OFFLINE)) {
                    BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
                    bmpFactoryOptions.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(new File(pathMedia).getAbsolutePath(), bmpFactoryOptions);
                }
                pathMedia = "http://" + ip + ":" + port + pathMedia;
            }
            String log3 = "path: " + pathMedia;
            // Every photo is announced as image/jpeg, whatever its file type.
            mimeType = "image/jpeg";
        } else if (type == 1) {
            mimeType = "audio/mp3";
            if (!pathMedia.contains("http")) {
                pathMedia = "http://" + ip + ":" + port + pathMedia;
            }
        } else if (type == 2) {
            // The title is set and then hidden, so the video layout shows no title text.
            tvCastVideoTitle.setText(title);
            tvCastVideoTitle.setVisibility(View.GONE);
            if (!pathMedia.contains("http")) {
                pathMedia = "http://" + ip + ":" + port + pathMedia;
            }
            mimeType = "video/mp4";
        } else if (type == 3) {
            mimeType = "application/x-mpegurl";
        }

        // With no device, only a toast appears. No result handler runs, so the casting dialog
        // stays open.
        if (TVConnectController.getInstance().getConnectableDevice() == null) {
            Toast.makeText(this, "not connect smart", Toast.LENGTH_SHORT).show();
        } else {

            // The final URL is also set as the media description.
            MediaInfo mediaInfo = new MediaInfo.Builder(pathMedia, mimeType)
                    .setTitle(title)
                    .setDescription(pathMedia)
                    .build();

            if (type == 0) {
                try {
                    // A path containing a space goes to PhotoUtils.saveImageError. Its playAgain
                    // callback re-casts the link it supplies, taking title and thumb from the
                    // ManagerDataPlay list at currentPos. Execution does not return here, so the
                    // spaced path is also sent by the branch below.
                    if (pathMedia.contains(" ")) {
                        PhotoUtils.Companion.saveImageError(this, pathMedia, new CastPhotoError() {
                            @Override
                            public void playAgain(String linkImage) {
                                String title = ManagerDataPlay.getInstance().getListMedia().get(currentPos).getMediaName();
                                String thumb = ManagerDataPlay.getInstance().getListMedia().get(currentPos).getMediaPath();
                                castingToTV(typeMedia, title, linkImage, thumb);
                            }
                        });
                    }
                    // For offline photos, the final URL is copied into an effectively final local
                    // so the anonymous listener can capture it for retries.
                    if (typeMedia.equalsIgnoreCase(PHOTO_OFFLINE)) {
                        String finalPathMedia = pathMedia;
                        TVConnectController.getInstance().getConnectableDevice().getCapability(MediaPlayer.class).displayImage(mediaInfo, new MediaPlayer.LaunchListener() {
                            @Override
                            public void onError(ServiceCommandError error) {
                                onErrorPhoto(error.toString());
                                if (numberError < 3) {
                                    numberError = numberError + 1;
                                    PhotoUtils.Companion.castImageOfflinePath(finalPathMedia, CastMediaActivity.this, new CastPhotoError() {
                                        @Override
                                        public void playAgain(String linkImage) {
                                            String log = "cast photo error: " + numberError + ": " + linkImage;
                                            PhotoUtils.Companion.roteImage(linkImage, rotateDegrees, CastMediaActivity.this, new CastPlay() {
                                                @Override
                                                public void startCast(String path) {
                                                    String title = ManagerDataPlay.getInstance().getListMedia().get(currentPos).getMediaName();
                                                    String thumb = ManagerDataPlay.getInstance().getListMedia().get(currentPos).getMediaPath();
                                                    castingToTV(typeMedia, title, path, thumb);
                                                }
                                            });
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onSuccess(MediaPlayer.MediaLaunchObject object) {
                                numberError = 0;
                                FirebaseTracking.logEvent(CastMediaActivity.this, "cast_photo_success");
                                onSuccessPhoto();
                            }
                        });
                    } else if (typeMedia.equalsIgnoreCase(PHOTO_ONLINE) || typeMedia.equalsIgnoreCase(IMAGE_DRIVER)) {
                        TVConnectController.getInstance().getConnectableDevice().getCapability(MediaPlayer.class).displayImage(mediaInfo, new MediaPlayer.LaunchListener() {
                            @Override
                            public void onError(ServiceCommandError error) {
                                onErrorPhoto(error.toString());
                            }

                            @Override
                            public void onSuccess(MediaPlayer.MediaLaunchObject object) {

                                numberError = 0;
                                FirebaseTracking.logEvent(CastMediaActivity.this, "cast_photo_success");
                                onSuccessPhoto();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onErrorPhoto(e.toString());
                }
            } else {
                String log = "path : " + pathMedia;
                MediaInfo finalMediaInfo = mediaInfo;
                try {
                    TVConnectController.getInstance().getConnectableDevice().getCapability(MediaPlayer.class).playMedia(finalMediaInfo, true, new MediaPlayer.LaunchListener() {
                        @Override
                        public void onError(ServiceCommandError error) {
                            // Only YOUTUBE_ONLINE failures get the extra youtubeAction(false)
                            // event before the shared error handler runs.
                            if (type == 1) {
                            } else if (type == 2) {
                                if (typeMedia.equalsIgnoreCase(YOUTUBE_ONLINE)) {
                                    TrackingUtils.youtubeAction(CastMediaActivity.this, false);
                                }
                            }
                            onErrorVideo(error.toString());
                        }

                        @Override
                        public void onSuccess(MediaPlayer.MediaLaunchObject object) {
                            // Sends the type-specific success event, then onSuccessVideo closes
                            // the dialog. isPlaying is set true before controlDuration, so
                            // enableMedia takes its polling branch instead of subscribing to
                            // play-state events.
                            if (type == 1) {
                                FirebaseTracking.logEvent(CastMediaActivity.this, "cast_audio_success");
                            } else if (type == 2) {
                                if (typeMedia.equalsIgnoreCase(YOUTUBE_ONLINE)) {
                                    TrackingUtils.youtubeAction(CastMediaActivity.this, true);
                                }
                                FirebaseTracking.logEvent(CastMediaActivity.this, "cast_video_success");

                            } else if (type == 3) {
                                FirebaseTracking.logEvent(CastMediaActivity.this, "cast_iptv_success");
                            }
                            onSuccessVideo();
                            isPlaying = true;
                            controlDuration(object);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    onErrorVideo(e.toString());
                }
            }
        }
    }

    // random port
    public int nextFreePort(int from, int to) {
        // random.nextInt(to) yields 0 to to-1, so the pick ranges from from to from + to - 1; with
        // (8000, 999) that is 8000 to 8998. Draws repeat, with no attempt limit, until
        // isLocalPortFree accepts one.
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
     * A port counts as free if a ServerSocket can bind to it and be closed. An IOException from
     * the bind means the port is taken.
     */
    private boolean isLocalPortFree(int port) {
        try {
            new ServerSocket(port).close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Keeps the launch session and controls from a successful playMedia and shares the
     * MediaControl with TVConnectController. It stops any running poll before enableMedia restarts
     * tracking.
     */
    private void controlDuration(MediaPlayer.MediaLaunchObject object) {
        mLaunchSession = object.launchSession;
        mMediaControl = object.mediaControl;
        TVConnectController.getInstance().setMediaControl(mMediaControl);
        mPlaylistControl = object.playlistControl;
        stopUpdating();
        enableMedia();
    }

    /**
     * Chooses how to follow playback. If the device supports MediaControl.PlayState.Subscribe and
     * isPlaying is false, it subscribes and lets playStateListener start polling on Playing.
     * Otherwise it asks for the duration once and starts the one-second poll directly. Exceptions
     * are printed and leave tracking off.
     */
    private void enableMedia() {
        try {
            if (TVConnectController.getInstance().getConnectableDevice() != null && TVConnectController.getInstance().getConnectableDevice().hasCapability("MediaControl.PlayState.Subscribe") && !isPlaying) {
                mMediaControl.subscribePlayState(playStateListener);
            } else {
                if (mMediaControl != null) {
                    mMediaControl.getDuration(durationListener);
                }
                startUpdating();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reacts to play-state pushes. Playing starts polling and fetches the duration when the device
     * supports it. Finished clears both time labels and the bar, then falls through to default,
     * which stops polling as it does for every other state.
     */
    public MediaControl.PlayStateListener playStateListener = new MediaControl.PlayStateListener() {
        @Override
        public void onError(ServiceCommandError error) {
            String msg = "Playstate Listener error = " + error;
        }

        @Override
        public void onSuccess(MediaControl.PlayStateStatus playState) {
            String msg = "Playstate changed | playState = " + playState;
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
    };

    /**
     * Each poll result becomes the elapsed label and the seek bar progress; for example, 125000 ms
     * gives "2:05".
     */
    private MediaControl.PositionListener positionListener = new MediaControl.PositionListener() {
        @Override
        public void onSuccess(Long position) {
            timeRuning = position;
            tvCastVideoTime.setText(formatTime((int) (long) position));
            sbCastVideoTime.setProgress(position.intValue());
        }

        @Override
        public void onError(ServiceCommandError error) {
        }
    };

    /**
     * Stores the duration, shows it as the end label and uses it as the seek bar max, so bar
     * progress and seek values share the millisecond scale. Once it is above 0, the poll stops
     * requesting it again.
     */
    private MediaControl.DurationListener durationListener = new MediaControl.DurationListener() {
        @Override
        public void onSuccess(Long duration) {
            totalTimeDuration = duration;
            String log = "onSuccess DurationListener " + duration;
            tvCastVideoMaxTime.setText(formatTime((int) (long) duration));
            sbCastVideoTime.setMax((int) (long) duration);
        }

        @Override
        public void onError(ServiceCommandError error) {
        }
    };

    /**
     * java.util.Timer that drives the poll. Its task runs on the timer's own thread, not on the UI
     * thread.
     */
    private Timer refreshTimer;

    /**
     * Replaces any running timer with a new one that fires at once and then every
     * REFRESH_INTERVAL_MS. Each tick requests the position when the device supports
     * MediaControl.Position, and the duration while totalTimeDuration is still 0 or less.
     */
    private void startUpdating () {
        try {
            if (refreshTimer != null) {
                refreshTimer.cancel();
                refreshTimer = null;
            }
            // start update timer
            refreshTimer = new Timer();
            refreshTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (mMediaControl != null &&
                            TVConnectController.getInstance().getConnectableDevice() != null &&
                            TVConnectController.getInstance().getConnectableDevice().hasCapability("MediaControl.Position"))
                        mMediaControl.getPosition(positionListener);

                    if (mMediaControl != null &&
                            TVConnectController.getInstance().getConnectableDevice() != null &&
                            TVConnectController.getInstance().getConnectableDevice().hasCapability("MediaControl.Duration") &&
                            totalTimeDuration <= 0) {
                        mMediaControl.getDuration(durationListener);
                    }
                }
            }, 0, REFRESH_INTERVAL_MS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String formatTime(long millisec) {

        // Works in whole seconds. 3725000 ms gives 3725 s, so hour 1, min 2, sec 5 and "1:02:05";
        // under an hour the hour is dropped, so 65000 ms gives "1:05". Locale.US keeps ASCII
        // digits in the output.
        int time = (int) (millisec / 1000);
        int sec = time % 60;
        int min = (time / 60) % 60;
        int hour = time / 3600;

        if(hour > 0)
            return String.format(Locale.US, "%d:%02d:%02d", hour, min, sec);
        else
            return String.format(Locale.US, "%d:%02d", min, sec);
    }

    /**
     * Cancels and clears the poll timer, and does nothing when none is running.
     */
    private void stopUpdating() {
        if (refreshTimer == null)
            return;
        refreshTimer.cancel();
        refreshTimer = null;
    }

    /**
     * Steps 0 to 90 to 180 to 270 and back to 0. Comparing the float to 270 is exact because the
     * field only ever holds these multiples of 90.
     */
    private void rotateDegreesS() {
        if (rotateDegrees == 270) {
            rotateDegrees = 0;
        } else {
            rotateDegrees = rotateDegrees + 90.f;
        }
    }

    /**
     * Failure handler for photo sends and for exceptions in castMediaPlayer's photo branch. It
     * logs a total-failure event, then per-type events with the device id and either the
     * manufacturer or a TVType name. Tracking sits in its own try, so an exception there only
     * skips analytics and the dialog dismissal after it still runs.
     */
    private void onErrorPhoto(String errorContent) {
        TrackingUtils.logEvent(this, "activity_cast_play_cast_total_fail");
        try {
            if (typeMedia.equalsIgnoreCase(PHOTO_OFFLINE)) {
                TrackingUtils.logEvent(this, "activity_cast_play_cast_photo_fail");
                if (TVConnectController.getInstance() != null) {
                    // The manufacturer is used when the service description and its manufacturer
                    // both exist; otherwise TVType.getTVType names the device.
                    if (TVConnectController.getInstance().getConnectableDevice().getServiceDescription() != null && TVConnectController.getInstance().getConnectableDevice().getServiceDescription().getManufacturer() != null) {
                        FirebaseTracking.trackCast(CastMediaActivity.this, "cast_fail", TVConnectController.getInstance().getConnectableDevice().getId(), TVConnectController.getInstance().getConnectableDevice().getServiceDescription().getManufacturer(), "cast_photo");
                    } else {
                        String nameTV = TVType.getTVType(TVConnectController.getInstance().getConnectableDevice());
                        FirebaseTracking.trackCast(CastMediaActivity.this, "cast_fail", TVConnectController.getInstance().getConnectableDevice().getId(), nameTV, "cast_photo");
                    }
                    FirebaseTracking.logEventCast(CastMediaActivity.this, "media_player_activity_on_cast_fail", TVConnectController.getInstance().getDeviveName(), TVConnectController.getInstance().getConnectableDevice().getConnectedServiceNames(), PHOTO_OFFLINE);
                }
            } else if (typeMedia.equalsIgnoreCase(VIDEO_OFFLINE)) {
                TrackingUtils.logEvent(this, "activity_cast_play_cast_audio_fail");
                if (TVConnectController.getInstance() != null) {
                    FirebaseTracking.logEventCast(CastMediaActivity.this, "media_player_activity_on_cast_fail", TVConnectController.getInstance().getDeviveName(), TVConnectController.getInstance().getConnectableDevice().getConnectedServiceNames(), VIDEO_OFFLINE);
                }
            } else if (typeMedia.equalsIgnoreCase(AUDIO_OFFLINE)) {
                TrackingUtils.logEvent(this, "activity_cast_play_cast_audio_fail");
                if (TVConnectController.getInstance() != null) {
                    FirebaseTracking.logEventCast(CastMediaActivity.this, "media_player_activity_on_cast_fail", TVConnectController.getInstance().getDeviveName(), TVConnectController.getInstance().getConnectableDevice().getConnectedServiceNames(), AUDIO_OFFLINE);
                }
            } else if (typeMedia.equalsIgnoreCase(YOUTUBE_ONLINE)) {
                TrackingUtils.logEvent(this, "activity_cast_play_cast_youtube_fail");
                if (TVConnectController.getInstance() != null) {
                    FirebaseTracking.logEventCast(CastMediaActivity.this, "media_player_activity_on_cast_fail", TVConnectController.getInstance().getDeviveName(), TVConnectController.getInstance().getConnectableDevice().getConnectedServiceNames(), YOUTUBE_ONLINE);
                }
            } else if (typeMedia.equalsIgnoreCase(PHOTO_ONLINE)) {
                TrackingUtils.logEvent(this, "activity_cast_play_cast_photo_online_fail");
                if (TVConnectController.getInstance().getConnectableDevice() != null && TVConnectController.getInstance().getConnectableDevice().getServiceDescription().getManufacturer() != null) {
                    FirebaseTracking.trackCast(CastMediaActivity.this, "cast_fail", TVConnectController.getInstance().getConnectableDevice().getId(), TVConnectController.getInstance().getConnectableDevice().getServiceDescription().getManufacturer(), "cast_photo_online");
                } else {
                    String nameTV = TVType.getTVType(TVConnectController.getInstance().getConnectableDevice());
                    FirebaseTracking.trackCast(CastMediaActivity.this, "cast_fail", TVConnectController.getInstance().getConnectableDevice().getId(), nameTV, "cast_photo_online");
                }
                if (TVConnectController.getInstance() != null) {
                    FirebaseTracking.logEventCast(CastMediaActivity.this, "media_player_activity_on_cast_fail", TVConnectController.getInstance().getDeviveName(), TVConnectController.getInstance().getConnectableDevice().getConnectedServiceNames(), PHOTO_ONLINE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Dismissal is posted to the UI thread because this handler is also called from SDK
            // and PhotoUtils callbacks. A dialog that is already closed is left alone.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (castingDialog.isShowing()) {
                            castingDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Success counterpart of onErrorPhoto, called from both displayImage listeners. It logs a
     * total-success event and per-type analytics, then dismisses the dialog the same way.
     */
    private void onSuccessPhoto() {
        TrackingUtils.logEvent(this, "activity_cast_play_cast_total_ss");
        try {
            if (typeMedia.equalsIgnoreCase(PHOTO_OFFLINE)) {
                TrackingUtils.logEvent(this, "activity_cast_play_cast_photo_ss");
                if (TVConnectController.getInstance().getConnectableDevice().getServiceDescription() != null && TVConnectController.getInstance().getConnectableDevice().getServiceDescription().getManufacturer() != null) {
                    FirebaseTracking.trackCast(CastMediaActivity.this, "cast_success", TVConnectController.getInstance().getConnectableDevice().getId(), TVConnectController.getInstance().getConnectableDevice().getServiceDescription().getManufacturer(), "cast_photo");
                } else {
                    String nameTV = TVType.getTVType(TVConnectController.getInstance().getConnectableDevice());
                    FirebaseTracking.trackCast(CastMediaActivity.this, "cast_success", TVConnectController.getInstance().getConnectableDevice().getId(), nameTV, "cast_photo");
                }
                if (TVConnectController.getInstance() != null) {
                    FirebaseTracking.logEventCast(CastMediaActivity.this, "media_player_activity_on_cast_success", TVConnectController.getInstance().getDeviveName(), TVConnectController.getInstance().getConnectableDevice().getConnectedServiceNames(), PHOTO_OFFLINE);
                }
            } else if (typeMedia.equalsIgnoreCase(VIDEO_OFFLINE)) {
                TrackingUtils.logEvent(this, "activity_cast_play_cast_audio_ss");
                if (TVConnectController.getInstance() != null) {
                    FirebaseTracking.logEventCast(CastMediaActivity.this, "media_player_activity_on_cast_success", TVConnectController.getInstance().getDeviveName(), TVConnectController.getInstance().getConnectableDevice().getConnectedServiceNames(), VIDEO_OFFLINE);
                }
            } else if (typeMedia.equalsIgnoreCase(AUDIO_OFFLINE)) {
                TrackingUtils.logEvent(this, "activity_cast_play_cast_audio_ss");
                if (TVConnectController.getInstance() != null) {
                    FirebaseTracking.logEventCast(CastMediaActivity.this, "media_player_activity_on_cast_success", TVConnectController.getInstance().getDeviveName(), TVConnectController.getInstance().getConnectableDevice().getConnectedServiceNames(), AUDIO_OFFLINE);
                }
            } else if (typeMedia.equalsIgnoreCase(YOUTUBE_ONLINE)) {
                TrackingUtils.logEvent(this, "activity_cast_play_cast_youtube_ss");
                if (TVConnectController.getInstance() != null) {
                    FirebaseTracking.logEventCast(CastMediaActivity.this, "media_player_activity_on_cast_success", TVConnectController.getInstance().getDeviveName(), TVConnectController.getInstance().getConnectableDevice().getConnectedServiceNames(), YOUTUBE_ONLINE);
                }
            } else if (typeMedia.equalsIgnoreCase(PHOTO_ONLINE)) {
                TrackingUtils.logEvent(this, "activity_cast_play_cast_photo_online_ss");
                if (TVConnectController.getInstance().getConnectableDevice().getServiceDescription() != null && TVConnectController.getInstance().getConnectableDevice().getServiceDescription().getManufacturer() != null) {
                    FirebaseTracking.trackCast(CastMediaActivity.this, "cast_success", TVConnectController.getInstance().getConnectableDevice().getId(), TVConnectController.getInstance().getConnectableDevice().getServiceDescription().getManufacturer(), "cast_photo_online");
                } else {
                    String nameTV = TVType.getTVType(TVConnectController.getInstance().getConnectableDevice());
                    FirebaseTracking.trackCast(CastMediaActivity.this, "cast_success", TVConnectController.getInstance().getConnectableDevice().getId(), nameTV, "cast_photo_online");
                }
                if (TVConnectController.getInstance() != null) {
                    FirebaseTracking.logEventCast(CastMediaActivity.this, "media_player_activity_on_cast_success", TVConnectController.getInstance().getDeviveName(), TVConnectController.getInstance().getConnectableDevice().getConnectedServiceNames(), PHOTO_ONLINE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (castingDialog.isShowing()) {
                            castingDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failure handler for playMedia launches of any type. It follows the pattern of onErrorPhoto
     * without the TrackingUtils events, sending device-level cast_fail data only for VIDEO_OFFLINE
     * and YOUTUBE_ONLINE before dismissing the dialog.
     */
    private void onErrorVideo(String errorContent) {
        try {
            if (typeMedia.equalsIgnoreCase(PHOTO_OFFLINE)) {
                if (TVConnectController.getInstance() != null) {
                    FirebaseTracking.logEventCast(CastMediaActivity.this, "media_player_activity_on_cast_fail", TVConnectController.getInstance().getDeviveName(), TVConnectController.getInstance().getConnectableDevice().getConnectedServiceNames(), PHOTO_OFFLINE);
                }
            } else if (typeMedia.equalsIgnoreCase(VIDEO_OFFLINE)) {
                if (TVConnectController.getInstance() != null) {
                    if (TVConnectController.getInstance().getConnectableDevice().getServiceDescription() != null && TVConnectController.getInstance().getConnectableDevice().getServiceDescription().getManufacturer() != null) {
                        FirebaseTracking.trackCast(CastMediaActivity.this, "cast_fail", TVConnectController.getInstance().getConnectableDevice().getId(), TVConnectController.getInstance().getConnectableDevice().getServiceDescription().getManufacturer(), "cast_video");
                    } else {
                        String nameTV = TVType.getTVType(TVConnectController.getInstance().getConnectableDevice());
                        FirebaseTracking.trackCast(CastMediaActivity.this, "cast_fail", TVConnectController.getInstance().getConnectableDevice().getId(), nameTV, "cast_video");
                    }
                    FirebaseTracking.logEventCast(CastMediaActivity.this, "media_player_activity_on_cast_fail", TVConnectController.getInstance().getDeviveName(), TVConnectController.getInstance().getConnectableDevice().getConnectedServiceNames(), VIDEO_OFFLINE);
                }
            } else if (typeMedia.equalsIgnoreCase(AUDIO_OFFLINE)) {
                if (TVConnectController.getInstance() != null) {
                    FirebaseTracking.logEventCast(CastMediaActivity.this, "media_player_activity_on_cast_fail", TVConnectController.getInstance().getDeviveName(), TVConnectController.getInstance().getConnectableDevice().getConnectedServiceNames(), AUDIO_OFFLINE);
                }
            } else if (typeMedia.equalsIgnoreCase(YOUTUBE_ONLINE)) {
                if (TVConnectController.getInstance().getConnectableDevice().getServiceDescription() != null && TVConnectController.getInstance().getConnectableDevice().getServiceDescription().getManufacturer() != null) {
                    FirebaseTracking.trackCast(CastMediaActivity.this, "cast_fail", TVConnectController.getInstance().getConnectableDevice().getId(), TVConnectController.getInstance().getConnectableDevice().getServiceDescription().getManufacturer(), "cast_youtube");
                } else {
                    String nameTV = TVType.getTVType(TVConnectController.getInstance().getConnectableDevice());
                    FirebaseTracking.trackCast(CastMediaActivity.this, "cast_fail", TVConnectController.getInstance().getConnectableDevice().getId(), nameTV, "cast_youtube");
                }
                if (TVConnectController.getInstance() != null) {
                    FirebaseTracking.logEventCast(CastMediaActivity.this, "media_player_activity_on_cast_fail", TVConnectController.getInstance().getDeviveName(), TVConnectController.getInstance().getConnectableDevice().getConnectedServiceNames(), YOUTUBE_ONLINE);
                }
            } else if (typeMedia.equalsIgnoreCase(PHOTO_ONLINE)) {
                if (TVConnectController.getInstance() != null) {
                    FirebaseTracking.logEventCast(CastMediaActivity.this, "media_player_activity_on_cast_fail", TVConnectController.getInstance().getDeviveName(), TVConnectController.getInstance().getConnectableDevice().getConnectedServiceNames(), PHOTO_ONLINE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (castingDialog.isShowing()) {
                            castingDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Success handler for playMedia launches. Its per-type analytics follow the layout of
     * onErrorVideo, and the dialog is dismissed on the UI thread.
     */
    private void onSuccessVideo() {
        try {
            if (typeMedia.equalsIgnoreCase(PHOTO_OFFLINE)) {
                if (TVConnectController.getInstance() != null) {
                    FirebaseTracking.logEventCast(CastMediaActivity.this, "media_player_activity_on_cast_success", TVConnectController.getInstance().getDeviveName(), TVConnectController.getInstance().getConnectableDevice().getConnectedServiceNames(), PHOTO_OFFLINE);
                }
            } else if (typeMedia.equalsIgnoreCase(VIDEO_OFFLINE)) {
                if (TVConnectController.getInstance() != null) {
                    if (TVConnectController.getInstance().getConnectableDevice().getServiceDescription() != null && TVConnectController.getInstance().getConnectableDevice().getServiceDescription().getManufacturer() != null) {
                        FirebaseTracking.trackCast(CastMediaActivity.this, "cast_success", TVConnectController.getInstance().getConnectableDevice().getId(), TVConnectController.getInstance().getConnectableDevice().getServiceDescription().getManufacturer(), "cast_video");
                    } else {
                        String nameTV = TVType.getTVType(TVConnectController.getInstance().getConnectableDevice());
                        FirebaseTracking.trackCast(CastMediaActivity.this, "cast_fail", TVConnectController.getInstance().getConnectableDevice().getId(), nameTV, "cast_video");
                    }
                    FirebaseTracking.logEventCast(CastMediaActivity.this, "media_player_activity_on_cast_success", TVConnectController.getInstance().getDeviveName(), TVConnectController.getInstance().getConnectableDevice().getConnectedServiceNames(), VIDEO_OFFLINE);
                }
            } else if (typeMedia.equalsIgnoreCase(AUDIO_OFFLINE)) {
                if (TVConnectController.getInstance() != null) {
                    FirebaseTracking.logEventCast(CastMediaActivity.this, "media_player_activity_on_cast_success", TVConnectController.getInstance().getDeviveName(), TVConnectController.getInstance().getConnectableDevice().getConnectedServiceNames(), AUDIO_OFFLINE);
                }
            } else if (typeMedia.equalsIgnoreCase(YOUTUBE_ONLINE)) {
                if (TVConnectController.getInstance() != null) {
                    if (TVConnectController.getInstance().getConnectableDevice().getServiceDescription() != null && TVConnectController.getInstance().getConnectableDevice().getServiceDescription().getManufacturer() != null) {
                        FirebaseTracking.trackCast(CastMediaActivity.this, "cast_success", TVConnectController.getInstance().getConnectableDevice().getId(), TVConnectController.getInstance().getConnectableDevice().getServiceDescription().getManufacturer(), "cast_youtube");
                    } else {
                        String nameTV = TVType.getTVType(TVConnectController.getInstance().getConnectableDevice());
                        FirebaseTracking.trackCast(CastMediaActivity.this, "cast_fail", TVConnectController.getInstance().getConnectableDevice().getId(), nameTV, "cast_youtube");
                    }
                    FirebaseTracking.logEventCast(CastMediaActivity.this, "media_player_activity_on_cast_success", TVConnectController.getInstance().getDeviveName(), TVConnectController.getInstance().getConnectableDevice().getConnectedServiceNames(), YOUTUBE_ONLINE);
                }
            } else if (typeMedia.equalsIgnoreCase(PHOTO_ONLINE)) {
                if (TVConnectController.getInstance() != null) {
                    FirebaseTracking.logEventCast(CastMediaActivity.this, "media_player_activity_on_cast_success", TVConnectController.getInstance().getDeviveName(), TVConnectController.getInstance().getConnectableDevice().getConnectedServiceNames(), PHOTO_ONLINE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (castingDialog.isShowing()) {
                            castingDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns whether TVConnectController reports a connection. When it does not, it also opens
     * ConnectActivity, so callers return straight away on false.
     */
    private boolean checkConnect() {
        if (TVConnectController.getInstance().isConnected()) {
            return true;
        }
        gotoActivity(ConnectActivity.class);
        return false;
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void onClick(View view) {
        // Most controls first run checkConnect and then checkShowAds, so each tap counts toward
        // the ad pacing. Arrow-form cases do not fall through to one another.
        switch (view.getId()) {
            case R.id.imvBack -> onBackPressed();
            // Premium counts a tap toward ads but needs no TV connection.
            case R.id.imvPremium -> {
                checkShowAds();
                gotoActivity(PremiumActivity.class);
            }
            case R.id.imvConnect -> {
                if (!checkConnect()) {
                    return;
                }
                checkShowAds();
                if (TVConnectController.getInstance().isConnected()) {
                    Dialog dialogDisconnect = new DisconnectDialog(this, TVConnectController.getInstance().getDeviveName());
                    if (!dialogDisconnect.isShowing()) dialogDisconnect.show();
                } else {
                    gotoActivity(ConnectActivity.class);
                }
            }
            case R.id.imvCastPhotoPre, R.id.imvCastVideoPre -> {
                if (!checkConnect()) {
                    return;
                }
                checkShowAds();
                backCast();
            }
            // For photos the button toggles an 8-second slideshow; for other types it toggles TV
            // playback.
            case R.id.imvCastPhotoPause, R.id.imvCastVideoPause -> {
                if (!checkConnect()) {
                    return;
                }
                checkShowAds();
                if (typeMedia.equalsIgnoreCase(PHOTO_ONLINE) || typeMedia.equalsIgnoreCase(PHOTO_OFFLINE)) {
                    try {
                        if (!isSliding) {
                            isSliding = true;
                            tvCastPhotoTime.setVisibility(View.VISIBLE);
                            imvCastPhotoPause.setImageResource(R.drawable.ic_pause);
                            // Ticks each second with the whole seconds left. onFinish advances
                            // with nextCast and calls start() again, so the same 8-second
                            // countdown repeats until the button or onDestroy cancels it.
                            countDownTimer = new CountDownTimer(8000, 1000) {
                                @SuppressLint("StringFormatInvalid")
                                @Override
                                public void onTick(long millis) {
                                    tvCastPhotoTime.setText(millis / 1000 + "");
                                }

                                @Override
                                public void onFinish() {
                                    nextCast();
                                    start();
                                }
                            }.start();
                        } else {
                            tvCastPhotoTime.setVisibility(View.GONE);
                            imvCastPhotoPause.setImageResource(R.drawable.ic_cast_play);
                            isSliding = false;
                            if (countDownTimer != null) countDownTimer.cancel();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        // value 0 refuses, which covers IMAGE_DRIVER because it is not in the
                        // photo check above. The icons and isPlaying switch as soon as pause or
                        // play is sent, without waiting for the TV's reply.
                        if (value != 0) {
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
            }
            case R.id.imvCastPhotoNext, R.id.imvCastVideoNext -> {
                if (!checkConnect()) {
                    return;
                }
                checkShowAds();
                nextCast();
            }
            case R.id.imvCastVideoRewind -> {
                if (!checkConnect()) {
                    return;
                }
                checkShowAds();
                // Photos (value 0) get a not-supported toast; other types seek by 15 seconds
                // through setupPrevNext.
                if (value != 0) {
                    if (TVConnectController.getInstance().isConnected()) {
                        setupPrevNext(true);
                    }
                } else {
                    Toast.makeText(this, R.string.not_support, Toast.LENGTH_SHORT).show();
                }
            }
            case R.id.imvCastVideoForward -> {
                if (!checkConnect()) {
                    return;
                }
                checkShowAds();
                if (value != 0) {
                    if (TVConnectController.getInstance().isConnected()) {
                        setupPrevNext(false);
                    }
                } else {
                    Toast.makeText(this, R.string.not_support, Toast.LENGTH_SHORT).show();
                }
            }
            // PHOTO_OFFLINE opens the local grid; every other type opens the online grid over
            // listImageOnline.
            case R.id.imvCastPhotoList -> {
                if (!checkConnect()) {
                    return;
                }
                checkShowAds();
                if (typeMedia.equalsIgnoreCase(PHOTO_OFFLINE)) {
                    showPhotoBottomSheet();
                } else {
                    showPhotoOnlineBottomSheet();
                }
            }
            // Video and audio open their reorderable playlists; other types leave the screen
            // instead.
            case R.id.imvCastVideoQuicklyList -> {
                if (!checkConnect()) {
                    return;
                }
                checkShowAds();
                if (typeMedia.equalsIgnoreCase(VIDEO_OFFLINE)) {
                    showButtonSheet();
                } else if (typeMedia.equalsIgnoreCase(AUDIO_OFFLINE)) {
                    showAudioSheet();
                } else {
                    onBackPressed();
                }
            }
            case R.id.imvCastVideoStop -> onBackPressed();
            // Rotation does not count toward ads. It advances rotateDegrees by 90, has
            // PhotoUtils.roteImage produce a rotated image from the current source, and re-casts
            // the path it returns. Offline titles get the angle appended as a float, so a name
            // a.jpg at 90 becomes a.jpg90.0.
            case R.id.imvCastPhotoRotate -> {
                if (!checkConnect()) {
                    return;
                }
                rotateDegreesS();
                String pathImage = "";
                if (typeMedia.equalsIgnoreCase(PHOTO_OFFLINE)) {
                    // Offline rotation always starts from the original file path at currentPos, so
                    // rotateDegrees acts as an absolute angle, not a step on the last output.
                    pathImage = ManagerDataPlay.getInstance().getListMedia().get(currentPos).getMediaPath();
                } else if (typeMedia.equalsIgnoreCase(PHOTO_ONLINE)) {
                    pathImage = listImageOnline.get(currentPos).getImageURL();
                } else if (typeMedia.equalsIgnoreCase(IMAGE_DRIVER)) {
                }
                PhotoUtils.Companion.roteImage(pathImage, rotateDegrees, CastMediaActivity.this, new CastPlay() {
                    @Override
                    public void startCast(String path) {
                        String titlePhoto = "";
                        String thumbPhoto = "";
                        if (typeMedia.equalsIgnoreCase(PHOTO_OFFLINE)) {
                            titlePhoto = ManagerDataPlay.getInstance().getListMedia().get(currentPos).getMediaName() + rotateDegrees;
                            thumbPhoto = ManagerDataPlay.getInstance().getListMedia().get(currentPos).getMediaPath();
                        } else if (typeMedia.equalsIgnoreCase(PHOTO_ONLINE)) {
                            titlePhoto = listImageOnline.get(currentPos).getImageName();
                            thumbPhoto = listImageOnline.get(currentPos).getImageURL();
                        } else if (typeMedia.equalsIgnoreCase(IMAGE_DRIVER)) {
                        }
                        castingToTV(typeMedia, titlePhoto, path, thumbPhoto);
                    }
                });
            }
            // Volume steps go through setupVolume, which uses keypresses or VolumeControl
            // depending on the TV type. Mute is always sent as a keypress.
            case R.id.ctCastVideoVolumeDown -> {
                if (!checkConnect()) {
                    return;
                }
                checkShowAds();
                if (TVConnectController.getInstance().isConnected()) {
                    setupVolume(false);
                }
            }
            case R.id.ctCastVideoVolumeUp -> {
                if (!checkConnect()) {
                    return;
                }
                checkShowAds();
                if (TVConnectController.getInstance().isConnected()) {
                    setupVolume(true);
                }
            }
            case R.id.ctCastVideoVolumeMute -> {
                if (!checkConnect()) {
                    return;
                }
                checkShowAds();
                performKeypress(KeypressKeyValues.VOLUME_MUTE);
            }
        }
    }

    @Override
    public void onDestroy() {
        // After super.onDestroy, the slideshow countdown, the poll timer and the file server are
        // stopped so that none keeps running after the screen closes.
        super.onDestroy();
        if (countDownTimer != null) countDownTimer.cancel();
        stopUpdating();
        if (serveHTTPD != null) serveHTTPD.stop();
    }

    /**
     * Moves 15000 ms from the seek bar position, which follows the TV position from the last poll;
     * isNext true adds and false subtracts. Backward moves clamp at 0, so 10000 - 15000 becomes 0.
     */
    public void setupPrevNext(boolean isNext) {
        if (mMediaControl != null) {
            int progress = isNext ? sbCastVideoTime.getProgress() + 15000 : sbCastVideoTime.getProgress() - 15000;
            progress = Math.max(progress, 0);
            String txt = "setupPrevNext: " + sbCastVideoTime.getProgress() + " ---- " + progress;
            mMediaControl.seek(progress, null);
        }
    }

    @SuppressLint("StringFormatInvalid")
    private void nextCast() {
        String title = "";
        String path = "";
        String thumb = "";
        currentPos = currentPos + 1;
        if (typeMedia.equalsIgnoreCase(PHOTO_OFFLINE)) {
            // Offline photos read the ManagerDataPlay list directly and refresh the on-phone
            // preview.
            if (ManagerDataPlay.getInstance().getListMedia() != null && ManagerDataPlay.getInstance().getListMedia().size() > 0) {
                if (currentPos >= ManagerDataPlay.getInstance().getListMedia().size()) {
                    currentPos = 0;
                }
                title = ManagerDataPlay.getInstance().getListMedia().get(currentPos).getTitle();
                path = ManagerDataPlay.getInstance().getListMedia().get(currentPos).getMediaPath();
                thumb = ManagerDataPlay.getInstance().getListMedia().get(currentPos).getMediaPath();
                Glide.with(getApplicationContext()).load(path)
                        .placeholder(R.drawable.img_default)
                        .into(imvCastPhotoImg);
            }
        } else if (typeMedia.equalsIgnoreCase(VIDEO_OFFLINE)) {
            // Video first pulls the adapter's order through getListVideo, so next follows any
            // reordering made in the sheet.
            getListVideo();
            if (list != null && list.size() > 0) {
                if (currentPos >= list.size()) {
                    currentPos = 0;
                }
                title = list.get(currentPos).getTitle();
                path = list.get(currentPos).getMediaPath();
                thumb = list.get(currentPos).getMediaPath();
            }
        } else if (typeMedia.equalsIgnoreCase(PHOTO_ONLINE)) {
            if (listImageOnline != null && listImageOnline.size() > 0) {
                if (currentPos >= listImageOnline.size()) {
                    currentPos = 0;
                }
                title = listImageOnline.get(currentPos).getImageName();
                path = listImageOnline.get(currentPos).getImageURL();
                thumb = listImageOnline.get(currentPos).getThumbURL();
                Glide.with(this).load(thumb)
                        .transition(withCrossFade())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .centerCrop()
                        .into(imvCastVideoImg);
            }
        } else if (typeMedia.equalsIgnoreCase(YOUTUBE_ONLINE)) {
            Toast.makeText(this, "Not support", Toast.LENGTH_SHORT).show();
            return;
        } else if (typeMedia.equalsIgnoreCase(AUDIO_OFFLINE)) {
            // Audio wraps over listAudio and uses the song path as both path and thumb.
            if (listAudio != null && listAudio.size() > 0) {
                if (currentPos >= listAudio.size()) {
                    currentPos = 0;
                }
                title = listAudio.get(currentPos).getSongTitle();
                path = listAudio.get(currentPos).getSongPath();
                thumb = listAudio.get(currentPos).getSongPath();
            }
        }
        castingToTV(typeMedia, title, path, thumb);
    }

    /**
     * Bottom sheet listing the video playlist, with handle drag, long-press drag and swipe
     * enabled. It reads list.get(currentPos), so currentPos must be inside list. The new adapter
     * is kept in allVideoAdapter, which getListVideo later copies from, so edits in the sheet
     * change the order that next and back follow.
     */
    public void showButtonSheet() {
        getListVideo();
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_layout);
        DragRecyclerView rcvQuicklyList = bottomSheetDialog.findViewById(R.id.rcv_quickly_list);
        TextView tvQuicklyListSize = bottomSheetDialog.findViewById(R.id.tvQuicklyListSize);
        tvQuicklyListSize.setText(String.format(getString(R.string.playlist_size), list.size()));
        bottomSheetDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Clears the Material sheet container's background so only the layout's own
                // background shows.
                FrameLayout bottomSheet = bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                bottomSheet.setBackgroundResource(android.R.color.transparent);
            }
        });
        String pos = list.get(currentPos).getTitle();
        titleCurrent = pos;
        allVideoAdapter = new DragVideoAdapter(this, list, pos);
        rcvQuicklyList.setLayoutManager(new LinearLayoutManager(this));
        rcvQuicklyList.setAdapter(allVideoAdapter);
        // Scrolls to the playing item when its index is in range.
        if (list != null && list.size() > currentPos) {
            rcvQuicklyList.scrollToPosition(currentPos);
        }
        allVideoAdapter.setHandleDragEnabled(true);
        allVideoAdapter.setLongPressDragEnabled(true);
        allVideoAdapter.setSwipeEnabled(true);
        allVideoAdapter.setListener(new DragVideoAdapter.IClickItem() {
            @SuppressLint("StringFormatInvalid")
            @Override
            public void onClickItem(MediaObject mediaObject, int pos) {
                checkShowAds();
                // A tap makes the tapped row current, casts it and closes the sheet.
                currentPos = pos;
                String titlePhoto = mediaObject.getTitle();
                String pathPhoto = mediaObject.getMediaPath();
                String thumbPhoto = mediaObject.getMediaPath();
                castingToTV(typeMedia, titlePhoto, pathPhoto, thumbPhoto);
                bottomSheetDialog.dismiss();
            }

            @Override
            public void onDeleteItem(MediaObject mediaObject, int pos) {
                try {
                    // Deletion goes through the adapter's swipe removal. The title search then
                    // moves currentPos back onto the playing item, whose index may have shifted.
                    if (list.size() > pos) {
                        allVideoAdapter.onSwiped(pos);
                        allVideoAdapter.notifyItemRemoved(pos);
                        getCurrentPos();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        allVideoAdapter.setOnItemDragListener(new SimpleDragListener() {
            @SuppressLint("StringFormatInvalid")
            @Override
            public void onDrop(int fromPosition, int toPosition) {
                // After a drop the playing item may sit at a new index; for example, dragging it
                // from 0 to 2 makes getCurrentPos set currentPos to 2.
                super.onDrop(fromPosition, toPosition);
                String log = "onDrop " + fromPosition + " -> " + toPosition;
                getCurrentPos();
            }

            @Override
            public void onSwiped(int pos) {
                super.onSwiped(pos);
                String log = "onSwiped " + pos;
                // Swipes refresh every row and then find the playing item again.
                allVideoAdapter.notifyDataSetChanged();
                getCurrentPos();
            }
        });

        bottomSheetDialog.show();
    }

    /**
     * Refreshes list from the adapter, then finds the first entry whose title equals titleCurrent,
     * ignoring case. With duplicate titles the first match wins; with no match, currentPos stays
     * as it was.
     */
    private void getCurrentPos() {
        getListVideo();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getTitle().equalsIgnoreCase(titleCurrent)) {
                currentPos = i;
                break;
            }
        }
    }

    /**
     * Audio form of the title search, run over listAudio by song title. The first case-insensitive
     * match wins, and no match leaves currentPos unchanged.
     */
    private void getCurrentPosAudio() {
        getListVideo();
        for (int i = 0; i < listAudio.size(); i++) {
            if (listAudio.get(i).getSongTitle().equalsIgnoreCase(titleCurrent)) {
                currentPos = i;
                break;
            }
        }
    }

    /**
     * Audio version of the playlist sheet, with the same drag, swipe, delete and tap handling. The
     * adapter lives in a local variable, and currentPos must point into listAudio for the
     * highlight lookup.
     */
    public void showAudioSheet() {
        getListAudio();
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_layout);
        DragRecyclerView rcvQuicklyList = bottomSheetDialog.findViewById(R.id.rcv_quickly_list);
        TextView tvQuicklyListSize = bottomSheetDialog.findViewById(R.id.tvQuicklyListSize);
        tvQuicklyListSize.setText(String.format(getString(R.string.playlist_size), listAudio.size()));
        bottomSheetDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                FrameLayout bottomSheet = bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                bottomSheet.setBackgroundResource(android.R.color.transparent);
            }
        });
        String pos = listAudio.get(currentPos).getSongTitle();
        titleCurrent = pos;
        DragAudioAdapter dragAudioAdapter = new DragAudioAdapter(this, (ArrayList<MediaAudio>) listAudio, pos);
        rcvQuicklyList.setLayoutManager(new LinearLayoutManager(this));
        rcvQuicklyList.setAdapter(dragAudioAdapter);
        if (listAudio != null && listAudio.size() > currentPos) {
            rcvQuicklyList.scrollToPosition(currentPos);
        }
        dragAudioAdapter.setHandleDragEnabled(true);
        dragAudioAdapter.setLongPressDragEnabled(true);
        dragAudioAdapter.setSwipeEnabled(true);
        dragAudioAdapter.setListener(new DragAudioAdapter.IClickItem() {
            @Override
            public void onClickItem(MediaAudio mediaObject, int pos) {
                checkShowAds();
                currentPos = pos;
                String titlePhoto = mediaObject.getSongArtist();
                String pathPhoto = mediaObject.getSongPath();
                castingToTV(typeMedia, titlePhoto, pathPhoto, pathPhoto);
                bottomSheetDialog.dismiss();
            }

            @Override
            public void onDeleteItem(MediaAudio mediaObject, int pos) {
                try {
                    if (listAudio.size() > pos) {
                        dragAudioAdapter.onSwiped(pos);
                        dragAudioAdapter.notifyItemRemoved(pos);
                        getCurrentPosAudio();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        dragAudioAdapter.setOnItemDragListener(new SimpleDragListener() {
            @SuppressLint("StringFormatInvalid")
            @Override
            public void onDrop(int fromPosition, int toPosition) {
                super.onDrop(fromPosition, toPosition);
                String log = "onDrop " + fromPosition + " -> " + toPosition;
                getCurrentPosAudio();
            }

            @Override
            public void onSwiped(int pos) {
                super.onSwiped(pos);
                String log = "onSwiped " + pos;
                dragAudioAdapter.notifyDataSetChanged();
                getCurrentPosAudio();
            }
        });

        bottomSheetDialog.show();
    }

    /**
     * Back and the stop button both end through onFinish from BaseActivity.
     */
    @Override
    public void onBackPressed() {
        onFinish();
    }

    /**
     * Three-column grid of local photos with dragging and swiping turned off. It reads
     * list.get(currentPos) for the highlight, so list must hold the PHOTO_OFFLINE copy. A tap
     * casts that photo and closes the sheet.
     */
    public void showPhotoBottomSheet() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_layout);
        DragRecyclerView rcvQuicklyList = bottomSheetDialog.findViewById(R.id.rcv_quickly_list);
        TextView tvQuicklyListSize = bottomSheetDialog.findViewById(R.id.tvQuicklyListSize);
        tvQuicklyListSize.setText(String.format(getString(R.string.image_size), list.size()));
        bottomSheetDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                FrameLayout bottomSheet = bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                bottomSheet.setBackgroundResource(android.R.color.transparent);
            }
        });
        String pos = list.get(currentPos).getTitle();
        titleCurrent = pos;
        DragPhotoAdapter adapter = new DragPhotoAdapter(this, list, pos);
        rcvQuicklyList.setLayoutManager(new GridLayoutManager(this, 3));
        rcvQuicklyList.setAdapter(adapter);
        adapter.setHandleDragEnabled(false);
        adapter.setLongPressDragEnabled(false);
        adapter.setSwipeEnabled(false);
        adapter.setListener(new DragPhotoAdapter.IClickItem() {
            @Override
            public void onClickItem(MediaObject mediaObject, int pos) {
                checkShowAds();
                currentPos = pos;
                String titlePhoto = list.get(pos).getTitle();
                String pathPhoto = list.get(pos).getMediaPath();
                String thumb = list.get(pos).getMediaPath();
                castingToTV(typeMedia, titlePhoto, pathPhoto, thumb);
                bottomSheetDialog.dismiss();
            }
        });

        bottomSheetDialog.show();
    }

    /**
     * Same grid over listImageOnline. A tap casts the full image URL, which castingToTV also uses
     * as the preview.
     */
    public void showPhotoOnlineBottomSheet() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_layout);
        DragRecyclerView rcvQuicklyList = bottomSheetDialog.findViewById(R.id.rcv_quickly_list);
        TextView tvQuicklyListSize = bottomSheetDialog.findViewById(R.id.tvQuicklyListSize);
        tvQuicklyListSize.setText(String.format(getString(R.string.image_size), listImageOnline.size()));
        bottomSheetDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                FrameLayout bottomSheet = bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                bottomSheet.setBackgroundResource(android.R.color.transparent);
            }
        });
        String pos = listImageOnline.get(currentPos).getImageName();
        titleCurrent = pos;
        BottomSheetPhotoOnlineAdapter adapter = new BottomSheetPhotoOnlineAdapter(this, listImageOnline, pos);
        rcvQuicklyList.setLayoutManager(new GridLayoutManager(this, 3));
        rcvQuicklyList.setAdapter(adapter);
        adapter.setHandleDragEnabled(false);
        adapter.setLongPressDragEnabled(false);
        adapter.setSwipeEnabled(false);
        adapter.setListener(new BottomSheetPhotoOnlineAdapter.IClickItem() {
            @Override
            public void onClickItem(ImageOnlineModel mediaObject, int pos) {
                checkShowAds();
                currentPos = pos;
                String titlePhoto = mediaObject.getImageName();
                String pathPhoto = mediaObject.getImageURL();
                String thumb = mediaObject.getImageURL();
                castingToTV(typeMedia, titlePhoto, pathPhoto, thumb);
                bottomSheetDialog.dismiss();
            }
        });

        bottomSheetDialog.show();
    }

    /**
     * Mirror of nextCast. It steps currentPos back and wraps below 0 to the last index, so 0 in a
     * 4-item list becomes 3. YOUTUBE_ONLINE only shows a toast.
     */
    private void backCast() {
        String title = "";
        String path = "";
        String thumb = "";
        currentPos = currentPos - 1;
        if (typeMedia.equalsIgnoreCase(PHOTO_OFFLINE)) {
            if (ManagerDataPlay.getInstance().getListMedia() != null && ManagerDataPlay.getInstance().getListMedia().size() > 0) {
                if (currentPos < 0) {
                    currentPos = ManagerDataPlay.getInstance().getListMedia().size() - 1;
                }
                title = ManagerDataPlay.getInstance().getListMedia().get(currentPos).getMediaName();
                path = ManagerDataPlay.getInstance().getListMedia().get(currentPos).getMediaPath();
                thumb = ManagerDataPlay.getInstance().getListMedia().get(currentPos).getMediaPath();
                Glide.with(this).load(thumb)
                        .transition(withCrossFade())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .centerCrop()
                        .into(imvCastVideoImg);
            }
        } else if (typeMedia.equalsIgnoreCase(VIDEO_OFFLINE)) {
            getListVideo();
            if (list != null && list.size() > 0) {
                if (currentPos < 0) {
                    currentPos = list.size() - 1;
                }
                title = list.get(currentPos).getTitle();
                path = list.get(currentPos).getMediaPath();
                thumb = list.get(currentPos).getMediaPath();
            }
        } else if (typeMedia.equalsIgnoreCase(PHOTO_ONLINE)) {
            if (listImageOnline != null && listImageOnline.size() > 0) {
                if (currentPos < 0) {
                    currentPos = listImageOnline.size() - 1;
                }
                title = listImageOnline.get(currentPos).getImageName();
                path = listImageOnline.get(currentPos).getImageURL();
                thumb = listImageOnline.get(currentPos).getThumbURL();
                Glide.with(this).load(thumb)
                        .transition(withCrossFade())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .centerCrop()
                        .into(imvCastVideoImg);
            }
        } else if (typeMedia.equalsIgnoreCase(YOUTUBE_ONLINE)) {
            Toast.makeText(this, "Not support", Toast.LENGTH_SHORT).show();
            return;
        } else if (typeMedia.equalsIgnoreCase(AUDIO_OFFLINE)) {
            if (listAudio != null && listAudio.size() > 0) {
                if (currentPos < 0) {
                    currentPos = listAudio.size() - 1;
                }
                title = listAudio.get(currentPos).getSongTitle();
                path = listAudio.get(currentPos).getSongPath();
                thumb = listAudio.get(currentPos).getSongPath();
            }
        }
        castingToTV(typeMedia, title, path, thumb);
    }

    /**
     * Replaces list with a new copy of the video adapter's data once a sheet has created the
     * adapter. Before that, list keeps the copy made in startCast.
     */
    private void getListVideo() {
        if (allVideoAdapter != null && allVideoAdapter.getData() != null) {
            String mess = " size :" + allVideoAdapter.getData().size();
            list = new ArrayList<>();
            list.addAll(allVideoAdapter.getData());
        }
    }

    /**
     * Replaces listAudio with a copy of the dragAudioAdapter field's data when that field holds an
     * adapter with data.
     */
    private void getListAudio() {
        if (dragAudioAdapter != null && dragAudioAdapter.getData() != null) {
            String mess = " size :" + dragAudioAdapter.getData().size();
            listAudio = new ArrayList<>();
            listAudio.addAll(dragAudioAdapter.getData());
        }
    }

    /**
     * Devices whose TVType is "RokuTV" get remote keypresses. For other devices, or when the type
     * lookup throws, the level cached in TVConnectController.volume moves by 0.01 within 0 to 1
     * and is sent with VolumeControl: 0.995 up becomes 1.0 and 0.005 down becomes 0. Without a
     * VolumeControl capability nothing is sent.
     */
    public void setupVolume(boolean isUp) {
        try {
            String tvType = TVType.getTVType(TVConnectController.getInstance().getConnectableDevice());
            if (tvType.equalsIgnoreCase("RokuTV")) {
                if (isUp) {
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
            float volumeLevel;
            if (isUp) {
                volumeLevel = Math.min(TVConnectController.getInstance().volume + 0.01f, 1.0f);
            } else {
                volumeLevel = Math.max(TVConnectController.getInstance().volume - 0.01f, 0f);
            }
            TVConnectController.getInstance().volume = volumeLevel;
            volumeControl.setVolume(TVConnectController.getInstance().volume, null);
        }
    }


    /**
     * Sends one key code to the device URL from CommandHelper, and only while connected. The code
     * is wrapped in a KeypressRequest inside a JakuRequest and run by performRequest.
     */
    private void performKeypress(KeypressKeyValues keypressKeyValue) {
        if (TVConnectController.getInstance().isConnected()) {
            String deviceURL = CommandHelper.getDeviceURL(this);
            String log = "performKeypress: " + deviceURL;
            KeypressRequest keypressRequest = new KeypressRequest(deviceURL, keypressKeyValue.getValue());
            JakuRequest jakuRequest = new JakuRequest(keypressRequest, null);
            performRequest(jakuRequest, RokuRequestTypes.keypress);
        }
    }

    /**
     * Runs the request on RxJava's io scheduler and observes on the main thread. The response is
     * ignored.
     */
    private void performRequest(final JakuRequest request, final RokuRequestTypes rokuRequestType) {
        if (getApplicationContext() != null) {
            Observable.fromCallable(new RxRequestTask(this.getApplicationContext(), request, rokuRequestType))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                    });
        }
    }
}
