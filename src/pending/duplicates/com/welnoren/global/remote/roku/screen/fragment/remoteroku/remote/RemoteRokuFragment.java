/*
 * Turns a TV remote screen into keypress requests: buttons, touchpad swipes and voice results are
 * each built into a request against the connected device's URL and sent off the main thread. The
 * headphone button binds to the RemoteAudio service to toggle private listening. For users who
 * have not paid, several features require a stored feedback flag, isTier3 or a seen rewarded ad,
 * and otherwise lead to gotoPremium. Allowed actions feed a click counter in checkShowAds that
 * triggers full-screen ads, and ad dismissals feed a second counter that offers the remove-ads
 * dialog.
 */
package com.welnoren.global.remote.roku.screen.fragment.remoteroku.remote;

import static com.welnoren.global.remote.roku.utils.Const.IS_SHOW_REWARD;
import static com.welnoren.global.remote.roku.utils.Const.KEY_CHECK_PRIVATE_LISTENER;
import static com.welnoren.global.remote.roku.utils.Const.KEY_NUMBER_ADS_REMOTE;
import static com.welnoren.global.remote.roku.utils.Const.KEY_NUMBER_CHECK_SHOW_IAP_ADS;
import static com.welnoren.global.remote.roku.utils.Const.KEY_SUBMIT_FEEDBACK;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.speech.RecognizerIntent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnoren.global.remote.roku.model.MessageEvent;
import com.welnoren.global.remote.roku.screen.connect.ConnectActivity;
import com.welnoren.global.remote.roku.screen.dialog.DialogIapRemoveAds;
import com.welnoren.global.remote.roku.screen.dialog.FeedBackUseDialog;
import com.welnoren.global.remote.roku.screen.dialog.PrivateListenerDialog;
import com.welnoren.global.remote.roku.screen.dialog.RewardAdsDialog;
import com.welnoren.global.remote.roku.screen.dialog.TextInputDialog;
import com.welnoren.global.remote.roku.screen.fragment.remoteroku.audio.remoteaudio.IRemoteAudioInterface;
import com.welnoren.global.remote.roku.screen.fragment.remoteroku.audio.remoteaudio.RemoteAudio;
import com.welnoren.global.remote.roku.screen.iap.IapUtils;
import com.welnoren.global.remote.roku.screen.iap.PremiumActivity;
import com.welnoren.global.remote.roku.utils.FileUtils;
import com.welnoren.global.remote.roku.utils.OnSwipeTouchListener;
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil;
import com.welnoren.global.remote.roku.utils.TrackingUtils;
import com.welnoren.rokuremote.R;
import com.meltato.sdk.common.sdk_ads.ConfigAds;
import com.meltato.sdk.common.sdk_ads.model.dto.CommonAdsAction;
import com.meltato.sdk.common.sdk_ads.model.dto.ScreenAds;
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

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Click and dismissal counters such as numberClick and numberCheck are instance fields, so they
 * start again at zero with each new fragment instance. clickVipRemote, isSeenRewardAds and isSound
 * are kept on the object returned by TVConnectController.getInstance() instead.
 */
public class RemoteRokuFragment extends Fragment {
    @BindView(R.id.llRokuUp)
    LinearLayout llRokuUp;
    @BindView(R.id.llRokuDown)
    LinearLayout llRokuDown;
    @BindView(R.id.llRokuLeft)
    LinearLayout llRokuLeft;
    @BindView(R.id.llRokuRight)
    LinearLayout llRokuRight;
    @BindView(R.id.llRokuOk)
    LinearLayout llRokuOk;
    @BindView(R.id.ctRokuHome)
    ConstraintLayout ctRokuHome;
    @BindView(R.id.ctRokuReplay)
    ConstraintLayout ctRokuReplay;
    @BindView(R.id.ctRokuKeyBoard)
    ConstraintLayout ctRokuKeyBoard;
    @BindView(R.id.ctRokuBack)
    ConstraintLayout ctRokuBack;
    @BindView(R.id.ctRokuVolumeUp)
    ConstraintLayout ctRokuVolumeUp;
    @BindView(R.id.ctRokuVolumeDown)
    ConstraintLayout ctRokuVolumeDown;
    @BindView(R.id.ctRokuInfo)
    ConstraintLayout ctRokuInfo;
    @BindView(R.id.ctRokuMute)
    ConstraintLayout ctRokuMute;
    @BindView(R.id.ctRokuPre)
    ConstraintLayout ctRokuPre;
    @BindView(R.id.ctRokuForward)
    ConstraintLayout ctRokuForward;
    @BindView(R.id.ctRokuPower)
    ConstraintLayout ctRokuPower;
    @BindView(R.id.ctRokuPause)
    ConstraintLayout ctRokuPause;
    @BindView(R.id.ctRokuVoice)
    ConstraintLayout ctRokuVoice;
    @BindView(R.id.ctTab)
    ConstraintLayout ctTab;
    @BindView(R.id.ctRokuTouchpad)
    ConstraintLayout ctRokuTouchpad;
    @BindView(R.id.ctRokuRemote)
    ConstraintLayout ctRokuRemote;
    @BindView(R.id.llRokuRemote)
    LinearLayout llRokuRemote;
    @BindView(R.id.llRokuTouchPad)
    LinearLayout llRokuTouchPad;
    /**
     * imvRemote and imvTouchPad are the tab icons; the llRokuRemote and llRokuTouchPad cases swap
     * their on and off drawables along with the visible panel.
     */
    @BindView(R.id.imvRemote)
    ImageView imvRemote;
    @BindView(R.id.imvTouchPad)
    ImageView imvTouchPad;
    /**
     * The imvVip* badges mark features that are gated for users who have not paid. checkIap hides
     * all of them once payment is recorded, and initView also hides imvVipMute when the
     * private-listener flag is off.
     */
    @BindView(R.id.imvVipPower)
    ImageView imvVipPower;
    @BindView(R.id.imvVipKeyboard)
    ImageView imvVipKeyboard;
    @BindView(R.id.imvVipVoice)
    ImageView imvVipVoice;
    @BindView(R.id.imvVipVol)
    ImageView imvVipVol;
    @BindView(R.id.imvVipMute)
    ImageView imvVipMute;
    /**
     * updatePrivateListening sets the headphone icon from the service's isRemoteAudioActive
     * answer, or to off when there is no service proxy.
     */
    @BindView(R.id.ctHeadPhone)
    ConstraintLayout ctHeadPhone;
    @BindView(R.id.imvHeadPhone)
    ImageView imvHeadPhone;
    @BindView(R.id.imvVipTouchPad)
    ImageView imvVipTouchPad;

