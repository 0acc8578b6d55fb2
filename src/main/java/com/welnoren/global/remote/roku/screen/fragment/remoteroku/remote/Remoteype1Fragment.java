/*
 * Shows a remote-control screen whose buttons send key presses to a connected device over HTTP
 * requests, or open ConnectActivity when nothing is connected. Each successful press first runs ad
 * logic: a counter shows a full-screen ad once it reaches a stored threshold, and dismissing that
 * ad advances a second counter that opens a remove-ads purchase dialog. A speech-recognition
 * result is sent to the device one character at a time as literal key presses. View creation binds
 * fields, loads thresholds and may show a feedback dialog. The counters are instance fields, so
 * they reset whenever the fragment is recreated.
 */
package com.welnoren.global.remote.roku.screen.fragment.remoteroku.remote;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnoren.global.remote.roku.ui.screen.connect.ConnectActivity;
import com.welnoren.global.remote.roku.screen.dialog.DialogIapRemoveAds;
import com.welnoren.global.remote.roku.screen.dialog.FeedBackUseDialog;
import com.welnoren.global.remote.roku.screen.iap.IapUtils;
import com.welnoren.global.remote.roku.utils.Const;
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil;
import com.welnoren.global.remote.roku.utils.TrackingUtils;
import com.welnoren.rokuremote.R;
import com.meltato.sdk.common.sdk_ads.ConfigAds;
import com.meltato.sdk.common.sdk_ads.model.dto.CommonAdsAction;
import com.meltato.sdk.common.sdk_ads.utils.PreferUtils;
import com.connectsdk.TVConnectController;
import com.connectsdk.util.CommandHelper;
import com.connectsdk.util.RequestCallback;
import com.connectsdk.util.RequestTask;
import com.connectsdk.util.RokuRequestTypes;
import com.connectsdk.util.RxRequestTask;
import com.connectsdk.util.ViewUtils;
import com.jaku.core.JakuRequest;
import com.jaku.core.KeypressKeyValues;
import com.jaku.request.KeypressRequest;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayDeque;
import java.util.ArrayList;

import kotlin.Unit;

public class Remoteype1Fragment extends Fragment {
    /**
     * Request code matched in onActivityResult to recognise the speech-recognition result.
     */
    private final int REQ_CODE_SPEECH_INPUT = 68;
    /**
     * Sent as a string with every button tracking event; nothing in this class changes it from 1.
     */
    private int posThem = 1;
    /**
     * Key presses counted toward the full-screen ad. Only dismissAds resets it.
     */
    private int numberClick = 0;
    /**
     * Ad threshold, reloaded from preferences on every press; a stored 0 is replaced by 6.
     */
    private long number_ads_remote = 6;
    /**
     * Ad dismissals counted toward the purchase dialog. It is never reset, so it keeps growing
     * across dialogs.
     */
    private int numberCheck = 0;
    /**
     * Dismissal count that triggers the purchase dialog. It is loaded in initView, defaults to 6
     * when 0, and doubles each time the dialog shows.
     */
    private long numberCheckShowIap = 6;
    /**
     * App-open count at which initView offers the feedback dialog; 0 becomes 6.
     */
    private int numberCheckShowAds = 6;

    /**
     * These fields are filled by ButterKnife.bind in onCreateView. ctRokuRemote is bound but is
     * not in the onclick id list.
     */
    @BindView(R.id.ctRokuForward)
    ConstraintLayout ctRokuForward;

    @BindView(R.id.ctRokuHome)
    ConstraintLayout ctRokuHome;

    @BindView(R.id.ctRokuPause)
    ConstraintLayout ctRokuPause;

    @BindView(R.id.ctRokuPre)
    ConstraintLayout ctRokuPre;

    @BindView(R.id.ctRokuRemote)
    ConstraintLayout ctRokuRemote;

    @BindView(R.id.llRokuDown)
    LinearLayout llRokuDown;

