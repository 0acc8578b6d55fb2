/*
 * Keeps one shared Retrofit client that returns responses as plain strings, reusing it while calls
 * ask for the same base URL.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.channel.apichannel;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public abstract class ChannelClient {
    public static Retrofit mRetrofit;

    /**
     * Cached, and built again when ipAddress names another TV.
     */
    public static Retrofit getRetrofitClient(String ipAddress) {
        // Reuse needs ipAddress to match the stored base URL's text exactly; any other spelling
        // builds a new client.
        if (mRetrofit == null || !mRetrofit.baseUrl().toString().equals(ipAddress)) {
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(ipAddress)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build();

        }

        return mRetrofit;
    }
}
