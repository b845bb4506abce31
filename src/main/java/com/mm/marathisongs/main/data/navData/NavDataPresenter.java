/*
 * Turns a tab into data for NavDataView. Categories arrive asynchronously from categoriesManager,
 * and favourite and watch-later songs are read synchronously from databaseHelper. The videos tab
 * is passed back to the view's own loadVideosList. Each path ends by giving the view a list, or by
 * showing that tab's empty view when there is nothing to show. removeFromDb handles deletions from
 * the two song lists.
 */
package com.mm.marathisongs.main.data.navData;

import android.content.Context;

import com.mm.marathisongs.R;
import com.mm.marathisongs.enums.CategoryEnum;
import com.mm.marathisongs.enums.ListEnum;
import com.mm.marathisongs.enums.TabsEnum;
import com.mm.marathisongs.listeners.OnObjectChangedListener;
import com.mm.marathisongs.main.data.baseData.BaseDataPresenter;
import com.mm.marathisongs.managers.tables.Songs;
import com.mm.marathisongs.models.Categories;
import com.mm.marathisongs.models.CategoriesData;

import java.util.List;

public class NavDataPresenter extends BaseDataPresenter<NavDataView> {

    NavDataPresenter(Context context) {
        super(context);
    }

    /**
     * Calling the all list data according the fragment display data.
     */
    public void loadData(TabsEnum tabsEnum) {

        // Any tab value not listed here loads nothing.
        switch (tabsEnum) {
            case CATEGORIES:
                updateCategoriesData();
                 break;
            case VIDEOS:
                updateVideosData();
                break;
            case WATCH_LATER:
                updateWatchListData();
                break;
            case FAVOURITES:
                updateFavoritesData();
                break;
        }
    }

    private void updateVideosData() {
        ifViewAttached(view -> {
            view.showLocalProgress();
            // Passes an empty string in the place where SubDataPresenter passes a sub-category id.
            view.loadVideosList("");
        });
    }

    /**
     * Display categories according the fragment display data.
     */
    final void updateCategoriesData() {
        ifViewAttached(view -> {
            view.showLocalProgress();
            categoriesManager.loadCategories(new OnObjectChangedListener<CategoriesData>() {
                @Override
                public void onChanged(CategoriesData data) {
                    // Each category is tagged with the MAIN item type before the list is handed
                    // over. An empty result shows the categories empty view instead. Progress is
                    // hidden on both branches.
                    if (data.categories.size() > 0) {
                        for (Categories categories : data.categories) {
                            categories.setItemType(CategoryEnum.MAIN.getType());
                        }
                        view.setMainCategoriesList(data.categories);
                    } else {
                        showEmptyView(R.string.nav_menu_categories);
                    }
                    view.hideLocalProgress();
                }

                @Override
                public void onError(String error) {
                    view.hideLocalProgress();
                    // Hides progress and shows an error view. Its retry action runs this whole
                    // method again, so progress is shown once more.
                    view.showErrorView(view.getParentView(), () -> updateCategoriesData());
                }
            });
        });
    }

    /**
     * Load the watch list data from the table.
     */
    private void updateWatchListData() {
        // The query runs before the view check, so the database is read even when no view is
        // attached. The table name must match the one FragmentNavData passes to removeFromDb.
        final List<Songs> songsList = databaseHelper.getSongsList("watch_later", ListEnum.VIDEOS.getType());
        ifViewAttached(view -> {
            if (songsList.size() > 0) {
                view.setFavoritesList(songsList);
            } else {
                showEmptyView(R.string.nav_menu_watch_list);
            }
            view.hideLocalProgress();
        });
    }

    /**
     * Load the favorites videos list from the database.
     */
    private void updateFavoritesData() {
        final List<Songs> songsList = databaseHelper.getSongsList("favorites", ListEnum.VIDEOS.getType());
        ifViewAttached(view -> {
            if (songsList.size() > 0) {
                view.setFavoritesList(songsList);
            } else {
                showEmptyView(R.string.nav_menu_favorites);
            }
            view.hideLocalProgress();
        });
    }

    /**
     * Here we are removing the any item from the watch list as well as remove the item from the favorites list.
     */
    public void removeFromDb(Songs songs, String tableName) {
        final long removeFrom = databaseHelper.removeFrom(songs, tableName);
        ifViewAttached(view -> {
            // Only -1 counts as failure. Any other value removes the row from the adapter and
            // shows the success toast.
            if (removeFrom != -1) {
                view.removeSelectedItem();
            } else {
                view.showToast(R.string.error_remove_favorite);
            }
        });
    }

}
