package com.welnoren.global.remote.roku.ui.screen.fragment.remote.channel.apichannel;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public abstract class ChannelClient {
    public static Retrofit mRetrofit;

    /**
     * Built once and cached, so ipAddress only takes effect on the first call and later values are
     * ignored.
     */
    public static Retrofit getRetrofitClient(String ipAddress) {
        if (mRetrofit == null) {
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(ipAddress)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build();

        }

        return mRetrofit;
    }
}
