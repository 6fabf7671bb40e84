/*
 * Declares the home-ads request, with the package name as a query parameter, returning the raw
 * body for the caller to parse.
 */
package com.draronor.hd.hallhdphotoframes.vq2.rest;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiInterface {

    @GET("home_ads")
    Call<ResponseBody> getHomeAdsData(@Query("package_name") String packageName);
}
