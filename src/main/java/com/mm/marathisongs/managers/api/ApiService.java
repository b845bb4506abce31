/*
 * Retrofit endpoints, relative to the client's base URL, that fetch the app data and all videos
 * for a package passed as a query parameter.
 */
package com.mm.marathisongs.managers.api;

import com.mm.marathisongs.models.AppData;
import com.mm.marathisongs.models.VideosData;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiService {

    @GET("application")
    Observable<AppData> getAppData(@Query("package") String packageName);

    @GET("videos")
    Observable<VideosData> getAllVideos(@Query("package") String packageName);
}
