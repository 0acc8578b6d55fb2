/*
 * Drives a remote-control screen for a Roku device: button clicks, touchpad swipes and speech
 * results become keypress requests sent to the device URL from CommandHelper. Most paths go
 * through performKeyPress, which checks the shared TVConnectController connection and opens
 * ConnectActivity when there is none. When connected, it hands a JakuRequest to performRequest,
 * which runs it off the main thread. Premium features check IapUtils.isPayment and open
 * PremiumActivity when it is false. Speech input starts with request code 68, and onActivityResult
 * sends the first result one character at a time through sendStringLiteral.
 */
package com.welnoren.global.remote.roku.screen.fragment.remoteroku;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnoren.global.remote.roku.screen.connect.ConnectActivity;
import com.welnoren.global.remote.roku.screen.dialog.DisconnectDialog;
import com.welnoren.global.remote.roku.screen.dialog.TextInputDialog;
import com.welnoren.global.remote.roku.screen.dialog.rate.RateDialog;
import com.welnoren.global.remote.roku.screen.fragment.youtube_browser.YoutubeBrowserFragment;
import com.welnoren.global.remote.roku.screen.iap.IapUtils;
import com.welnoren.global.remote.roku.screen.iap.PremiumActivity;
import com.welnoren.global.remote.roku.utils.Const;
import com.welnoren.global.remote.roku.utils.OnSwipeTouchListener;
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil;
import com.welnoren.global.remote.roku.utils.TrackingUtils;
import com.welnoren.rokuremote.R;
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

public class RemoteRokuFragment extends Fragment {

    /**
     * Remote-mode tab icon; tapping it shows ctRokuRemote and hides the touchpad panel.
     */
    @BindView(R.id.imvRokuRemote)
    ImageView imvRokuRemote;
    @BindView(R.id.ctRokuRemote)
    ConstraintLayout ctRokuRemote;
    @BindView(R.id.ctRokuHome)
    ConstraintLayout ctRokuHome;
    @BindView(R.id.ctRokuInfo)
    ConstraintLayout ctRokuInfo;
    @BindView(R.id.ctRokuKeyBoard)
    ConstraintLayout ctRokuKeyBoard;
    @BindView(R.id.ctRokuBack)
    ConstraintLayout ctRokuBack;
    @BindView(R.id.llRokuUp)
    LinearLayout llRokuUp;
    @BindView(R.id.llRokuLeft)
    LinearLayout llRokuLeft;
    @BindView(R.id.llRokuOk)
    LinearLayout llRokuOk;
    @BindView(R.id.llRokuRight)
    LinearLayout llRokuRight;
    @BindView(R.id.llRokuDown)
    LinearLayout llRokuDown;
    @BindView(R.id.ctRokuPre)
    ConstraintLayout ctRokuPre;
    @BindView(R.id.ctRokuForward)
    ConstraintLayout ctRokuForward;
    @BindView(R.id.ctRokuVolumeDown)
    ConstraintLayout ctRokuVolumeDown;
    @BindView(R.id.ctRokuMute)
    ConstraintLayout ctRokuMute;
    @BindView(R.id.ctRokuVolumeUp)
    ConstraintLayout ctRokuVolumeUp;
    @BindView(R.id.ctRokuPower)
    ConstraintLayout ctRokuPower;
    @BindView(R.id.ctRokuVoice)
    ConstraintLayout ctRokuVoice;
    @BindView(R.id.ctRokuPause)
    ConstraintLayout ctRokuPause;
    /**
     * Touchpad-mode tab icon; the swipe listener itself is attached to ctRokuTouchpad in initView,
     * not to this image.
     */
    @BindView(R.id.imvRokuTouchPad)
    ImageView imvRokuTouchPad;
    @BindView(R.id.ctRokuTouchpad)
    ConstraintLayout ctRokuTouchpad;
    /**
     * Tab container whose selected state follows the mode: true while the touchpad panel is shown,
     * false for the button remote.
     */
    @BindView(R.id.ctTab)
    ConstraintLayout ctTab;

    /**
     * Tap target on the touchpad that sends SELECT, gated on payment unlike the remote's OK
     * button, which is not.
     */
    @BindView(R.id.tvRokuTapOk)
    TextView tvRokuTapOk;
    @BindView(R.id.ctRokuReplay)
    ConstraintLayout ctRokuReplay;


