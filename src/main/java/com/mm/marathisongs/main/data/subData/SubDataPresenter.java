/*
 * Loads the data for FragmentSubData by list type. Sub-categories come from the category object
 * the view holds, and sub-category videos are passed to the view's loadVideosList. Recent songs
 * are read from the "recent_played" table.
 */
package com.mm.marathisongs.main.data.subData;

import android.content.Context;

import com.mm.marathisongs.R;
import com.mm.marathisongs.enums.CategoryEnum;
import com.mm.marathisongs.enums.ListEnum;
import com.mm.marathisongs.main.data.baseData.BaseDataPresenter;
import com.mm.marathisongs.managers.local.DatabaseHelper;
import com.mm.marathisongs.managers.tables.Songs;
import com.mm.marathisongs.models.SubCategories;

import java.util.Collections;
import java.util.List;

public class SubDataPresenter extends BaseDataPresenter<SubDataView> {

    SubDataPresenter(Context context) {
        super(context);
    }

    public void loadSubData(ListEnum listEnum) {
        // Any other ListEnum value loads nothing.
        switch (listEnum) {
            case SUB_CATEGORIES:
                loadSubCategories();
                break;
            case SUB_VIDEOS:
                loadVideosList();
                break;
            case RECENT:
                loadRecentVideos();
                break;
        }
    }

    /**
     * Load the Sub categories list according main the categories.
     */
    private void loadSubCategories() {
        ifViewAttached(view -> {
            // The list belongs to the Categories object in the fragment's arguments and is sorted
            // in place.
            final List<SubCategories> subCategories = view.getCategories().getSub_categories();
            if (subCategories.size() > 0) {
                // String.compareTo orders by character code, so upper case sorts first: "Zeta",
                // "alpha", "Beta" become "Beta", "Zeta", "alpha".
                Collections.sort(subCategories, (o1, o2) -> o1.getCategory_name().compareTo(o2.getCategory_name()));            /*for Sorting the data*/
                for (SubCategories subMenu : subCategories) {
                    subMenu.setItemType(CategoryEnum.SUB_MENU.getType());
                }
                view.setSubCategoriesList(subCategories);
            } else {
                showEmptyView(R.string.nav_menu_categories);
            }
        });
    }

    /**
     * Load the videos list according to each sub-category
     */
    private void loadVideosList() {
        ifViewAttached(view -> {
            final SubCategories subCategories = view.getSubCategories();

            view.showLocalProgress();
            // Shows progress, then hands the sub-category's unique id to the view's loader.
            view.loadVideosList(subCategories.getUnique_id());
        });
    }

    /**
     * Load the recent videos.
     */

    private void loadRecentVideos() {
        List<Songs> songsList = DatabaseHelper.getInstance(context).getSongsList("recent_played", ListEnum.VIDEOS.getType());
        // The view is called only when the table has rows. An empty table leaves the list
        // unchanged and shows no empty view.
        if (songsList.size() > 0) {
            ifViewAttached(view -> view.updateRecentlyPlayedList(songsList));
        }
    }

}
