/*
 * Drives a remote-control screen for a Roku device. Most buttons are turned into a key value,
 * logged to tracking and sent to the connected device as a keypress request built with the Jaku
 * classes. Power instead goes through the connect SDK's KeyControl capability. Key presses, voice
 * and keyboard first check the connection and open ConnectActivity when there is none. Many
 * presses also feed checkShowAds, which counts clicks toward a full-screen ad, and dismissing that
 * ad feeds dismissAds, which counts toward a remove-ads purchase dialog. Voice input starts a
 * recognizer intent, and onActivityResult replays its first result to the device one character at
 * a time.
 */
package com.welnoren.global.remote.roku.screen.fragment.remoteroku.remote;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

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
import com.welnoren.global.remote.roku.ui.screen.dialog.TextInputDialog;
import com.welnoren.global.remote.roku.screen.iap.IapUtils;
import com.welnoren.global.remote.roku.utils.Const;
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil;
import com.welnoren.global.remote.roku.utils.TrackingUtils;
import com.welnoren.rokuremote.R;
import com.meltato.sdk.common.sdk_ads.ConfigAds;
import com.meltato.sdk.common.sdk_ads.model.dto.CommonAdsAction;
import com.meltato.sdk.common.sdk_ads.utils.PreferUtils;
import com.connectsdk.TVConnectController;
import com.connectsdk.service.capability.KeyControl;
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
import java.util.Locale;
import java.util.Queue;

import kotlin.Unit;

/**
 * The click and dismissal counters start at zero for each fragment instance and are not saved. The
 * thresholds they are compared with are read from SharedPrefsUtil in initView and checkShowAds.
 */
public class RemoteType3Fragment extends Fragment {
    /**
     * Request code passed to startActivityForResult in promptSpeechInput. onActivityResult checks
     * for it so that only speech results are handled.
     */
    private final int REQ_CODE_SPEECH_INPUT = 68;

    @BindView(R.id.llRokuOk)
    LinearLayout llRokuOk;

    @BindView(R.id.llRokuUp)
    LinearLayout llRokuUp;

    @BindView(R.id.llRokuDown)
    LinearLayout llRokuDown;

    @BindView(R.id.llRokuLeft)
    LinearLayout llRokuLeft;

    @BindView(R.id.llRokuRight)
    LinearLayout llRokuRight;

    @BindView(R.id.ctRokuReplay)
    ConstraintLayout ctRokuReplay;

    @BindView(R.id.ctRokuHome)
    ConstraintLayout ctRokuHome;

    @BindView(R.id.ctPush)
    ConstraintLayout ctPush;

    @BindView(R.id.ctPause)
    ConstraintLayout ctPause;

    @BindView(R.id.ctRokuPause)
    ConstraintLayout ctRokuPause;

    @BindView(R.id.ctRokuBack)
    ConstraintLayout ctRokuBack;

    @BindView(R.id.ctRokuForward)
    ConstraintLayout ctRokuForward;

    @BindView(R.id.ctRokuPre)
    ConstraintLayout ctRokuPre;

    @BindView(R.id.ctRokuKeyBoard)
    ConstraintLayout ctRokuKeyBoard;

    @BindView(R.id.ctRokuVolumeDown)
    ConstraintLayout ctRokuVolumeDown;

    @BindView(R.id.ctRokuVolumeUp)
    ConstraintLayout ctRokuVolumeUp;

    @BindView(R.id.ctRokuPower)
    ConstraintLayout ctRokuPower;

    @BindView(R.id.ctRokuMute)
    ConstraintLayout ctRokuMute;

    @BindView(R.id.ctRokuVoice)
    ConstraintLayout ctRokuVoice;

    @BindView(R.id.ctRokuInfo)
    ConstraintLayout ctRokuInfo;

    /**
     * Counts presses that passed the ad checks since the last dismissal of a "remote" full ad.
     * dismissAds resets it to zero, and nothing else does.
     */
    private int numberClick = 0;
    /**
     * Number of app uses needed before the feedback dialog may show. It is loaded in initView, and
     * a stored 0 becomes 6.
     */
    private long numberCheckShowAds = 6L;
    /**
     * Press threshold for the full ad, reloaded from preferences on every checkShowAds call. A
     * stored 0 becomes 6 inside the tier check.
     */
    private long number_ads_remote = 6L;
    /**
     * Counts dismissals of "remote" full ads for the purchase dialog. It is never reset, so it
     * keeps growing across dialogs.
     */
    private int numberCheck = 0;
    /**
     * Dismissal count at which the remove-ads dialog shows. It is loaded in initView, with 0
     * mapped to 6, and doubled each time the dialog appears.
     */
    private long numberCheckShowIap = 6L;

