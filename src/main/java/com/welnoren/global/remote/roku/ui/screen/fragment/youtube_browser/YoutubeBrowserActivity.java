/*
 * Browses YouTube in a WebView with ad requests blocked. Whenever the page address changes to a
 * watch URL, it runs a YouTubeExtractor and collects the playable streams into
 * youtubeDtoArrayList. updateList prunes that list and hands it to DialogBSFYoutube on the UI
 * thread. Picking an item stores its index in currentPos; then, depending on purchase state and
 * shared counters, an interstitial ad, a reward ad or a premium screen comes before gotoPlay fills
 * ManagerDataPlay and opens CastMediaActivity. bindView must run initFindViewById before
 * initWebView, because the web clients and the first load use the views it binds.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.youtube_browser;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import at.huber.youtubeExtractor.VideoMeta;
import at.huber.youtubeExtractor.YouTubeExtractor;
import at.huber.youtubeExtractor.YtFile;

import com.welnoren.global.remote.roku.base.BaseActivity;
import com.welnoren.global.remote.roku.ui.screen.dialog.DialogExitActivity;
import com.welnoren.global.remote.roku.ui.screen.dialog.DialogNoResourcesFound;
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.ManagerDataPlay;
import com.welnoren.global.remote.roku.ui.screen.fragment.youtube_browser.YoutubeDto;
import com.welnoren.global.remote.roku.ui.screen.iap.IapUtils;
import com.welnoren.global.remote.roku.utils.listener.RewardListener;
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking;

import com.airbnb.lottie.LottieAnimationView;
import com.welnoren.global.remote.roku.ui.screen.connect.ConnectActivity;
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.CastMediaActivity;
import com.welnoren.global.remote.roku.utils.FileUtils;
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil;
import com.welnoren.rokuremote.R;
import com.connectsdk.TVConnectController;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.dortalor.android.sdk.data.dto.pub.IKAdError;
import com.dortalor.android.sdk.listener.pub.IKShowAdListener;
import com.monstertechno.adblocker.AdBlockerWebView;
import com.monstertechno.adblocker.util.AdBlocker;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

public class YoutubeBrowserActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Loaded when the WebView is set up and again by the Home button.
     */
    public final String URL_YOUTUBE = "https://www.youtube.com/";
    public final String URL_VIDEO_YOUTUBE = "https://m.youtube.com/watch?v=";

    public CardView cardVip;
    public TextView tvTitle;
    public ImageView imvBack, imvMenu, imvArrow;
    public LinearLayout imvPremium;
    public ImageView imv_youtubeBack, imv_youtubeBrowserConnect, imv_youtubeBrowserPremium, imv_youtubeBrowserHelp, imv_youtubeBrowserBack, imv_youtubeBrowserForward, imv_youtubeBrowserHome, imv_youtubeBrowserReload;
    public TextView tv_youtubeBrowserTitle;
    public WebView page;
    public LinearProgressIndicator linearProgressIndicator;
    public ImageView imvCastYoutubeOn;
    public ImageView imvCastYoutubeOff;

    public DialogBSFYoutube dialogBSFYoutube;

    public ArrayList<YoutubeDto> youtubeDtoArrayList = new ArrayList<>();

    public RelativeLayout rlCastYoutube;
    /**
     * Static, so one flag is shared by every instance of the activity. The Reload button and the
     * refresh dialog set it to true, and the next onLoadResource that acts resets it to false;
     * this forces a new extraction even when the address has not changed.
     */
    public static Boolean pageReload = false;
    /**
     * Index into youtubeDtoArrayList of the item last chosen in the dialog; gotoPlay reads it only
     * after the ad or premium flow finishes.
     */
    public int currentPos = 0;
    public View shine;
    /**
     * Incremented on every gotoPlay call. openActivityMediaPlayer offers a reward ad when it is a
     * positive multiple of 3, e.g. after the third play.
     */
    public int numberShowReward = 0;

    /**
     * Calls onPause directly and then again through reflection; any reflection failure is
     * swallowed, so the direct call still stands.
     */
    public void setPauseVideo() {
        if (page != null) {
            page.onPause();
            try {
                //noinspection JavaReflectionMemberAccess,rawtypes
                Class.forName("android.webkit.WebView")
                        .getMethod("onPause", (Class[]) null)
                        .invoke(page, (Object[]) null);
            } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {

            }
        }
    }

    /**
     * page stays null until initFindViewById binds it, hence the guard.
     */
    public void setResumeVideo() {
        if (page != null) {
            page.onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen is tracked on every resume, not only on first creation.
        FirebaseTracking.trackOnCreate("screen_youtube");

        setResumeVideo();
    }

    @Override
    public void onPause() {
        super.onPause();
        setPauseVideo();
    }

    /**
     * Needs page and linearProgressIndicator already bound. The clients are installed before the
     * final loadUrl so that the first page load is already filtered and watched.
     */
    public final void initWebView() {
        WebSettings settings = page.getSettings();
        // The site gets JavaScript, DOM storage and script-opened windows, while pages loaded from
        // file URLs get no universal or file access from their scripts.
        settings.setJavaScriptEnabled(true);

        settings.setDomStorageEnabled(true);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Dark rendering is forced only when the installed WebView reports support; otherwise the
        // setting is left as is.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            WebSettingsCompat.setForceDark(settings, WebSettingsCompat.FORCE_DARK_ON);
        }

        page.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is shown on every progress update and hidden at 100, so each new load
                // shows it again.
                linearProgressIndicator.setVisibility(View.VISIBLE);
                linearProgressIndicator.setProgress(newProgress);
                if (newProgress == 100) {
                    linearProgressIndicator.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        // The ad blocker is set up before the client is installed, because shouldInterceptRequest
        // below asks it about every request.
        new AdBlockerWebView.init(this).initializeWebView(page);

        page.setWebViewClient(new WebViewClient() {
            // The last page address that onLoadResource acted on. It starts as whatever the page
            // holds when the client is built, which is before the first loadUrl.
            public String currentPage = page.getUrl();
            // The extraction started for the current page. Results from any other are dropped.
            public YouTubeExtractor latestExtractor = null;

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Requests the blocker matches get an empty response instead of reaching the
                // network.
                if (AdBlockerWebView.blockAds(view, url)) {
                    return AdBlocker.createEmptyResource();
                }

                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Addresses starting with "intent" are swallowed: returning true means the WebView
                // neither loads them nor hands them anywhere else. The request-based overload
                // below applies the same rule.
                if (url.startsWith("intent")) return true;
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (request.getUrl().toString().startsWith("intent")) return true;
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                // Runs for every resource a page loads, so it fires many times per page; the guard
                // below limits the work to once per new address.
                String pageUrl = view.getUrl();
                // Repeated loads on the same address, and addresses containing "#searching",
                // return here unless a reload was requested. Example: images loading on a watch
                // page that was already seen are skipped; after Reload, pageReload is true, so the
                // same address is processed again.
                boolean seenOrSearching = pageUrl.equals(currentPage) || pageUrl.contains("#searching");
                if (seenOrSearching && !pageReload) {
                    return;
                }

                pageReload = false;
                currentPage = pageUrl;

                // Old results are cleared and latestExtractor is dropped before any new extraction
                // starts, so late callbacks from the previous page fail the identity check.
                youtubeDtoArrayList.clear();
                latestExtractor = null;
                // The back and forward icons are refreshed once per new address.
                updateUIBackForward();

                if (currentPage.contains(URL_VIDEO_YOUTUBE)) {
                    String youtubeLinkExample = pageUrl.replace(URL_VIDEO_YOUTUBE, "");

                    @SuppressLint("StaticFieldLeak") YouTubeExtractor extractor = new YouTubeExtractor(YoutubeBrowserActivity.this) {
                        @Override
                        public void onExtractionComplete(SparseArray<YtFile> sparseArray, VideoMeta videoMeta) {
                            // A null result, or one from an extractor that is no longer the
                            // latest, ends here without calling updateList, so no dialog appears.
                            if (sparseArray == null || this != latestExtractor) return;
                            // Walks the entries by index and reads each one through its key.
                            for (Integer iTag = 0; iTag < sparseArray.size(); iTag++) {
                                int key = sparseArray.keyAt(iTag);
                                YtFile ytFile = sparseArray.get(key);

                                boolean supported = false;
                                // Only mp4, m3u or m3u8 files at heights 240, 360, 720, 1080, 2160
                                // or 3072 are kept. For example, webm at 720 and mp4 at 480 are
                                // both dropped.
                                if ((ytFile.getFormat().getExt().equals("mp4") || ytFile.getFormat().getExt().equals("m3u") || ytFile.getFormat().getExt().equals("m3u8"))
                                        && (ytFile.getFormat().getHeight() == 360 || ytFile.getFormat().getHeight() == 240
                                        || ytFile.getFormat().getHeight() == 720 || ytFile.getFormat().getHeight() == 1080
                                        || ytFile.getFormat().getHeight() == 2160 || ytFile.getFormat().getHeight() == 3072
                                )) {
                                    supported = true;
                                }

                                if (supported) {
                                    // Quality is the height plus "p" (720 becomes "720p"), and the
                                    // type field is always "mp4". The audio bitrate is stored
                                    // because updateList treats -1 as a stream without audio.
                                    YoutubeDto youtubeDto = new YoutubeDto(videoMeta.getTitle(), videoMeta.getHqImageUrl(), ytFile.getUrl(), ytFile.getFormat().getHeight() + "p", "mp4", videoMeta.getVideoLength(), ytFile.getFormat().getAudioBitrate());
                                    youtubeDtoArrayList.add(youtubeDto);
                                }
                            }

                            // Called even when no format passed the filter, so the cast icon
                            // switches to its off state.
                            updateList();
                        }

                        @Override
                        public void onProgressUpdate(Void... values) {
                            super.onProgressUpdate(values);
                        }

                        @Override
                        public void onCancelled() {
                            super.onCancelled();
                        }

                        @Override
                        public void onCancelled(SparseArray<YtFile> sparseArray) {
                            super.onCancelled(sparseArray);
                        }
                    };

                    // Assigned before extract starts, so this extractor's own callback passes the
                    // identity check.
                    latestExtractor = extractor;
                    // The request is rebuilt on the plain youtube.com host. The remainder keeps
                    // any extra query parameters that followed the video id.
                    extractor.extract("http://youtube.com/watch?v=" + youtubeLinkExample);
                }
            }
        });

        page.loadUrl(URL_YOUTUBE);
    }

    /**
     * The dark icon variant means the WebView can navigate in that direction.
     */
    public final void updateUIBackForward() {
        imv_youtubeBrowserBack.setImageResource(page.canGoBack() ? R.drawable.ic_yt_back_black : R.drawable.ic_yt_back);
        imv_youtubeBrowserForward.setImageResource(page.canGoForward() ? R.drawable.ic_yt_next_black : R.drawable.ic_yt_next);
    }

    /**
     * For 360p and 720p, drops entries whose audio bitrate is -1 when an entry of the same quality
     * with audio appeared earlier in the list. Example: [360p with bitrate 96, 360p with -1]
     * becomes [360p with bitrate 96], while a -1 entry that comes before the one with audio is
     * kept.
     */
    public final void updateList() {
        try {
            boolean b360p = false;
            boolean b720p = false;
            for (int i = 0; i < youtubeDtoArrayList.size(); i++) {
                YoutubeDto youtubeDto = youtubeDtoArrayList.get(i);
                if (youtubeDto.getQuality().equals("360p")) {
                    if (youtubeDto.getAudioBitrate() != -1) {
                        b360p = true;
                    } else {
                        if (b360p) youtubeDtoArrayList.remove(i);
                    }
                }

                if (youtubeDtoArrayList.get(i).getQuality().equals("720p")) {
                    if (youtubeDtoArrayList.get(i).getAudioBitrate() != -1) {
                        b720p = true;
                    } else {
                        if (b720p) youtubeDtoArrayList.remove(i);
                    }
                }
            }
        } catch (Exception e) {
            // A failure during pruning is only printed; the dialog below is still shown with
            // whatever the list holds.
            e.printStackTrace();
        }

        // runOnUiThread runs the block at once when called on the UI thread and posts it
        // otherwise, so the fragment and icon work always happens on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    dialogBSFYoutube = DialogBSFYoutube.getInstance();
                    // The listener is set on each update, so a pick always writes currentPos on
                    // this activity.
                    dialogBSFYoutube.setListener(new DialogBSFYoutube.ItemClickListener() {
                        @Override
                        public void onClick(int pos) {
                            currentPos = pos;
                            // Without a connection the connect screen opens instead; currentPos
                            // keeps the pick, but nothing resumes playback automatically.
                            if (TVConnectController.getInstance().isConnected()) {
                                openActivityMediaPlayer();
                            } else {
                                startActivity(new Intent(YoutubeBrowserActivity.this, ConnectActivity.class));
                                FileUtils.nextScreen(YoutubeBrowserActivity.this);
                            }
                        }
                    });
                    // Showing only when not already added avoids adding the same fragment twice.
                    if (dialogBSFYoutube != null && !dialogBSFYoutube.isAdded()) {
                        dialogBSFYoutube.show(getSupportFragmentManager(), "YoutubeBrowserActivity");
                        dialogBSFYoutube.setData(youtubeDtoArrayList);
                    }

                    // The cast icon's on/off state shows whether any stream survived filtering and
                    // pruning.
                    if (youtubeDtoArrayList.size() > 0) {
                        imvCastYoutubeOn.setVisibility(View.VISIBLE);
                        imvCastYoutubeOff.setVisibility(View.GONE);
                    } else {
                        imvCastYoutubeOff.setVisibility(View.VISIBLE);
                        imvCastYoutubeOn.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            // Dismisses only when the fragment is attached and its dialog is actually showing;
            // errors during teardown are printed, not thrown.
            if (dialogBSFYoutube != null && dialogBSFYoutube.isAdded() && dialogBSFYoutube.getDialog() != null && dialogBSFYoutube.getDialog().isShowing()) {
                dialogBSFYoutube.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the header and browser controls, routes their clicks to onClick and sets up ads only
     * for users who have not paid.
     */
    public final void initFindViewById() {
        cardVip = findViewById(R.id.cardVip);
        shine = findViewById(R.id.shine);
        loadAnimationPre(shine, cardVip, true);

        tvTitle = findViewById(R.id.tvTitle);
        imvBack = findViewById(R.id.imvBack);
        imvMenu = findViewById(R.id.imvMenu);
        imvArrow = findViewById(R.id.imvArrow);
        imvPremium = findViewById(R.id.imvPremium);

        imvBack.setVisibility(View.VISIBLE);
        imvMenu.setVisibility(View.GONE);
        imvArrow.setVisibility(View.GONE);

        // The header title comes from resources, while bindView later sets the browser title text.
        tvTitle.setText(getString(R.string.cast_youtube));

        imvBack.setOnClickListener(this);
        imvPremium.setOnClickListener(this);

        // Paying users lose the premium button and skip ad setup.
        if (IapUtils.isPayment()) {
            imvPremium.setVisibility(View.GONE);
        } else {
            setUpAds();
        }

        LottieAnimationView lav_gift_ads = findViewById(R.id.lav_gift_ads);
        LottieAnimationView imvData = findViewById(R.id.imv_data);
        imv_youtubeBack = findViewById(R.id.imv_youtubeBack);
        imv_youtubeBrowserConnect = findViewById(R.id.imv_youtubeBrowserConnect);
        imv_youtubeBrowserPremium = findViewById(R.id.imv_youtubeBrowserPremium);
        imv_youtubeBrowserHelp = findViewById(R.id.imv_youtubeBrowserHelp);
        page = findViewById(R.id.page);
        imvCastYoutubeOff = findViewById(R.id.imvCastYoutubeOff);
        imvCastYoutubeOn = findViewById(R.id.imvCastYoutubeOn);
        imv_youtubeBrowserBack = findViewById(R.id.imv_youtubeBrowserBack);
        imv_youtubeBrowserForward = findViewById(R.id.imv_youtubeBrowserForward);
        imv_youtubeBrowserHome = findViewById(R.id.imv_youtubeBrowserHome);
        imv_youtubeBrowserReload = findViewById(R.id.imv_youtubeBrowserReload);
        tv_youtubeBrowserTitle = findViewById(R.id.tv_youtubeBrowserTitle);
        linearProgressIndicator = findViewById(R.id.linearProgress);
        rlCastYoutube = findViewById(R.id.rlCastYoutube);

        // The maximum of 100 matches the 0 to 100 range that onProgressChanged reports.
        linearProgressIndicator.setMax(100);

        imv_youtubeBack.setOnClickListener(this);
        imv_youtubeBrowserConnect.setOnClickListener(this);
        imv_youtubeBrowserPremium.setOnClickListener(this);
        imv_youtubeBrowserHelp.setOnClickListener(this);
        imv_youtubeBrowserBack.setOnClickListener(this);
        imv_youtubeBrowserForward.setOnClickListener(this);
        imv_youtubeBrowserHome.setOnClickListener(this);
        imv_youtubeBrowserReload.setOnClickListener(this);

        rlCastYoutube.setOnClickListener(this);
    }

    public final void setUpAds() {
    }

    /**
     * Playback starts only after the interstitial is dismissed or fails to show; a timeout or a
     * successful show alone does nothing here.
     */
    public final void showAdsFull() {
        showInterAd("screen_youtube", new IKShowAdListener() {
            @Override
            public void onAdsShowTimeout() {

            }

            @Override
            public void onAdsShowFail(IKAdError adError) {
                gotoPlay();
            }

            @Override
            public void onAdsShowed() {
            }

            @Override
            public void onAdsDismiss() {
                gotoPlay();
            }
        });
    }

    /**
     * Paid users go straight to gotoPlay, and users flagged as tier 3 get an interstitial first.
     * Everyone else is checked against a counter on the shared TVConnectController. Example with a
     * threshold of 2 and the counter at 0: the first two picks raise the counter and open the
     * premium sale screen (unless numberShowReward is a positive multiple of 3), and the third
     * pick meets the threshold and offers a reward ad.
     */
    public final void openActivityMediaPlayer() {
        //openPlayer
        if (dialogBSFYoutube != null && dialogBSFYoutube.isAdded()) {
            // The stream dialog is closed before any ad or screen opens on top of it.
            dialogBSFYoutube.dismiss();
        }

        if (!IapUtils.isPayment()) {
            if (SharedPrefsUtil.getInstance().getCheckTier3()) {
                showAdsFull();
            } else {
                // The counter lives on the controller singleton, so it carries across screens; the
                // threshold comes from shared preferences.
                if (TVConnectController.getInstance().numberPremiumSaleStartCastTier1 >= SharedPrefsUtil.getInstance().getNumberShowPremium()) {
                    // A finished ad plays the pick, and choosing premium opens the sale screen; a
                    // failed ad does nothing.
                    showRewardFailAd("reward_youtube", new RewardListener() {
                        @Override
                        public void actionAdsDone() {
                            gotoPlay();
                        }

                        @Override
                        public void onAdsRewarded() {

                        }

                        @Override
                        public void actionPremium() {
                            gotoSalePremium("cast_web");
                        }

                        @Override
                        public void actionAdsFail() {
                        }
                    });
                } else {
                    TVConnectController.getInstance().numberPremiumSaleStartCastTier1++;
                    if (numberShowReward > 0 && numberShowReward % 3 == 0) {
                        showRewardFailAd("reward_youtube", new RewardListener() {
                            @Override
                            public void actionAdsDone() {
                                gotoPlay();
                            }

                            @Override
                            public void actionPremium() {
                                gotoSalePremium("cast_web");
                            }

                            @Override
                            public void actionAdsFail() {

                            }

                            @Override
                            public void onAdsRewarded() {

                            }
                        });
                    } else {
                        gotoSalePremium("cast_web");
                    }
                }
            }
        } else {
            gotoPlay();
        }
    }

    /**
     * numberShowReward rises even when nothing starts. currentPos is checked against the list size
     * again, because navigating during an ad clears the list.
     */
    public final void gotoPlay() {
        numberShowReward++;

        if (youtubeDtoArrayList.size() > 0) {
            if (youtubeDtoArrayList.size() > currentPos) {
                if (TVConnectController.getInstance().isConnected()) {
                    Intent intent = new Intent(YoutubeBrowserActivity.this, CastMediaActivity.class);
                    ManagerDataPlay.getInstance().titleCast = youtubeDtoArrayList.get(currentPos).getName();
                    ManagerDataPlay.getInstance().pathCast = youtubeDtoArrayList.get(currentPos).getUrl();
                    ManagerDataPlay.getInstance().typeCast = CastMediaActivity.YOUTUBE_ONLINE;
                    ManagerDataPlay.getInstance().thumbCast = youtubeDtoArrayList.get(currentPos).getThumbnail();
                    // The duration is stored in milliseconds, e.g. 212 seconds becomes 212000.
                    ManagerDataPlay.getInstance().duration = youtubeDtoArrayList.get(currentPos).getDuration() * 1000L;
                    // Casting always starts from the beginning of the video.
                    ManagerDataPlay.getInstance().currentPosCast = 0;
                    startActivity(intent);
                    FileUtils.nextScreen(YoutubeBrowserActivity.this);
                } else {
                    // If the connection dropped during the ad flow, the connect screen opens
                    // instead of the player.
                    gotoActivity(ConnectActivity.class);
                }
            }
        }
    }

    @Override
    public void bindView() {
        initFindViewById();
        // The views must be bound before initWebView, which uses page and the progress bar.
        tv_youtubeBrowserTitle.setText("Cast Youtube");
        initWebView();
    }

    @Override
    public int getIdLayout() {
        return R.layout.activity_youtube;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // The browser back and forward buttons act only when history allows; the back-icon state
        // itself is refreshed by onLoadResource.
        switch (v.getId()) {
            case R.id.imvBack:
                onBackPressed();
                break;
            case R.id.imvPremium:
                gotoPremium("screen_youtube");
                break;
            case R.id.imv_youtubeBrowserBack:
                if (page.canGoBack()) page.goBack();
                break;
            case R.id.imv_youtubeBrowserForward:
                if (page.canGoForward()) page.goForward();
                break;
            case R.id.imv_youtubeBrowserHome:
                page.loadUrl(URL_YOUTUBE);
                break;
            case R.id.imv_youtubeBrowserReload:
                // Setting the flag before reload makes the next onLoadResource extract again for
                // the same address.
                pageReload = true;
                page.reload();
                break;
            case R.id.rlCastYoutube:
                // With no streams, a dialog offers the same reload as the Reload button. Otherwise
                // the existing stream dialog is reopened; if updateList has never run,
                // dialogBSFYoutube is null and the tap does nothing.
                if (youtubeDtoArrayList.isEmpty()) {
                    DialogNoResourcesFound dialogNoResourcesFound = new DialogNoResourcesFound(YoutubeBrowserActivity.this, new DialogNoResourcesFound.RefreshListener() {
                        @Override
                        public void onClick() {
                            pageReload = true;
                            page.reload();
                        }
                    });
                    dialogNoResourcesFound.show();
                } else {
                    if (dialogBSFYoutube != null && !dialogBSFYoutube.isAdded()) {
                        dialogBSFYoutube.show(getSupportFragmentManager(), "YoutubeBrowserActivity");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * super is not called, so back always asks for confirmation through the exit dialog instead of
     * closing at once.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        DialogExitActivity dialogExitActivity = new DialogExitActivity(this);
        dialogExitActivity.setListener(new DialogExitActivity.IIExitMoreApp() {
            @Override
            public void clickSubmit() {
                // When isShowAds is set, an interstitial runs first and the screen closes after it
                // is dismissed or fails. Either way the flag is then set to true, so a false value
                // skips the ad only once.
                if (TVConnectController.getInstance().isShowAds) {
                    showInterAd("back_detail", new IKShowAdListener() {
                        @Override
                        public void onAdsShowTimeout() {

                        }

                        @Override
                        public void onAdsShowFail(IKAdError adError) {
                            onFinish();
                        }

                        @Override
                        public void onAdsShowed() {
                        }

                        @Override
                        public void onAdsDismiss() {
                            onFinish();
                        }
                    });
                } else {
                    onFinish();
                }
                TVConnectController.getInstance().isShowAds = true;
            }

            @Override
            public void clickExitApp() {
            }
        });
        dialogExitActivity.show();
    }
}
