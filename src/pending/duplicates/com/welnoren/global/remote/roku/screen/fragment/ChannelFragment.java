/*
 * Shows the channels installed on the connected Roku device as a two-column grid and launches the
 * one the user taps. When a TV is connected, loadView builds a fresh adapter and loads the channel
 * list off the main thread through ChannelTask. It then delivers the result to both the adapter
 * and channelsArray, so tap positions map back to Channel objects. A tap is gated by payment
 * status or by checkShowAds, which interleaves full-screen ads or sends non-tier users to the
 * premium screen. EventBus messages about connection changes re-run loadView, and onDestroy
 * releases the EventBus registration and pending loads.
 */
package com.welnoren.global.remote.roku.screen.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnoren.global.remote.roku.base.BaseFragment;
import com.welnoren.global.remote.roku.model.MessageEvent;
import com.welnoren.global.remote.roku.screen.connect.ConnectActivity;
import com.welnoren.global.remote.roku.screen.fragment.remoteroku.ChannelAdapter;
import com.welnoren.global.remote.roku.screen.iap.IapUtils;
import com.welnoren.global.remote.roku.screen.iap.PremiumActivity;
import com.welnoren.global.remote.roku.utils.ChannelTask;
import com.welnoren.global.remote.roku.utils.Const;
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil;
import com.welnoren.global.remote.roku.utils.TrackingUtils;
import com.welnoren.rokuremote.R;
import com.meltato.sdk.common.sdk_ads.ConfigAds;
import com.meltato.sdk.common.sdk_ads.model.dto.CommonAdsAction;
import com.connectsdk.TVConnectController;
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

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChannelFragment extends BaseFragment {

    private LinearLayout llChannelFrNotFound;
    private TextView tvChannelFrConnect;
    private TextView tvChannelFrNotFind;
    private RecyclerView rcv_list_channel_lg;
    private Activity mActivity;
    private ChannelAdapter mAdapter;
    /**
     * Copy of the last loaded channels, indexed by the same positions the adapter reports in
     * clickItem.
     */
    private List<Channel> channelsArray = new ArrayList<>();
    private ArrayList<Channel> mChannels = new ArrayList<>();
    /**
     * Holds the channel-loading subscription so onDestroy can cancel it before it reaches a
     * destroyed view.
     */
    private CompositeDisposable bin = new CompositeDisposable();

    /**
     * Counts taps by tier users; it resets to 0 each time it reaches 2 and a full ad is shown.
     */
    private int numberClick = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        setHasOptionsMenu(true);
        IntentFilter filter = new IntentFilter();
        filter.addAction("wseemann.media.romote.UPDATE_DEVICE");

        // Paired with the unregister in onDestroy; without it onMessageEvent would never receive
        // connection messages.
        EventBus.getDefault().register(this);
        TrackingUtils.logEvent(getContext(),"activity_main_channel");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        try {
            // Rebuilds the screen for connection-related messages; any exception from the check or
            // from loadView is printed and swallowed.
            if (event != null && event.getMessage() != null && (event.getMessage().equals("connect") || event.getMessage().equals("disconnect")) || event.getMessage().equals("firetv")) {
                loadView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected int getIdLayout() {
        return R.layout.fragment_channel;
    }

    @Override
    protected void initView(View view) {
        llChannelFrNotFound = view.findViewById(R.id.llChannelFrNotFound);

        ProgressBar progressBar = view.findViewById(R.id.loading);
        tvChannelFrConnect = view.findViewById(R.id.tvChannelFrConnect);
        tvChannelFrNotFind = view.findViewById(R.id.tvChannelFrNotFind);
        rcv_list_channel_lg = view.findViewById(R.id.rcv_list_channel_lg);

        // Runs once the views are bound, because loadView touches them and would fail on null
        // fields.
        loadView();
        tvChannelFrConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoActivity(ConnectActivity.class);
            }
        });
    }

    @Override
    protected void initData() {

    }

    private void loadView() {
        // Connected: hide the not-found views, start a channel load and show the grid. Not
        // connected: hide the grid and show the layout whose connect button opens ConnectActivity.
        if (TVConnectController.getInstance().isConnected()) {
            llChannelFrNotFound.setVisibility(View.GONE);
            tvChannelFrNotFind.setVisibility(View.GONE);
            if (TVConnectController.getInstance().isConnected()) {
                loadChannels();
                rcv_list_channel_lg.setVisibility(View.VISIBLE);
            } else {
                tvChannelFrNotFind.setText(getString(R.string.can_find_channel));
                tvChannelFrNotFind.setVisibility(View.VISIBLE);
            }
        } else {
            rcv_list_channel_lg.setVisibility(View.GONE);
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing cancels an in-flight ChannelTask so onLoadFinished cannot run after the
        // fragment is gone.
        bin.dispose();
        EventBus.getDefault().unregister(this);
    }

    /**
     * No-op dismissal callback; it returns Unit because CommonAdsAction is built from a Kotlin
     * function type.
     */
    private Unit actionCommon() {
        return Unit.INSTANCE;
    }

    private void showAdsFull() {
        ConfigAds.Companion.getInstance().setOnFullAdsDismiss(new CommonAdsAction(this::actionCommon));
        ConfigAds.Companion.getInstance().showFullAds(getActivity(), "channel", "channel", 0L);
    }

    /**
     * Returns whether the tap may proceed. Tier user: first tap proceeds with no ad, second tap
     * shows a full ad and resets the counter, both return true. Otherwise it shows an ad, opens
     * PremiumActivity and returns false.
     */
    private boolean checkShowAds() {
        if (checkTier()) {
            numberClick ++;
            if (numberClick>=2){
                numberClick = 0;
                showAdsFull();
            }
            return true;
        }else {
            showAdsFull();
            gotoActivity(PremiumActivity.class);
            return false;
        }
    }

    private boolean checkTier() {
        try {
            // Any exception from the lookup or from unboxing the stored value to boolean is
            // treated as not having the tier.
            return (boolean) SharedPrefsUtil.getInstance().get(Const.KEY_TIER, Boolean.class);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Each call replaces the adapter and starts a new load, so repeated connect events rebuild the
     * grid from an empty list.
     */
    private void loadChannels() {
        rcv_list_channel_lg.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mAdapter = new ChannelAdapter(getContext(), new ArrayList<>(), new ChannelAdapter.IItemClick() {
            @Override
            public void clickItem(int position) {
                try {
                    // When isPayment is true, checkShowAds is short-circuited, so paying users
                    // never see ads or change numberClick.
                    if (IapUtils.isPayment() || checkShowAds() ) {
                        ViewUtils.provideHapticFeedback(getContext());
                        // Looks up by position in channelsArray rather than the adapter, relying
                        // on both being filled together in onLoadFinished.
                        Channel channel = channelsArray.get(position);
                        performLaunch(channel.getId());
                        mActivity.sendBroadcast(new Intent("wseemann.media.romote.UPDATE_DEVICE"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        rcv_list_channel_lg.setAdapter(mAdapter);
        try {
            if (bin != null) {
                // ChannelTask runs on an IO thread and its result is cast to List<Channel> on the
                // main thread; errors are only printed, leaving the grid empty.
                bin.add(Observable.fromCallable(new ChannelTask(getContext()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(o -> onLoadFinished((List<Channel>) o), Throwable::printStackTrace)
                );
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void onLoadFinished(List<Channel> channels) {
        try {
            // Skips the update if no adapter exists. channelsArray is refilled before setData so
            // tap positions match the newly bound items.
            if (mAdapter != null) {
                channelsArray.clear();
                channelsArray.addAll(channels);
                mAdapter.setData(channels);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void performLaunch(String channelId) {
        // Builds a launch request for the channel id against the current device URL. Both
        // callbacks are empty, so success and failure are ignored.
        String ipAddress = CommandHelper.getDeviceURL(getActivity());
        LaunchAppRequest request = new LaunchAppRequest(ipAddress, channelId);
        JakuRequest jakuRequest = new JakuRequest(request, null);
        RequestTask requestTask = new RequestTask(jakuRequest, new RequestCallback() {
            @Override
            public void requestResult(RokuRequestTypes rokuRequestTypes, RequestTask.Result result) {

            }

            @Override
            public void onErrorResponse(RequestTask.Result result) {

            }
        });
        requestTask.execute(new RokuRequestTypes[]{RokuRequestTypes.launch});
    }
}
