/*
 * Gson reads a JSON body into this class; the video entries sit in its "data" array, and getVideos
 * is null when that key is missing.
 */
package com.mm.marathisongs.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideosData {
    @Expose
    @SerializedName("data")
    private List<Videos> videos;

    public List<Videos> getVideos() {
        return videos;
    }
}