    /**
     * Passed as a string ("3") to every TrackingUtils.remoteButton call so events can be grouped
     * by remote layout.
     */
    private int posThem = 3;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_remote_type_3, container, false);
        // Binding must happen before the view is returned, because it also attaches the @OnClick
        // handler. Without it, no button would respond.
        ButterKnife.bind(this, view);

        initView();
        // Logged once each time the view is created, not on every resume.
        TrackingUtils.logEvent(getContext(), "activity_main_remote");

        return view;
    }

    /**
     * Runs only when the tier-3 flag or the controller's isSeenRewardAds is set and there is no
     * payment. Each call then adds one to numberClick and shows a full ad once the count reaches
     * number_ads_remote. For example, with a threshold of 6, presses 1 to 5 do nothing and press 6
     * shows the ad. Until a dismissal resets the counter, every later press shows it again. Any
     * exception from preferences or the ad SDK is printed and the press continues.
     */
    private void checkShowAds() {
        try {
            boolean isTier3 = SharedPrefsUtil.getInstance().getCheckTier3();
            number_ads_remote = SharedPrefsUtil.getInstance().get(Const.KEY_NUMBER_ADS_REMOTE, Long.class);
            if (isTier3 || TVConnectController.getInstance().isSeenRewardAds) {
                if (number_ads_remote == 0) {
                    number_ads_remote = 6;
                }
                // The long threshold is narrowed to int before the comparison.
                int numberCheckShowFeedback = (int) number_ads_remote;
                if (!IapUtils.isPayment()) {
                    numberClick++;
                    if (numberClick >= numberCheckShowFeedback) {
                        ConfigAds.Companion.getInstance()
                                .showFullAds(getActivity(), "remote", "remote", 0);
                        // Both callbacks are registered after showFullAds is requested. dismissAds
                        // relies on the "remote" name set just below to know the ad came from this
                        // screen.
                        ConfigAds.Companion.getInstance().setOnFullAdsDismiss(new CommonAdsAction(
                                () -> {
                                    return actionCommon();
                                })
                        );
                        ConfigAds.Companion.getInstance().setClickAdsDismiss(new CommonAdsAction(
                                () -> {
                                    return dismissAds();
                                })
                        );
                        ConfigAds.Companion.getInstance().setNameParamShowAds("remote");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback for a dismissed full ad. It acts only when the shared name param is "remote", then
     * resets the press counter. When remove-ads has not been bought, it also counts dismissals
     * toward the purchase dialog. With numberCheckShowIap at 6, the dialog shows on dismissal 6
     * and the threshold becomes 12. Because numberCheck is not reset, the next dialogs show at
     * dismissals 12 and 24. It returns Unit because the Kotlin callback type needs it.
     */
    private Unit dismissAds() {
        String nameParam = ConfigAds.Companion.getInstance().getNameParamShowAds();
        if (nameParam.equals("remote")) {
            try {
                numberClick = 0;
                if (!PreferUtils.INSTANCE.isPurchaseRemoveAds()) {
                    numberCheck++;
                    if (numberCheck >= numberCheckShowIap) {
                        DialogIapRemoveAds dialog = new DialogIapRemoveAds(getActivity());
                        dialog.show();
                        TrackingUtils.logEvent(getActivity(), "show_dialog_iap_sale");
                        //reset click dismis full ads
                        numberClick = 0;
                        //double the number of dismissals before the next iap sale dialog
                        numberCheckShowIap *= 2;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Callback for when the full ad finishes. It returns Unit and changes no state.
     */
    private Unit actionCommon() {
        return Unit.INSTANCE;
    }

    @OnClick({R.id.ctPause, R.id.ctPush, R.id.ctRokuBack, R.id.ctRokuForward, R.id.ctRokuHome,
            R.id.ctRokuInfo, R.id.ctRokuKeyBoard, R.id.ctRokuMute, R.id.ctRokuPause, R.id.ctRokuPower,
            R.id.ctRokuPre, R.id.ctRokuReplay, R.id.ctRokuVoice, R.id.ctRokuVolumeDown,
            R.id.ctRokuVolumeUp, R.id.llRokuDown, R.id.llRokuLeft, R.id.llRokuOk, R.id.llRokuRight,
            R.id.llRokuUp})
    public void onclick(View view) {
        // Each case logs a remoteButton event and a logEvent name before acting. Both pause ids
        // send PLAY, and ctPush sends VOLUME_UP, the same as ctRokuVolumeUp.
        switch (view.getId()) {
            case R.id.ctRokuVoice:
                TrackingUtils.remoteButton(getActivity(), "remote_voice", posThem + "");
                TrackingUtils.logEvent(getContext(), "function_remote_voice");
                if (TVConnectController.getInstance().isConnected()) {
                    // Voice, keyboard and power run their own connection check, because they do
                    // not go through performKeyPress.
                    checkShowAds();
                    ViewUtils.provideHapticFeedback(getContext(), 20);
                    promptSpeechInput();
                } else {
                    startActivity(new Intent(getContext(), ConnectActivity.class));
                }
                break;
            case R.id.ctRokuInfo:
                TrackingUtils.remoteButton(getActivity(), "remote_info", posThem + "");
                TrackingUtils.logEvent(getContext(), "function_remote_info");
                performKeyPress(KeypressKeyValues.INFO);
                break;
            case R.id.llRokuOk:
                TrackingUtils.remoteButton(getActivity(), "remote_ok", posThem + "");
                TrackingUtils.logEvent(getContext(), "function_remote_ok");
                performKeyPress(KeypressKeyValues.SELECT);
                break;
            case R.id.ctPause:
                TrackingUtils.remoteButton(getActivity(), "remote_pause", posThem + "");
                TrackingUtils.logEvent(getContext(), "function_remote_play_pause");
                performKeyPress(KeypressKeyValues.PLAY);
                break;
            case R.id.ctRokuPause:
                TrackingUtils.remoteButton(getActivity(), "remote_pause", posThem + "");
                TrackingUtils.logEvent(getContext(), "function_remote_play_pause");
                performKeyPress(KeypressKeyValues.PLAY);
                break;
            case R.id.ctRokuForward:
                TrackingUtils.remoteButton(getActivity(), "remote_forward", posThem + "");
                TrackingUtils.logEvent(getContext(), "function_remote_play_fwd");
                performKeyPress(KeypressKeyValues.FWD);
                break;
            case R.id.ctRokuPre:
                TrackingUtils.remoteButton(getActivity(), "remote_pre", posThem + "");
                TrackingUtils.logEvent(getContext(), "function_remote_prev");
                performKeyPress(KeypressKeyValues.REV);
                break;
            case R.id.ctRokuVolumeUp:
                TrackingUtils.remoteButton(getActivity(), "remote_vol_up", posThem + "");
                TrackingUtils.logEvent(getContext(), "function_remote_volume_up");
                // When connected, the volume and mute cases raise numberClick twice per press:
                // once here and once inside performKeyPress. They can therefore reach the ad
                // threshold in half as many presses as other keys.
                checkShowAds();
                performKeyPress(KeypressKeyValues.VOLUME_UP);
                break;
            case R.id.ctPush:
                TrackingUtils.remoteButton(getActivity(), "remote_vol_up", posThem + "");
                TrackingUtils.logEvent(getContext(), "function_remote_volume_up");
                checkShowAds();
                performKeyPress(KeypressKeyValues.VOLUME_UP);
                break;
            case R.id.ctRokuVolumeDown:
                TrackingUtils.remoteButton(getActivity(), "remote_down", posThem + "");
                TrackingUtils.logEvent(getContext(), "function_remote_volume_down");
                checkShowAds();
                performKeyPress(KeypressKeyValues.VOLUME_DOWN);
                break;
            case R.id.ctRokuBack:
                try {
                    TrackingUtils.logEvent(getContext(), "function_remote_back");
                    performKeyPress(KeypressKeyValues.BACK);
                    // The broadcast goes out after the key press has been queued. Any exception
                    // here, such as a detached fragment with a null context, is swallowed. In the
                    // back case, that also skips the tracking call below.
                    getContext().sendBroadcast(new Intent("example.media.romote.UPDATE_DEVICE"));
                    TrackingUtils.remoteButton(getActivity(), "remote_back", posThem + "");

                } catch (Exception e) {
                }
                break;
            case R.id.ctRokuHome:
                TrackingUtils.logEvent(getContext(), "function_remote_home");
                TrackingUtils.remoteButton(getActivity(), "remote_home", posThem + "");
                try {
                    performKeyPress(KeypressKeyValues.HOME);
                    // Same broadcast as the back case. Here tracking was already logged before the
                    // try, so it runs even if this step fails.
                    getContext().sendBroadcast(new Intent("example.media.romote.UPDATE_DEVICE"));
                } catch (Exception e) {

                }
                break;
            case R.id.ctRokuKeyBoard:
                TrackingUtils.logEvent(getContext(), "function_remote_keyboard");
                TrackingUtils.remoteButton(getActivity(), "remote_key_board", posThem + "");
                if (TVConnectController.getInstance().isConnected()) {
                    try {
                        checkShowAds();
                        ViewUtils.provideHapticFeedback(getContext(), 20);
                        // Text entry is handed to TextInputDialog. Any failure to build or show it
                        // is printed, and the screen stays as it is.
                        TextInputDialog keyboardDialog = new TextInputDialog(getActivity());
                        keyboardDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    startActivity(new Intent(getContext(), ConnectActivity.class));
                }
                break;
            case R.id.llRokuUp:
                TrackingUtils.remoteButton(getActivity(), "remote_up", posThem + "");
                TrackingUtils.logEvent(getContext(), "function_remote_up");
                performKeyPress(KeypressKeyValues.UP);
                break;
            case R.id.llRokuDown:
                TrackingUtils.remoteButton(getActivity(), "remote_down", posThem + "");
                TrackingUtils.logEvent(getContext(), "function_remote_down");
                performKeyPress(KeypressKeyValues.DOWN);
                break;
            case R.id.llRokuLeft:
                TrackingUtils.remoteButton(getActivity(), "remote_left", posThem + "");
                TrackingUtils.logEvent(getContext(), "function_remote_left");
                performKeyPress(KeypressKeyValues.LEFT);
                break;
            case R.id.llRokuRight:
                TrackingUtils.remoteButton(getActivity(), "remote_right", posThem + "");
                TrackingUtils.logEvent(getContext(), "function_remote_right");
                performKeyPress(KeypressKeyValues.RIGHT);
                break;
            case R.id.ctRokuReplay:
                TrackingUtils.remoteButton(getActivity(), "remote_replay", posThem + "");
                TrackingUtils.logEvent(getContext(), "function_remote_replay");
                performKeyPress(KeypressKeyValues.INTANT_REPLAY);
                break;
            case R.id.ctRokuMute:
                TrackingUtils.remoteButton(getActivity(), "remote_mute", posThem + "");
                TrackingUtils.logEvent(getContext(), "function_remote_mute");
                checkShowAds();
                performKeyPress(KeypressKeyValues.VOLUME_MUTE);
                break;
            case R.id.ctRokuPower:
                TrackingUtils.remoteButton(getActivity(), "remote_power", posThem + "");
                TrackingUtils.logEvent(getContext(), "function_remote_turn_off");
                if (TVConnectController.getInstance().isConnected()) {
                    checkShowAds();
                    ViewUtils.provideHapticFeedback(getContext(), 20);
                    // Power uses the device's KeyControl capability with a null listener, not a
                    // Jaku keypress, so any result of the call is not observed here.
                    TVConnectController.getInstance().getConnectableDevice().getCapability(KeyControl.class).power(null);
                } else {
                    startActivity(new Intent(getContext(), ConnectActivity.class));
                }
                break;
        }
    }

    /**
     * Shows the speech input dialog
     */
    private void promptSpeechInput() {
        // Asks for free-form recognition in the device's default locale. The result comes back
        // through onActivityResult with REQ_CODE_SPEECH_INPUT.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
        );
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));
        try {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException e) {
            // This runs when no activity on the device can handle speech recognition. A short
            // toast is shown and nothing is sent to the TV.
            Toast.makeText(
                    getContext().getApplicationContext(), getString(R.string.speech_not_supported),
                    Toast.LENGTH_SHORT
            ).show();
        }
    }

    /**
     * Sends one piece of text as a literal keypress: the LIT_ key value followed by the given
     * fragment. Each call starts its own RequestTask, and both callbacks discard the outcome.
     * Callers must encode the fragment themselves, as onActivityResult does for spaces.
     */
    private void sendStringLiteral(String fragment) {

        String deviceURL = CommandHelper.getDeviceURL(getActivity());

        KeypressKeyValues value = KeypressKeyValues.LIT_;

        KeypressRequest request = new KeypressRequest(
                deviceURL, value.getValue() + fragment);
        JakuRequest jakuRequest = new JakuRequest(request, null);

        RequestTask task = new RequestTask(jakuRequest, new RequestCallback() {
            @Override
            public void requestResult(RokuRequestTypes requestType, RequestTask.Result result) {
            }

            @Override
            public void onErrorResponse(RequestTask.Result error) {
                String message = "error " + error.mException.toString();
            }
        });

        // The task is started right away for each call. A multi-character phrase therefore becomes
        // a run of separate requests, one per character.
        task.execute(RokuRequestTypes.keypress);
        Queue<RequestTask> queue = new ArrayDeque<>();
    }

    /**
     * Loads the feedback and purchase-dialog thresholds, mapping a stored 0 to 6. It then shows
     * the feedback dialog once the app-use count reaches the threshold, as long as no feedback was
     * submitted and no payment exists. For example, if the stored threshold is 0 and countUseApp
     * is 7, the threshold becomes 6 and the dialog shows.
     */
    private void initView() {
        numberCheckShowAds = SharedPrefsUtil.getInstance().getNumberShowFeedback();
        numberCheckShowIap = SharedPrefsUtil.getInstance().get(Const.KEY_NUMBER_CHECK_SHOW_IAP_ADS, Long.class);
        if (numberCheckShowIap == 0) {
            numberCheckShowIap = 6L;
        }

        if (numberCheckShowAds == 0) {
            numberCheckShowAds = 6L;
        }

        int countUseApp = SharedPrefsUtil.getInstance().getCountUseApp();
        boolean checkSubmit = SharedPrefsUtil.getInstance().get(Const.KEY_SUBMIT_FEEDBACK, Boolean.class);
        if (countUseApp >= numberCheckShowAds && checkSubmit == false && !IapUtils.isPayment()) {
            FeedBackUseDialog feedBackUseDialog = new FeedBackUseDialog(getActivity());
            feedBackUseDialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT: {
                // A cancelled recognition or a missing intent ends the handling here with nothing
                // sent.
                if (resultCode == Activity.RESULT_OK && null != data) {
                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    if (result != null && result.size() > 0) {
                        // Only the top-ranked recognition result is used. Any other candidates are
                        // ignored.
                        String resultValue = result.get(0);

                        if (resultValue != null) {
                            // send the recognized text character by character, spaces URL-encoded
                            for (int i = 0; i < resultValue.length(); i++) {
                                String character = String.valueOf(resultValue.charAt(i));

                                // Only spaces are encoded before sending. For example, "hi you"
                                // becomes the six requests h, i, %20, y, o and u.
                                if (character.equals(" ")) {
                                    character = "%20";
                                }

                                sendStringLiteral(character);
                            }
                        }
                    }
                }
                break;
            }

        }
    }

    /**
     * Runs the request on the io scheduler and switches back to the main thread, and the result is
     * discarded. It returns early when the fragment has no context, which avoids building the task
     * after detach.
     */
    private void performRequest(
            final JakuRequest jakuRequest, final RokuRequestTypes requestType
    ) {
        if (getContext() == null || getContext().getApplicationContext() == null) {
            return;
        }
        Observable<Object> getResObservable = Observable.fromCallable(
                new RxRequestTask(
                        getContext().getApplicationContext(), jakuRequest,
                        requestType
                ));
        getResObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                });
    }

    /**
     * When connected, it counts the press toward ads, gives haptic feedback and sends the key to
     * the URL from CommandHelper. When not connected, it opens ConnectActivity and sends nothing.
     */
    private void performKeyPress(KeypressKeyValues keyValue) {
        if (TVConnectController.getInstance().isConnected()) {
            checkShowAds();
            ViewUtils.provideHapticFeedback(getContext(), 20);
            String deviceURL = CommandHelper.getDeviceURL(getActivity());
            String keyPressLog = "performKeypress: " + deviceURL;
            KeypressRequest request = new KeypressRequest(deviceURL, keyValue.getValue());
            // The second argument is null, so the caller gets no parsed response. The request is
            // used only for its side effect on the device.
            JakuRequest jakuRequest = new JakuRequest(request, null);

            performRequest(jakuRequest, RokuRequestTypes.keypress);
        } else {
            startActivity(new Intent(getContext(), ConnectActivity.class));
        }
    }
}
