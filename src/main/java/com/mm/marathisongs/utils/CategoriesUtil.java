/*
 * Supplies the five rounded category background drawables in a fixed order, building a new list on
 * each call so callers may change it freely.
 */
package com.mm.marathisongs.utils;

import com.mm.marathisongs.R;

import java.util.ArrayList;
import java.util.List;

public class CategoriesUtil {

    public static List<Integer> getRoundDrawable() {
        List<Integer> roundDrawable = new ArrayList<>();
        roundDrawable.add(R.drawable.category_round_1);
        roundDrawable.add(R.drawable.category_round_2);
        roundDrawable.add(R.drawable.category_round_3);
        roundDrawable.add(R.drawable.category_round_4);
        roundDrawable.add(R.drawable.category_round_5);
        return roundDrawable;
    }
}
