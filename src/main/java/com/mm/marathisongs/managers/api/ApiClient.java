/*
 * Builds the Retrofit client on first use and returns that same instance on every later call.
 * Responses are parsed from JSON with Gson, and API methods can return RxJava 2 types.
 */
package com.mm.marathisongs.managers.api;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.mm.marathisongs.App;
import com.mm.marathisongs.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit instance for the API server, whose address is the api_base_url setting.
 */
public class ApiClient {
    private static Retrofit retrofit;

    public static Retrofit getClient() {
        // The base URL is read through App.getContext, so the first call must come after the
        // application's onCreate has run.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(App.getContext().getString(R.string.api_base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
