package com.mm.marathisongs.main.data.navData;

import com.mm.marathisongs.main.data.baseData.BaseDataView;
import com.mm.marathisongs.managers.tables.Songs;
import com.mm.marathisongs.models.Categories;

import java.util.List;

/**
 * Contract the nav tab fragment fulfils for NavDataPresenter. Every call arrives only while a view
 * is attached.
 */
public interface NavDataView extends BaseDataView {

    /**
     * Here we displaying main Categories list.
     *
     * @param categories categories list.
     */
    void setMainCategoriesList(List<Categories> categories);

    /**
     * Display watch list or favorites items.
     *
     * @param songs list of songs
     */
    void setFavoritesList(List<Songs> songs);

    /**
     * Remove selected item from the list.
     */
    void removeSelectedItem();

}
