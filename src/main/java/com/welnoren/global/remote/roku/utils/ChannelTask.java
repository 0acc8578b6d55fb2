/*
 * A Callable, so it can run off the main thread, that asks the device at the context's stored URL
 * for its installed apps and returns them as a list.
 */
package com.welnoren.global.remote.roku.utils;

import android.content.Context;

import com.jaku.api.QueryRequests;

import com.connectsdk.util.CommandHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class ChannelTask implements Callable {
    public final Context context;

    public ChannelTask(Context context) {
        this.context = context;
    }

    @Override
    public List call() {
        List listChannel;
        try {
            CommandHelper.getDeviceURL(this.context);
            listChannel = QueryRequests.queryAppsRequest(CommandHelper.getDeviceURL(this.context));
        } catch (IOException e) {
            e.printStackTrace();
            listChannel = new ArrayList();
        }
        return listChannel;
    }
}
