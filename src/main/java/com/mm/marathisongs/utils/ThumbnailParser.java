/*
 * Gives each string key a drawable resource ID and keeps it, so later calls with that key return
 * the same drawable. Rectangle and circle keys use separate pools and maps. A new key takes the
 * front drawable of its pool, and the pool refills once emptied, so assignments cycle through the
 * drawables in order.
 */
package com.mm.marathisongs.utils;

import com.mm.marathisongs.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThumbnailParser {

    /**
     * Each pool loses one entry for each newly assigned key.
     */
    private static List<Integer> circleList, rectangleList;
    private static Map<String, Integer> mapRectangleThumbnail = new HashMap<>();
    private static Map<String, Integer> mapCircleThumbnail = new HashMap<>();

    private static List<Integer> getRectangleList() {
        // The pool is rebuilt whenever it is empty, so it is non-empty on return; keys one to five
        // get thumbnail_bg_1 to thumbnail_bg_5, and a sixth new key gets thumbnail_bg_1 again.
        if (rectangleList == null || rectangleList.isEmpty()) {
            rectangleList = new ArrayList<>();
            rectangleList.add(R.drawable.thumbnail_bg_1);
            rectangleList.add(R.drawable.thumbnail_bg_2);
            rectangleList.add(R.drawable.thumbnail_bg_3);
            rectangleList.add(R.drawable.thumbnail_bg_4);
            rectangleList.add(R.drawable.thumbnail_bg_5);
        }
        return rectangleList;
    }

    private static List<Integer> getCircleList() {
        if (circleList == null || circleList.isEmpty()) {
            circleList = new ArrayList<>();
            circleList.add(R.drawable.category_round_1);
            circleList.add(R.drawable.category_round_2);
            circleList.add(R.drawable.category_round_3);
            circleList.add(R.drawable.category_round_4);
            circleList.add(R.drawable.category_round_5);

            circleList.add(R.drawable.category_round_6);
            circleList.add(R.drawable.category_round_7);
            circleList.add(R.drawable.category_round_8);
            circleList.add(R.drawable.category_round_9);
            circleList.add(R.drawable.category_round_10);

            circleList.add(R.drawable.category_round_11);
            circleList.add(R.drawable.category_round_12);
            circleList.add(R.drawable.category_round_13);
            circleList.add(R.drawable.category_round_14);
            circleList.add(R.drawable.category_round_15);
        }
        return circleList;
    }

    public static Integer getRectangleThumbnail(String key){
        // A key already in the map returns its stored drawable without touching the pool.
        Integer thumbnail = mapRectangleThumbnail.get(key);
        if(thumbnail == null ){
            if(getRectangleList().isEmpty()) {
                thumbnail = R.drawable.thumbnail_bg_1;
            }else {
                // Removing from index 0 hands out drawables in the order they were added.
                thumbnail = getRectangleList().remove(0);
                mapRectangleThumbnail.put(key, thumbnail);
            }
        }
        return thumbnail;
    }

    public static Integer getCircleThumbnail(String key){
        // Same scheme as the rectangle method but with fifteen drawables, so the sixteenth new key
        // receives category_round_1 again.
        Integer thumbnail = mapCircleThumbnail.get(key);
        if(thumbnail == null ){
            if(getCircleList().isEmpty()) {
                thumbnail = R.drawable.category_round_1;
            }else {
                thumbnail = getCircleList().remove(0);
                mapCircleThumbnail.put(key, thumbnail);
            }
        }
        return thumbnail;
    }
}