    /**
     * Set in initView only when a context is attached. During private listening, paying users'
     * volume buttons adjust the phone's volume through it and do nothing when it is still null.
     */
    private AudioManager audioManager;

    /**
     * Passed to startActivityForResult in promptSpeechInput and matched in onActivityResult, so
     * only the speech recognizer's result is handled there.
     */
    private final int REQ_CODE_SPEECH_INPUT = 68;

    /**
     * AIDL proxy to the RemoteAudio service, non-null only between onServiceConnected and a
     * disconnect or manual unbind; updatePrivateListening treats null as headphones off.
     */
    private IRemoteAudioInterface mService = null;
    /**
     * Set and cleared by the connection callbacks, and also cleared when the headphone toggle unbinds.
     */
    private Boolean isBound = false;

    /**
     * Keeps mService and isBound in step with the binding. Every failure callback resets both and
     * refreshes the headphone icon.
     */
    private ServiceConnection remoteAudioConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {

            // isBound is set before any remote call, so it stays true even if setDevice or
            // toggleRemoteAudio below throws; such failures are only logged.
            mService = IRemoteAudioInterface.Stub.asInterface(service);
            isBound = true;

            try {
                // setDevice runs before toggleRemoteAudio, so the service already holds the
                // current device URL when the toggle happens.
                String uri = CommandHelper.getDeviceURL(getContext());

                mService.setDevice(uri);
                mService.toggleRemoteAudio();

                // The icon is refreshed here because bindService is asynchronous. The
                // updatePrivateListening call made right after bindToRemoteAudio in onclick still
                // sees a null mService and shows off.
                updatePrivateListening();


            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // The service process died or was killed. Dropping the proxy stops later clicks from
            // calling into a dead binder.
            isBound = false;
            mService = null;
            updatePrivateListening();
        }


        @Override
        public void onBindingDied(ComponentName name) {
            // Android reports that this binding will not reconnect, so the same reset as a
            // disconnect applies.
            isBound = false;
            mService = null;
            updatePrivateListening();
        }

        @Override
        public void onNullBinding(ComponentName name) {
            // The service returned no binder from onBind, so there is nothing to call; same reset.
            isBound = false;
            mService = null;
            updatePrivateListening();
        }
    };

