/*
 * Lazily builds one Retrofit client for the ads host and reuses it; callbacks are posted to the
 * main looper, so response handlers can touch views directly.
 */
package com.draronor.hd.hallhdphotoframes.vq2.rest;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;

public class ApiClient {
    private static Retrofit retrofit;

    public static Retrofit getRetrofit() {
        if (retrofit == null)
            retrofit = new Retrofit.Builder()
                    .baseUrl("http://assets.example/")
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        return retrofit;
    }
}
