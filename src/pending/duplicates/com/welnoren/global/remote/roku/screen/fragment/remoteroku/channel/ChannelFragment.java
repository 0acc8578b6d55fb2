/*
 * Shows the connected TV's channels in a two-column grid, marks the app currently running on the
 * device, and launches a channel when its tile is tapped. Connection events from the event bus and
 * swipe-to-refresh both lead to loadChannels, which rebuilds the adapter and loads the list off
 * the main thread. onLoadFinished then asks the device for its active app so covertData can
 * highlight it. Taps are gated: paying users launch directly, locked free users get a reward-ad
 * dialog or the premium screen, and unlocked free users launch with a full-screen ad after every
 * second counted tap. channelsArray is the list that tap positions index into, and bin holds the
 * load subscriptions until onDestroy.
 */
package com.welnoren.global.remote.roku.screen.fragment.remoteroku.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welnoren.global.remote.roku.base.BaseFragment;
import com.welnoren.global.remote.roku.model.MessageEvent;
import com.welnoren.global.remote.roku.screen.MainActivity;
import com.welnoren.global.remote.roku.screen.connect.ConnectActivity;
import com.welnoren.global.remote.roku.screen.dialog.RewardAdsDialog;
import com.welnoren.global.remote.roku.screen.fragment.remoteroku.channel.apichannel.ChannelApi;
import com.welnoren.global.remote.roku.screen.iap.IapUtils;
import com.welnoren.global.remote.roku.screen.iap.PremiumActivity;
import com.welnoren.global.remote.roku.utils.ChannelTask;
import com.welnoren.global.remote.roku.utils.Const;
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil;
import com.welnoren.global.remote.roku.utils.TrackingUtils;
import com.welnoren.rokuremote.R;
import com.meltato.sdk.common.sdk_ads.ConfigAds;
import com.meltato.sdk.common.sdk_ads.model.dto.CommonAdsAction;
import com.meltato.sdk.common.sdk_ads.model.dto.ScreenAds;
import com.connectsdk.TVConnectController;
import com.connectsdk.core.AppInfo;
import com.connectsdk.util.CommandHelper;
import com.connectsdk.util.RequestCallback;
import com.connectsdk.util.RequestTask;
import com.connectsdk.util.RokuRequestTypes;
import com.connectsdk.util.ViewUtils;
import com.jaku.core.JakuRequest;
import com.jaku.model.Channel;
import com.jaku.request.LaunchAppRequest;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChannelFragment extends BaseFragment {
    /**
     * Replaced by a new instance on every loadChannels call, so references to an earlier adapter
     * stop affecting the grid.
     */
    private ChannelAdapter mAdapter;
    private RecyclerView rcv_list_channel_lg;
    private Button btnConnect;
    private SwipeRefreshLayout mSwiperefresh;
    private Activity mActivity;
    private ImageView imvAddChannel;

    /**
     * Filled only in onLoadFinished; the adapter's click positions and covertData's non-empty
     * check both depend on it matching what the grid shows.
     */
    private List<Channel> channelsArray = new ArrayList<>();
    /**
     * Disposed in onDestroy; a disposed CompositeDisposable immediately disposes anything added to
     * it later.
     */
    private CompositeDisposable bin = new CompositeDisposable();
    private LinearLayout llChannelFrNotFound;
    private TextView tvStatus;
    private ProgressBar loading;
    private TextView tvChannelFrNotFind;
    private MainActivity mainActivity;
    private ArrayList<AppInfo> channelInfos = new ArrayList<>();
    /**
     * Set true when covertData matches an active app while channels are loaded; while it is false,
     * covertData clears the highlight.
     */
    private boolean isCheckContain = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for sending the update broadcast from tile taps.
        mActivity = getActivity();
        setHasOptionsMenu(true);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.example.remote.UPDATE_DEVICE");
        // Paired with the unregister in onDestroy; EventBus rejects a second registration of the
        // same subscriber.
        EventBus.getDefault().register(this);
        TrackingUtils.logEvent(getContext(), "activity_main_channel");
    }

    /**
     * Reads the device base URL and, only when it carries an http or https scheme, requests the
     * currently active app asynchronously; the XML body goes to covertData. A bare host without a
     * scheme, a failed request or any exception leaves the highlight as it is.
     */
    public void loadDataActive() {
        try {
            String deviceURL = CommandHelper.getDeviceURL(getActivity());
            if (deviceURL != null && !deviceURL.isEmpty() && (deviceURL.contains("http://") || deviceURL.contains("https://"))) {
                ChannelApi channelApi = ChannelApi.getService(deviceURL);
                channelApi.getCurrentChannel().enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if(response != null && response.body() != null){
                            // Retrofit delivers enqueue callbacks on the Android main thread, so
                            // covertData can update views directly.
                            covertData(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {

                    }
                });
           }
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * Takes the children of the first player element, finds the first child element with an id
     * attribute, and if channels are loaded highlights that id and shows its name in tvStatus;
     * otherwise it clears the highlight and hides tvStatus.
     */
    private void covertData(String response) {
        DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
        // The response comes from the network, so DOCTYPE and entity expansion are refused where supported
        dbFactory.setExpandEntityReferences(false);
        try {
            dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException ignored) {
            // feature not supported by this parser
        }
         try {
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            Document doc = dBuilder.parse(new InputSource(new StringReader(response)));
            // With no player element the list is null, which falls through to the branch that
            // clears the highlight.
            NodeList listTemp = doc.getElementsByTagName("player").getLength() > 0 ? doc.getElementsByTagName("player").item(0).getChildNodes() : null;
            if(listTemp != null && listTemp.getLength() > 0){
                for (int i = 0; i < listTemp.getLength(); i++) {
                    // Text nodes between elements have no attributes, so only element children
                    // with an id are considered.
                    if(listTemp.item(i).getAttributes() != null && listTemp.item(i).getAttributes().getNamedItem("id") != null){
                        String appId = listTemp.item(i).getAttributes().getNamedItem("id").getNodeValue();
                        String appName = listTemp.item(i).getAttributes().getNamedItem("name").getNodeValue();
                        // With channelsArray still empty no break happens, the loop keeps
                        // scanning, and the isCheckContain check below clears the highlight
                        // instead.
                        if(channelsArray != null && channelsArray.size() > 0 && appId != null){
                            mAdapter.setData(channelsArray, appId);
                            tvStatus.setVisibility(View.VISIBLE);
                            tvStatus.setText(appName + " is opened");
                            isCheckContain = true;
                            break;
                        }
                    }
                }
            }else{
                if(mAdapter != null){
                    mAdapter.setData(channelsArray, "");
                    tvStatus.setVisibility(View.GONE);
                }
            }

             // Covers a player element whose children exist but yield no match.
             if(!isCheckContain){
                 if(mAdapter != null){
                     mAdapter.setData(channelsArray, "");
                     tvStatus.setVisibility(View.GONE);
                 }
             }

        } catch (ParserConfigurationException e) {
           e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        try {
            // Only the connect, disconnect and firetv messages rebuild the view; a null event or
            // null message throws inside the condition and ends in the catch block.
            if ((event != null && event.getMessage() != null && (event.getMessage().equals("connect") || event.getMessage().equals("disconnect"))) || event.getMessage().equals("firetv")) {
               loadView();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Views must be looked up before loadView, since it toggles their visibility and may start
     * loadChannels.
     */
    @Override
    protected void initView(View view) {
        btnConnect = view.findViewById(R.id.btnConnect);
        imvAddChannel = view.findViewById(R.id.imvAddChannel);
        tvStatus = view.findViewById(R.id.tvStatus);
        llChannelFrNotFound = view.findViewById(R.id.llChannelFrNotFound);
        loading = view.findViewById(R.id.loading);
        tvChannelFrNotFind = view.findViewById(R.id.tvChannelFrNotFind);
        rcv_list_channel_lg = view.findViewById(R.id.rcv_list_channel_lg);
        loadView();
        // onLoadFinished, which reads this field, runs in a later main-thread callback, after this
        // assignment.
        mSwiperefresh = view.findViewById(R.id.swiperefresh);
        mSwiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadChannels();
            }
        });
        imvAddChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoActivity(AddChannelActivity.class);
            }
        });

        btnConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrackingUtils.logEvent(getContext(), "channel_click_goto_connect");
                // Paying users go to the connect screen; every tap also asks the host activity to
                // run its connect-ad handling.
                if(IapUtils.isPayment()){
                    gotoActivity(ConnectActivity.class);
                }
                if (mainActivity != null) {
                    mainActivity.clickShowAdsConnect();
                }
            }
        });

        // With channelsArray still empty, this early query can only clear the highlight; the query
        // made from onLoadFinished is the one that can set it.
        loadDataActive();

        setUpAds();

    }

    /**
     * Switches between the not-connected panel and the channel grid according to the controller's
     * connection state.
     */
    private void loadView() {
        if (TVConnectController.getInstance().isConnected()) {
            llChannelFrNotFound.setVisibility(View.GONE);
            tvChannelFrNotFind.setVisibility(View.GONE);
            if (TVConnectController.getInstance().isConnected()) {
                loadChannels();
                rcv_list_channel_lg.setVisibility(View.VISIBLE);
            } else {
                tvStatus.setVisibility(View.GONE);
                tvChannelFrNotFind.setText(getString(R.string.can_find_channel));
                tvChannelFrNotFind.setVisibility(View.VISIBLE);
            }
        } else {
            // Disconnected state hides the grid and status so only the not-connected panel
            // remains.
            rcv_list_channel_lg.setVisibility(View.GONE);
            tvStatus.setVisibility(View.GONE);
            tvChannelFrNotFind.setVisibility(View.GONE);
            llChannelFrNotFound.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Disposing bin stops pending loads from calling onLoadFinished after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        bin.dispose();
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected int getIdLayout() {
        return R.layout.fragment_channel;
    }

    @Override
    protected void initData() {

    }

    /**
     * Preloads the full-screen ad under the channel key and the rewarded ad under the home key,
     * the same keys checkShowAds and the reward dialog later show.
     */
    private void setUpAds() {
        TrackingUtils.logEvent(getActivity(), "main_crate_load_ads");
        if (getActivity() != null) {
            ConfigAds.Companion.getInstance().loadFullAds(getActivity(), "channel", ScreenAds.IN_APP, "channel", true);
            ConfigAds.Companion.getInstance().loadRewardedAds(getActivity(), "home");
        }
    }

    private int numberClick = 0;

    /**
     * Returns without counting when the user is paying or has not submitted feedback, is not
     * tier3, and has not watched a reward ad; otherwise counts the call and shows the full-screen
     * ad on every second one. Example: counter 0 becomes 1 with no ad, then 1 becomes 2, the ad
     * shows and the counter resets to 0. From its one caller the early return cannot trigger,
     * since that branch already requires one of those flags.
     */
    private void checkShowAds() {
        boolean checkSubmitFeedback = SharedPrefsUtil.getInstance().get(Const.KEY_SUBMIT_FEEDBACK, Boolean.class);
        boolean checkTier3 = SharedPrefsUtil.getInstance().getCheckTier3();
        if ((IapUtils.isPayment() || !checkSubmitFeedback) && !checkTier3 && !TVConnectController.getInstance().isSeenRewardAds) {
            return;
        } else {
            numberClick++;
            if (numberClick >= 2) {
                numberClick = 0;
                // The dismiss callback is a no-op; the launch has already been started by the
                // caller regardless of the ad.
                ConfigAds.Companion.getInstance().setOnFullAdsDismiss(new CommonAdsAction(this::actionCommon));
                ConfigAds.Companion.getInstance().showFullAds(getActivity(), "channel", "channel", 0L);
            }
        }
    }

    /**
     * Sets the controller-wide flag that unlocks the free launch path for later taps; returns Unit
     * because the ads API takes Kotlin function callbacks.
     */
    private Unit actionDismissReward() {
        TVConnectController.getInstance().isSeenRewardAds = true;
        return Unit.INSTANCE;
    }

    /**
     * No-op callback; an ad error leaves the flag unset, so the channel stays locked.
     */
    private Unit actionErrorReward() {
        return Unit.INSTANCE;
    }

    private Unit actionCommon() {
        return Unit.INSTANCE;
    }

    /**
     * Each call installs a fresh layout manager and an empty adapter, so the grid stays empty
     * until onLoadFinished delivers the list.
     */
    private void loadChannels() {
        rcv_list_channel_lg.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mAdapter = new ChannelAdapter(getContext(), new ArrayList<>(), new ChannelAdapter.IItemClick() {
            @Override
            public void clickItem(int pos) {
                try {
                    if(IapUtils.isPayment()){
                        ViewUtils.provideHapticFeedback(getContext(), 20);
                        Channel item = channelsArray.get(pos);
                        performLaunch(item.getId());
                        // Uses the same action string as the filter built in onCreate.
                        mActivity.sendBroadcast(new Intent("com.example.remote.UPDATE_DEVICE"));
                        if (mainActivity != null) {
                            mainActivity.typeClick = 0;
                            mainActivity.setBottomBar();
                        }
                        // Highlights the tapped tile right away instead of waiting for the device
                        // to report its active app.
                        mAdapter.setData(channelsArray, channelsArray.get(pos).getId());
                        tvStatus.setVisibility(View.VISIBLE);
                        // Only this paying path stores the launched channel's title under
                        // KEY_NAME_CHANNEL.
                        SharedPrefsUtil.getInstance().put(Const.KEY_NAME_CHANNEL, channelsArray.get(pos).getTitle());
                        tvStatus.setText(channelsArray.get(pos).getTitle() + " is opened");
                        TrackingUtils.channelClick(getActivity(), item.getId());
                    }else{
                        boolean checkSubmitFeedback = SharedPrefsUtil.getInstance().get(Const.KEY_SUBMIT_FEEDBACK, Boolean.class);
                        boolean checkTier3 = SharedPrefsUtil.getInstance().getCheckTier3();
                        // Locked free user: none of submitted feedback, tier3 or a watched reward
                        // ad applies, so nothing is launched on this tap.
                        if (!checkSubmitFeedback && !checkTier3 && !TVConnectController.getInstance().isSeenRewardAds) {
                            boolean isShowRewardAds = SharedPrefsUtil.getInstance().get(Const.IS_SHOW_REWARD, Boolean.class);
                            // When the IS_SHOW_REWARD preference is on, the dialog offers a
                            // rewarded ad or the premium screen; otherwise the premium screen
                            // opens directly.
                            if (isShowRewardAds && !TVConnectController.getInstance().isSeenRewardAds) {
                                RewardAdsDialog dialog = new RewardAdsDialog(getContext());
                                dialog.setListener(new RewardAdsDialog.IIClickRewardAds() {
                                    @Override
                                    public void openWatch() {
                                        // Watching to dismissal only sets the unlock flag through
                                        // actionDismissReward; the user has to tap the channel
                                        // again to launch it.
                                        ConfigAds.Companion.getInstance().showRewardedAds(getActivity(), "home", "homePlacement", ChannelFragment.this::actionDismissReward, ChannelFragment.this::actionErrorReward, null);
                                    }

                                    @Override
                                    public void openPremium() {
                                        gotoActivity(PremiumActivity.class);
                                    }
                                });
                                dialog.show();
                            }else{
                                gotoActivity(PremiumActivity.class);
                            }
                        } else {
                            // Unlocked free user: same launch steps as the paying path, plus the
                            // ad counter, without storing the channel title.
                            checkShowAds();
                            ViewUtils.provideHapticFeedback(getContext(), 20);
                            Channel item = channelsArray.get(pos);
                            performLaunch(item.getId());
                            mActivity.sendBroadcast(new Intent("com.example.remote.UPDATE_DEVICE"));
                            if (mainActivity != null) {
                                mainActivity.typeClick = 0;
                                mainActivity.setBottomBar();
                            }
                            mAdapter.setData(channelsArray, channelsArray.get(pos).getId());
                            tvStatus.setVisibility(View.VISIBLE);
                            tvStatus.setText(channelsArray.get(pos).getTitle() + " is opened");
                            // Example: a tier3 user tapping a channel with id 12 logs tier3_12;
                            // anyone else on this path, including users unlocked only by a reward
                            // ad, logs feedback_12.
                            if (checkTier3) {
                                TrackingUtils.channelClick(getActivity(), "tier3_" + item.getId());
                            } else {
                                TrackingUtils.channelClick(getActivity(), "feedback_" + item.getId());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        rcv_list_channel_lg.setAdapter(mAdapter);
        try {
            if (bin != null) {
                // ChannelTask runs on the io scheduler and its result is delivered on the main
                // thread, where it is cast to a channel list.
                bin.add(Observable.fromCallable(new ChannelTask(getContext())).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
                            onLoadFinished((List<Channel>) list);
                        }));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stops the refresh spinner, replaces channelsArray with the new data, shows it with no
     * highlight, then re-queries the active app. The clear prevents a refresh from appending
     * duplicates; nothing is updated if no adapter exists.
     */
    private void onLoadFinished(List<Channel> data) {
        try {
            mSwiperefresh.setRefreshing(false);
            if (mAdapter != null) {
                channelsArray.clear();
                channelsArray.addAll(data);
                mAdapter.setData(data, "");
                loadDataActive();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a launch request from the device URL and app id and runs it asynchronously; both
     * callbacks are empty, so a failed launch gives no feedback.
     */
    private void performLaunch(String appId) {

        String url = CommandHelper.getDeviceURL(getActivity());
        LaunchAppRequest payload = new LaunchAppRequest(url, appId);
        JakuRequest jakuRequest = new JakuRequest(payload, null);
        RequestTask requestTask = new RequestTask(jakuRequest, new RequestCallback() {
            @Override
            public void onErrorResponse(RequestTask.Result result) {

            }

            @Override
            public void requestResult(RokuRequestTypes requestTypes, RequestTask.Result result) {

            }
        });
        RokuRequestTypes requestTypes = RokuRequestTypes.launch;
        requestTask.execute(requestTypes);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host is MainActivity; any other host activity throws
        // ClassCastException here.
        mainActivity = (MainActivity) getActivity();
    }

}
