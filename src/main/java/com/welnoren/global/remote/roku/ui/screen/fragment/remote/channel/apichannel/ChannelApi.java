package com.welnoren.global.remote.roku.ui.screen.fragment.remote.channel.apichannel;

import com.welnoren.global.remote.roku.ui.screen.fragment.remote.channel.apichannel.IpService;

import retrofit2.Retrofit;

public abstract class ChannelApi {
    /**
     * Every call shares the single Retrofit client, whose base URL is fixed by the first call.
     */
    public static IpService getService(String ipAddress) {
        Retrofit apiClient = ChannelClient.getRetrofitClient(ipAddress);
        return apiClient.create(IpService.class);
    }
}
