/*
 * Retrofit API with one GET call that returns the media-player query response as a raw string.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.channel.apichannel;

import retrofit2.Call;
import retrofit2.http.GET;

public interface IpService {
    @GET("query/media-player")
    Call<String> getCurrentChannel();
}
