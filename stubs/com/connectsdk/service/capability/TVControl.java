// Small replacement for the (unserved) ConnectSDK library (the app's modified copy), written from the app's calls.
package com.connectsdk.service.capability;

import com.connectsdk.core.ChannelInfo;
import com.connectsdk.core.ProgramList;
import com.connectsdk.service.capability.listeners.ResponseListener;

import java.util.List;

/** Tuner control; WebOSTVService offers it. */
public interface TVControl {
    interface ChannelListListener extends ResponseListener<List<ChannelInfo>> {
    }

    interface ProgramListListener extends ResponseListener<ProgramList> {
    }

    void channelUp(ResponseListener<Object> listener);
    void channelDown(ResponseListener<Object> listener);
    void set3DEnabled(boolean enabled, ResponseListener<Object> listener);
    void getChannelList(ChannelListListener listener);
    void getProgramList(ProgramListListener listener);
}
