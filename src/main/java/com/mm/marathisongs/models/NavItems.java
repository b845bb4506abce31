/*
 * Describes one navigation list entry: either a named item with an icon, or a divider. isSelected
 * starts false, and the setters can change any field after construction.
 */
package com.mm.marathisongs.models;

public class NavItems {
    private boolean isSelected;
    private boolean isDivider = false;
    private int name;
    private int icon;

    /**
     * Builds a normal, non-divider entry from two int values.
     */
    public NavItems(int name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    /**
     * Leaves name and icon at 0, so code reading a divider should check isDivider first.
     */
    public NavItems(boolean isDivider) {
        this.isDivider = isDivider;
    }

    public int getName() {
        return name;
    }

    public void setName(int name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isDivider() {
        return isDivider;
    }

    public void setDivider(boolean divider) {
        isDivider = divider;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
