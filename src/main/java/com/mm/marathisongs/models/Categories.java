/*
 * Gson model for one category and its nested subcategories, read from snake_case JSON keys.
 * Extending ItemType lets it carry an int type tag. Serializable permits Java serialization, which
 * at runtime also needs each element of sub_categories to be serializable.
 */
package com.mm.marathisongs.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Categories extends ItemType implements Serializable {

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("category_name")
    private String category_name;

    @Expose
    @SerializedName("timestamp")
    private String timestamp;

    @Expose
    @SerializedName("sub_categories")
    private List<SubCategories> sub_categories;

    public Categories() {
    }

    /**
     * Leaves id at 0 and timestamp null, since only the name and subcategory list are set here.
     */
    public Categories(String category_name, List<SubCategories> sub_categories) {
        this.category_name = category_name;
        this.sub_categories = sub_categories;
    }

    public int getId() {
        return id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public List<SubCategories> getSub_categories() {
        return sub_categories;
    }
}
