/*
 * Reconnects the last-used TV in the background. A JobIntentService worker reads the saved name,
 * then awaitDevice waits for discovery to report a TV with that friendly name. It then connects
 * that TV and waits for the outcome, so the job stays alive until the connection settles. The
 * connected device reaches the rest of the app only through the TVConnectController singleton,
 * which the UI thread may also set. Each wait is bounded, so a missing or silent TV ends the job
 * after at most about 60 seconds: 30 for discovery plus 30 for connecting.
 */
package com.connectsdk;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.device.ConnectableDeviceListener;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.discovery.DiscoveryManagerListener;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.command.ServiceCommandError;
import com.welnoren.global.remote.roku.utils.Const;
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Background worker started with the app: when no TV is connected yet, it waits for discovery to
 * find the TV the user connected last (its name is kept under Const.KEY_NAME_DEVICE) and connects
 * it again, so the remote works without a new trip through the TV list.
 */
public class DeviceConnectService extends JobIntentService {
    /**
     * JobIntentService needs the same job id for every enqueue of one service class, so all calls
     * share this constant.
     */
    private static final int JOB_ID = 1001;
    /**
     * Limit for each of the two waits; both the discovery wait and the connect wait give up after
     * this many seconds.
     */
    private static final long WAIT_SECONDS = 30;

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, DeviceConnectService.class, JOB_ID, work);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // The preference comes back as an Object; the instanceof test below turns null, a
        // non-String value and an empty name alike into "no TV saved".
        Object name = SharedPrefsUtil.getInstance().get(Const.KEY_NAME_DEVICE, String.class);
        if (!(name instanceof String) || ((String) name).isEmpty()) return;
        ConnectableDevice device = awaitDevice((String) name);
        // Checked again after the discovery wait, which can last up to 30 s; if the user connected
        // a TV meanwhile, the saved one is left alone.
        if (device == null || TVConnectController.getInstance().getConnectableDevice() != null) return;
        // Released by either a ready or a failed connection, so the worker does not sit out the
        // full time-out once the TV has answered.
        CountDownLatch answered = new CountDownLatch(1);
        device.addListener(new ConnectableDeviceListener() {
            @Override
            public void onDeviceReady(ConnectableDevice d) {
                // The listener removes itself first, so later readiness events from the same
                // device don't run this code again.
                d.removeListener(this);
                TVConnectController controller = TVConnectController.getInstance();
                // Checked a third time, now on the callback's thread: a TV chosen by the user
                // during the connect, or IR mode, keeps this device from taking over.
                if (controller.getConnectableDevice() == null && !controller.isIRMode) {
                    controller.setConnectableDevice(d);
                }
                answered.countDown();
            }

            @Override
            public void onDeviceDisconnected(ConnectableDevice d) {
            }

            @Override
            public void onPairingRequired(ConnectableDevice d, DeviceService service, DeviceService.PairingType type) {
            }

            @Override
            public void onCapabilityUpdated(ConnectableDevice d, List<String> added, List<String> removed) {
            }

            @Override
            public void onConnectionFailed(ConnectableDevice d, ServiceCommandError error) {
                // A failed connection changes nothing shared; it only releases the worker.
                d.removeListener(this);
                answered.countDown();
            }
        });
        device.connect();
        // JobIntentService counts the work as done when onHandleWork returns, so this wait keeps
        // the job running while the connection is made.
        await(answered);
    }

    /** The discovered TV with this friendly name, waiting for discovery to find it. */
    private ConnectableDevice awaitDevice(String name) {
        // A one-slot array, because the anonymous listener can only capture effectively final
        // locals but must still hand the match back.
        ConnectableDevice[] found = new ConnectableDevice[1];
        CountDownLatch latch = new CountDownLatch(1);
        DiscoveryManagerListener listener = new DiscoveryManagerListener() {
            @Override
            public void onDeviceAdded(DiscoveryManager manager, ConnectableDevice device) {
                // Only an exact, case-sensitive match with the saved friendly name counts; two TVs
                // with the same name resolve to whichever is reported first.
                if (name.equals(device.getFriendlyName())) {
                    found[0] = device;
                    latch.countDown();
                }
            }

            @Override
            public void onDeviceUpdated(DiscoveryManager manager, ConnectableDevice device) {
                // An updated device is matched the same way, so a TV whose name arrives in a later
                // update is still found.
                onDeviceAdded(manager, device);
            }

            @Override
            public void onDeviceRemoved(DiscoveryManager manager, ConnectableDevice device) {
            }

            @Override
            public void onDiscoveryFailed(DiscoveryManager manager, ServiceCommandError error) {
            }
        };
        DiscoveryManager manager = DiscoveryManager.getInstance();
        manager.addListener(listener);
        // Devices that discovery already knows are run through the same match, so a TV found
        // before this job started is returned at once without waiting.
        for (ConnectableDevice device : manager.getCompatibleDevices().values()) {
            listener.onDeviceAdded(manager, device);
        }
        await(latch);
        // The listener is removed whether the wait ended by a match, a time-out or an interrupt;
        // on a time-out the slot still holds null.
        manager.removeListener(listener);
        return found[0];
    }

    private static void await(CountDownLatch latch) {
        try {
            latch.await(WAIT_SECONDS, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that await cleared, then returns as if the wait had
            // timed out, so callers go on with whatever was found.
            Thread.currentThread().interrupt();
        }
    }
}
