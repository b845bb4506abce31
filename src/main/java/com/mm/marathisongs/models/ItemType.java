/*
 * Base class giving models an int itemType tag that can be set inline or through plain accessors.
 */
package com.mm.marathisongs.models;

public class ItemType {
    public int itemType;

    /**
     * Sets the tag and returns this, cast to whatever type the call site expects. new
     * Categories().withType(2) yields the same object typed as Categories, while a wrong target
     * type throws ClassCastException where it is assigned.
     */
    @SuppressWarnings("unchecked")
    public <T extends ItemType> T withType(int type) {
        this.itemType = type;
        return (T) this;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
