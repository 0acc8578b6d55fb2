/*
 * Runs a TV remote screen whose buttons send keypress or app-launch requests to the connected
 * device, logging a tracking event for every button. onCreateView binds the views and calls
 * initView, which may show a feedback dialog and loads the device's channel list on an IO thread
 * into channelsArray; openChannelRemote later reads that list to find app ids. Keypresses go
 * through performKeyPress, which checks the connection and then counts presses toward a
 * full-screen ad in checkShowAds. The ad's dismiss callback, dismissAds, counts dismissals toward
 * an ad-removal purchase dialog. Speech results returned to onActivityResult are sent one
 * character at a time as literal keypresses.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnoren.global.remote.roku.ui.screen.connect.ConnectActivity;
import com.welnoren.global.remote.roku.screen.dialog.DialogIapRemoveAds;
import com.welnoren.global.remote.roku.screen.dialog.FeedBackUseDialog;
import com.welnoren.global.remote.roku.screen.iap.IapUtils;
import com.welnoren.global.remote.roku.utils.ChannelTask;
import com.welnoren.global.remote.roku.utils.Const;
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil;
import com.welnoren.global.remote.roku.utils.TrackingUtils;
import com.welnoren.global.remote.roku.utils.TypeRemote;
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
import com.jaku.model.Channel;
import com.jaku.request.KeypressRequest;
import com.jaku.request.LaunchAppRequest;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import kotlin.Unit;

/**
 * The counters below are instance fields, so ad and dialog pacing starts over whenever the
 * fragment is recreated.
 */