    /**
     * Premium badges drawn over locked controls; onResume hides them once a payment is recorded.
     */
    @BindView(R.id.imvVipPower)
    ImageView imvVipPower;
    @BindView(R.id.imvVipVoice)
    ImageView imvVipVoice;
    @BindView(R.id.imvVipVol)
    ImageView imvVipVol;
    @BindView(R.id.imvVipMute)
    ImageView imvVipMute;
    @BindView(R.id.imvVipKeyboard)
    ImageView imvVipKeyboard;


    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so the badges disappear after returning from PremiumActivity
        // with a purchase; nothing here makes them visible again.
        if (IapUtils.isPayment()) {
            imvVipPower.setVisibility(View.GONE);
            imvVipKeyboard.setVisibility(View.GONE);
            imvVipVoice.setVisibility(View.GONE);
            imvVipVol.setVisibility(View.GONE);
            imvVipMute.setVisibility(View.GONE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_remote, container, false);
        // Binding must come before initView, which uses ctTab and ctRokuTouchpad.
        ButterKnife.bind(this, view);
        initView();
        TrackingUtils.logEvent(getContext(), "activity_main_remote");
        return view;
    }

    /**
     * One handler for all listed ids, dispatching on view id. Two gating orders exist: voice,
     * keyboard and power check the connection before payment, while volume, mute and touchpad OK
     * check payment first and leave the connection check to performKeyPress. So an unpaid user
     * with no device connected who taps volume up lands in PremiumActivity, but tapping voice
     * lands in ConnectActivity.
     */
    @OnClick({R.id.imvRokuTouchPad, R.id.ctRokuPower, R.id.ctRokuBack, R.id.ctRokuMute, R.id.ctRokuPause, R.id.ctRokuVoice, R.id.ctRokuVolumeDown, R.id.ctRokuVolumeUp, R.id.ctRokuKeyBoard, R.id.ctRokuPre, R.id.ctRokuForward, R.id.ctRokuInfo, R.id.imvRokuRemote, R.id.ctRokuHome, R.id.llRokuUp, R.id.llRokuLeft, R.id.llRokuOk, R.id.llRokuRight, R.id.llRokuDown, R.id.tvRokuTapOk, R.id.ctRokuReplay})
    public void onclick(View view) {

        switch (view.getId()) {
            case R.id.imvRokuRemote:
                ctTab.setSelected(false);
                // INVISIBLE rather than GONE keeps both panels' space in the layout while
                // switching between them.
                ctRokuTouchpad.setVisibility(View.INVISIBLE);
                ctRokuRemote.setVisibility(View.VISIBLE);
                break;
            case R.id.ctRokuPower:
                TrackingUtils.logEvent(getContext(), "function_remote_turn_off");
                if (TVConnectController.getInstance().isConnected()) {
                    if (IapUtils.isPayment()) {
                        // Power goes through the connect SDK's KeyControl capability by key name
                        // instead of performKeyPress, with a null listener so the outcome is not
                        // observed.
                        TVConnectController.getInstance().getConnectableDevice().getCapability(KeyControl.class).sendKeyString("Power", null);
                        // The connection is checked again after sending Power; if it still holds,
                        // a dialog offering to disconnect from the named device is shown.
                        if (TVConnectController.getInstance().isConnected()) {
                            DisconnectDialog disconnectDialog = new DisconnectDialog(getContext(), TVConnectController.getInstance().getDeviveName());
                            if (!disconnectDialog.isShowing()) {
                                disconnectDialog.show();
                            }
                            disconnectDialog.setDisconnectDialogListener(new DisconnectDialog.DisconnectDialogListener() {
                                @Override
                                public void disconnect() {
                                    // When the user confirms disconnecting, the static INSTANCE
                                    // held by the browser fragment class is cleared.
                                    YoutubeBrowserFragment.INSTANCE = null;
                                }
                            });
                        }
                    } else {
                        gotoPremium();
                    }
                } else {
                    startActivity(new Intent(getContext(), ConnectActivity.class));
                }
                break;
            case R.id.imvRokuTouchPad:
                TrackingUtils.logEvent(getContext(), "function_remote_touchpad");
                ctTab.setSelected(true);
                ctRokuTouchpad.setVisibility(View.VISIBLE);
                ctRokuRemote.setVisibility(View.INVISIBLE);
                break;
            case R.id.ctRokuVoice:
                TrackingUtils.logEvent(getContext(), "function_remote_voice");
                if (TVConnectController.getInstance().isConnected()) {
                    if (IapUtils.isPayment()) {
                        // Vibrates with the same value 100 used for key presses before the speech
                        // prompt opens.
                        ViewUtils.provideHapticFeedback(getContext(), 100);
                        promptSpeechInput();
                    } else {
                        gotoPremium();
                    }
                } else {
                    startActivity(new Intent(getContext(), ConnectActivity.class));
                }
                break;
            case R.id.ctRokuPre:
                TrackingUtils.logEvent(getContext(), "function_remote_prev");
                // Plain media and navigation keys below are not payment-gated; performKeyPress
                // alone decides between sending and opening ConnectActivity.
                performKeyPress(KeypressKeyValues.REV);
                break;
            case R.id.ctRokuForward:
                TrackingUtils.logEvent(getContext(), "function_remote_play_fwd");
                performKeyPress(KeypressKeyValues.FWD);
                break;
            case R.id.ctRokuVolumeDown:
                TrackingUtils.logEvent(getContext(), "function_remote_volume_down");
                if (IapUtils.isPayment()) {
                    performKeyPress(KeypressKeyValues.VOLUME_DOWN);
                } else {
                    gotoPremium();
                }
                break;
            case R.id.ctRokuVolumeUp:
                TrackingUtils.logEvent(getContext(), "function_remote_volume_up");
                if (IapUtils.isPayment()) {
                    performKeyPress(KeypressKeyValues.VOLUME_UP);
                } else {
                    gotoPremium();
                }
                break;
            case R.id.ctRokuBack:
                try {
                    TrackingUtils.logEvent(getContext(), "function_remote_back");
                    performKeyPress(KeypressKeyValues.BACK);
                    // After BACK, a broadcast with the UPDATE_DEVICE action is sent; any exception
                    // in this block, such as from a null context once detached, is dropped and the
                    // click ends silently.
                    getContext().sendBroadcast(new Intent("wseemann.media.romote.UPDATE_DEVICE"));
                } catch (Exception e) {
                    // ignored
                }
                break;
            case R.id.ctRokuMute:
                TrackingUtils.logEvent(getContext(), "function_remote_mute");
                if (IapUtils.isPayment()) {
                    performKeyPress(KeypressKeyValues.VOLUME_MUTE);
                } else {
                    gotoPremium();
                }
                break;
            case R.id.ctRokuHome:
                TrackingUtils.logEvent(getContext(), "function_remote_home");
                try {
                    performKeyPress(KeypressKeyValues.HOME);
                    // Same sequence as Back: HOME, then the UPDATE_DEVICE broadcast, with failures
                    // swallowed.
                    getContext().sendBroadcast(new Intent("wseemann.media.romote.UPDATE_DEVICE"));
                } catch (Exception e) {
                    // ignored
                }
                break;
            case R.id.ctRokuInfo:
                TrackingUtils.logEvent(getContext(), "function_remote_info");
                performKeyPress(KeypressKeyValues.INFO);
                break;
            case R.id.ctRokuKeyBoard:
                TrackingUtils.logEvent(getContext(), "function_remote_keyboard");
                if (TVConnectController.getInstance().isConnected()) {
                    // The try covers dialog construction and showing; an exception there is only
                    // printed, and no premium or connect screen opens.
                    try {
                        if (IapUtils.isPayment()) {
                            ViewUtils.provideHapticFeedback(getContext(), 100);
                            // The dialog receives only the context; sending the typed text is left
                            // to TextInputDialog.
                            TextInputDialog textInputDialog = new TextInputDialog(getContext());
                            textInputDialog.show();
                        } else {
                            gotoPremium();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    startActivity(new Intent(getContext(), ConnectActivity.class));
                }
                break;
            case R.id.llRokuUp:
                TrackingUtils.logEvent(getContext(), "function_remote_up");
                performKeyPress(KeypressKeyValues.UP);
                break;
            case R.id.llRokuLeft:
                TrackingUtils.logEvent(getContext(), "function_remote_left");
                performKeyPress(KeypressKeyValues.LEFT);
                break;
            case R.id.llRokuOk:
                TrackingUtils.logEvent(getContext(), "function_remote_ok");
                performKeyPress(KeypressKeyValues.SELECT);
                break;
            case R.id.llRokuRight:
                TrackingUtils.logEvent(getContext(), "function_remote_right");
                performKeyPress(KeypressKeyValues.RIGHT);
                break;
            case R.id.llRokuDown:
                TrackingUtils.logEvent(getContext(), "function_remote_down");
                performKeyPress(KeypressKeyValues.DOWN);
                break;
            case R.id.ctRokuPause:
                TrackingUtils.logEvent(getContext(), "function_remote_play_pause");
                // The PLAY key acts as the play/pause toggle for this button.
                performKeyPress(KeypressKeyValues.PLAY);
                break;
            case R.id.tvRokuTapOk:
                TrackingUtils.logEvent(getContext(), "function_remote_touchpad_ok");
                if (IapUtils.isPayment()) {
                    performKeyPress(KeypressKeyValues.SELECT);
                } else {
                    gotoPremium();
                }
                break;
            case R.id.ctRokuReplay:
                TrackingUtils.logEvent(getContext(), "function_remote_replay");
                // The constant is used as spelled in KeypressKeyValues.
                performKeyPress(KeypressKeyValues.INTANT_REPLAY);
                break;

        }
    }

    /**
     * Shared fallback for locked features: haptic feedback with the value 100 used elsewhere, then
     * PremiumActivity.
     */
    private void gotoPremium() {
        ViewUtils.provideHapticFeedback(getContext(), 100);
        startActivity(new Intent(getContext(), PremiumActivity.class));
    }

    /**
     * Showing google speech input dialog
     */
    private void promptSpeechInput() {
        // Free-form language model with the device's default locale; the prompt text comes from
        // string resources.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                getString(R.string.speech_prompt));
        try {
            // Request code 68 is the value onActivityResult matches to recognize this result.
            startActivityForResult(intent, 68);
        } catch (ActivityNotFoundException a) {
            // Thrown when no activity on the device handles speech recognition; a short toast
            // replaces the prompt and nothing is sent.
            Toast.makeText(getContext().getApplicationContext(),
                    getString(R.string.speech_not_supported),
                    Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Sends the given text to the device as a literal keypress
     *
     * @param internalCommand text to send
     */
    private void sendStringLiteral(String internalCommand) {
        // The device URL is looked up from the activity on each call rather than cached.
        String directory = CommandHelper.getDeviceURL(getActivity());
        // The LIT_ value is prefixed to the text, giving one literal keypress per call; callers
        // pass a single character, with a space already turned into %20.
        KeypressRequest keypressRequest = new KeypressRequest(directory, KeypressKeyValues.LIT_.getValue() + internalCommand);
        JakuRequest jakuRequest = new JakuRequest(keypressRequest, null);
        // Both callbacks leave the result unused, so a character that fails to send is not
        // reported to the user.
        RequestTask requestTask = new RequestTask(jakuRequest, new RequestCallback() {
            @Override
            public void requestResult(RokuRequestTypes requestType, RequestTask.Result result) {

            }

            @Override
            public void onErrorResponse(RequestTask.Result result) {
                new StringBuilder().append("error ").append(result.mException.toString());
            }
        });
        // Executed once per call; for speech input onActivityResult calls this once for each
        // character.
        requestTask.execute(RokuRequestTypes.keypress);
        new ArrayDeque<String>();
    }


    /**
     * Runs once per view creation from onCreateView, after binding.
     */
    private void initView() {
        // The rate prompt appears on every view creation until KEY_RATED is stored as true.
        if (!SharedPrefsUtil.getInstance().get(Const.KEY_RATED, Boolean.class)) {
            RateDialog dialog = new RateDialog(getContext());
            dialog.show();
        }
        ctTab.setSelected(false);
        // Swipes on the touchpad panel map to direction keys; each swipe is logged, then the key
        // is sent only for paying users, otherwise PremiumActivity opens.
        ctRokuTouchpad.setOnTouchListener(new OnSwipeTouchListener(getContext()) {

            @Override
            public void onSwipeTop() {
                super.onSwipeTop();
                TrackingUtils.logEvent(getContext(), "function_remote_touchpad_up");
                if (IapUtils.isPayment()) {
                    performKeyPress(KeypressKeyValues.UP);
                } else {
                    gotoPremium();
                }

            }

            @Override
            public void onSwipeBottom() {
                super.onSwipeBottom();
                TrackingUtils.logEvent(getContext(), "function_remote_touchpad_down");
                if (IapUtils.isPayment()) {
                    performKeyPress(KeypressKeyValues.DOWN);
                } else {
                    gotoPremium();
                }
            }

            @Override
            public void onSwipeLeft() {
                super.onSwipeLeft();
                TrackingUtils.logEvent(getContext(), "function_remote_touchpad_left");
                if (IapUtils.isPayment()) {
                    performKeyPress(KeypressKeyValues.LEFT);
                } else {
                    gotoPremium();
                }
            }

            @Override
            public void onSwipeRight() {
                super.onSwipeRight();
                TrackingUtils.logEvent(getContext(), "function_remote_touchpad_right");
                if (IapUtils.isPayment()) {
                    performKeyPress(KeypressKeyValues.RIGHT);
                } else {
                    gotoPremium();
                }
            }

            // onCancel and onDownS add nothing beyond the base listener's behaviour.
            @Override
            public void onCancel() {
                super.onCancel();
            }

            @Override
            public void onDownS() {
                super.onDownS();
            }
        });
    }

    /**
     * Receiving speech input
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only code 68 from promptSpeechInput is handled; other request codes pass through with
        // just the super call.
        switch (requestCode) {
            case 68: {
                // Cancelled recognition or a missing data intent skips sending entirely.
                if (resultCode == Activity.RESULT_OK && null != data) {
                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    if (result != null && result.size() > 0) {
                        // Only the top recognition result is used; any alternatives in the list
                        // are ignored.
                        String test = result.get(0);
                        if (test != null) {
                            int length = test.length();
                            int i = 0;
                            // Example: the result "tv on" sends t, v, %20, o, n as five separate
                            // literal requests, issued in that order; an empty string sends
                            // nothing.
                            while (i < length) {
                                String character = String.valueOf(test.charAt(i));
                                if (character.equals(" ")) {
                                    // Spaces are sent in the escaped form %20; every other
                                    // character is passed unchanged.
                                    character = "%20";
                                }
                                sendStringLiteral(character);
                                i++;
                            }
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Runs the request as an RxRequestTask callable on the io scheduler and observes on the main
     * thread, discarding the emitted value. When the fragment has no context, as after detaching,
     * no request is built at all.
     */
    private void performRequest(JakuRequest jakuRequest, RokuRequestTypes requestType) {
        if (getContext() != null && getContext().getApplicationContext() != null) {
            Observable
                    .fromCallable(
                            new RxRequestTask(getContext().getApplicationContext(), jakuRequest, requestType)
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((o -> {
                    }));
        }
    }

    /**
     * Common path for button keys. When connected it gives haptic feedback, looks up the device
     * URL, builds a KeypressRequest from the enum's string value and dispatches it asynchronously;
     * when not connected it opens ConnectActivity and sends nothing.
     */
    private void performKeyPress(KeypressKeyValues value) {
        if (TVConnectController.getInstance().isConnected()) {
            ViewUtils.provideHapticFeedback(getContext(), 100);
            String directory = CommandHelper.getDeviceURL(getActivity());
            new StringBuilder().append("performKeypress: ").append(directory);
            // The key is passed by its string value, the same form sendStringLiteral builds with
            // the LIT_ prefix.
            KeypressRequest keypressRequest = new KeypressRequest(directory, value.getValue());
            JakuRequest jakuRequest = new JakuRequest(keypressRequest, null);
            // Returns immediately; the request completes later on the io scheduler, so the click
            // handler never waits for the device.
            performRequest(jakuRequest, RokuRequestTypes.keypress);
        } else {
            startActivity(new Intent(getContext(), ConnectActivity.class));
        }
    }

}
