/*
 * Lists the TVs found by the connect SDK's DiscoveryManager and connects to the one the user
 * picks. initData registers the screen as a discovery listener, copies the compatible devices into
 * connectableDevices and feeds their name groups from getArrayTV to DeviceListAdapter; later
 * discovery callbacks and the refresh button rebuild that copy and the rows. A row click
 * disconnects the current TV, picks a device from the group and calls connectToDevice, which
 * attaches connectableDeviceListener, starts the connection and builds the pairing dialogs that
 * listener shows. Once the device is ready, connectDeviceReady hands it to TVConnectController,
 * posts a "connect" event and leaves the screen. A Wi-Fi broadcast receiver switches between the
 * device panel and the no-Wi-Fi panel until onDestroy unregisters everything.
 */
package com.welnoren.global.remote.roku.screen.connect;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.provider.Settings;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.welnoren.global.remote.roku.screen.BaseActivity;
import com.welnoren.global.remote.roku.model.MessageEvent;
import com.welnoren.global.remote.roku.screen.MainActivity;
import com.welnoren.global.remote.roku.screen.dialog.PinCodeDialog;
import com.welnoren.global.remote.roku.screen.dialog.rate.RateDialog;
import com.welnoren.global.remote.roku.screen.howty.HowToYouActivity;
import com.welnoren.global.remote.roku.screen.them.MenuThemeActivity;
import com.welnoren.global.remote.roku.utils.Const;
import com.welnoren.global.remote.roku.utils.FileUtils;
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil;
import com.welnoren.global.remote.roku.utils.TrackingUtils;
import com.welnoren.rokuremote.R;
import com.connectsdk.TVConnectController;
import com.connectsdk.core.Util;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.device.ConnectableDeviceListener;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.discovery.DiscoveryManagerListener;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.command.ServiceCommandError;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConnectActivity extends BaseActivity implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, DiscoveryManagerListener {
    /**
     * Intent extra key whose value initData stores in type.
     */
    public static String FROM = "from";
    /**
     * Disposed in onDestroy.
     */
    private final CompositeDisposable bin = new CompositeDisposable();
    private final String TAG = "ConnectActivity-Class";
    /**
     * Flat copy of DiscoveryManager's compatible devices, refilled whole on each discovery
     * callback; getArrayTV groups it by name before it reaches the adapter.
     */
    private final ArrayList<ConnectableDevice> connectableDevices = new ArrayList<>();
    private ProgressBar loading;
    private LottieAnimationView lottieSupport;
    private TextView tvTutorial;
    private LinearLayout llNoWifi;
    private LinearLayout llConnect;
    private ImageView imvRefresh;
    private ProgressBar progressBar;
    private RecyclerView rcv_list_device;
    private DeviceListAdapter deviceListAdapter;
    /**
     * Built again on every connectToDevice call, so the dialog belongs to the device last clicked;
     * shown from onPairingRequired.
     */
    private AlertDialog pairingAlertDialog;
    /**
     * Its OK button sends the typed PIN to the device given to the connectToDevice call that built
     * it.
     */
    private PinCodeDialog pinCodeDialog;
    private Button btnConnectWifi;
    private ViewGroup main_ads_native;
    /**
     * Run by the pairing dialog's Cancel button; the body is empty, so Cancel only closes the
     * dialog.
     */
    public void hConnectToggle() {
    }
    private String type = "";
    /**
     * Read from the KEY_MENU extra; decides where connectDeviceReady navigates after a successful
     * connection.
     */
    private  boolean isMenu = false;
    private TextView tvTitle;
    private ImageView imvArrow;
    private ImageView imvHTY;
    private LinearLayout imvPremium;
    private ImageView imvMenu;
    private LottieAnimationView giftAds;
    private ImageView imvBack;
    /**
     * Attached to a device in connectToDevice and removed again in connectDeviceReady or
     * connectFailed.
     */
    private ConnectableDeviceListener connectableDeviceListener = new ConnectableDeviceListener() {
        @Override
        public void onDeviceReady(ConnectableDevice device) {
            Toast.makeText(ConnectActivity.this, getString(R.string.connected), Toast.LENGTH_SHORT)
                    .show();

            connectDeviceReady(device);
        }

        @Override
        public void onDeviceDisconnected(ConnectableDevice device) {
        }

        @Override
        public void onPairingRequired(ConnectableDevice device, DeviceService service,
                                      DeviceService.PairingType pairingType) {
            // FIRST_SCREEN asks the user to confirm on the TV; PIN_CODE and MIXED open the PIN
            // dialog. The null checks cover a callback that arrives before connectToDevice has
            // built the dialogs, and errors from show() are only printed.
            switch (pairingType) {
                case FIRST_SCREEN:
                    try {
                        if (pairingAlertDialog != null) {
                            pairingAlertDialog.show();
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }

                    break;
                case PIN_CODE:
                    try {
                        if (pinCodeDialog != null) {
                            pinCodeDialog.show();
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    break;
                case MIXED:
                    try {
                        if (pinCodeDialog != null) {
                            pinCodeDialog.show();
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    break;
                case NONE:
                default:
                    break;
            }
        }

        @Override
        public void onCapabilityUpdated(ConnectableDevice device, List<String> added,
                                        List<String> removed) {
        }

        @Override
        public void onConnectionFailed(ConnectableDevice device, ServiceCommandError error) {
            // Removes the listener from this device and records the failed attempt.
            connectFailed(device);
        }
    };

    @Override
    protected void bindView() {
        loading = findViewById(R.id.loading);
        lottieSupport = findViewById(R.id.lottieSupport);
        tvTutorial = findViewById(R.id.tvTutorial);
        llNoWifi = findViewById(R.id.llNoWifi);
        llConnect = findViewById(R.id.llConnect);
        imvRefresh = findViewById(R.id.imvRefresh);
        rcv_list_device = findViewById(R.id.rcv_list_device);
        imvPremium=findViewById(R.id.imvPremium);
        imvArrow=findViewById(R.id.imvArrow);
        imvMenu=findViewById(R.id.imvMenu);
        imvBack=findViewById(R.id.imvBack);
        giftAds = findViewById(R.id.giftAds);
        tvTitle =findViewById(R.id.tvTitle);
        imvHTY =findViewById(R.id.imvHTY);
        // Sets up the shared header for this screen: title, refresh, help and back shown, arrow,
        // premium and menu hidden.
        tvTitle.setText(getString(R.string.select_device));
        imvArrow.setVisibility(View.GONE);
        imvPremium.setVisibility(View.GONE);
        imvRefresh.setVisibility(View.VISIBLE);
        imvHTY.setVisibility(View.VISIBLE);
        imvMenu.setVisibility(View.GONE);
        imvBack.setVisibility(View.VISIBLE);
        progressBar = findViewById(R.id.progressBar);
        rcv_list_device.setLayoutManager(new LinearLayoutManager(this));
        rcv_list_device.setAdapter(deviceListAdapter);
        main_ads_native=findViewById(R.id.main_ads_native);
        btnConnectWifi = findViewById(R.id.btnConnectWifi);
        btnConnectWifi.setOnClickListener(this);
        tvTutorial.setOnClickListener(this);
        imvRefresh.setOnClickListener(this);
        imvBack.setOnClickListener(this);

        TrackingUtils.logEvent(this,"activity_connect");
        // Opens the connect tracking session that TrackingUtils.connectEnd closes in onDestroy.
        TrackingUtils.connectStart(this);

        // Opens the how-to screen with help index 0.
        imvHTY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ConnectActivity.this, HowToYouActivity.class);
                intent.putExtra(Const.KEY_HTY,0);
                startActivity(intent);
                FileUtils.nextScreen(ConnectActivity.this);
            }
        });
        lottieSupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkOpenSupport();
            }
        });


        // Registered here and unregistered in onDestroy; the two calls have to stay paired.
        registerReceiverWifi();
        main_ads_native.setVisibility(View.GONE);

    }

    // Opens the support chat in Messenger if installed, otherwise in the browser.
    private void checkOpenSupport () {
        // If the package is not installed, the exception leaves info null and the browser branch
        // runs instead.
        PackageManager packageManager = getPackageManager();
        PackageInfo info = null;
        try {
            info = packageManager.getPackageInfo("com.facebook.orca", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (info != null) {
            try {
                // Both branches open the same numeric user id, one through the app's scheme and
                // one through a web address.
                long id = Long.parseLong("100000000000001");
                Uri uri = ContentUris.withAppendedId(Uri
                        .parse("fb-messenger://user/"), id);
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.me/100000000000001")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    // Groups the devices by name; devices sharing a name end up in one TVObject.
    private ArrayList<TVObject> getArrayTV(ArrayList<ConnectableDevice> tvs) {
        // Stays null if an exception is thrown before the list is created, so callers can get null
        // back.
        ArrayList<TVObject> arrList = null;
        try {
            // Logs whether any device was found; the count is sent as text.
            if (tvs != null && tvs.size() > 0) {
                TrackingUtils.connectFind(this, true, tvs.size()+"");
                TrackingUtils.logEvent(this,"activity_connect_find_tv");
            } else {
                TrackingUtils.logEvent(this,"activity_connect_wifi_no_device");
                TrackingUtils.connectFind(this, false, "0");
            }
            arrList = new ArrayList<>();
            for (int i = 0; i < tvs.size(); i++) {
                ConnectableDevice tv = null;
                tv = tvs.get(i);
                // A null friendly name falls back to the model name.
                String tvName = "";
                if (tv.getFriendlyName() != null) {
                    tvName = tv.getFriendlyName();
                } else {
                    tvName = tv.getModelName();
                }
                ArrayList<ConnectableDevice> arrayType = new ArrayList<>();
                arrayType.add(tv);
                int status = 0;
                // A device joins the first group whose name matches ignoring case; status becomes
                // 2 only when the loop ends without a match, and then a new group is added.
                // Example: "Living Room", "living room", "Bedroom" give two groups, the first
                // holding two devices.
                if (arrList.size() != 0) {
                    for (int j = 0; j < arrList.size(); j++) {
                        if (tvName.equalsIgnoreCase(arrList.get(j).getTvName())) {
                            arrList.get(j).getArrType().add(tv);
                            status = 1;
                            break;
                        } else {
                            status = 2;
                        }
                    }
                    if (status == 2) {
                        arrList.add(new TVObject(tvName, arrayType));
                    }
                } else {
                    arrList.add(new TVObject(tvName, arrayType));
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return arrList;
    }

    @Override
    public void onBackPressed() {
        onFinish();

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // type and isMenu come from the intent extras of whoever opened this screen.
        type = intent.getStringExtra(FROM);
        isMenu = intent.getBooleanExtra(Const.KEY_MENU,false);
        // Registered before the copy below, so devices found after the copy still arrive through
        // the callbacks.
        DiscoveryManager.getInstance().addListener(this);

        connectableDevices.clear();
        connectableDevices.addAll(DiscoveryManager.getInstance().getCompatibleDevices().values());
        // The grouped list becomes the adapter's own backing list.
        deviceListAdapter = new DeviceListAdapter(getArrayTV(connectableDevices), this);
        rcv_list_device.setLayoutManager(new LinearLayoutManager(this));
        rcv_list_device.setAdapter(deviceListAdapter);
        deviceListAdapter.setItemClick(new DeviceListAdapter.IItemClick() {
            @Override
            public void onItemClick(TVObject tvObject, int pos) {
                try {
                    // Drops any current connection before starting a new one, so only one device
                    // is connected through the controller.
                    TVConnectController.getInstance().disconnect();
                    TrackingUtils.logEvent(ConnectActivity.this,"activity_connect_click_device");
                    TrackingUtils.connectClickItem(ConnectActivity.this);
                    // Remembers the chosen group's name in shared preferences.
                    SharedPrefsUtil.getInstance().put(Const.KEY_NAME_DEVICE, tvObject.getTvName());
                    // A group with one device connects to it directly; larger groups use the
                    // service-name search below.
                    if (tvObject.getArrType().size() == 1) {
                        connectToDevice(tvObject.getArrType().get(0));
                    } else {
                        // Prefer the webOS service, otherwise fall back to the first device.
                        int status = 0;
                        // Example: devices reporting "DIAL" then "webOS TV" connect to the second;
                        // if none is webOS but one reports a name, the first device is used.
                        for (int i = 0; i < tvObject.getArrType().size(); i++) {
                            if (tvObject.getArrType().get(i).getConnectedServiceNames() != null) {
                                if (tvObject.getArrType().get(i).getConnectedServiceNames().equalsIgnoreCase("webOS TV")) {
                                    status = 1;
                                    connectToDevice(tvObject.getArrType().get(i));
                                    break;
                                } else {
                                    status = 2;
                                }
                            }
                        }
                        if (status == 2) {
                            connectToDevice(tvObject.getArrType().get(0));
                        }
                    }
                }catch (Exception exception){
                    TrackingUtils.logEvent(ConnectActivity.this,"activity_connect_click_device_error");
                    exception.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onResume(){
        super.onResume();
    }
    private void connectToDevice(final ConnectableDevice connectableDevice) {
        // Listener, pairing type and connect are set on the UI thread, in that order, so the
        // listener is in place before any connection callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                connectableDevice.addListener(connectableDeviceListener);
                // Requests PIN pairing for every device connected from this screen.
                connectableDevice.setPairingType(DeviceService.PairingType.PIN_CODE);
                connectableDevice.connect();
            }
        });

        // The dialogs are kept in fields because onPairingRequired, not this method, shows them.
        pairingAlertDialog = new AlertDialog.Builder(this)
                .setTitle("Pairing with TV")
                .setMessage("Please confirm the connection on your TV")
                .setPositiveButton("Okay", null)
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        hConnectToggle();
                    }
                }).create();

        final EditText pinCodeEditText = new EditText(ConnectActivity.this);
        pinCodeEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        pinCodeDialog = new PinCodeDialog(this, new PinCodeDialog.DialogListener() {
            @Override
            public void onOk(String pinCode) {
                try {
                    // Sends the PIN typed by the user to the device being connected; errors are
                    // only printed.
                    connectableDevice.sendPairingKey(pinCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel() {

            }
        });

    }

    /**
     * The listener is removed from the device whose connection attempt failed.
     */
    void connectFailed(ConnectableDevice device) {
        if (device != null) {
            String toShow = "Failed to connect to " + device.getIpAddress();
        }
        if (device != null) {
            // Removing the listener stops later callbacks from this device reaching the screen
            // after the attempt has ended.
            device.removeListener(connectableDeviceListener);
        }

        // Records a failed connection; the user stays on the list and can pick again.
        TrackingUtils.connectStatus(this, false);

    }

    private void connectDeviceReady(ConnectableDevice device) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Detached once ready, so later events from the device such as disconnects are
                    // not handled by this screen.
                    device.removeListener(connectableDeviceListener);
                    TrackingUtils.logEvent(ConnectActivity.this,"activity_connect_success");
                    // Stores the device in the shared controller, where other screens can reach
                    // it.
                    TVConnectController.getInstance().setConnectableDevice(device);
                    TrackingUtils.connectStatus(ConnectActivity.this, true);
                    // Tells EventBus subscribers that a connection was made.
                    EventBus.getDefault().post(new MessageEvent("connect"));
                    // Opened from the menu: the first success ever sets KEY_IS_THEME and opens the
                    // theme menu; later ones open the main screen with KEY_THEME_LOAD. This screen
                    // then finishes.
                    if(isMenu) {
                        Intent intent;
                        if (!SharedPrefsUtil.getInstance().get(Const.KEY_IS_THEME, Boolean.class)) {
                            SharedPrefsUtil.getInstance().put(Const.KEY_IS_THEME,true);
                            intent = new Intent(ConnectActivity.this, MenuThemeActivity.class);
                            intent.putExtra(Const.KEY_THEME,true);
                        }else {
                            intent = new Intent(ConnectActivity.this, MainActivity.class);
                            intent.putExtra(Const.KEY_THEME_LOAD, true);
                        }
                        startActivity(intent);
                        FileUtils.nextScreen(ConnectActivity.this);
                        finish();
                    }else {
                        // Otherwise, if the app is not yet rated, the rate dialog is shown and its
                        // button closes the screen; if rated, it closes at once.
                        if (!SharedPrefsUtil.getInstance().get(Const.KEY_RATED, Boolean.class)) {
                            RateDialog dialog = new RateDialog(ConnectActivity.this);

                            dialog.setClickButton(new RateDialog.ButtonClick() {
                                @Override
                                public void clickButton() {
                                    onBackPressed();
                                }
                            });
                            dialog.show();
                        } else {
                            onBackPressed();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
    }
    @Override
    public void onClick(View v) {
        // Dispatches the clicks for the Wi-Fi button, tutorial link, refresh and back.
        switch (v.getId()) {
            case R.id.btnConnectWifi:
                try {
                    // Opens the system Wi-Fi settings; a missing settings screen only prints the
                    // error.
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tvTutorial:
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be" +
                            "/tutorialvideo")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.imvRefresh:
                // Refresh empties the list at once and speeds up the animation, then after 2000 ms
                // restores the speed and groups connectableDevices again. It reuses the current
                // copy and does not start a new discovery.
                giftAds.setSpeed(2);
                deviceListAdapter.setData(new ArrayList<>());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        giftAds.setSpeed(1);
                        deviceListAdapter.setData(getArrayTV(connectableDevices));
                    }
                }, 2000);
                break;
            case R.id.imvBack:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onDeviceAdded(DiscoveryManager manager, final ConnectableDevice device) {
        Util.runOnUI(new Runnable() {
            @Override
            public void run() {
                connectableDevices.clear();
                connectableDevices.addAll(DiscoveryManager.getInstance().getCompatibleDevices().values());
            }
        });
    }

    @Override
    public void onDeviceUpdated(DiscoveryManager manager, final ConnectableDevice device) {
        Util.runOnUI(new Runnable() {
            @Override
            public void run() {
                connectableDevices.clear();
                connectableDevices.addAll(DiscoveryManager.getInstance().getCompatibleDevices().values());
                // An updated device is regrouped and shown at once.
                deviceListAdapter.setData(getArrayTV(connectableDevices));

            }
        });
    }

    @Override
    public void onDeviceRemoved(DiscoveryManager manager, final ConnectableDevice device) {
        Util.runOnUI(new Runnable() {
            @Override
            public void run() {
                connectableDevices.clear();
                connectableDevices.addAll(DiscoveryManager.getInstance().getCompatibleDevices().values());
                // Same clear-then-refill as the refresh button: the list is empty for 2000 ms,
                // then filled from the copy taken above.
                deviceListAdapter.setData(new ArrayList<>());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        giftAds.setSpeed(1);
                        deviceListAdapter.setData(getArrayTV(connectableDevices));
                    }
                }, 2000);
            }
        });
    }

    @Override
    public void onDiscoveryFailed(DiscoveryManager manager, final ServiceCommandError error) {
        Util.runOnUI(new Runnable() {
            @Override
            public void run() {
                try {
                    // The adapter may not exist yet if discovery fails early; then nothing is
                    // redrawn.
                    if (deviceListAdapter != null) {
                        deviceListAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only NETWORK_STATE_CHANGED_ACTION is registered: a CONNECTED state shows the device
            // panel, any other state shows the no-Wi-Fi panel.
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (info.getState().equals(NetworkInfo.State.CONNECTED)) {
                    llNoWifi.setVisibility(View.GONE);
                    llConnect.setVisibility(View.VISIBLE);
                } else {
                    TrackingUtils.logEvent(ConnectActivity.this,"activity_connect_no_wifi");
                    llConnect.setVisibility(View.GONE);
                    llNoWifi.setVisibility(View.VISIBLE);
                }
            } else {
                // Any other action also shows the no-Wi-Fi panel.
                llConnect.setVisibility(View.GONE);
                llNoWifi.setVisibility(View.VISIBLE);
            }
        }
    };

    private void registerReceiverWifi() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        bin.dispose();
        // Stops discovery callbacks to this screen, whose views are being destroyed.
        DiscoveryManager.getInstance().removeListener(this);
        unregisterReceiver(receiver);
        // Closes the tracking session opened in bindView.
        TrackingUtils.connectEnd(this);
    }

    @Override
    public int getIdLayout() {
        return R.layout.activity_connect;
    }
}