public class RemoteType2Fragment extends Fragment {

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
    @BindView(R.id.ctHulu)
    ConstraintLayout ctHulu;
    @BindView(R.id.ctRokuBack)
    ConstraintLayout ctRokuBack;
    @BindView(R.id.ctNetFlix)
    ConstraintLayout ctNetFlix;
    @BindView(R.id.ctSling)
    ConstraintLayout ctSling;
    @BindView(R.id.ctRokuHome)
    ConstraintLayout ctRokuHome;
    @BindView(R.id.ctRokuInfo)
    ConstraintLayout ctRokuInfo;
    @BindView(R.id.ctDisney)
    ConstraintLayout ctDisney;
    @BindView(R.id.ctRokuPause)
    ConstraintLayout ctRokuPause;
    @BindView(R.id.ctRokuReplay)
    ConstraintLayout ctRokuReplay;
    @BindView(R.id.ctRokuPre)
    ConstraintLayout ctRokuPre;
    @BindView(R.id.ctRokuForward)
    ConstraintLayout ctRokuForward;
    /**
     * Speech results are recognised by this request code in onActivityResult; a result that
     * arrives under any other code is ignored.
     */
    private final int REQ_CODE_SPEECH_INPUT = 68;
    /**
     * Presses counted since the last ad; compared with number_ads_remote in checkShowAds and reset
     * to 0 in dismissAds.
     */
    private int  numberClick = 0;
    /**
     * Despite its name, this is the app-use count threshold for the feedback dialog in initView,
     * with 0 replaced by 6.
     */
    private long  numberCheckShowAds = 6;
    /**
     * Presses needed before a full-screen ad; re-read from preferences on every checkShowAds call,
     * with 0 treated as 6.
     */
    private long   number_ads_remote = 6;
    /**
     * Ad dismissals counted in dismissAds; nothing here resets it, so it keeps growing while the
     * threshold doubles.
     */
    private int numberCheck = 0;
    private long  numberCheckShowIap = 6 ;
    /**
     * Passed as text with every button tracking event; nothing in this class changes it.
     */
    private int posThem = 2 ;
    /**
     * Filled by onLoadFinished; until the load finishes it is empty, and the app buttons that
     * depend on it fall back to a HOME keypress.
     */
    private List<Channel> channelsArray = new ArrayList<>();
    /**
     * Holds the channel-load subscription so onDestroy can dispose it and no result is delivered
     * after destruction.
     */
    private CompositeDisposable bin = new CompositeDisposable();


    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_remote_type2, container, false);
        // Binding links the @BindView fields and the @OnClick handler to this inflated view.
        ButterKnife.bind(this, view);
        initView();
        TrackingUtils.logEvent(getContext(), "activity_main_remote");
        return view;
    }

    /**
     * Counts a press only when the tier-3 flag or the controller's reward-ad flag is set and the
     * user has not paid. Example: with the stored value 0 the threshold becomes 6, so the 6th
     * counted press calls showFullAds. numberClick is cleared by dismissAds, not here, so every
     * later press reaches showFullAds again until then.
     */
    private void checkShowAds(){
        try {
            boolean checkTier3 = SharedPrefsUtil.getInstance().getCheckTier3();
            number_ads_remote = SharedPrefsUtil.getInstance().get(Const.KEY_NUMBER_ADS_REMOTE, Long.class);
            if(checkTier3 || TVConnectController.getInstance().isSeenRewardAds){
                if(number_ads_remote == 0){
                    number_ads_remote = 6;
                }
                int numberShowAds = (int) number_ads_remote;
                if(!IapUtils.isPayment()){
                    numberClick +=1;
                    String numberClickLog = "" + numberClick;
                    String numberShowAdsLog = "" + numberShowAds;
                    if(numberClick >= numberShowAds){
                        ConfigAds.Companion.getInstance().showFullAds(getActivity(), "remote", "remote", 0L);
                        // After each show the dismiss callbacks are set on the shared ad instance;
                        // the name set next lets dismissAds act only when it equals "remote".
                        ConfigAds.Companion.getInstance().setOnFullAdsDismiss(new CommonAdsAction(this::actionCommon));
                        ConfigAds.Companion.getInstance().setClickAdsDismiss(new CommonAdsAction(this::dismissAds));
                        ConfigAds.Companion.getInstance().setNameParamShowAds("remote");
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Runs as the click-dismiss callback. Only for the "remote" name does it clear the press count
     * and, when ad removal has not been bought, count a dismissal. When the count reaches the
     * threshold it shows the purchase dialog and doubles the threshold: from 6 the dialog appears
     * at the 6th dismissal, then the 12th, then the 24th.
     */
    private Unit dismissAds(){
        String nameIap = ConfigAds.Companion.getInstance().getNameParamShowAds();
        if(nameIap.equals("remote")){
            try {
                numberClick = 0;
                if(!PreferUtils.INSTANCE.isPurchaseRemoveAds()){
                    numberCheck +=1;
                    String nameNumber = "number click dismis: " + numberCheck;
                    String nameCurrent = "number check dismis: " + numberCheckShowIap;
                    if(numberCheck >= numberCheckShowIap){
                        new DialogIapRemoveAds(getActivity()).show();
                        TrackingUtils.logEvent(getActivity(), "show_dialog_iap_sale");
                        numberClick = 0;
                        numberCheckShowIap = numberCheckShowIap * 2;
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Does nothing for the full-ads dismiss callback; it returns Unit.INSTANCE to fit the Kotlin
     * callback type that CommonAdsAction takes.
     */
    private Unit actionCommon(){
        return Unit.INSTANCE;
    }


    /**
     * Every case logs the button with posThem and then sends a keypress or an app launch; the four
     * app buttons skip the extra function_ event.
     */
    @OnClick({R.id.llRokuUp, R.id.llRokuLeft, R.id.llRokuOk, R.id.llRokuRight, R.id.llRokuDown,
            R.id.ctNetFlix, R.id.ctSling, R.id.ctDisney, R.id.ctHulu, R.id.ctRokuPause, R.id.ctRokuReplay,
            R.id.ctRokuPre, R.id.ctRokuForward, R.id.ctRokuHome, R.id.ctRokuBack, R.id.ctRokuInfo})
    public void onclick(View view){

        switch (view.getId()) {
            case R.id.llRokuUp:
                TrackingUtils.remoteButton(getActivity(), "remote_up", "" + posThem);
                TrackingUtils.logEvent(getContext(), "function_remote_up");

                performKeyPress(KeypressKeyValues.UP);
                break;
            case R.id.llRokuLeft:
                TrackingUtils.remoteButton(getActivity(), "remote_left", "" + posThem);
                TrackingUtils.logEvent(getContext(), "function_remote_left");
                performKeyPress(KeypressKeyValues.LEFT);
                break;
            case R.id.llRokuOk:
                TrackingUtils.remoteButton(getActivity(), "remote_ok", "" + posThem);
                TrackingUtils.logEvent(getContext(), "function_remote_ok");
                performKeyPress(KeypressKeyValues.SELECT);
                break;
            case R.id.llRokuRight:
                TrackingUtils.remoteButton(getActivity(), "remote_right", "" + posThem);
                TrackingUtils.logEvent(getContext(), "function_remote_right");
                performKeyPress(KeypressKeyValues.RIGHT);
                break;
            case R.id.llRokuDown:
                TrackingUtils.remoteButton(getActivity(), "remote_down", "" + posThem);
                TrackingUtils.logEvent(getContext(), "function_remote_down");
                performKeyPress(KeypressKeyValues.DOWN);
                break;
            case R.id.ctNetFlix:
                TrackingUtils.remoteButton(getActivity(), "remote_net_flix", "" + posThem);
                openChannelRemote(TypeRemote.NETFLIX);
                break;
            case R.id.ctSling:
                TrackingUtils.remoteButton(getActivity(), "remote_sling", "" + posThem);
                openChannelRemote(TypeRemote.SLING);
                break;
            case R.id.ctDisney:
                TrackingUtils.remoteButton(getActivity(), "remote_disney", "" + posThem);
                openChannelRemote(TypeRemote.DISNEY);
                break;
            case R.id.ctHulu:
                TrackingUtils.remoteButton(getActivity(), "remote_hulu", "" + posThem);
                openChannelRemote(TypeRemote.HULU);
                break;
            case R.id.ctRokuPause:
                TrackingUtils.remoteButton(getActivity(), "remote_pause", "" + posThem);
                TrackingUtils.logEvent(getContext(), "function_remote_play_pause");
                performKeyPress(KeypressKeyValues.PLAY);
                break;
            case R.id.ctRokuReplay:
                TrackingUtils.remoteButton(getActivity(), "remote_replay", "" + posThem);
                TrackingUtils.logEvent(getContext(), "function_remote_replay");
                performKeyPress(KeypressKeyValues.INTANT_REPLAY);
                break;
            case R.id.ctRokuPre:
                TrackingUtils.remoteButton(getActivity(), "remote_pre", "" + posThem);
                TrackingUtils.logEvent(getContext(), "function_remote_prev");
                performKeyPress(KeypressKeyValues.REV);
                break;
            case R.id.ctRokuForward:
                TrackingUtils.remoteButton(getActivity(), "remote_forward", "" + posThem);
                TrackingUtils.logEvent(getContext(), "function_remote_play_fwd");
                performKeyPress(KeypressKeyValues.FWD);
                break;
            case R.id.ctRokuHome:
                TrackingUtils.remoteButton(getActivity(), "remote_home", "" + posThem);
                TrackingUtils.logEvent(getContext(), "function_remote_home");

                // getContext() can be null once the fragment is detached, and the catch absorbs
                // that. The broadcast is sent even when performKeyPress opened the connect screen
                // instead of sending the key.
                try {
                    performKeyPress(KeypressKeyValues.HOME);
                    getContext().sendBroadcast(new Intent("com.example.media.romote.UPDATE_DEVICE"));
                }catch (Exception e){
                    // failures here are ignored
                }
                break;
            case R.id.ctRokuBack:
                // Unlike the other cases, the tracking calls here sit inside the try, so a failure
                // in them is swallowed too.
                try {
                    TrackingUtils.remoteButton(getActivity(), "remote_back", "" + posThem);
                    TrackingUtils.logEvent(getContext(), "function_remote_back");
                    performKeyPress(KeypressKeyValues.BACK);
                    getContext().sendBroadcast(new Intent("com.example.media.romote.UPDATE_DEVICE"));
                }catch (Exception e){
                    // failures here are ignored
                }
                break;
            case R.id.ctRokuInfo:
                TrackingUtils.remoteButton(getActivity(), "remote_info", "" + posThem);
                TrackingUtils.logEvent(getContext(), "function_remote_info");
                performKeyPress(KeypressKeyValues.INFO);
                break;
        }
    }


    /**
     * Sends one character as a literal keypress, adding the LIT_ prefix to it. Unlike
     * performKeyPress, it neither checks the connection nor counts toward ads, and its callbacks
     * take no action on success or error.
     */
    private void sendStringLiteral(String c){
        KeypressRequest request = new KeypressRequest(CommandHelper.getDeviceURL(getActivity()), KeypressKeyValues.LIT_.getValue() + c);
        JakuRequest jakuRequest = new JakuRequest(request, null);
        new RequestTask(jakuRequest, new RequestCallback() {
            @Override
            public void requestResult(RokuRequestTypes roku, RequestTask.Result result) {

            }

            @Override
            public void onErrorResponse(RequestTask.Result result) {
                String nameError = "error " + result.mException.toString();
            }
        }).execute(RokuRequestTypes.keypress);
        Deque<Runnable> myQueue = new ArrayDeque<Runnable>();
    }

    /**
     * Loads both thresholds from preferences and replaces 0 with 6. Example: with a use count of
     * 6, a threshold of 6, no submitted feedback and no payment, the feedback dialog shows each
     * time the view is created. The channel load then runs on an IO thread, and its result is
     * handled on the main thread.
     */
    private void initView() {
         numberCheckShowAds = SharedPrefsUtil.getInstance().getNumberShowFeedback();
        numberCheckShowIap = SharedPrefsUtil.getInstance().get(Const.KEY_NUMBER_CHECK_SHOW_IAP_ADS, Long.class);
        if(numberCheckShowIap == 0){
            numberCheckShowIap = 6;
        }
        if(numberCheckShowAds == 0){
            numberCheckShowAds = 6;
        }
        int numberCheckOpenApp = SharedPrefsUtil.getInstance().getCountUseApp();
        boolean checkRating = SharedPrefsUtil.getInstance().get(Const.KEY_SUBMIT_FEEDBACK, Boolean.class);
        if(numberCheckOpenApp >= numberCheckShowAds && !checkRating){
                if(!IapUtils.isPayment()){
                    new FeedBackUseDialog(getActivity()).show();
            }
        }
        try {
            if (bin != null) {
                // The null check on bin guards the add; the callable's result is cast to a channel
                // list before it is stored.
                bin.add(Observable.fromCallable(new ChannelTask(getContext()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(channels -> onLoadFinished((List<Channel>) channels)));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Replaces the contents of the existing list, not the reference, so readers of channelsArray
     * see the new channels on their next call.
     */
    private void onLoadFinished(List<Channel> channels) {
        try {
            channelsArray.clear();
            channelsArray.addAll(channels);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Scans the loaded channels for three fixed titles. When a title appears more than once, the
     * id of the last match is used. An app whose id stays empty gets a HOME keypress instead of a
     * launch; for example, with an empty list TypeRemote.HULU sends HOME. TypeRemote.NETFLIX uses
     * a fixed id and does not consult the list.
     */
    public void openChannelRemote(TypeRemote type){
        String sling = "";
        String disney = "";
        String hulu = "";

        if(channelsArray != null && channelsArray.size() >0){
            for(int i=0 ;i<channelsArray.size(); i++){
                if(channelsArray.get(i).getTitle().equals("Disney Plus")){
                    disney = channelsArray.get(i).getId();
                }
                if(channelsArray.get(i).getTitle().equals("Sling TV")){
                    sling = channelsArray.get(i).getId();
                }
                if(channelsArray.get(i).getTitle().equals("Hulu")){
                    hulu = channelsArray.get(i).getId();
                }
            }
        }

        // Launches go through performLaunch, which skips the connection check and ad counting done
        // by performKeyPress.
        if(type == TypeRemote.NETFLIX){
            performLaunch("12");
        }else if(type == TypeRemote.HULU){
            if(hulu.isEmpty()){
                performKeyPress(KeypressKeyValues.HOME);

            }else {
                performLaunch(hulu);
            }
        }else if(type == TypeRemote.SLING){
            if(sling.isEmpty()){
                performKeyPress(KeypressKeyValues.HOME);
            }else {
                performLaunch(sling);
            }
        }else if(type == TypeRemote.DISNEY){
            if(disney.isEmpty()){
                performKeyPress(KeypressKeyValues.HOME);
            }else {
                performLaunch(disney);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing bin cancels a channel load that is still pending, so onLoadFinished is not
        // called after destruction.
        bin.dispose();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT: {
                if (resultCode == Activity.RESULT_OK && null != data) {
                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

                    if(result != null && result.size()>0){
                        String nameCurrent = "onActivityResult: 2222" + result.get(0);
                        String text = result.get(0);
                        if (text != null) {
                            for (int count = 0; count < text.length(); count++) {
                                String c = String.valueOf(text.charAt(count));
                                if (c.equals(" ")) {
                                    c = "%20";
                                }
                                sendStringLiteral(c);
                            }
                        }
                    }

                }
                break;
            }
        }
    }


    /**
     * Returns silently when there is no context. The request runs on the IO scheduler and its
     * result is ignored; the subscription is not added to bin, so onDestroy does not cancel it.
     */
    private void performRequest(final JakuRequest request, final RokuRequestTypes requestType) {
        if (getContext() == null || getContext().getApplicationContext() == null) {
            return;
        }
            Observable.fromCallable(new RxRequestTask(getContext().getApplicationContext(), request, requestType))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                    });
    }

    /**
     * The connection is checked first, so ad counting and haptic feedback (value 20) happen only
     * when a key is actually sent to the device URL from CommandHelper.
     */
    private void performKeyPress(KeypressKeyValues key){
        if(TVConnectController.getInstance().isConnected()){
            checkShowAds();
            ViewUtils.provideHapticFeedback(getContext(), 20);
            final String deviceURL = CommandHelper.getDeviceURL(getActivity());
            KeypressRequest request = new KeypressRequest(deviceURL, key.getValue());
            performRequest(new JakuRequest(request, null), RokuRequestTypes.keypress);
        }else {
            // When not connected, the connect screen opens and the key is not queued, so the user
            // has to press the button again after connecting.
            startActivity(new Intent(getContext(), ConnectActivity.class));
        }

    }



    /**
     * Builds a launch request for the given channel id against the current device URL and runs it
     * through RequestTask. Both callbacks are empty, so success and failure look the same to the
     * user.
     */
    private void performLaunch(String channelId){
        LaunchAppRequest request = new LaunchAppRequest(CommandHelper.getDeviceURL(getActivity()), channelId);
        JakuRequest jakuRequest = new JakuRequest(request, null);
        new RequestTask(jakuRequest, new RequestCallback() {
            @Override
            public void requestResult(RokuRequestTypes roku, RequestTask.Result result) {

            }

            @Override
            public void onErrorResponse(RequestTask.Result result) {

            }
        }).execute(RokuRequestTypes.launch);

    }



}
