package com.mm.marathisongs.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Sub category entry read from JSON. Its unique_id is the category_id that its videos carry.
 */
public class SubCategories extends ItemType implements Serializable {

    @Expose
    @SerializedName("category_name")
    private String category_name;

    @Expose
    @SerializedName("unique_id")
    private String unique_id;

    public String getCategory_name() {
        return category_name;
    }

    public String getUnique_id() {
        return unique_id;
    }
}
