/*
 * Runs an in-app web browser on the YouTube site and, each time the browser reaches a new watch
 * page, extracts playable stream addresses for that video and offers them for casting to a
 * connected TV. initView binds the views and then initWebView configures the WebView. The WebView
 * client's onLoadResource detects page changes, clears the shared youtubeDtoArrayList and starts a
 * YouTubeExtractor, whose callback filters streams into that list before updateList shows them in
 * a bottom-sheet dialog. Picking an item stores currentPos and, depending on connection, purchase
 * state and stored flags, leads through a full-screen ad, the premium screen or straight to
 * gotoPlay, which hands the stream to CastMediaActivity through ManagerDataPlay. The static
 * pageReload flag makes the next resource load count as a new page.
 */
package com.welnoren.global.remote.roku.screen.fragment.youtube_browser;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import at.huber.youtubeExtractor.VideoMeta;
import at.huber.youtubeExtractor.YouTubeExtractor;
import at.huber.youtubeExtractor.YtFile;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.welnoren.global.remote.roku.base.BaseFragment;
import com.welnoren.global.remote.roku.screen.connect.ConnectActivity;
import com.welnoren.global.remote.roku.screen.dialog.DialogNoResourcesFound;
import com.welnoren.global.remote.roku.screen.fragment.cast.CastMediaActivity;
import com.welnoren.global.remote.roku.screen.fragment.cast.ManagerDataPlay;
import com.welnoren.global.remote.roku.screen.iap.IapUtils;
import com.welnoren.global.remote.roku.screen.iap.PremiumActivity;
import com.welnoren.global.remote.roku.utils.Const;
import com.welnoren.global.remote.roku.utils.FileUtils;
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil;
import com.welnoren.global.remote.roku.utils.TrackingUtils;
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking;
import com.welnoren.rokuremote.R;
import com.meltato.sdk.common.sdk_ads.ConfigAds;
import com.meltato.sdk.common.sdk_ads.model.dto.CommonAdsAction;
import com.meltato.sdk.common.sdk_ads.model.dto.ScreenAds;
import com.connectsdk.TVConnectController;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.monstertechno.adblocker.AdBlockerWebView;
import com.monstertechno.adblocker.util.AdBlocker;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import kotlin.Unit;

