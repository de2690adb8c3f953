/*
 * Declares a Retrofit call that GETs the ZhiBoData path with user_id and id query parameters.
 */
package com.evrotra.ttsj.network;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RequestServes {

    @GET(Domain.ZhiBoData)
    Call<ResponseBody> getSheraData(@Query("user_id") String user_id, @Query("id") String id);


}
