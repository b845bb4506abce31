/*
 * Gson model for a JSON payload whose "data" array lists apps; each app carries its own categories
 * payload, parsed as CategoriesData.
 */
package com.mm.marathisongs.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppData {
    @Expose
    @SerializedName("data")
    public App[] data;

    public static class App {
        @Expose
        @SerializedName("package_name")
        public String package_name;

        @Expose
        @SerializedName("app_name")
        public String app_name;

        @Expose
        @SerializedName("application_id")
        public String application_id;

        /**
         * Nested object, so the full categories and meta structure is parsed inside every app
         * entry.
         */
        @Expose
        @SerializedName("categories")
        public CategoriesData categories;
    }
}
