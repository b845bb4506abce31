package com.mm.marathisongs.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Video entry read from JSON. It travels to the video screen inside an Intent, hence Serializable.
 */
public class Videos implements Serializable {

    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("video_id")
    private String videoId;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("category_id")
    private String category_id;

    /**
     * Builds a video without id, as stored songs and notifications carry none.
     */
    public Videos(String videoId, String title, String category) {
        this.videoId = videoId;
        this.title = title;
        this.category_id = category;
    }

    public Integer getId() {
        return id;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getCategory_id() {
        return category_id;
    }
}
