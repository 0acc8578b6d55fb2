package com.welnoren.global.remote.roku.ui.screen.fragment.remote.channel.apichannel;

import com.welnoren.global.remote.roku.ui.screen.fragment.remote.channel.apichannel.IpService;

import retrofit2.Retrofit;

public abstract class ChannelApi {
    /**
     * Calls for the same TV share one Retrofit client (ChannelClient).
     */
    public static IpService getService(String ipAddress) {
        Retrofit apiClient = ChannelClient.getRetrofitClient(ipAddress);
        return apiClient.create(IpService.class);
    }
}