    /**
     * Runs on the main thread because checkIap changes view visibility. Only a non-null event
     * whose message is exactly "payment" has any effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event != null && event.getMessage() != null && event.getMessage().equals("payment")) {
            checkIap();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the EventBus.register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checking on every resume means that returning from PremiumActivity after a purchase
        // hides the badges without needing the payment event.
        checkIap();
    }

    private void checkIap() {
        // This only hides badges; nothing in this method makes them visible again.
        if (IapUtils.isPayment()) {
            imvVipTouchPad.setVisibility(View.GONE);
            imvVipPower.setVisibility(View.GONE);
            imvVipKeyboard.setVisibility(View.GONE);
            imvVipVoice.setVisibility(View.GONE);
            imvVipVol.setVisibility(View.GONE);
            imvVipMute.setVisibility(View.GONE);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate, bind, then initView: initView reads ButterKnife-bound fields such as ctTab and
        // ctRokuTouchpad, so it must run after bind.
        View view = inflater.inflate(R.layout.fragment_remote, container, false);
        ButterKnife.bind(this, view);
        TrackingUtils.logEvent(getContext(), "activity_main_remote");
        initView();
        return view;
    }

    /**
     * startService before bindService keeps the service alive beyond the binding, which is why the
     * headphone teardown path calls stopService as well as unbindService. BIND_AUTO_CREATE creates
     * the service if it is not running.
     */
    private void bindToRemoteAudio() {
        Intent intent = new Intent(getActivity(), RemoteAudio.class);
        getActivity().startService(intent);
        getContext().bindService(intent, remoteAudioConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Mirrors the service's active state into both the headphone icon and TVConnectController's
     * isSound flag. A RemoteException is only logged and leaves the icon and flag as they were.
     */
    public void updatePrivateListening() {
        if (mService != null) {
            try {
                if (mService.isRemoteAudioActive()) {
                    imvHeadPhone.setImageResource(R.drawable.ic_headphones_on);
                    TVConnectController.getInstance().isSound = true;
                } else {
                    imvHeadPhone.setImageResource(R.drawable.ic_headphones_off);
                    TVConnectController.getInstance().isSound = false;
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            imvHeadPhone.setImageResource(R.drawable.ic_headphones_off);
            TVConnectController.getInstance().isSound = false;
        }
    }

    /**
     * The ad threshold: its default is 6, it is reloaded from KEY_NUMBER_ADS_REMOTE on each
     * checkShowAds call, and it is narrowed to int before comparison.
     */
    private long number_ads_remote = 6L;
    /**
     * Read from SharedPrefsUtil in initView; it is one of the three conditions that unlock gated
     * features for users who have not paid.
     */
    private boolean isTier3 = false;
    /**
     * Counts allowed actions only for users who have not paid but pass the gate, and shows a
     * "remote" full-screen ad once the count reaches the threshold. Example: with a threshold of 6
     * and numberClick at 5, the next call raises it to 6 and the ad is shown. Any exception, such
     * as a failing preference read, is logged and the action goes on without an ad.
     */
    private void checkShowAds() {
        try {
            number_ads_remote = SharedPrefsUtil.getInstance().get(KEY_NUMBER_ADS_REMOTE, Long.class);
            boolean isRate = SharedPrefsUtil.getInstance().get(KEY_SUBMIT_FEEDBACK, Boolean.class);
            if (!IapUtils.isPayment() && (isTier3 || isRate == true || TVConnectController.getInstance().isSeenRewardAds)) {
                // A stored 0 falls back to 6. Without this, numberClick >= 0 would hold on the
                // first call and every action would show an ad.
                if (number_ads_remote == 0) number_ads_remote = 6L;
                int numberAdsRemoteTemp = (int) number_ads_remote;
                if (!IapUtils.isPayment()) {
                    numberClick++;
                    String clickLog = numberClick + "";
                    String clickAdsLog = numberAdsRemoteTemp + "";
                    if (numberClick >= numberAdsRemoteTemp) {
                        ConfigAds.Companion.getInstance().showFullAds(getActivity(), "remote", "remote", 0L);
                        // These replace any dismiss handler that showAdsConnect installed, so a
                        // later dismissal runs actionCommon and dismissAds instead of opening
                        // ConnectActivity.
                        ConfigAds.Companion.getInstance().setOnFullAdsDismiss(new CommonAdsAction(this::actionCommon));
                        ConfigAds.Companion.getInstance().setClickAdsDismiss(new CommonAdsAction(this::dismissAds));
                        // dismissAds checks this name, so only ads shown from this path reset
                        // numberClick.
                        ConfigAds.Companion.getInstance().setNameParamShowAds("remote");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only when the dismissed ad was tagged "remote". It resets numberClick and, unless
     * remove-ads has been bought, counts the dismissal toward the remove-ads dialog. It returns
     * Unit.INSTANCE as the CommonAdsAction callback expects.
     */
    private Unit dismissAds() {
        if (ConfigAds.Companion.getInstance().getNameParamShowAds().equals("remote")) {
            try {
                // Until an ad from this screen is dismissed, numberClick stays at or above the
                // threshold, so every further allowed action calls showFullAds again.
                numberClick = 0;
                if (!PreferUtils.INSTANCE.isPurchaseRemoveAds()) {
                    numberCheck++;
                    String clickLog = "number click dismis: " + numberCheck;
                    String checkLog = "number check dismis: " + numberCheckShowIap;

                    // numberCheck is never reset while numberCheckShowIap doubles. With a start
                    // value of 6, the dialog appears at the 6th, 12th and 24th dismissal.
                    if (numberCheck >= numberCheckShowIap) {
                        DialogIapRemoveAds dialogIapRemoveAds = new DialogIapRemoveAds(getActivity());
                        dialogIapRemoveAds.show();
                        TrackingUtils.logEvent(getActivity(), "show_dialog_iap_sale");
                        numberClick = 0;
                        numberCheckShowIap = numberCheckShowIap * 2;
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Allowed actions since the last "remote" ad dismissal; compared against number_ads_remote in
     * checkShowAds.
     */
    private int numberClick = 0;
    /**
     * No-op full-ad dismiss handler; CommonAdsAction needs a function that returns Unit.
     */
    private Unit actionCommon() {
        return Unit.INSTANCE;
    }

    /**
     * Total dismissals of "remote" ads while remove-ads is not purchased.
     */
    int numberCheck = 0;
    /**
     * Feedback-dialog threshold, loaded in initView with 0 replaced by 6.
     */
    private int numberCheckShowAds = 6;
    /**
     * Dismissal count that triggers the remove-ads dialog. It is loaded from
     * KEY_NUMBER_CHECK_SHOW_IAP_ADS, with 0 replaced by 6, and doubles after each dialog.
     */
    private long numberCheckShowIap = 6L;

    /**
     * Sent as text with every TrackingUtils.remoteButton call; nothing in this class changes it,
     * so it is always sent as "0".
     */
    private int posThem = 0;

    /**
     * One handler for every bound button. Directional, OK, home, back, info, replay, rewind,
     * forward and play keys are ungated. Mute, keyboard, voice, volume, power and headphones
     * follow the paid or feedback, tier or reward gate.
     */
    @OnClick({R.id.llRokuUp, R.id.llRokuDown, R.id.llRokuLeft, R.id.llRokuRight, R.id.llRokuOk
            , R.id.ctRokuHome, R.id.ctRokuReplay, R.id.ctRokuKeyBoard, R.id.ctRokuBack, R.id.ctRokuVolumeUp, R.id.ctRokuVolumeDown,
            R.id.ctRokuInfo, R.id.ctRokuMute, R.id.ctRokuPre, R.id.ctRokuForward, R.id.ctRokuPower, R.id.ctRokuPause,
            R.id.llRokuRemote, R.id.llRokuTouchPad, R.id.ctRokuVoice, R.id.ctHeadPhone})
    public void onclick(View view) {
        // The connection check comes first, so without a connection every listed button, including
        // the tab switches, only shows the connect ad. This is why the isConnected checks inside
        // later cases find a connection.
        if (!TVConnectController.getInstance().isConnected()) {
            showAdsConnect();
            return;
        }
        switch (view.getId()) {
            case R.id.llRokuUp:
                TrackingUtils.remoteButton(getActivity(), "remote_up", posThem + "");
                TrackingUtils.logEvent(getContext(), "function_remote_up");
                // Ungated keys still reach checkShowAds through performKeyPress, so each press
                // advances numberClick by one.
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
            case R.id.ctHeadPhone:
                // private listening

                TrackingUtils.remoteButton(getActivity(), "remote_private_listener", posThem + "");
                TrackingUtils.logEvent(getContext(), "function_remote_private_listener");

                // Whether the flag is set decides which of the two branches below handles the
                // headphone button.
                boolean isCheckPrivateListener = SharedPrefsUtil.getInstance().get(KEY_CHECK_PRIVATE_LISTENER, Boolean.class);

                // The gated branch applies only to users who have not paid when the flag is set.
                // Paying users, or any user when the flag is off, take the second branch, which
                // also stops and unbinds the service when it turns private listening off.
                if (!IapUtils.isPayment() && isCheckPrivateListener) {
                    Boolean isRate = SharedPrefsUtil.getInstance().get(KEY_SUBMIT_FEEDBACK, Boolean.class);
                    if (isRate == true || isTier3 || TVConnectController.getInstance().isSeenRewardAds) {
                        checkShowAds();
                        // In this branch a bound service is only toggled and stays bound and
                        // running.
                        if (isBound) {
                            try {
                                mService.toggleRemoteAudio();
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }

                        } else {
                            // No toggle happens here: bindToRemoteAudio starts an asynchronous
                            // bind, and onServiceConnected performs the first toggle once the bind
                            // completes.
                            PrivateListenerDialog privateListenerDialog = new PrivateListenerDialog(getActivity());
                            privateListenerDialog.show();
                            bindToRemoteAudio();
                        }

                        // After a fresh bind mService is still null here, so this shows headphones
                        // off until onServiceConnected refreshes the icon.
                        updatePrivateListening();
                    } else {
                        gotoPremium();
                    }
                } else {
                    if (isBound) {
                        try {
                            if (mService != null) {
                                mService.toggleRemoteAudio();
                                // mService and isBound are cleared by hand because unbindService
                                // does not trigger onServiceDisconnected. The toggle runs before
                                // stopService while the proxy is still usable.
                                mService = null;
                                Intent intent = new Intent(getActivity(), RemoteAudio.class);
                                getActivity().stopService(intent);
                                getContext().unbindService(remoteAudioConnection);
                                isBound = false;
                            } else {
                                // Bound but without a proxy: bind again and let onServiceConnected
                                // toggle.
                                bindToRemoteAudio();
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    } else {
                        PrivateListenerDialog privateListenerDialog = new PrivateListenerDialog(getActivity());
                        privateListenerDialog.show();
                        bindToRemoteAudio();
                    }

                    updatePrivateListening();
                }


                break;
            case R.id.ctRokuMute:
                TrackingUtils.remoteButton(getActivity(), "remote_mute", posThem + "");
                TrackingUtils.logEvent(getContext(), "function_remote_mute");
                // Paying users mute directly. Others who pass the gate call checkShowAds here and
                // again inside performKeyPress, so one press moves numberClick up by two, for
                // example from 4 to 6, which reaches a threshold of 6.
                if (IapUtils.isPayment()) {
                    performKeyPress(KeypressKeyValues.VOLUME_MUTE);
                } else {
                    Boolean isRate = SharedPrefsUtil.getInstance().get(KEY_SUBMIT_FEEDBACK, Boolean.class);
                    if (isRate == true || isTier3 || TVConnectController.getInstance().isSeenRewardAds) {
                        checkShowAds();
                        performKeyPress(KeypressKeyValues.VOLUME_MUTE);
                    } else {
                        gotoPremium();
                    }
                }
                break;
            case R.id.ctRokuKeyBoard:
                TrackingUtils.logEvent(getContext(), "function_remote_keyboard");
                TrackingUtils.remoteButton(getActivity(), "remote_key_board", posThem + "");
                // The text dialog is opened only after the gate, with haptic feedback first. Any
                // exception in the branch, including the preference read, is logged and nothing
                // opens.
                if (TVConnectController.getInstance().isConnected()) {
                    try {
                        if (!IapUtils.isPayment()) {
                            Boolean isRate = SharedPrefsUtil.getInstance().get(KEY_SUBMIT_FEEDBACK, Boolean.class);
                            if (isRate == true || isTier3 || TVConnectController.getInstance().isSeenRewardAds) {
                                checkShowAds();
                                ViewUtils.provideHapticFeedback(getContext(), 20);
                                TextInputDialog keyboardDialog = new TextInputDialog(getContext());
                                keyboardDialog.show();
                            } else {
                                gotoPremium();
                            }
                        } else {
                            ViewUtils.provideHapticFeedback(getContext(), 20);
                            TextInputDialog keyboardDialog = new TextInputDialog(getContext());
                            keyboardDialog.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    showAdsConnect();
                }

                break;
            case R.id.ctRokuBack:
                try {
                    TrackingUtils.logEvent(getContext(), "function_remote_back");

                    // Back and Home send an UPDATE_DEVICE broadcast after the keypress. Any
                    // exception here, such as a missing context, is swallowed, and for Back this
                    // also skips the tracking call that follows.
                    performKeyPress(KeypressKeyValues.BACK);
                    getContext().sendBroadcast(new Intent("example.media.romote.UPDATE_DEVICE"));
                    TrackingUtils.remoteButton(getActivity(), "remote_back", posThem + "");
                } catch (Exception e) {
                }
                break;
            case R.id.ctRokuVoice:
                TrackingUtils.remoteButton(getActivity(), "remote_voice", posThem + "");
                TrackingUtils.logEvent(getContext(), "function_remote_voice");
                if (TVConnectController.getInstance().isConnected()) {
                    if (IapUtils.isPayment()) {
                        ViewUtils.provideHapticFeedback(getContext(), 20);
                        // promptSpeechInput only starts the recognizer; the recognized text is
                        // sent later from onActivityResult.
                        promptSpeechInput();
                    } else {
                        Boolean isRate = SharedPrefsUtil.getInstance().get(KEY_SUBMIT_FEEDBACK, Boolean.class);
                        if (isRate == true || isTier3 || TVConnectController.getInstance().isSeenRewardAds) {
                            checkShowAds();
                            ViewUtils.provideHapticFeedback(getContext(), 20);
                            promptSpeechInput();
                        } else {
                            gotoPremium();
                        }
                    }
                } else {
                    showAdsConnect();
                }

                break;
            case R.id.ctRokuHome:
                TrackingUtils.logEvent(getContext(), "function_remote_home");

                try {
                    TrackingUtils.remoteButton(getActivity(), "remote_home", posThem + "");
                    performKeyPress(KeypressKeyValues.HOME);
                    getContext().sendBroadcast(new Intent("example.media.romote.UPDATE_DEVICE"));
                } catch (Exception e) {

                }

                break;
            case R.id.ctRokuReplay:
                //-Playback Replay
                TrackingUtils.remoteButton(getActivity(), "remote_replay", posThem + "");

                TrackingUtils.logEvent(getContext(), "function_remote_replay");

                // Ungated, like the other playback keys; only performKeyPress's own checkShowAds
                // call counts it.
                performKeyPress(KeypressKeyValues.INTANT_REPLAY);
                break;
            case R.id.ctRokuVolumeUp:
                // + Volume
                if (isBound && IapUtils.isPayment()) {
                    if (audioManager != null) {
                        TrackingUtils.remoteButton(getActivity(), "remote_vol_up_prv_listener", posThem + "");
                        TrackingUtils.logEvent(getContext(), "function_remote_volume_up_prv_listener");
                        audioManager.adjustVolume(AudioManager.ADJUST_RAISE,
                                AudioManager.FLAG_PLAY_SOUND);
                    }
                } else {
                    TrackingUtils.remoteButton(getActivity(), "remote_vol_up", posThem + "");
                    TrackingUtils.logEvent(getContext(), "function_remote_volume_up");
                    if (IapUtils.isPayment()) {
                        performKeyPress(KeypressKeyValues.VOLUME_UP);
                    } else {
                        Boolean isRate = SharedPrefsUtil.getInstance().get(KEY_SUBMIT_FEEDBACK, Boolean.class);
                        if (isRate == true || isTier3 || TVConnectController.getInstance().isSeenRewardAds) {
                            checkShowAds();
                            performKeyPress(KeypressKeyValues.VOLUME_UP);
                        } else {
                            gotoPremium();
                        }
                    }
                }

                break;
            case R.id.ctRokuVolumeDown:
                // - Volume
                if (isBound && IapUtils.isPayment()) {
                    if (audioManager != null) {
                        TrackingUtils.remoteButton(getActivity(), "remote_vol_down_prv_listener", posThem + "");
                        TrackingUtils.logEvent(getContext(), "function_remote_volume_down_prv_listener");
                        audioManager.adjustVolume(AudioManager.ADJUST_LOWER,
                                AudioManager.FLAG_PLAY_SOUND);
                    }
                } else {
                    TrackingUtils.remoteButton(getActivity(), "remote_vol_down", posThem + "");
                    TrackingUtils.logEvent(getContext(), "function_remote_volume_down");
                    if (IapUtils.isPayment()) {
                        performKeyPress(KeypressKeyValues.VOLUME_DOWN);
                    } else {
                        Boolean isRate = SharedPrefsUtil.getInstance().get(KEY_SUBMIT_FEEDBACK, Boolean.class);
                        if (isRate == true || isTier3 || TVConnectController.getInstance().isSeenRewardAds) {
                            checkShowAds();
                            performKeyPress(KeypressKeyValues.VOLUME_DOWN);
                        } else {
                            gotoPremium();
                        }
                    }
                }

                break;
            case R.id.ctRokuInfo:
                TrackingUtils.remoteButton(getActivity(), "remote_info", posThem + "");
                TrackingUtils.logEvent(getContext(), "function_remote_info");
                performKeyPress(KeypressKeyValues.INFO);
                break;
            case R.id.ctRokuPre:
                // |<<
                TrackingUtils.remoteButton(getActivity(), "remote_pre", posThem + "");
                TrackingUtils.logEvent(getContext(), "function_remote_prev");
                // Rewind, forward and play-pause map to REV, FWD and PLAY.
                performKeyPress(KeypressKeyValues.REV);
                break;
            case R.id.ctRokuForward:
                //>>|
                TrackingUtils.remoteButton(getActivity(), "remote_forward", posThem + "");
                TrackingUtils.logEvent(getContext(), "function_remote_play_fwd");
                performKeyPress(KeypressKeyValues.FWD);
                break;
            case R.id.ctRokuPause:
                TrackingUtils.remoteButton(getActivity(), "remote_pause", posThem + "");
                TrackingUtils.logEvent(getContext(), "function_remote_play_pause");
                performKeyPress(KeypressKeyValues.PLAY);
                break;
            case R.id.ctRokuPower:
                TrackingUtils.remoteButton(getActivity(), "remote_power", posThem + "");
                // - Power
                TrackingUtils.logEvent(getContext(), "function_remote_turn_off");
                if (TVConnectController.getInstance().isConnected()) {
                    if (IapUtils.isPayment()) {
                        // Power goes through the device's KeyControl capability rather than
                        // performKeyPress, so it adds no extra checkShowAds call. The paid branch
                        // also gives no haptic feedback, and the null listener means the result is
                        // ignored.
                        TVConnectController.getInstance().getConnectableDevice()
                                .getCapability(KeyControl.class).power(null);
                    } else {
                        Boolean isRate = SharedPrefsUtil.getInstance().get(KEY_SUBMIT_FEEDBACK, Boolean.class);
                        if (isRate == true || isTier3 || TVConnectController.getInstance().isSeenRewardAds) {
                            checkShowAds();
                            ViewUtils.provideHapticFeedback(getContext(), 20);
                            TVConnectController.getInstance().getConnectableDevice()
                                    .getCapability(KeyControl.class).power(null);
                        } else {
                            gotoPremium();
                        }
                    }
                } else {
                    showAdsConnect();
                }
                break;
            case R.id.llRokuOk:
                TrackingUtils.remoteButton(getActivity(), "remote_ok", posThem + "");
                TrackingUtils.logEvent(getContext(), "function_remote_ok");
                performKeyPress(KeypressKeyValues.SELECT);
                break;
            case R.id.llRokuRemote:
                // Tab switches call checkShowAds even though they send nothing to the TV. The
                // hidden panel is INVISIBLE rather than GONE, so both panels keep their layout
                // space.
                checkShowAds();
                ctTab.setSelected(false);
                imvTouchPad.setImageResource(R.drawable.ic_touch_off);
                imvRemote.setImageResource(R.drawable.ic_control_on);
                ctRokuTouchpad.setVisibility(View.INVISIBLE);
                ctRokuRemote.setVisibility(View.VISIBLE);
                break;
            case R.id.llRokuTouchPad:
                // go to touchpad
                checkShowAds();
                TrackingUtils.logEvent(getContext(), "function_remote_touchpad");
                ctTab.setSelected(true);
                imvTouchPad.setImageResource(R.drawable.ic_touch_on);
                imvRemote.setImageResource(R.drawable.ic_control_off);
                ctRokuTouchpad.setVisibility(View.VISIBLE);
                ctRokuRemote.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Called after a rewarded ad is dismissed. Setting isSeenRewardAds unlocks every gated action
     * for users who have not paid, wherever that flag is read.
     */
    private Unit actionDismissReward() {
        TVConnectController.getInstance().isSeenRewardAds = true;
        return Unit.INSTANCE;
    }

    /**
     * The rewarded-ad error callback does nothing, so the gate stays closed.
     */
    private Unit actionErrorReward() {
        return Unit.INSTANCE;
    }

    /**
     * Counts visits on TVConnectController. Example: on the first call clickVipRemote goes from 0
     * to 1 and PremiumActivity opens directly. On the second call it reaches 2, and if
     * IS_SHOW_REWARD is set the reward dialog offers an ad or premium instead. Every later call
     * also shows the dialog while the flag stays set.
     */
    private void gotoPremium() {
        TVConnectController.getInstance().clickVipRemote++;
        boolean isShowReward = SharedPrefsUtil.getInstance().get(IS_SHOW_REWARD, Boolean.class);
        if(TVConnectController.getInstance().clickVipRemote >= 2 && isShowReward){
            RewardAdsDialog rewardAdsDialog = new RewardAdsDialog(getContext());
            rewardAdsDialog.setListener(new RewardAdsDialog.IIClickRewardAds() {
                @Override
                public void openWatch() {
                    // Uses the "home" rewarded placement that initView loads, so watching to
                    // dismissal runs actionDismissReward.
                    ConfigAds.Companion.getInstance().showRewardedAds(getActivity(), "home", "homePlacement",
                            () -> {
                                return actionDismissReward();
                            },  () -> {
                                return actionErrorReward();
                            }, null);
                }

                @Override
                public void openPremium() {
                    ViewUtils.provideHapticFeedback(getContext(), 20);
                    Intent intent = new Intent(getContext(), PremiumActivity.class);
                    startActivity(intent);
                }
            });
            rewardAdsDialog.show();
        }else{
            ViewUtils.provideHapticFeedback(getContext(), 20);
            startActivity(new Intent(getContext(), PremiumActivity.class));
        }
    }

    private void initView() {
        // Steps run in this order: gate flag, EventBus registration, thresholds, feedback dialog,
        // touchpad listener, ad preloading, then the audio service. EventBus.register is undone in
        // onDestroy.
        isTier3 = SharedPrefsUtil.getInstance().getCheckTier3();

        EventBus.getDefault().register(this);

        numberCheckShowAds = SharedPrefsUtil.getInstance().getNumberShowFeedback();
        numberCheckShowIap = SharedPrefsUtil.getInstance().get(KEY_NUMBER_CHECK_SHOW_IAP_ADS, Long.class);
        // A stored 0 falls back to 6 for both thresholds, matching the fallback in checkShowAds.
        if (numberCheckShowIap == 0) {
            numberCheckShowIap = 6;
        }

        if (numberCheckShowAds == 0) {
            numberCheckShowAds = 6;
        }

        int count_use_app = SharedPrefsUtil.getInstance().getCountUseApp();
        boolean check_feedback = SharedPrefsUtil.getInstance().get(KEY_SUBMIT_FEEDBACK, Boolean.class);
        // Example: with a use count of 6, the default threshold of 6, no feedback submitted and no
        // payment, the feedback dialog opens when the view is created.
        if (count_use_app >= numberCheckShowAds && !check_feedback && !IapUtils.isPayment()) {
            FeedBackUseDialog feedBackUseDialog = new FeedBackUseDialog(getActivity());
            feedBackUseDialog.show();
        }

        // The private-listener flag also decides whether the mute badge is shown.
        if (!SharedPrefsUtil.getInstance().get(KEY_CHECK_PRIVATE_LISTENER, Boolean.class)) {
            imvVipMute.setVisibility(View.GONE);
        }

        ctTab.setSelected(false);
        // Each touchpad gesture follows the same paid, feedback, tier or reward gate as the gated
        // buttons and then sends the matching directional or select key.
        ctRokuTouchpad.setOnTouchListener(new OnSwipeTouchListener(getContext()) {
            public void onSwipeTop() {
                super.onSwipeTop();
                TrackingUtils.remoteButton(getActivity(), "remote_touchpad_up", posThem + "");

                TrackingUtils.logEvent(getContext(), "function_remote_touchpad_up");
                if (IapUtils.isPayment()) {
                    performKeyPress(KeypressKeyValues.UP);
                } else {
                    Boolean isRate = SharedPrefsUtil.getInstance().get(KEY_SUBMIT_FEEDBACK, Boolean.class);
                    if (isRate == true || isTier3 || TVConnectController.getInstance().isSeenRewardAds) {
                        checkShowAds();
                        performKeyPress(KeypressKeyValues.UP);
                    } else {
                        gotoPremium();
                    }
                }
            }

            public void onSwipeRight() {
                super.onSwipeRight();
                TrackingUtils.remoteButton(getActivity(), "remote_touchpad_right", posThem + "");

                TrackingUtils.logEvent(getContext(), "function_remote_touchpad_right");

                if (IapUtils.isPayment()) {
                    performKeyPress(KeypressKeyValues.RIGHT);
                } else {
                    Boolean isRate = SharedPrefsUtil.getInstance().get(KEY_SUBMIT_FEEDBACK, Boolean.class);
                    if (isRate == true || isTier3 || TVConnectController.getInstance().isSeenRewardAds) {
                        checkShowAds();
                        performKeyPress(KeypressKeyValues.RIGHT);
                    } else {
                        gotoPremium();
                    }
                }
            }

            public void onSwipeLeft() {
                super.onSwipeLeft();
                TrackingUtils.remoteButton(getActivity(), "remote_touchpad_left", posThem + "");

                TrackingUtils.logEvent(getContext(), "function_remote_touchpad_left");

                if (IapUtils.isPayment()) {
                    performKeyPress(KeypressKeyValues.LEFT);
                } else {
                    Boolean isRate = SharedPrefsUtil.getInstance().get(KEY_SUBMIT_FEEDBACK, Boolean.class);
                    if (isRate == true || isTier3 || TVConnectController.getInstance().isSeenRewardAds) {
                        checkShowAds();
                        performKeyPress(KeypressKeyValues.LEFT);
                    } else {
                        gotoPremium();
                    }
                }
            }

            public void onCancel() {
                super.onCancel();
            }

            public void onDownS() {
                super.onDownS();
            }

            public void onClickOk() {
                super.onClickOk();
                TrackingUtils.remoteButton(getActivity(), "remote_tab_ok", posThem + "");

                TrackingUtils.logEvent(getContext(), "function_remote_touchpad_ok");
                // isSeenRewardAds is checked in the first test here, so reward viewers skip the
                // extra checkShowAds call. performKeyPress still calls it once.
                if (IapUtils.isPayment() || TVConnectController.getInstance().isSeenRewardAds) {
                    performKeyPress(KeypressKeyValues.SELECT);
                } else {
                    Boolean isRate = SharedPrefsUtil.getInstance().get(KEY_SUBMIT_FEEDBACK, Boolean.class);
                    if (isRate == true || isTier3 || TVConnectController.getInstance().isSeenRewardAds) {
                        checkShowAds();
                        performKeyPress(KeypressKeyValues.SELECT);
                    } else {
                        gotoPremium();
                    }
                }
            }

            public void onSwipeBottom() {
                super.onSwipeBottom();
                TrackingUtils.remoteButton(getActivity(), "remote_touchpad_down", posThem + "");
                TrackingUtils.logEvent(getContext(), "function_remote_touchpad_down");
                if (IapUtils.isPayment()) {
                    performKeyPress(KeypressKeyValues.DOWN);
                } else {
                    Boolean isRate = SharedPrefsUtil.getInstance().get(KEY_SUBMIT_FEEDBACK, Boolean.class);
                    if (isRate == true || isTier3 || TVConnectController.getInstance().isSeenRewardAds) {
                        checkShowAds();
                        performKeyPress(KeypressKeyValues.DOWN);
                    } else {
                        gotoPremium();
                    }
                }
            }
        });

        // The "remote" full ad and the "home" rewarded ad are requested here, ahead of the
        // showFullAds call in checkShowAds and the showRewardedAds call in gotoPremium, which use
        // the same names.
        ConfigAds.Companion.getInstance().loadFullAds(getActivity(), "remote", ScreenAds.IN_APP, "remote", true);
        ConfigAds.Companion.getInstance().loadRewardedAds(getActivity(), "home");

        if (getContext() != null) {
            // If the fragment has no context, audioManager stays null, and the private-listening
            // volume branches then do nothing.
            audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        }
    }

    /**
     * The dismiss handler is set before the ad is shown, so closing the ad opens ConnectActivity.
     * It replaces the handler set by checkShowAds until that method runs again.
     */
    private void showAdsConnect() {
        ConfigAds.Companion.getInstance().setOnFullAdsDismiss(new CommonAdsAction(this::actionConnectRemote));
        ConfigAds.Companion.getInstance().showFullAds(getActivity(), "goto_connect", "goto_connect", 0L);
    }

    private Unit actionConnectRemote() {
        // Runs when the connect ad is dismissed. It opens the connect screen and returns
        // Unit.INSTANCE as the callback type requires.
        startActivity(new Intent(getActivity(), ConnectActivity.class));
        FileUtils.nextScreen(getActivity());
        return Unit.INSTANCE;
    }

    private void promptSpeechInput() {
        // Free-form recognition in the default locale with the app's prompt. If no activity
        // handles the intent, a short toast shows instead of crashing.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                getString(R.string.speech_prompt));
        try {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getContext().getApplicationContext(),
                    getString(R.string.speech_not_supported),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT: {
                // Cancelled recognitions or a missing intent are ignored.
                if (resultCode == Activity.RESULT_OK && null != data) {

                    ArrayList result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    if (result != null && result.size() > 0) {
                        String general = "onActivityResult: 2222" + result.get(0);
                        // Only the first, best-ranked result is sent; other alternatives are
                        // dropped.
                        String strenght = (String) result.get(0);
                        if (strenght != null) {
                            // send the recognized text to the TV one character at a time
                            for (int currentStrenght = 0; currentStrenght < strenght.length(); ++currentStrenght) {
                                String ch = String.valueOf(strenght.charAt(currentStrenght));
                                if (ch.equals(" ")) {
                                    // Spaces become "%20" because each character is appended to
                                    // the keypress value sent to the device; other characters are
                                    // sent as they are. Example: "hi you" becomes six requests: h,
                                    // i, %20, y, o, u.
                                    ch = "%20";
                                }
                                sendStringLiteral(ch);
                            }
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Sends one character as a literal keypress by appending it to the LIT_ key value. It uses
     * RequestTask directly rather than performRequest, so it adds no haptic feedback and no
     * checkShowAds count. Both the result and the error callbacks discard what they receive.
     */
    private void sendStringLiteral(String code) {
        String deviceUrl = CommandHelper.getDeviceURL(getActivity());
        KeypressRequest keypressRequest = new KeypressRequest(deviceUrl, KeypressKeyValues.LIT_.getValue() + code);
        JakuRequest jakuRequest = new JakuRequest(keypressRequest, null);
        RequestCallback callbacks = new RequestCallback() {
            @Override
            public void requestResult(RokuRequestTypes requestType, RequestTask.Result result) {

            }

            @Override
            public void onErrorResponse(RequestTask.Result result) {
                String general = "error " + result.mException.toString();
            }

        };
        RequestTask requestTask = new RequestTask(jakuRequest, callbacks);
        requestTask.execute(RokuRequestTypes.keypress);
        ArrayDeque<JakuRequest> commands = new ArrayDeque<>();
    }

    /**
     * Runs the request on the io scheduler and takes the result on the main thread, where it is
     * ignored. If the fragment has no context, nothing is sent.
     */
    private void performRequest(
            final JakuRequest request, final RokuRequestTypes requestType) {

        if (getContext() != null && getContext().getApplicationContext() != null) {
            Observable.fromCallable(new RxRequestTask(getContext().getApplicationContext(), request, requestType))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                    });
        }
    }

    /**
     * The common path for TV keys. When connected, it counts toward ads, gives haptic feedback and
     * sends the key to the current device URL.
     */
    private void performKeyPress(KeypressKeyValues keypress) {
        if (TVConnectController.getInstance().isConnected()) {
            checkShowAds();
            ViewUtils.provideHapticFeedback(getContext(), 20);
            String deviceUrl = CommandHelper.getDeviceURL(getActivity());
            String general = "performKeypress: " + deviceUrl;
            KeypressRequest request = new KeypressRequest(deviceUrl, keypress.getValue());
            JakuRequest workRequest = new JakuRequest(request, null);
            performRequest(workRequest, RokuRequestTypes.keypress);
        } else {
            // Without a connection this opens ConnectActivity directly, without the ad that
            // showAdsConnect shows first.
            startActivity(new Intent(getContext(), ConnectActivity.class));
        }
    }
}