    @BindView(R.id.llRokuLeft)
    LinearLayout llRokuLeft;

    @BindView(R.id.llRokuOk)
    LinearLayout llRokuOk;

    @BindView(R.id.llRokuRight)
    LinearLayout llRokuRight;

    @BindView(R.id.llRokuUp)
    LinearLayout llRokuUp;

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Binding must come before initView, and both run only when the view is created, so the
     * thresholds are read once per view.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_remote_type1, container, false);
        ButterKnife.bind (this, rootView);
        initView ();
        TrackingUtils.logEvent (getContext (), "activity_main_remote");
        return rootView;
    }

    /**
     * Exceptions anywhere in the ad logic are caught and printed, so a preferences or ad-library
     * failure never blocks the key press that follows.
     */
    private void checkShowAds() {
        try {
            boolean checkTier3 = SharedPrefsUtil.getInstance().getCheckTier3();
            number_ads_remote = SharedPrefsUtil.getInstance().get(Const.KEY_NUMBER_ADS_REMOTE, Long.class);
            // Ads are counted only for tier-3 users or after a rewarded ad has been seen;
            // otherwise it returns before numberClick changes.
            if (!checkTier3 && !TVConnectController.getInstance().isSeenRewardAds) {
                return;
            }
            if (number_ads_remote == 0) {
                number_ads_remote = 6;
            }
            // Narrowed to int for the comparison; values are expected to be small counts.
            int max = (int) number_ads_remote;
            // Paying users never advance the counter, so they never reach showFullAds from here.
            if (!IapUtils.isPayment()) {
                numberClick = numberClick + 1;
                String msg = numberClick + "";
                int i = numberClick;
                String maxStr = max + "";
                // With max 6, the sixth press shows the ad. Until dismissAds resets numberClick,
                // every later press also meets the threshold and calls showFullAds again.
                if (i >= max) {
                    ConfigAds.Companion.getInstance().showFullAds(getActivity(), "remote", "remote", 0);
                    // Callbacks are registered after the show call. The dismiss-click callback is
                    // what resets the counter and drives the purchase-dialog logic.
                    ConfigAds.Companion.getInstance().setOnFullAdsDismiss(new CommonAdsAction(() -> actionCommon()));
                    ConfigAds.Companion.getInstance().setClickAdsDismiss(new CommonAdsAction(() -> dismissAds()));
                    ConfigAds.Companion.getInstance().setNameParamShowAds("remote");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns Unit because it is passed as a Kotlin lambda to CommonAdsAction.
     */
    private kotlin.Unit dismissAds() {
        // Acts only when the last ad was shown with the "remote" name, so ads shown elsewhere with
        // the same callback slot do not touch these counters.
        if (ConfigAds.Companion.getInstance().getNameParamShowAds().equals("remote")) {
            try {

                numberClick = 0;

                // Users who bought ad removal are never counted toward the purchase dialog.
                if (!PreferUtils.INSTANCE.isPurchaseRemoveAds()) {
                    numberCheck++;
                    String msg = "number click dismis: " + numberCheck;
                    String strMsg = "number check dismis: " + numberCheckShowIap;
                    // With threshold 6, the dialog opens on the sixth dismissal and the threshold
                    // becomes 12. Because numberCheck is not reset, the next dialog comes on the
                    // twelfth dismissal overall.
                    if (numberCheck >= numberCheckShowIap) {
                        DialogIapRemoveAds dialog = new DialogIapRemoveAds (getActivity ());
                        dialog.show ();
                        TrackingUtils.logEvent (getActivity (), "show_dialog_iap_sale");
                        numberClick = 0;
                        numberCheckShowIap = numberCheckShowIap * 2;

                    }
                }
            } catch (Exception e) {
                e.printStackTrace ();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * No-op for the full-ad dismiss callback; it returns Unit to satisfy the Kotlin lambda type.
     */
    private kotlin.Unit actionCommon() {
        return Unit.INSTANCE;
    }

    /**
     * Ids listed here get this handler after binding. Each case logs tracking events first, then
     * sends the key.
     */
    @OnClick({
            R.id.ctRokuForward,
            R.id.llRokuUp,
            R.id.llRokuDown,
            R.id.llRokuLeft,
            R.id.llRokuRight,
            R.id.llRokuOk,
            R.id.ctRokuHome,
            R.id.ctRokuPause,
            R.id.ctRokuPre})
    public void onclick(View view) {
        // Ids not listed in a case fall to default and do nothing.
        switch (view.getId()) {
            case R.id.ctRokuForward:
                TrackingUtils.remoteButton (getActivity (), "remote_forward", posThem + "");
                TrackingUtils.logEvent (getContext (), "function_remote_play_fwd");
                performKeyPress (KeypressKeyValues.FWD);
                break;
            case R.id.ctRokuHome:
                TrackingUtils.remoteButton (getActivity (), "remote_home", posThem + "");
                TrackingUtils.logEvent (getContext (), "function_remote_home");
                // Errors from the key press or the broadcast on the home button are swallowed, so
                // it never crashes the click.
                try {
                    performKeyPress (KeypressKeyValues.HOME);
                    getContext ().sendBroadcast (new Intent ("wseemann.media.romote.UPDATE_DEVICE"));
                } catch (Exception e) {

                }
                break;
            case R.id.ctRokuPause:
                TrackingUtils.remoteButton (getActivity (), "remote_pause", posThem + "");
                TrackingUtils.logEvent (getContext (), "function_remote_play_pause");
                performKeyPress (KeypressKeyValues.PLAY);
                break;
            case R.id.ctRokuPre:
                TrackingUtils.remoteButton (getActivity (), "remote_pre", posThem + "");
                TrackingUtils.logEvent (getContext (), "function_remote_prev");
                performKeyPress (KeypressKeyValues.REV);
                break;
            case R.id.llRokuDown:
                TrackingUtils.remoteButton (getActivity (), "remote_down", posThem + "");
                TrackingUtils.logEvent (getContext (), "function_remote_down");
                performKeyPress (KeypressKeyValues.DOWN);
                break;
            case R.id.llRokuLeft:
                TrackingUtils.remoteButton (getActivity (), "remote_left", posThem + "");
                TrackingUtils.logEvent (getContext (), "function_remote_left");
                performKeyPress (KeypressKeyValues.LEFT);
                break;
            case R.id.llRokuOk:
                TrackingUtils.remoteButton (getActivity (), "remote_ok", posThem + "");
                TrackingUtils.logEvent (getContext (), "function_remote_ok");
                performKeyPress (KeypressKeyValues.SELECT);
                break;
            case R.id.llRokuRight:
                TrackingUtils.remoteButton (getActivity (), "remote_right", posThem + "");
                TrackingUtils.logEvent (getContext (), "function_remote_right");
                performKeyPress (KeypressKeyValues.RIGHT);
                break;
            case R.id.llRokuUp:
                TrackingUtils.remoteButton (getActivity (), "remote_up", posThem + "");
                TrackingUtils.logEvent (getContext (), "function_remote_up");
                performKeyPress (KeypressKeyValues.UP);
                break;
            default:
                break;
        }
    }


    /**
     * Sends one character as a literal key press by prefixing it with the LIT_ key value. The
     * callback ignores both success and failure, and no connection check is made here, unlike
     * performKeyPress.
     */
    private void sendStringLiteral(String character) {
        String url = CommandHelper.getDeviceURL (getActivity ());
        KeypressRequest keypressRequest = new KeypressRequest (url, KeypressKeyValues.LIT_.getValue () + character);
        JakuRequest request = new JakuRequest (keypressRequest, null);

        new RequestTask (request, new RequestCallback () {
            @Override
            public void onErrorResponse(RequestTask.Result error) {
                String msg = "error " + error.mException.toString ();
            }

            @Override
            public void requestResult(RokuRequestTypes requestType, RequestTask.Result result) {
            }
        }).execute (RokuRequestTypes.keypress);
        ArrayDeque<String> literals = new ArrayDeque<> ();
    }

    /**
     * Reads both thresholds from preferences and replaces a stored 0 with 6.
     */
    private void initView() {
        numberCheckShowAds = SharedPrefsUtil.getInstance().getNumberShowFeedback();
        numberCheckShowIap = SharedPrefsUtil.getInstance().get(Const.KEY_NUMBER_CHECK_SHOW_IAP_ADS, Long.class);
        if (numberCheckShowIap == 0) {
            numberCheckShowIap = 6;
        }
        if (numberCheckShowAds == 0) {
            numberCheckShowAds = 6;
        }
        int countOpenApp = SharedPrefsUtil.getInstance().getCountUseApp();
        boolean checkSubmitFeedback = SharedPrefsUtil.getInstance().get(Const.KEY_SUBMIT_FEEDBACK, Boolean.class);
        // The feedback dialog needs three conditions: opens at or above the threshold, no feedback
        // submitted yet, and no purchase. For example, with the threshold defaulted to 6, the
        // sixth app open shows it.
        if (countOpenApp >= numberCheckShowAds && !checkSubmitFeedback && !IapUtils.isPayment()) {
            FeedBackUseDialog dialog = new FeedBackUseDialog (getActivity ());
            dialog.show ();
        }
    }

    /**
     * Only REQ_CODE_SPEECH_INPUT is handled; other request codes just reach super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult (requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT: {
                // A cancelled recognition or a missing intent is ignored.
                if (resultCode == Activity.RESULT_OK && null != data) {
                    ArrayList<String> result = data.getStringArrayListExtra (RecognizerIntent.EXTRA_RESULTS);

                    // Only the first recognition result is sent; any other candidates are dropped.
                    if (result != null && result.size () > 0) {
                        String msg = "onActivityResult: 2222" + result.get (0);
                        String character = result.get (0);
                        if (character != null) {
                            // Each character is sent on its own; spaces are URL-encoded
                            for (int i = 0; i < character.length (); i++) {
                                String letter = String.valueOf (character.charAt (i));
                                if (letter.equals (" ")) {
                                    letter = "%20";
                                }
                                sendStringLiteral (letter);
                            }
                        }
                    }
                }
                break;
            }

        }
    }

    /**
     * Runs the request on the IO scheduler and hands the result back on the main thread, where it
     * is ignored.
     */
    private void performRequest(JakuRequest request, RokuRequestTypes requestType) {
        // Returns silently when the fragment is detached, because the task needs the application
        // context.
        if (getContext () == null || getContext ().getApplicationContext () == null) return;

        Observable.fromCallable (new RxRequestTask (getContext ().getApplicationContext (), request, requestType))
                .subscribeOn (Schedulers.io ())
                .observeOn (AndroidSchedulers.mainThread ())
                .subscribe ((result -> {

                }));
    }

    /**
     * When no device is connected, the press is not sent; it opens ConnectActivity instead and
     * skips the ad counting.
     */
    private void performKeyPress(KeypressKeyValues keyValue) {
        if (TVConnectController.getInstance ().isConnected ()) {
            // Ad counting runs before the request is built, so the press that reaches the
            // threshold shows an ad and still sends its key.
            checkShowAds ();
            ViewUtils.provideHapticFeedback (getContext (), 20);
            String url = CommandHelper.getDeviceURL (getActivity ());
            String msg = "performKeypress: " + url;
            // The request targets the device URL stored for the activity, with the key's value as
            // the press.
            KeypressRequest keypressRequest = new KeypressRequest (url, keyValue.getValue ());
            JakuRequest request = new JakuRequest (keypressRequest, null);

            performRequest (request, RokuRequestTypes.keypress);
        } else {
            startActivity (new Intent (getContext (), ConnectActivity.class));
        }

    }
}
