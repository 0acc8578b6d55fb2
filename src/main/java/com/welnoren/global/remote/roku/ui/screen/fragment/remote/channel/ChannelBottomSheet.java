/*
 * Shows a bottom-sheet grid of the apps or channels on the connected TV, lets the user launch one,
 * and then closes the sheet. After the view is inflated, loadView asks TVConnectController for the
 * device type and hands off to one per-type loader. Each loader builds its adapter and grid,
 * fetches that TV's app list through its own remote manager or HTTP API, and runs the list through
 * a processData variant that adds ad rows. Every tap except in loadChannelVizio goes through
 * checkShowAds, which decides whether to run the launch now, after an interstitial ad, or not at
 * all and open a premium screen instead. Connection events from EventBus call loadView again, so
 * the list is rebuilt when the device changes.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnoren.global.remote.roku.data.model.AppInforDto;
import com.welnoren.global.remote.roku.data.model.ChannelDto;
import com.welnoren.global.remote.roku.data.model.ChannelsDto;
import com.welnoren.global.remote.roku.data.model.MessageEvent;
import com.welnoren.global.remote.roku.data.model.TVAppDto;
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.channel.apichannel.ChannelApi;
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.remotefiretv.ChannelFireTVAdapter;
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.remotelg.ChannelLGAdapter;
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.remotesamsung.ChannelSamsungAdapter;
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.remotesony.ChannelSonyAdapter;
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.tcl.TCLAdapter;
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.vizio.VizioAdapter;
import com.welnoren.global.remote.roku.ui.screen.iap.IapUtils;
import com.welnoren.global.remote.roku.utils.listener.ActionListener;
import com.welnoren.global.remote.roku.utils.remoteutils.common.ResultCallback;
import com.welnoren.global.remote.roku.utils.remoteutils.firetv.AppDto;
import com.welnoren.global.remote.roku.utils.remoteutils.other.SamSungRemoteController;
import com.welnoren.global.remote.roku.utils.remoteutils.other.SamsungRemoteManeger;
import com.welnoren.global.remote.roku.utils.remoteutils.sony.AppsListener;
import com.welnoren.global.remote.roku.utils.remoteutils.sony.RemoteSonyManager;
import com.welnoren.global.remote.roku.utils.remoteutils.sony.SimpleNetworkListener;
import com.welnoren.global.remote.roku.utils.remoteutils.sony.TVApp;
import com.welnoren.global.remote.roku.utils.remoteutils.tcl.TCLRemoter;
import com.welnoren.global.remote.roku.utils.remoteutils.vizio.VizioRemoter;
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking;
import com.dortalor.android.sdk.format.intertial.IKInterstitialAd;
import com.dortalor.android.sdk.listener.pub.IKShowAdListener;
import com.jaku.core.JakuRequest;
import com.jaku.model.Channel;
import com.jaku.request.LaunchAppRequest;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;

import com.welnoren.global.remote.roku.ui.screen.fragment.remote.channel.AddChannelActivity;
import com.welnoren.global.remote.roku.ui.screen.iap.PremiumExpiredActivity;
import com.welnoren.global.remote.roku.ui.screen.iap.PremiumOnePackageActivity;
import com.welnoren.global.remote.roku.ui.screen.iap.PremiumTrialExpiredActivity;
import com.welnoren.global.remote.roku.ui.screen.iap.PremiumVideoActivity;
import com.welnoren.global.remote.roku.ui.screen.iap.PremiumVideoTier3Activity;
import com.welnoren.global.remote.roku.ui.screen.service.data.App;
import com.welnoren.global.remote.roku.utils.ChannelTask;
import com.welnoren.global.remote.roku.utils.Const;
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil;
import com.welnoren.global.remote.roku.utils.TVHandleUtils;
import com.welnoren.global.remote.roku.utils.TVType;
import com.welnoren.global.remote.roku.utils.remoteutils.firetv.Key;
import com.welnoren.global.remote.roku.utils.remoteutils.samsung.Channels;
import com.welnoren.global.remote.roku.utils.remoteutils.samsung.ModelChannelsSamsung;
import com.welnoren.rokuremote.R;
import com.connectsdk.TVConnectController;
import com.connectsdk.core.AppInfo;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;
import com.connectsdk.util.CommandHelper;
import com.connectsdk.util.RequestCallback;
import com.connectsdk.util.RokuRequestTypes;
import com.connectsdk.util.ViewUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.dortalor.android.sdk.data.dto.pub.IKAdError;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import kotlinx.coroutines.CoroutineScope;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChannelBottomSheet extends BottomSheetDialogFragment {

    /**
     * Static, so the adapter and the list below are shared by every instance of this sheet. They
     * are replaced or cleared each time loadChannelSony gets a fresh app list.
     */
    public static ChannelSonyAdapter channelSonyAdapter;
    public static ArrayList channelSonyTVList = new ArrayList();
    /**
     * Raw Channel objects from the last ChannelTask load. covertData and the click handler in
     * loadChannels rebuild the adapter rows from this list.
     */
    public final List channelsArray = new ArrayList<>();
    /**
     * Holds the ChannelTask subscription so onDestroy can dispose it and a late result never
     * reaches a destroyed view.
     */
    public final CompositeDisposable bin = new CompositeDisposable();
    /**
     * AppInfo entries kept by setupUI after filtering; loadChannelsLG clears it when no device is
     * connected.
     */
    public final ArrayList channelInfos = new ArrayList<>();
    /**
     * Raw Samsung Channels entries, either parsed from the TV's reply or taken from
     * getDataChannelDefault.
     */
    public final ArrayList arrChannels = new ArrayList<>();
    /**
     * Needed to launch channels in loadChannelsTCL and loadChannelVizio. When the no-argument
     * constructor is used it stays null, and those launches are skipped.
     */
    public CoroutineScope coroutineScope;
    public RecyclerView rcv_list_channel_lg;
    /**
     * Set once covertData finds an active channel; after that, covertData no longer resets the
     * list to "no active channel".
     */
    public boolean isCheckContain = false;
    /**
     * Set as soon as any Samsung channel data is shown, so the 3-second fallback in
     * loadChannelSamsung does nothing.
     */
    public boolean isDataSamSung = false;
    /**
     * Counts launch taps for this sheet instance. checkShowAds uses it to decide when to show an
     * ad or a premium screen.
     */
    public int numberClick = 0;
    public boolean isReward = false;
    /**
     * Read once in onCreate. It chooses the tier-3 ad schedule in checkShowAds.
     */
    public Boolean isTier3 = false;
    public Activity mActivity;
    public ChannelAdapter mAdapter;
    public ChannelLGAdapter channelAdapter;
    public ChannelSamsungAdapter channelSamsungAdapter;
    public TCLAdapter tclAdapter;
    public VizioAdapter vizioAdapter;
    public ImageView imvAddChannel;
    public TextView tvStatus;
    public LinearLayout llChannelFrNotFound;
    public ProgressBar loading;

    public ChannelBottomSheet() {
    }

    /**
     * Only this constructor supplies the scope that the TCL and Vizio launchers need.
     */
    public ChannelBottomSheet(CoroutineScope coroutineScope) {
        this.coroutineScope = coroutineScope;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView also starts loading the data, so it runs here as soon as the layout exists,
        // before the view is returned.
        View v = inflater.inflate(R.layout.channel_bottom_sheet, container, false);
        initView(v);
        return v;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with EventBus here. onDestroy unregisters, and the two calls must stay paired
        // or events reach a dead fragment.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
        mActivity = getActivity();
        isTier3 = SharedPrefsUtil.getInstance().getCheckTier3();
        // The filter is built but not registered anywhere in this class.
        final IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("wseemann.media.romote.UPDATE_DEVICE");
        EventBus.getDefault().register(this);
    }

    /**
     * Asks the device for its current player state and highlights the running channel. It needs a
     * device URL containing an http or https scheme; otherwise it does nothing. Failures are
     * ignored, so the list just keeps its state with no channel marked active.
     */
    public void loadDataActive() {
        try {
            String deviceURL = CommandHelper.getDeviceURL(getActivity());
            if (deviceURL != null && !deviceURL.isEmpty()
                    && ((deviceURL.contains("http://") || deviceURL.contains("https://")))) {
                ChannelApi.getService(deviceURL).getCurrentChannel().enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response != null && response.body() != null) {
                            // Parsing runs in the Retrofit callback; covertData updates the
                            // adapter and status text from there.
                            covertData((String) response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the XML answer from loadDataActive. It takes the children of the first "player"
     * element. The first child with an "id" attribute is marked active in the adapter, and "<name>
     * is opened" is shown. If channelsArray is empty at that moment, the not-found panel is shown
     * instead.
     */
    public final void covertData(String value) {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Refuse DOCTYPE declarations so that external entities are never resolved
        try {
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException e) {
            // Fallback used when the parser does not support the DOCTYPE feature, so entity
            // references are at least left unexpanded.
            factory.setExpandEntityReferences(false);
        }
        try {
            DocumentBuilder builder = factory.newDocumentBuilder();
            InputSource inputSource = new InputSource(new StringReader(value));
            Node node = builder.parse(inputSource).getElementsByTagName("player").item(0);
            NodeList nodes = node.getChildNodes();
            String id = "";
            String name = "";
            if (nodes != null && nodes.getLength() > 0) {
                for (int i = 0; i < nodes.getLength(); i++) {
                    if (nodes.item(i).getAttributes() != null
                            && nodes.item(i).getAttributes().getNamedItem("id") != null) {
                        id = nodes.item(i).getAttributes().getNamedItem("id").getNodeValue();
                        name = nodes.item(i).getAttributes().getNamedItem("name").getNodeValue();
                        // channelsArray must already be filled by onLoadFinished; otherwise the
                        // branch below shows the not-found panel even when a channel is active.
                        if (channelsArray != null && channelsArray.size() > 0 && id != null) {
                            mAdapter.setData(processData(channelsArray), id);
                            rcv_list_channel_lg.setItemViewCacheSize(mAdapter.getItemCount());
                            tvStatus.setVisibility(View.VISIBLE);
                            String str = name + " is " + "opened";
                            tvStatus.setText(str);
                            isCheckContain = true;
                            // Stops at the first child that has an id, so only one channel is ever
                            // marked active.
                            break;
                        } else {
                            llChannelFrNotFound.setVisibility(View.VISIBLE);
                            rcv_list_channel_lg.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
            else {
                // No child nodes: every channel is shown with an empty active id, which marks
                // none.
                if (mAdapter != null) {
                    mAdapter.setData(processData(channelsArray), "");
                    rcv_list_channel_lg.setItemViewCacheSize(mAdapter.getItemCount());
                    tvStatus.setVisibility(View.GONE);
                }
            }
            // Also covers the case where children exist but none carries an id. The list is reset
            // with no active channel unless an earlier call already found one.
            if (!isCheckContain) {
                if (mAdapter != null) {
                    mAdapter.setData(processData(channelsArray), "");
                    rcv_list_channel_lg.setItemViewCacheSize(mAdapter.getItemCount());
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

    /**
     * Delivered on the main thread, so loadView can touch views directly. Only the four listed
     * messages trigger a full reload; any other message, or a null one, is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        try {
            if ((event != null && event.getMessage() != null
                    && ((event.getMessage().equals("connect")
                    || event.getMessage().equals("disconnect"))
                     || event.getMessage().equals("firetv")
                    || event.getMessage().equals("payment")))) {
                loadView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The views must be bound before loadView, because every loader reads rcv_list_channel_lg,
     * loading, tvStatus or llChannelFrNotFound.
     */
    public final void initView(View v) {
        imvAddChannel = v.findViewById(R.id.imvAddChannel);
        tvStatus = v.findViewById(R.id.tvStatus);
        llChannelFrNotFound = v.findViewById(R.id.llChannelFrNotFound);
        loading = v.findViewById(com.welnoren.rokuremote.R.id.loading);
        rcv_list_channel_lg = v.findViewById(R.id.rcv_list_channel_lg);
        loadView();
        imvAddChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoActivity(AddChannelActivity.class);
            }
        });
        // Runs for every TV type. onLoadFinished calls it again once the channel list has arrived.
        loadDataActive();
    }

    /**
     * Builds a two-column grid with no ad rows and no fetch here. Each tap goes through
     * checkShowAds and then launches by the channel's first component. The launch runs only when
     * the remoter, its function control and coroutineScope are all present. Success and failure
     * are both ignored, and the sheet stays open.
     */
    public final void loadChannelsTCL() {

        tclAdapter = new TCLAdapter(getContext(), tclChannel -> {
            checkShowAds(
                    () -> {
                        TCLRemoter.Companion tclRemote = TCLRemoter.Companion;
                        if (tclRemote.getInstance() != null && tclRemote.getInstance().getTclFunctionControl() != null) {
                            if (coroutineScope != null) {
                                tclRemote.getInstance().getTclFunctionControl().launchChannel(coroutineScope, tclChannel.component1(), new ResultCallback() {
                                    @Override
                                    public void onFail(com.welnoren.global.remote.roku.utils.remoteutils.common.Error error) {
                                    }

                                    @Override
                                    public void onSuccess() {
                                    }
                                });
                            }
                        }
                    }
            );
            // The Kotlin click lambda expects Unit, so returning null completes it from Java.
            return null;
        });

        rcv_list_channel_lg.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rcv_list_channel_lg.setAdapter(tclAdapter);
    }

    /**
     * The host is built from the HTTPS constant, an IP derived from the device's friendly name,
     * and the port from Key. Both the app list request and the open request send the API key and
     * the stored token. Without a connection it returns right after turning the spinner on.
     */
    public final void loadChannelsFireTV() {

        loading.setVisibility(View.VISIBLE);
        if (!TVConnectController.getInstance().isConnected()) {
            return;
        }
        String mHost = Const.HTTPS + TVHandleUtils.INSTANCE.getIpAddressFireTV(TVConnectController.getInstance().getConnectableDevice().getFriendlyName()) + Key.INSTANCE.getPort();

        ChannelFireTVAdapter channelFireTVAdapter = new ChannelFireTVAdapter(getActivity(), getContext(), new ArrayList<>(), new ChannelFireTVAdapter.IItemClick() {
            @Override
            public void clickItem(AppDto channelDto) {
                checkShowAds(
                        new ActionListener() {
                            @Override
                            public void action() {
                                com.welnoren.global.remote.roku.ui.screen.service.ChannelApi.INSTANCE.getService(mHost).openApp(Key.INSTANCE.getApiKey(), SharedPrefsUtil.getInstance().getFireTVToken(), channelDto.getApp().getAppId()).enqueue(new Callback() {
                                    @Override
                                    public void onResponse(Call call, Response response) {
                                    }

                                    @Override
                                    public void onFailure(Call call, Throwable t) {
                                        try {
                                            Toast.makeText(getContext(), getContext().getString(R.string.text_try_again), Toast.LENGTH_LONG).show();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                                // Dismisses right after enqueuing, so the response usually arrives
                                // after the sheet is gone. The failure toast is wrapped because
                                // getContext() may then be null.
                                dismissAllowingStateLoss();
                            }
                        }
                );
            }
        });

        rcv_list_channel_lg.setAdapter(channelFireTVAdapter);

        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 3);

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // Ordinary app cells (view type 0) take one of the three columns; any other view
                // type fills the whole row.
                if (channelFireTVAdapter.getItemViewType(i) == 0) {
                    return 1;
                } else {
                    return 3;
                }
            }
        });

        rcv_list_channel_lg.setLayoutManager(layoutManager);
        com.welnoren.global.remote.roku.ui.screen.service.ChannelApi.INSTANCE.getService(mHost).getApps(Key.INSTANCE.getApiKey(), SharedPrefsUtil.getInstance().getFireTVToken()).enqueue(
                new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        loading.setVisibility(View.GONE);
                        if (response.body() != null) {
                            ((List) response.body()).toString();
                            // Ad rows are added by processDataFireTV before the list reaches the
                            // adapter.
                            channelFireTVAdapter.setData(processDataFireTV((List) response.body()));
                            rcv_list_channel_lg.setItemViewCacheSize(channelFireTVAdapter.getItemCount());
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        loading.setVisibility(View.GONE);
                        // On failure the adapter keeps its initial empty list.
                        rcv_list_channel_lg.setItemViewCacheSize(channelFireTVAdapter.getItemCount());
                    }
                }
        );
    }

    /**
     * The span lookup reads the static channelSonyAdapter, which is assigned only inside
     * onAppsFetched. The layout manager is therefore attached there, after the adapter exists, and
     * not here.
     */
    public final void loadChannelSony() {
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 3);

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                if (channelSonyAdapter.getItemViewType(i) == 0) {
                    return 1;
                } else {
                    return 3;
                }
            }
        });

        RemoteSonyManager.getInstance().getTVApps(new AppsListener() {
            @Override
            public void onAppsFetched(ArrayList appList) {
                // Clearing before adding keeps the shared static list from collecting duplicates
                // across reloads.
                channelSonyTVList.clear();
                channelSonyTVList.addAll(processDataSony(appList));
                rcv_list_channel_lg.setItemViewCacheSize(channelSonyTVList.size());

                // A new adapter is made for each fetch, replacing the one shared by all instances.
                channelSonyAdapter = new ChannelSonyAdapter(getActivity(), getActivity(), channelSonyTVList);
                channelSonyAdapter.setListener(tvAppDto -> {
                    if (getContext() != null) {
                        ViewUtils.provideHapticFeedback(getContext(), 100);
                    }
                    checkShowAds(
                            () -> {
                                // The open request is sent and the sheet dismissed at once; the
                                // result callbacks do no UI work.
                                RemoteSonyManager.getInstance().openTVApp(tvAppDto.getTvApp(), new SimpleNetworkListener() {
                                    @Override
                                    public void onFinish(boolean success) {
                                        new StringBuilder().append("onFinish: ").append(success);
                                    }

                                    @Override
                                    public void onError() {
                                    }
                                });

                                dismissAllowingStateLoss();
                            }
                    );

                });

                rcv_list_channel_lg.setLayoutManager(layoutManager);
                rcv_list_channel_lg.setAdapter(channelSonyAdapter);
            }

            // On error nothing is attached, so the grid keeps whatever adapter it had before.
            @Override
            public void onError() {

            }
        });
    }

    /**
     * Two-column grid. Taps launch the channel value directly without going through checkShowAds,
     * so they never count toward ads or premium prompts. Nothing happens when the remoter, its
     * function control or coroutineScope is missing.
     */
    public final void loadChannelVizio() {
        vizioAdapter = new VizioAdapter(valueChannelVizioDto -> {
            VizioRemoter.Companion tvTalkRemote = VizioRemoter.Companion;
            if (tvTalkRemote.getInstance() != null && tvTalkRemote.getInstance().getFunctionControl() != null) {
                if (coroutineScope != null) {
                    tvTalkRemote.getInstance().getFunctionControl().launchChannel(coroutineScope, valueChannelVizioDto.getValueChannel());
                }
            }
            return null;
        });

        rcv_list_channel_lg.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rcv_list_channel_lg.setAdapter(vizioAdapter);
    }

    /**
     * Builds the adapter with an empty list first, then fills it from the device's Launcher app
     * list through setupUI. When no device is connected it shows an empty list and the not-found
     * panel. Every exception here, including a missing Launcher capability, is caught and printed.
     */
    public void loadChannelsLG() {
        try {
            GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 3);

            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    if (channelAdapter.getItemViewType(i) == 0) {
                        return 1;
                    } else {
                        return 3;
                    }
                }
            });

            rcv_list_channel_lg.setLayoutManager(layoutManager);
            channelAdapter = new ChannelLGAdapter(getActivity(), getActivity(), new ArrayList<>());
            rcv_list_channel_lg.setAdapter(channelAdapter);
            channelAdapter.setListener(new ChannelLGAdapter.OnClickChannelListener() {
                @Override
                public void onItemClick(AppInforDto dto, ArrayList<AppInforDto> chanelDTOA) {
                    try {
                        if (getContext() != null) {
                            ViewUtils.provideHapticFeedback(getContext(), 100);
                        }
                        checkShowAds(
                                () -> {
                                    try {
                                        TVConnectController
                                                .getInstance().getConnectableDevice()
                                                .getCapability(Launcher.class).launchApp(dto.getAppInfo().getId(), new Launcher.AppLaunchListener() {
                                                    @Override
                                                    public void onSuccess(LaunchSession object) {}

                                                    @Override
                                                    public void onError(ServiceCommandError error) {}
                                                });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    dismissAllowingStateLoss();
                                }
                        );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            loading.setVisibility(View.VISIBLE);

            if (TVConnectController.getInstance().isConnected()) {
                TVConnectController.getInstance().getConnectableDevice().getCapability(Launcher.class).getAppList(new Launcher.AppListListener() {
                    @Override
                    public void onSuccess(List object) {
                        new StringBuilder().append("onSuccess: ").append(object.size());
                        // setupUI posts to the UI thread itself, so this callback does not need to
                        // be on the main thread.
                        setupUI(object);
                    }

                    @Override
                    public void onError(ServiceCommandError error) {
                        loading.setVisibility(View.GONE);
                        new StringBuilder().append("onErrror: ").append(error.toString());
                    }
                });
            } else {
                loading.setVisibility(View.GONE);
                // channelInfos is emptied here, so the size check below always picks the not-found
                // branch on this path.
                channelInfos.clear();
                channelAdapter.setData((ArrayList<AppInforDto>) processDataLG(channelInfos));
                rcv_list_channel_lg.setItemViewCacheSize(channelAdapter.getItemCount());
                if (channelInfos.size() > 0) {
                    llChannelFrNotFound.setVisibility(View.INVISIBLE);
                    rcv_list_channel_lg.setVisibility(View.VISIBLE);
                } else {
                    llChannelFrNotFound.setVisibility(View.VISIBLE);
                    rcv_list_channel_lg.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Filters the LG app list and moves three known apps to the front. Apps with an empty name or
     * an id in the exclusion list are dropped. Matching id/name pairs go first in the order
     * received, and all others follow. Example: [A, netflix "Netflix", B, youtube.leanback.v4
     * "YouTube"] becomes [netflix, youtube, A, B]. The result then passes through processDataLG to
     * gain ad rows.
     */
    public final void setupUI(List appInfos) {
        try {
            if (getActivity() != null) {
                // Posted to the UI thread because the list arrives from a Launcher callback and
                // views are updated below. Nothing happens if the fragment is no longer attached
                // to an activity.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            loading.setVisibility(View.GONE);

                            if (appInfos != null) {
                                channelInfos.clear();
                                ArrayList<AppInfo> channelInfosOther = new ArrayList<>();

                                for (int i = 0; i < appInfos.size(); i++) {
                                    AppInfo appInfo = (AppInfo) appInfos.get(i);
                                    String id = appInfo.getId();

                                    if (!TextUtils.isEmpty(appInfo.getName())) {
                                        // System apps and inputs that are not shown as channels
                                        ArrayList<String> array = new ArrayList<>();
                                        array.add("com.webos.app.acrcard");
                                        array.add("com.webos.app.acrcomponent");
                                        array.add("com.webos.app.acrhdmi1");
                                        array.add("com.webos.app.acrhdmi2");
                                        array.add("com.webos.app.acrhdmi3");
                                        array.add("com.webos.app.acrhdmi4");
                                        array.add("com.webos.app.acroverlay");
                                        array.add("com.webos.app.alibabafull");
                                        array.add("com.webos.app.brandshop");
                                        array.add("com.webos.app.cheeringtv");
                                        array.add("com.webos.app.container");
                                        array.add("com.webos.app.crb");
                                        array.add("com.webos.app.discovery");
                                        array.add("com.webos.app.dvrpopup");
                                        array.add("com.webos.app.eula");
                                        array.add("com.webos.app.externalinput.av1");
                                        array.add("com.webos.app.externalinput.av2");
                                        array.add("com.webos.app.externalinput.component");
                                        array.add("com.webos.app.externalinput.scart");
                                        array.add("com.webos.app.facebooklogin");
                                        array.add("com.webos.app.factorywin");
                                        array.add("com.webos.app.favshows");
                                        array.add("com.webos.app.googleassistant");
                                        array.add("com.webos.app.hdmi1");
                                        array.add("com.webos.app.hdmi2");
                                        array.add("com.webos.app.hdmi3");
                                        array.add("com.webos.app.hdmi4");
                                        array.add("com.webos.app.inputcommon");
                                        array.add("com.webos.app.installation");
                                        array.add("com.webos.app.iot-thirdparty-login");
                                        array.add("com.webos.app.livehbbtv");
                                        array.add("com.webos.app.livemenuplayer-inav1");
                                        array.add("com.webos.app.livemenuplayer-inav2");
                                        array.add("com.webos.app.livemenuplayer-incomponent");
                                        array.add("com.webos.app.livemenuplayer-inhdmi1");
                                        array.add("com.webos.app.livemenuplayer-inhdmi2");
                                        array.add("com.webos.app.livemenuplayer-inhdmi3");
                                        array.add("com.webos.app.livemenuplayer-inhdmi4");
                                        array.add("com.webos.app.livemenuplayer-inscart");
                                        array.add("com.webos.app.livemenuplayer-intv");
                                        array.add("com.webos.app.livezoom-inhdmi1");
                                        array.add("com.webos.app.livezoom-inhdmi2");
                                        array.add("com.webos.app.livezoom-inhdmi3");
                                        array.add("com.webos.app.livezoom-inhdmi4");
                                        array.add("com.webos.app.livezoom-inphotovideo");
                                        array.add("com.webos.app.livezoom-inrecordings");
                                        array.add("com.webos.app.livezoom-insmhl");
                                        array.add("com.webos.app.livezoom-intv");
                                        array.add("com.webos.app.magicnum");
                                        array.add("com.webos.app.miracast-overlay");
                                        array.add("com.webos.app.mystarter");
                                        array.add("com.webos.app.screensaver");
                                        array.add("com.webos.app.softwareupdate");
                                        array.add("com.webos.app.systemmusic");
                                        array.add("com.webos.app.tips");
                                        array.add("com.webos.app.tvhotkey");
                                        array.add("com.webos.app.tvsimpleviewer");
                                        array.add("com.webos.app.voiceview");
                                        array.add("com.webos.app.webapphost");

                                        if (!array.contains(id)) {
                                            // A match needs both the id (case-insensitive) and the
                                            // exact display name, so an app with only one of the
                                            // two matching goes to the "other" group.
                                            if (id.equalsIgnoreCase("netflix") && appInfo.getName().equals("Netflix")
                                                    || id.equalsIgnoreCase("youtube.leanback.v4") && appInfo.getName().equals("YouTube")
                                                    || id.equalsIgnoreCase("amazon") && appInfo.getName().equals("Amazon Prime Video")) {
                                                channelInfos.add(appInfo);
                                            } else {
                                                channelInfosOther.add(appInfo);
                                            }
                                            new StringBuilder().append("onSuccesscc: ").append(id);
                                        }
                                    }
                                }
                                channelInfos.addAll(channelInfosOther);

                                channelAdapter.setData((ArrayList<AppInforDto>) processDataLG(channelInfos));
                                rcv_list_channel_lg.setItemViewCacheSize(channelAdapter.getItemCount());
                                new StringBuilder().append(channelInfos.size()).append(" ");
                                // When nothing is left after filtering, the status text tells a
                                // connected TV with no channels apart from a lost connection.
                                if (channelInfos.size() > 0) {
                                    tvStatus.setVisibility(View.GONE);
                                } else {
                                    tvStatus.setVisibility(View.VISIBLE);
                                    if (TVConnectController.getInstance().isConnected()) {
                                        tvStatus.setText(getString(R.string.can_find_channel));
                                    } else {
                                        tvStatus.setText(getString(R.string.can_channel_not_connect));
                                    }

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Built-in Samsung list used when the TV returns no channels, fails while connected, or does
     * not answer within three seconds. Each entry pairs an app id string with an icon resource and
     * a display name; list order is display order.
     */
    public final List getDataChannelDefault() {
        List<Channels> channels = new ArrayList<>();
        channels.add(new Channels("3201907018807", "", R.drawable.netflix, "Netflix"));
        channels.add(new Channels("111299001912", "", R.drawable.youtube, "YouTube"));
        channels.add(new Channels("3201601007625", "", R.drawable.hulu, "Hulu"));
        channels.add(new Channels("3201910019365", "", R.drawable.primevideo, "Prime Video"));
        channels.add(new Channels("3201901017640", "", R.drawable.discovery, "Disney+"));
        channels.add(new Channels("3201807016597", "", R.drawable.appletv, "Apple TV"));
        channels.add(new Channels("3201907018784", "", R.drawable.internet, "Internet"));
        channels.add(new Channels("3201910019378", "", R.drawable.smart_thing, "SmartThings"));
        channels.add(new Channels("3201606009684", "", R.drawable.spotify, "Spotify"));
        return channels;
    }

    /**
     * Asks the Samsung manager for all channels and parses the JSON reply through getChannels. An
     * empty parsed list is replaced by getDataChannelDefault, and the adapter's second argument is
     * true only for that default list. A three-second timer shows the defaults if neither callback
     * has set isDataSamSung by then.
     */
    public final void loadChannelSamsung() {
        loading.setVisibility(View.VISIBLE);
        channelSamsungAdapter = new ChannelSamsungAdapter(getActivity(), getContext(), new ArrayList<>());
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 3);

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                if (channelSamsungAdapter.getItemViewType(i) == 0) {
                    return 1;
                } else {
                    return 3;
                }
            }
        });

        rcv_list_channel_lg.setLayoutManager(layoutManager);
        rcv_list_channel_lg.setAdapter(channelSamsungAdapter);

        channelSamsungAdapter.setListener(new ChannelSamsungAdapter.OnClickChannelListener() {
            @Override
            public void onItemClick(ChannelsDto dto, ArrayList<ChannelsDto> chanelsd) {
                if (getContext() != null) {
                    ViewUtils.provideHapticFeedback(getContext(), 100);
                }

                checkShowAds(
                        () -> {
                            SamsungRemoteManeger maneger = SamSungRemoteController.getInstance(getContext()).getSamsungRemoteManeger();
                            Toast.makeText(getContext(), dto.getChannels().getName(), Toast.LENGTH_LONG).show();
                            if (maneger.isConnected()) {
                                // Sends a POST to the TV's application endpoint for this app id on
                                // a background AsyncTask; nothing is sent when the manager reports
                                // no connection, but the toast still shows and the sheet still
                                // closes.
                                new RequestTask().execute("http://" + maneger.getIP() + ":8001/api/v2/applications/" + dto.getChannels().getAppId());
                            }
                            dismissAllowingStateLoss();
                        }
                );
            }
        });
        SamsungRemoteManeger maneger = SamSungRemoteController.getInstance(getContext()).getSamsungRemoteManeger();
        if (maneger != null) {
            maneger.getAllChanel(new SamsungRemoteManeger.GetAllChannelListener() {
                @Override
                public void onSuccess(String channels) {
                    try {
                        // A null reply leaves the list as it was and only hides the spinner.
                        if (channels != null) {
                            ModelChannelsSamsung modelChannelsSamsung = getChannels(channels);
                            try {
                                if (modelChannelsSamsung != null) {
                                    isDataSamSung = true;
                                    arrChannels.clear();
                                    if (modelChannelsSamsung.getData().getDataChannels() != null
                                            && modelChannelsSamsung.getData().getDataChannels().size() > 0) {
                                        arrChannels.addAll(modelChannelsSamsung.getData().getDataChannels());
                                        // The second argument is false here because the list came
                                        // from the TV, unlike the default branches.
                                        channelSamsungAdapter.setData((ArrayList<ChannelsDto>) processDataSamsung(arrChannels), false);
                                        rcv_list_channel_lg.setItemViewCacheSize(channelSamsungAdapter.getItemCount());
                                    } else {
                                        arrChannels.addAll(getDataChannelDefault());
                                        channelSamsungAdapter.setData((ArrayList<ChannelsDto>) processDataSamsung(arrChannels), true);
                                        rcv_list_channel_lg.setItemViewCacheSize(channelSamsungAdapter.getItemCount());
                                    }
                                    llChannelFrNotFound.setVisibility(View.INVISIBLE);
                                    rcv_list_channel_lg.setVisibility(View.VISIBLE);
                                    new StringBuilder().append("refreshConnect: ").append("666666 ").append(arrChannels.size());
                                } else {
                                    llChannelFrNotFound.setVisibility(View.VISIBLE);
                                    rcv_list_channel_lg.setVisibility(View.INVISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                llChannelFrNotFound.setVisibility(View.VISIBLE);
                                rcv_list_channel_lg.setVisibility(View.INVISIBLE);
                            }
                        }
                        loading.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        llChannelFrNotFound.setVisibility(View.VISIBLE);
                        rcv_list_channel_lg.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onFail(String error) {
                    loading.setVisibility(View.GONE);
                    // A failure shows defaults only while a device is still connected; otherwise
                    // the grid is left as it is for the timer below.
                    if (TVConnectController.getInstance().isConnected()) {
                        isDataSamSung = true;
                        arrChannels.clear();
                        arrChannels.addAll(getDataChannelDefault());
                        llChannelFrNotFound.setVisibility(View.INVISIBLE);
                        rcv_list_channel_lg.setVisibility(View.VISIBLE);
                        channelSamsungAdapter.setData((ArrayList<ChannelsDto>) processDataSamsung(arrChannels), true);
                        rcv_list_channel_lg.setItemViewCacheSize(channelSamsungAdapter.getItemCount());
                    }
                }
            });
        }

        // Fall back to the default channels if the TV has not answered in time
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loading.setVisibility(View.GONE);
                if (!isDataSamSung) {
                    if (TVConnectController.getInstance().isConnected()) {
                        isDataSamSung = true;
                        // arrChannels is not cleared on this path; isDataSamSung is still false,
                        // so neither callback has filled it before this point.
                        arrChannels.addAll(getDataChannelDefault());
                        channelSamsungAdapter.setData((ArrayList<ChannelsDto>) processDataSamsung(arrChannels), true);
                        rcv_list_channel_lg.setItemViewCacheSize(channelSamsungAdapter.getItemCount());
                        llChannelFrNotFound.setVisibility(View.INVISIBLE);
                        rcv_list_channel_lg.setVisibility(View.VISIBLE);

                    } else {
                        llChannelFrNotFound.setVisibility(View.VISIBLE);
                        rcv_list_channel_lg.setVisibility(View.INVISIBLE);
                    }

                }
            }
        }, 3000);
    }

    /**
     * Opens the premium screen with a fixed source tag; checkShowAds calls it on every third tap
     * for non-tier-3 users.
     */
    public final void gotoPremium() {
        if (getActivity() != null) {
            gotoPremium("screen_remote_channel");
        }
    }

    /**
     * Turns a JSON string into the Samsung channel model. A null or empty string is first replaced
     * by the channels.json asset. Any parse error is printed and null is returned, and
     * loadChannelSamsung treats null as "show not-found".
     */
    public ModelChannelsSamsung getChannels(String data) {
        ModelChannelsSamsung modelChannelsSamsung = null;
        try {
            if (data == null || data.equals("")) {
                data = getDefaultChannels();
                new StringBuilder().append("getChannels: data null ").append(data);
            }
            new StringBuilder().append("getChannels: data ").append(data);
            Gson gson = new Gson();
            modelChannelsSamsung = gson.fromJson(data, ModelChannelsSamsung.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return modelChannelsSamsung;
    }

    /**
     * Reads channels.json from the app assets as UTF-8. An IOException returns null instead of
     * throwing.
     */
    public final String getDefaultChannels() {
        String json = null;
        try {
            InputStream inputStream = getActivity().getAssets().open("channels.json");
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Picks the loader from the device type string; the TCL check comes last and uses isTclTV
     * instead of the type string. A connected TV of any other type shows "can't find channel", and
     * no connection shows the not-connected message. It runs at view creation and on each matching
     * EventBus message.
     */
    public final void loadView() {
        if (TVConnectController.getInstance().isConnected()) {
            tvStatus.setVisibility(View.GONE);
            llChannelFrNotFound.setVisibility(View.INVISIBLE);
            rcv_list_channel_lg.setVisibility(View.VISIBLE);
            if (TVType.getTVType(TVConnectController.getInstance().getConnectableDevice()).equals("Roku")) {
                loadChannels();
                rcv_list_channel_lg.setVisibility(View.VISIBLE);
            } else if (TVType.getTVType(TVConnectController.getInstance().getConnectableDevice()).equals("Vizio")) {
                loadChannelVizio();
                rcv_list_channel_lg.setVisibility(View.VISIBLE);
            } else if (TVType.getTVType(TVConnectController.getInstance().getConnectableDevice()).equals("LG")) {
                loadChannelsLG();
                rcv_list_channel_lg.setVisibility(View.VISIBLE);
            } else if (TVType.getTVType(TVConnectController.getInstance().getConnectableDevice()).equals("Samsung")) {
                rcv_list_channel_lg.setVisibility(View.VISIBLE);
                loadChannelSamsung();
            } else if (TVType.getTVType(TVConnectController.getInstance().getConnectableDevice()).equals("Sony")) {
                rcv_list_channel_lg.setVisibility(View.VISIBLE);
                loadChannelSony();
            } else if (TVType.getTVType(TVConnectController.getInstance().getConnectableDevice()).equals("Fire TV")) {
                rcv_list_channel_lg.setVisibility(View.VISIBLE);
                loadChannelsFireTV();
            } else if (TVType.isTclTV(TVConnectController.getInstance().getConnectableDevice())) {
                rcv_list_channel_lg.setVisibility(View.VISIBLE);
                loadChannelsTCL();
            } else {
                llChannelFrNotFound.setVisibility(View.VISIBLE);
                rcv_list_channel_lg.setVisibility(View.INVISIBLE);
                tvStatus.setText(getString(R.string.can_find_channel));
                tvStatus.setVisibility(View.VISIBLE);
            }
        } else {
            // Set to GONE and then to INVISIBLE; the second call is the one that takes effect.
            rcv_list_channel_lg.setVisibility(View.GONE);
            tvStatus.setVisibility(View.VISIBLE);
            llChannelFrNotFound.setVisibility(View.VISIBLE);
            rcv_list_channel_lg.setVisibility(View.INVISIBLE);
            tvStatus.setText(getString(R.string.can_channel_not_connect));
        }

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
        // Disposing here cancels any ChannelTask still running and stops its result from touching
        // freed views.
        bin.dispose();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Paying users always launch at once, and their taps are not counted. For other users,
     * numberClick picks the outcome. Tier-3 schedule: taps 1, 3, 5 launch directly and taps 2, 4,
     * 6 show an ad first. Normal schedule: taps 1, 4, 5, 7 launch directly, tap 2 shows an ad
     * first, and taps 3, 6, 9 open the premium screen without launching.
     */
    public final void checkShowAds(ActionListener actionListener) {
        if (IapUtils.isPayment()) {
            actionListener.action();
            return;
        }
        numberClick++;
        if (isTier3) {
            if (numberClick == 2) {
                showFullAds(actionListener);
                return;
            } else if (numberClick >= 4 && numberClick % 2 == 0) {
                showFullAds(actionListener);
                return;
            }
        } else if (numberClick == 2) {
            showFullAds(actionListener);
            return;
        } else if (numberClick % 3 == 0) {
            gotoPremium();
            return;
        }

        actionListener.action();
    }

    /**
     * Runs the action only after the ad is dismissed or fails to show. On a show timeout the
     * action is not run, so that tap launches nothing.
     */
    public final void showFullAds(ActionListener actionListener) {
        new IKInterstitialAd().showAd(getActivity(), "channel", new IKShowAdListener() {
            @Override
            public void onAdsShowFail(IKAdError error) {
                actionListener.action();
            }

            @Override
            public void onAdsShowed() {
            }

            @Override
            public void onAdsDismiss() {
                actionListener.action();
            }

            @Override
            public void onAdsShowTimeout() {

            }
        }, null);
    }

    /**
     * Two-column grid where ad rows span both columns. Channels load off the main thread through
     * ChannelTask, and the result goes to onLoadFinished on the main thread.
     */
    public final void loadChannels() {

        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 2);

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                if (mAdapter.getItemViewType(i) == 0) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });

        rcv_list_channel_lg.setLayoutManager(layoutManager);
        mAdapter = new ChannelAdapter(getActivity(), getContext(), new ArrayList<>(), new ChannelAdapter.IItemClick() {
            @Override
            public void clickItem(Channel channel) {
                try {
                    checkShowAds(
                            () -> {
                                ViewUtils.provideHapticFeedback(getContext(), 20);
                                // Launches on the device first; the adapter is then rebuilt with
                                // the tapped id as active, and the title is saved under
                                // KEY_NAME_CHANNEL before the sheet closes.
                                performLaunch(channel.getId());
                                mActivity.sendBroadcast(new Intent("wseemann.media.romote.UPDATE_DEVICE"));
                                mAdapter.setData(processData(channelsArray), channel.getId());
                                rcv_list_channel_lg.setItemViewCacheSize(mAdapter.getItemCount());
                                tvStatus.setVisibility(View.VISIBLE);
                                SharedPrefsUtil.getInstance().put(Const.KEY_NAME_CHANNEL, channel.getTitle());
                                String str = channel.getTitle() + " is " + "opened";
                                tvStatus.setText(str);
                                dismissAllowingStateLoss();
                            }
                    );

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        rcv_list_channel_lg.setAdapter(mAdapter);

        try {
            if (bin != null) {
                // fromCallable runs ChannelTask on the io scheduler; keeping the disposable in bin
                // ties its lifetime to the fragment.
                bin.add(Observable.fromCallable(new ChannelTask(getContext()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(channels -> onLoadFinished((List) channels)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the loaded channels, passes them to the controller for the type handled by
     * loadChannels, and shows them with no active channel. loadDataActive must run after
     * channelsArray is filled, because covertData rebuilds rows from it. Nothing happens if
     * mAdapter is null.
     */
    public final void onLoadFinished(List chanels) {
        try {
            if (mAdapter != null) {
                channelsArray.clear();
                channelsArray.addAll(chanels);
                if (TVType.getTVType(TVConnectController.getInstance().getConnectableDevice()).equals("Roku")) {
                    TVConnectController.getInstance().setRokuChanelList(chanels);
                }
                mAdapter.setData(processData(chanels), "");
                rcv_list_channel_lg.setItemViewCacheSize(mAdapter.getItemCount());
                // An empty result shows the not-found panel in place of the grid.
                if (channelsArray.isEmpty()) {
                    llChannelFrNotFound.setVisibility(View.VISIBLE);
                    rcv_list_channel_lg.setVisibility(View.INVISIBLE);
                } else {
                    llChannelFrNotFound.setVisibility(View.INVISIBLE);
                    rcv_list_channel_lg.setVisibility(View.VISIBLE);
                }
                loadDataActive();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Every sixth item is preceded by an ad slot for non-paying users
    public final List processData(List channelsArray) {
        List list = new ArrayList<>();
        for (int i = 0; i < channelsArray.size(); i++) {
            // Example with 13 channels for a non-paying user: indexes 6 and 12 each get an extra
            // ad-flagged entry, giving 15 rows. A paying user gets 13.
            if (i > 0 && i % 6 == 0) {
                if (!IapUtils.isPayment()) {
                    list.add(new ChannelDto((Channel) channelsArray.get(i), true));
                }
                list.add(new ChannelDto((Channel) channelsArray.get(i), false));
            } else {
                list.add(new ChannelDto((Channel) channelsArray.get(i), false));
            }
        }
        return list;
    }


    /**
     * Same insertion rule as processData, wrapping each AppInfo in an AppInforDto.
     */
    public final List processDataLG(List channelsArray) {
        List list = new ArrayList<>();
        for (int i = 0; i < channelsArray.size(); i++) {
            if (i > 0 && i % 6 == 0) {
                if (!IapUtils.isPayment()) {
                    list.add(new AppInforDto((AppInfo) channelsArray.get(i), true));
                }
                list.add(new AppInforDto((AppInfo) channelsArray.get(i), false));
            } else {
                list.add(new AppInforDto((AppInfo) channelsArray.get(i), false));
            }
        }
        return list;
    }

    /**
     * Same insertion rule as processData, wrapping each TVApp in a TVAppDto; channelSonyAdapter
     * gets the result.
     */
    public final List processDataSony(List channelsArray) {
        List list = new ArrayList<>();
        for (int i = 0; i < channelsArray.size(); i++) {
            if (i > 0 && i % 6 == 0) {
                if (!IapUtils.isPayment()) {
                    list.add(new TVAppDto((TVApp) channelsArray.get(i), true));
                }
                list.add(new TVAppDto((TVApp) channelsArray.get(i), false));
            } else {
                list.add(new TVAppDto((TVApp) channelsArray.get(i), false));
            }
        }
        return list;
    }

    /**
     * Same insertion rule as processData, wrapping each fire-TV App in an AppDto for
     * ChannelFireTVAdapter.
     */
    public final List processDataFireTV(List channelsArray) {
        List list = new ArrayList<>();
        for (int i = 0; i < channelsArray.size(); i++) {
            if (i > 0 && i % 6 == 0) {
                if (!IapUtils.isPayment()) {
                    list.add(new AppDto((App) channelsArray.get(i), true));
                }
                list.add(new AppDto((App) channelsArray.get(i), false));
            } else {
                list.add(new AppDto((App) channelsArray.get(i), false));
            }
        }
        return list;
    }

    /**
     * Same insertion rule as processData, wrapping each Samsung Channels entry in a ChannelsDto.
     */
    public final List processDataSamsung(List channelsArray) {
        List list = new ArrayList<>();
        for (int i = 0; i < channelsArray.size(); i++) {
            if (i > 0 && i % 6 == 0) {
                if (!IapUtils.isPayment()) {
                    list.add(new ChannelsDto((Channels) channelsArray.get(i), true));
                }
                list.add(new ChannelsDto((Channels) channelsArray.get(i), false));
            } else {
                list.add(new ChannelsDto((Channels) channelsArray.get(i), false));
            }
        }
        return list;
    }

    /**
     * Builds a launch request from the current device URL and the channel id, then runs it through
     * the connect SDK RequestTask with the launch request type. Both callbacks are empty, so a
     * failed launch shows no message.
     */
    public final void performLaunch(final String channelId) {
        String address = CommandHelper.getDeviceURL(getActivity());
        LaunchAppRequest request = new LaunchAppRequest(address, channelId);
        JakuRequest jakuRequest = new JakuRequest(request, null);
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onErrorResponse(com.connectsdk.util.RequestTask.Result result) {
            }

            @Override
            public void requestResult(RokuRequestTypes type, com.connectsdk.util.RequestTask.Result result) {
            }
        };
        com.connectsdk.util.RequestTask requestTask = new com.connectsdk.util.RequestTask(jakuRequest, callback);
        requestTask.execute(RokuRequestTypes.launch);
    }

    /**
     * Starts the given screen with a slide transition; it needs an attached activity, since
     * getActivity() is not checked.
     */
    public void gotoActivity(Class intentClass) {
        Intent intent = new Intent(getActivity(), intentClass);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Chooses the premium screen in this order. First, the trial-expired screen: the user is not
     * paying, was subscribed before, the stored product id is in the product list, and the current
     * time falls inside the window offset from the stored purchase time. Next comes the expired
     * screen for any other lapsed subscriber, then the tier-3 video screen, then the one-package
     * or video screen chosen by a stored flag. The source and screen name are tracked before
     * starting.
     */
    public void gotoPremium(String from) {
        if (getActivity() != null) {
            Intent intent = null;
            String productId = SharedPrefsUtil.getInstance().getProductId();
            String lstProductId = SharedPrefsUtil.getInstance().getListProductId();
            long timeCurrent = SharedPrefsUtil.getInstance().getTimePurchaseSuccess();
            long timeTrialExpiredStart = timeCurrent + 7776000;
            long timeTrialExpiredEnd = timeCurrent + 18144000;
            long currentTime = System.currentTimeMillis();

            if (!IapUtils.isPayment() && IapUtils.getPurchasedSubscribed() && lstProductId.contains(productId) && currentTime > timeTrialExpiredStart && currentTime <= timeTrialExpiredEnd) {
                FirebaseTracking.trackPurchaseFrom(from, "premium_trial_expired_activity");
                intent = new Intent(getActivity(), PremiumTrialExpiredActivity.class);
            } else if (!IapUtils.isPayment() && IapUtils.getPurchasedSubscribed()) {
                FirebaseTracking.trackPurchaseFrom(from, "premium_expired_activity");
                intent = new Intent(getActivity(), PremiumExpiredActivity.class);
            } else if (SharedPrefsUtil.getInstance().getCheckTier3()) {
                intent = new Intent(getActivity(), PremiumVideoTier3Activity.class);
                FirebaseTracking.trackPurchaseFrom(from, "premium_video_tier3");
            } else {
                if (SharedPrefsUtil.getInstance().getDataBoolean(Const.KEY_PREMIUM_ONE_PACKAGE_ICON)) {
                    intent = new Intent(getActivity(), PremiumOnePackageActivity.class);
                    FirebaseTracking.trackPurchaseFrom(from, "premium_one_package");
                } else {
                    intent = new Intent(getActivity(), PremiumVideoActivity.class);
                    FirebaseTracking.trackPurchaseFrom(from, "premium_test_video_second");
                }
            }

            // Passes the source tag to the premium screen under KEY_TO_IAP.
            intent.putExtra("KEY_TO_IAP", from);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    /**
     * Fires a bodiless POST to the given URL. Reading the response code makes the connection
     * actually send the request. It always returns null, and errors are only printed.
     */
    public class RequestTask extends AsyncTask<String, String, String> {

        @Override
        public String doInBackground(String... params) {
            String urlString = params[0];

            try {
                URL url = new URL(urlString);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("POST");

                urlConnection.connect();

                urlConnection.getResponseCode();
            } catch (Exception e) {
                System.out.println(e.getMessage());
                return null;
            }

            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }
}
