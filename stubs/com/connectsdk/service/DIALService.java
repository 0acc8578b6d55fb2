// Small replacement for the (unserved) ConnectSDK library (the app's modified copy), written from the app's calls.
package com.connectsdk.service;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;
import com.jaku.core.JakuRequest;

import java.util.Collections;
import java.util.List;

/**
 * DIAL: launches an app by name with a POST to the Application-URL that the TV's device
 * description gave. DIAL has no way to list apps, so getAppList fails.
 */
public class DIALService extends DeviceService implements Launcher {
    public static final String ID = "DIAL";

    public DIALService(ServiceDescription serviceDescription) {
        super(serviceDescription);
    }

    @Override
    public List<String> getCapabilities() {
        return Collections.singletonList("Launcher");
    }

    @Override
    public void connect() {
        if (serviceDescription.applicationUrl != null) Util.runInBackground(this::ready);
        else fail(new ServiceCommandError(503, "The TV's description gave no DIAL Application-URL"));
    }

    @Override
    public void getAppList(AppListListener l) {
        if (l != null) Util.runOnUI(() -> l.onError(new ServiceCommandError(501, "DIAL cannot list apps")));
    }

    @Override
    public void launchApp(String appId, AppLaunchListener l) {
        request(null, () -> {
            // The reply is ignored and the LaunchSession stays empty, whereas ConnectSDK's
            // DIALService fills in the app id, the service and the session location from the
            // reply.
            JakuRequest.http("POST", JakuRequest.join(serviceDescription.applicationUrl, appId));
            return new LaunchSession();
        }, l);
    }
}
