/*
 * Holds categories and videos as raw strings, with no parsing or checking.
 */
package com.mm.marathisongs.models;

public class JsonResult {
    public String categories;
    public String videos;

    public JsonResult() {
    }

    /**
     * Either argument may be null; the setters can replace each value later.
     */
    public JsonResult(String categories, String videos) {
        this.categories = categories;
        this.videos = videos;
    }

    public void setCategories(String categories) {
        this.categories = categories;
    }

    public void setVideos(String videos) {
        this.videos = videos;
    }
}