public class YoutubeBrowserFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Last fragment created by getInstance, held statically so later calls with isNew false return
     * the same object.
     */
    public static YoutubeBrowserFragment INSTANCE = null;

    /**
     * With isNew true a fresh fragment replaces the stored one; otherwise the stored one is
     * returned, created on first use if none exists yet.
     */
    public static YoutubeBrowserFragment getInstance(boolean isNew) {
        if (isNew) {
            INSTANCE = new YoutubeBrowserFragment();
            return INSTANCE;
        } else {
            if (INSTANCE == null) {
                INSTANCE = new YoutubeBrowserFragment();
            }
            return INSTANCE;
        }
    }

    private ImageView imv_youtubeBack;
    private LottieAnimationView imv_data;
    private ImageView imv_youtubeBrowserConnect;
    private ImageView imv_youtubeBrowserPremium;
    private ImageView imv_youtubeBrowserHelp;
    private ImageView imvCastYoutubeOff;
    private LottieAnimationView imvCastYoutubeOn;
    private LottieAnimationView lav_gift_ads;
    private ImageView imv_youtubeBrowserBack;
    private ImageView imv_youtubeBrowserForward;
    private ImageView imv_youtubeBrowserHome;
    private ImageView imv_youtubeBrowserReload;
    private TextView tv_youtubeBrowserTitle;
    private LinearProgressIndicator linearProgressIndicator;
    private RelativeLayout rlCastYoutube;
    private WebView page;
    /**
     * Set by the reload button and by the no-resources dialog's refresh; while true,
     * onLoadResource treats the next load as a new page and then clears it. Being static, it is
     * shared by every instance.
     */
    public static Boolean pageReload = false;

    /**
     * Pauses the WebView so its media stops, then invokes the same public onPause again by name
     * through reflection; any reflection failure is ignored.
     */
    public void setPauseVideo() {
        if (page != null) {
            page.onPause();
            try {
                Class.forName("android.webkit.WebView")
                        .getMethod("onPause")
                        .invoke(page);
            } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException |
                     IllegalAccessException e) {
            }
        }
    }

    /**
     * Counterpart of setPauseVideo; does nothing until initFindViewById has bound page.
     */
    public void setResumeVideo() {
        if (page != null) {
            page.onResume();
        }
    }

    /**
     * Keeps the WebView's running state in step with the fragment's lifecycle.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (page != null) {
            page.onResume();
        }
    }

    /**
     * Pauses the WebView with the fragment, then repeats the pause through reflection, swallowing
     * only the listed reflection exceptions.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (page != null) {
            page.onPause();
        }
        try {
            Class.forName("android.webkit.WebView")
                    .getMethod("onPause")
                    .invoke(page);
        } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException |
                 IllegalAccessException e) {
        }
    }


    /**
     * Needs initFindViewById to have run first, since it reads page and linearProgressIndicator.
     * Enables JavaScript and DOM storage for the site, installs the progress and ad-blocking
     * clients, then loads the home page.
     */
    private void initWebView() {
        TrackingUtils.logEvent(getContext(), "activity_main_youtube");
        WebSettings webSettings = page.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Forced dark rendering is requested only when the installed WebView reports the feature,
        // because WebSettingsCompat throws for unsupported features.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            WebSettingsCompat.setForceDark(webSettings, WebSettingsCompat.FORCE_DARK_ON);
        }

        page.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is shown on every progress event and hidden only at 100; for example,
                // events of 40 and then 100 show 40 percent and then hide the bar.
                linearProgressIndicator.setVisibility(View.VISIBLE);
                linearProgressIndicator.setProgress(newProgress);
                if (newProgress == 100) {
                    linearProgressIndicator.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        // Prepares the ad-block helper for this WebView; the client below asks it, per request,
        // whether to block.
        new AdBlockerWebView.init(getActivity())
                .initializeWebView(page);
        page.setWebViewClient(new WebViewClient() {

            // Address of the page last treated as new, read when the client is built before the
            // home page is loaded; onLoadResource compares against it and updates it.
            public String currentPage = page.getUrl();

            // The extraction started for the current page, if any.
            private YouTubeExtractor activeExtractor;

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String request) {
                // Requests the ad blocker flags receive an empty response instead of reaching the
                // network; all others load normally.
                if (AdBlockerWebView.blockAds(view, request)) {
                    return AdBlocker.createEmptyResource();
                }
                return super.shouldInterceptRequest(view, request);
            }

            // Addresses starting with intent are swallowed, since returning true cancels the load,
            // so the WebView never tries to open an app-launch link; all others get default
            // handling.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!url.startsWith("intent")) {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                return true;
            }


            // Same rule for the request-based overload that newer API levels call.
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (!request.getUrl().toString().startsWith("intent")) {
                    return super.shouldOverrideUrlLoading(view, request);
                }
                return true;
            }

            @Override
            public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // Fires for every resource a page loads, so it serves as a page-change detector: it
            // returns early unless the current address differs from currentPage or pageReload is
            // set.
            @Override
            public void onLoadResource(final WebView view, final String url) {
                String curUrl = view.getUrl();

                // Example: after .../watch?v=abc loads, each further image of that page finds
                // curUrl equal to currentPage and returns. After reload, pageReload is true, so
                // the same address falls through once. Addresses containing #searching also count
                // as the same page.
                if (curUrl.equals(currentPage) || curUrl.contains("#searching")) {
                    // not new page
                    if (!pageReload) {
                        return;
                    }
                }
                // Cleared right away so the remaining resources of the reloaded page are filtered
                // out again.
                pageReload = false;
                currentPage = curUrl;

                // Drops the previous page's streams and resets activeExtractor, so an extraction
                // still running for that page can no longer publish results.
                youtubeDtoArrayList.clear();
                activeExtractor = null;
                updateUIBackForward();

                if (currentPage.contains(URL_VIDEO_YOUTUBE)) {
                    //extract video id
                    String vKey = curUrl.replace(URL_VIDEO_YOUTUBE, "");
                    YouTubeExtractor mExtractor = new YouTubeExtractor(getActivity()) {
                        @Override
                        protected void onExtractionComplete(SparseArray<YtFile> ytFiles, VideoMeta videoMeta) {

                            // Ignores a failed extraction (null) and any result whose extractor is
                            // no longer activeExtractor because the user has moved to another
                            // page.
                            if (ytFiles == null || this != activeExtractor) return;
                            // Walks the SparseArray by position; keyAt(i) yields the key whose
                            // file is read.
                            for (Integer i = 0; i < ytFiles.size(); i++) {

                                YtFile ytFile = ytFiles.get(ytFiles.keyAt(i));

                                String url = "URL: " + ytFile.getUrl();
                                String line0 = "getHeight: " + ytFile.getFormat().getHeight();


                                // Keeps only streams in mp4, m3u or m3u8 containers.
                                if (!ytFile.getFormat().getExt().equals("mp4")
                                        && !ytFile.getFormat().getExt().equals("m3u")
                                        && !ytFile.getFormat().getExt().equals("m3u8")
                                ) {
                                    continue;
                                }

                                //only allow urls support play
                                if (!(ytFile.getFormat().getHeight() == 360
                                        || ytFile.getFormat().getHeight() == 240
                                        || ytFile.getFormat().getHeight() == 720
                                        || ytFile.getFormat().getHeight() == 1080)) {
                                    // Heights other than 240, 360, 720 and 1080 are skipped here,
                                    // so for example a 480-pixel mp4 never reaches the list.
                                    continue;
                                }

                                String line1 = "URL: " + ytFile.getUrl();
                                String line2 = "AUDIO: " + ytFile.getFormat().getAudioBitrate();
                                String line3 = "AUDIO SS: " + ytFile.getFormat().getAudioCodec();
                                String line4 = "getHeight: " + ytFile.getFormat().getHeight();
                                String line5 = "audio bri: " + ytFile.getFormat().getAudioBitrate();

                                // Each kept stream becomes one entry whose quality label is its
                                // height plus p (720 becomes 720p); title, thumbnail and length
                                // come from the shared video metadata, and the type is recorded as
                                // mp4.
                                YoutubeDto youtubeDto = new YoutubeDto(videoMeta.getTitle(), videoMeta.getHqImageUrl(), ytFiles.get(ytFiles.keyAt(i)).getUrl(), ytFiles.get(ytFiles.keyAt(i)).getFormat().getHeight() + "p", "mp4", videoMeta.getVideoLength(), ytFiles.get(ytFiles.keyAt(i)).getFormat().getAudioBitrate());
                                youtubeDtoArrayList.add(youtubeDto);

                            }
                            // Runs once per accepted extraction even when no stream passed the
                            // filters, so the dialog and cast icon also reflect an empty result.
                            updateList();
                        }

                        @Override
                        protected void onProgressUpdate(Void... values) {
                            super.onProgressUpdate(values);
                        }

                        @Override
                        protected void onCancelled() {
                            super.onCancelled();
                        }

                        @Override
                        protected void onCancelled(SparseArray<YtFile> ytFileSparseArray) {
                            super.onCancelled(ytFileSparseArray);
                        }
                    };
                    // Registered before extract starts so the callback's identity check can match
                    // it.
                    activeExtractor = mExtractor;
                    // Extraction is asynchronous; its result arrives later through
                    // onExtractionComplete.
                    mExtractor.extract("http://youtube.com/watch?v=" + vKey);
                }

            }
        });

        // Nothing is extracted on the home page itself; extraction begins once a watch page is
        // reached.
        page.loadUrl(URL_YOUTUBE);
    }

    /**
     * Shows the dark back and forward icons when history allows that move; runs on each detected
     * page change.
     */
    private void updateUIBackForward() {

        imv_youtubeBrowserBack.setImageResource(page.canGoBack() ? R.drawable.ic_yt_back_black : R.drawable.ic_yt_back);
        imv_youtubeBrowserForward.setImageResource(page.canGoForward() ? R.drawable.ic_yt_next_black : R.drawable.ic_yt_next);
    }

    /**
     * Bottom sheet listing the extracted streams; set in updateList and reused by the cast button,
     * openActivityMediaPlayer and onDestroy.
     */
    DialogBSFYoutube dialogBSFYoutube;

    /**
     * Prunes the list, then on the main thread binds the dialog, shows it if it is not already
     * added, and switches the cast icon on or off by whether any stream remains.
     */
    private void updateList() {

        // drop silent 360p/720p streams once one with audio of the same quality was found
        try {
            boolean has360 = false;
            boolean has720 = false;
            // An audio bitrate of -1 marks a stream without audio. Once a 360p or 720p entry with
            // audio has been seen, later silent entries of that height are removed. Example: [360p
            // with audio, 360p silent] keeps only the first, while [360p silent, 360p with audio]
            // keeps both because the silent one comes first.
            for (int i = 0; i < youtubeDtoArrayList.size(); i++) {

                if (youtubeDtoArrayList.get(i).getQuality().equals("360p")) {
                    if (youtubeDtoArrayList.get(i).getAudioBitrate() != -1) {
                        has360 = true;
                    } else {
                        if (has360) {
                            youtubeDtoArrayList.remove(i);
                        }
                    }
                }

                if (youtubeDtoArrayList.get(i).getQuality().equals("720p")) {
                    if (youtubeDtoArrayList.get(i).getAudioBitrate() != -1) {
                        has720 = true;
                    } else {
                        if (has720) {
                            youtubeDtoArrayList.remove(i);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Dialog and view changes are posted to the main thread through the ads SDK's helper; any
        // exception, such as from a fragment no longer attached to an activity, is only printed.
        AppLovinSdkUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    dialogBSFYoutube = DialogBSFYoutube.getInstance();
                    // Choosing an item records its index for gotoPlay; without a TV connection the
                    // user is sent to the connect screen instead.
                    dialogBSFYoutube.setListener(new DialogBSFYoutube.ItemClickListener() {
                        @Override
                        public void onClick(int pos) {
                            currentPos = pos;
                            if (TVConnectController.getInstance().isConnected()) {
                                FirebaseTracking.logEvent(getContext(), "youtube_browser_click_item");
                                openActivityMediaPlayer();
                                TrackingUtils.youtubeClickUrl(getActivity(), true);
                            } else {
                                startActivity(new Intent(getActivity(), ConnectActivity.class));
                                FileUtils.nextScreen(getActivity());
                            }
                        }
                    });

                    // isAdded keeps the same dialog from being shown twice; the list is handed
                    // over right after show.
                    if (dialogBSFYoutube != null && !dialogBSFYoutube.isAdded()) {
                        dialogBSFYoutube.show(getActivity().getSupportFragmentManager(), "YoutubeBrowserActivity");
                        dialogBSFYoutube.setData(youtubeDtoArrayList);
                    }
                    if (youtubeDtoArrayList.size() > 0) {
                        TrackingUtils.youtubeAction(getActivity(), true);
                        imvCastYoutubeOn.setVisibility(View.VISIBLE);
                        imvCastYoutubeOff.setVisibility(View.GONE);
                    } else {
                        TrackingUtils.youtubeAction(getActivity(), false);
                        imvCastYoutubeOff.setVisibility(View.VISIBLE);
                        imvCastYoutubeOn.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Dismisses the streams dialog only while it is attached and visible, so no sheet outlives the
     * fragment; failures are only printed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (dialogBSFYoutube != null && dialogBSFYoutube.isAdded() && dialogBSFYoutube.getDialog() != null && dialogBSFYoutube.getDialog().isShowing()) {
                dialogBSFYoutube.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Binds every view and routes its clicks to onClick; also preloads the full-screen ad that
     * showAdsFull later displays.
     */
    private void initFindViewById(View view) {

        imv_data = view.findViewById(R.id.imv_data);
        lav_gift_ads = view.findViewById(R.id.lav_gift_ads);
        imv_youtubeBack = view.findViewById(R.id.imv_youtubeBack);
        imv_youtubeBrowserConnect = view.findViewById(R.id.imv_youtubeBrowserConnect);
        imv_youtubeBrowserPremium = view.findViewById(R.id.imv_youtubeBrowserPremium);
        imv_youtubeBrowserHelp = view.findViewById(R.id.imv_youtubeBrowserHelp);
        page = view.findViewById(R.id.page);
        imvCastYoutubeOff = view.findViewById(R.id.imvCastYoutubeOff);
        imvCastYoutubeOn = view.findViewById(R.id.imvCastYoutubeOn);
        imv_youtubeBrowserBack = view.findViewById(R.id.imv_youtubeBrowserBack);
        imv_youtubeBrowserForward = view.findViewById(R.id.imv_youtubeBrowserForward);
        imv_youtubeBrowserHome = view.findViewById(R.id.imv_youtubeBrowserHome);
        imv_youtubeBrowserReload = view.findViewById(R.id.imv_youtubeBrowserReload);
        tv_youtubeBrowserTitle = view.findViewById(R.id.tv_youtubeBrowserTitle);
        linearProgressIndicator = view.findViewById(R.id.linearProgress);
        rlCastYoutube = view.findViewById(R.id.rlCastYoutube);

        // Matches the 0 to 100 range that WebChromeClient reports.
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

        ConfigAds.Companion.getInstance().loadFullAds(getActivity(), "screen_youtube", ScreenAds.IN_APP, "screen_youtube", true);
    }

    /**
     * Streams for the current watch page: refilled by the extractor callback, pruned by
     * updateList, and read by gotoPlay and onClick.
     */
    ArrayList<YoutubeDto> youtubeDtoArrayList = new ArrayList<>();
    private final String URL_YOUTUBE = "https://www.youtube.com/";
    private final String URL_VIMEO = "https://vimeo.com/watch";
    /**
     * Prefix that marks a watch page; everything after it is taken as the video key.
     */
    private final String URL_VIDEO_YOUTUBE = "https://m.youtube.com/watch?v=";
    private final String URL_VIDEO_VIMEO = "https://vimeo.com/";

    /**
     * Callback handed to the ads SDK; it plays the selected stream once the full-screen ad is
     * dismissed.
     */
    private Unit actionCommon() {
        gotoPlay();
        return Unit.INSTANCE;
    }

    /**
     * Shows the preloaded ad and registers actionCommon as its dismiss action, so playback starts
     * only after the ad closes.
     */
    private void showAdsFull() {
        ConfigAds.Companion.getInstance().showFullAds(getActivity(), "screen_youtube", "screen_youtube", 0L);
        ConfigAds.Companion.getInstance().setOnFullAdsDismiss(new CommonAdsAction(this::actionCommon));
    }

    /**
     * Gate before casting: paying users play directly; others need the feedback-reward flag or the
     * tier-3 flag to play after an ad, and otherwise land on the premium screen. The dialog is
     * dismissed first so it does not stay above the next screen.
     */
    private void openActivityMediaPlayer() {

        if (dialogBSFYoutube != null && dialogBSFYoutube.isAdded()) {
            dialogBSFYoutube.dismiss();
        }

        if (IapUtils.isPayment()) {
            gotoPlay();
        } else {
            boolean isReward = SharedPrefsUtil.getInstance().get(Const.KEY_SUBMIT_FEEDBACK, Boolean.class);
            boolean checkTier3 = SharedPrefsUtil.getInstance().getCheckTier3();

            if (isReward || checkTier3) {
                showAdsFull();
            } else {
                gotoActivity(PremiumActivity.class);
            }
        }
    }

    /**
     * Index into youtubeDtoArrayList picked in the dialog; gotoPlay checks it against the list
     * size because the list can be rebuilt between the pick and playback.
     */
    private int currentPos = 0;

    /**
     * Copies the chosen stream into the ManagerDataPlay singleton, which CastMediaActivity reads
     * instead of intent extras. An empty list or out-of-range position does nothing, and without a
     * connection the connect screen opens.
     */
    private void gotoPlay() {
        if (youtubeDtoArrayList.size() > 0) {
            if (youtubeDtoArrayList.size() > currentPos) {
                if (TVConnectController.getInstance().isConnected()) {
                    FirebaseTracking.logEvent(getActivity(), "youtube_activity_click_cast");
                    Intent intent = new Intent(getContext(), CastMediaActivity.class);
                    ManagerDataPlay.getInstance().titleCast = youtubeDtoArrayList.get(currentPos).getName();
                    ManagerDataPlay.getInstance().pathCast = youtubeDtoArrayList.get(currentPos).getUrl();
                    ManagerDataPlay.getInstance().typeCast = CastMediaActivity.YOUTUBE_ONLINE;
                    ManagerDataPlay.getInstance().thumbCast = youtubeDtoArrayList.get(currentPos).getThumbnail();
                    // Length is multiplied by 1000, e.g. 212 becomes 212000.
                    ManagerDataPlay.getInstance().duration = youtubeDtoArrayList.get(currentPos).getDuration() * 1000L;
                    // Playback on the TV starts from the beginning.
                    ManagerDataPlay.getInstance().currentPosCast = 0;
                    startActivity(intent);
                    FileUtils.nextScreen(getActivity());

                } else {
                    gotoActivity(ConnectActivity.class);
                }
            }
        }
    }


    @Override
    public int getIdLayout() {
        return R.layout.activity_youtube;
    }

    @Override
    public void initData() {

    }


    private String[] qualityList = {"540p", "240p", "360p", "720p", "1080p"};

    /**
     * Views are bound before initWebView, which depends on page and the progress bar.
     */
    @Override
    protected void initView(View view) {
        FirebaseTracking.logEvent(getActivity(), "youtube_browser_oncreate");
        initFindViewById(view);
        tv_youtubeBrowserTitle.setText("Cast Youtube");
        initWebView();
    }

    private String[] thumbList = {"640", "940", "1280", "base"};

    /**
     * Back and forward move only when history allows, and home reloads the site's start page.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.imv_youtubeBrowserBack:
                if (page.canGoBack()) {
                    page.goBack();
                }
                break;
            case R.id.imv_youtubeBrowserForward:
                if (page.canGoForward()) {
                    page.goForward();
                }
                break;
            case R.id.imv_youtubeBrowserHome:
                //backToHomepage
                page.loadUrl(URL_YOUTUBE);
                break;
            case R.id.imv_youtubeBrowserReload:
                //reload
                pageReload = true;
                // pageReload is set before reload so the reloaded page's first resource counts as
                // new and extraction runs again.
                page.reload();
                break;
            case R.id.rlCastYoutube:

                // With no streams, offers a dialog whose refresh forces a reload and a new
                // extraction; otherwise the existing sheet is reopened if it is not already shown.
                if (youtubeDtoArrayList.isEmpty()) {
                    new DialogNoResourcesFound(getActivity(), new DialogNoResourcesFound.RefreshListener() {
                        @Override
                        public void onClick() {
                            pageReload = true;
                            page.reload();
                        }
                    }).show();
                } else {
                    if (dialogBSFYoutube != null && !dialogBSFYoutube.isAdded()) {
                        dialogBSFYoutube.show(getActivity().getSupportFragmentManager(), "YoutubeBrowserActivity");
                    }
                }

                break;
        }
    }
}
