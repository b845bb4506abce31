/*
 * Bundles the parsed pieces of one load. Each constructor fills a different pair, so one getter
 * always returns null depending on which constructor was used.
 */
package com.mm.marathisongs.models;

public class HomeResult {
    private VideosData videosData;
    private AppData appData;
    private CategoriesData categoriesData;

    public HomeResult() {
    }

    /**
     * categoriesData stays null here.
     */
    public HomeResult(VideosData videosData, AppData appData) {
        this.videosData = videosData;
        this.appData = appData;
    }

    /**
     * appData stays null here.
     */
    public HomeResult(CategoriesData categoriesData, VideosData videosData) {
        this.categoriesData = categoriesData;
        this.videosData = videosData;
    }

    public VideosData getVideosData() {
        return videosData;
    }

    public AppData getAppData() {
        return appData;
    }

    public CategoriesData getCategoriesData() {
        return categoriesData;
    }
}
