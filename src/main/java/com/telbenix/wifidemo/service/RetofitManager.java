/*
 * Creates one RetrofitService from the base_url string and keeps it in a static field; init must
 * run before getRetrofitService, which returns null until then.
 */
package com.telbenix.wifidemo.service;

import android.content.Context;

import com.telbenix.wifidemo.R;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Builds the RetrofitService on the server that the base_url setting names.
 */
public class RetofitManager {

    private static RetrofitService retrofitService;

    public static void init(Context context) {
        // Retrofit rejects a base URL whose path does not end in a slash.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.base_url))
                .client(new OkHttpClient())
                .build();
        retrofitService = retrofit.create(RetrofitService.class);
    }

    public static RetrofitService getRetrofitService() {
        return retrofitService;
    }
}
