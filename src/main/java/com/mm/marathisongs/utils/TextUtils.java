package com.mm.marathisongs.utils;

public class TextUtils {

    /**
     * Upper-cases the first letter and keeps the rest, e.g. "bhakti geet" becomes "Bhakti geet".
     */
    public static String capitalize(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }
}
