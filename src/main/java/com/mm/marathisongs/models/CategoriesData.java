/*
 * Gson wrapper putting the category list under "data" and extra values under "meta".
 */
package com.mm.marathisongs.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoriesData {
    @Expose
    @SerializedName("data")
    public List<Categories> categories;

    @Expose
    @SerializedName("meta")
    public Meta meta;

    public static class Meta {
        public int counts;
    }
}
