/*
 * Assigns each video id a pair of hex color strings and keeps returning that same pair for that
 * id. Pairs come from a lazily built pool of 38 entries. getColor removes the first pair still in
 * the pool and records it in a static map keyed by video id. Both the pool and the map are static,
 * so assignments last for the life of the process.
 */
package com.mm.marathisongs.utils;

import com.mm.marathisongs.models.Colors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ColorParser {
    /**
     * Pool of unassigned pairs, which shrinks by one for each new video id.
     */
    private static List<Colors> colorList;
    /**
     * Holds one entry for every distinct video id ever passed to getColor and is never trimmed.
     */
    private static Map<String, Colors> mapColor = new HashMap<>();

    private static List<Colors> getColorList() {
        // Refills when null or emptied, so once all 38 pairs are handed out, the 39th new id gets
        // the first pair again and colors start repeating.
        if (colorList == null || colorList.isEmpty()) {
            colorList = new ArrayList<>();
            colorList.add(new Colors("#ff9a9e", "#fad0c4"));
            colorList.add(new Colors("#a18cd1", "#fbc2eb"));
            colorList.add(new Colors("#fad0c4", "#ffd1ff"));
            colorList.add(new Colors("#ffecd2", "#fcb69f"));
            colorList.add(new Colors("#ff9a9e", "#ff9a9e"));
            colorList.add(new Colors("#f6d365", "#fda085"));
            colorList.add(new Colors("#fbc2eb", "#a6c1ee"));
            colorList.add(new Colors("#fdcbf1", "#e6dee9"));
            colorList.add(new Colors("#a1c4fd", "#c2e9fb"));
            colorList.add(new Colors("#d4fc79", "#96e6a1"));
            colorList.add(new Colors("#84fab0", "#8fd3f4"));
            colorList.add(new Colors("#cfd9df", "#e2ebf0"));
            colorList.add(new Colors("#a6c0fe", "#f68084"));
            colorList.add(new Colors("#fccb90", "#d57eeb"));
            colorList.add(new Colors("#e0c3fc", "#8ec5fc"));
            colorList.add(new Colors("#f093fb", "#f5576c"));
            colorList.add(new Colors("#fdfbfb", "#ebedee"));
            colorList.add(new Colors("#4facfe", "#00f2fe"));
            colorList.add(new Colors("#43e97b", "#38f9d7"));
            colorList.add(new Colors("#fa709a", "#fee140"));
            colorList.add(new Colors("#30cfd0", "#330867"));
            colorList.add(new Colors("#a8edea", "#fed6e3"));
            colorList.add(new Colors("#5ee7df", "#b490ca"));
            colorList.add(new Colors("#d299c2", "#fef9d7"));
            colorList.add(new Colors("#f5f7fa", "#c3cfe2"));
            colorList.add(new Colors("#667eea", "#764ba2"));
            colorList.add(new Colors("#fdfcfb", "#e2d1c3"));
            colorList.add(new Colors("#89f7fe", "#66a6ff"));
            colorList.add(new Colors("#fddb92", "#d1fdff"));
            colorList.add(new Colors("#9890e3", "#b1f4cf"));
            colorList.add(new Colors("#ebc0fd", "#d9ded8"));
            colorList.add(new Colors("#96fbc4", "#f9f586"));
            colorList.add(new Colors("#2af598", "#009efd"));
            colorList.add(new Colors("#cd9cf2", "#f6f3ff"));
            colorList.add(new Colors("#37ecba", "#72afd3"));
            colorList.add(new Colors("#ebbba7", "#cfc7f8"));
            colorList.add(new Colors("#fff1eb", "#ace0f9"));
            colorList.add(new Colors("#48c6ef", "#6f86d6"));
        }

        return colorList;
    }

    public static Colors getColor(String videoId) {
        Colors color = mapColor.get(videoId);
        if (color == null) {
            if (getColorList().isEmpty()) {
                color = new Colors("ff9a9e", "fad0c4");
            } else {
                // Taking from the front hands out pairs in the listed order: the first new id gets
                // the first pair, the second new id the second pair, and so on.
                color = getColorList().remove(0);
                mapColor.put(videoId, color);
            }
        }
        return color;
    }
}
