/*
 * Plain holder for a start and an end colour string; nothing parses or checks them.
 */
package com.mm.marathisongs.models;

public class Colors {
    public String startColor;
    public String endColor;

    public Colors() {
    }

    public Colors(String startColor, String endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }
}
