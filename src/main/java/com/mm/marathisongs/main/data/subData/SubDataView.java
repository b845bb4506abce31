package com.mm.marathisongs.main.data.subData;

import com.mm.marathisongs.main.data.baseData.BaseDataView;
import com.mm.marathisongs.managers.tables.Songs;
import com.mm.marathisongs.models.Categories;
import com.mm.marathisongs.models.SubCategories;

import java.util.List;

/**
 * Contract the sub-data fragment fulfils for SubDataPresenter.
 */
public interface SubDataView extends BaseDataView {

    /**
     * Return single categories.
     *
     * @return Categories
     */
    Categories getCategories();

    /**
     * Get the Sub Categories list.
     */
    SubCategories getSubCategories();

    /**
     * Display the all sub categories list.
     *
     * @param subCategories list of categories
     */
    void setSubCategoriesList(List<SubCategories> subCategories);

    /**
     * Shows recently played songs. The presenter calls it only with a non-empty list.
     */
    void updateRecentlyPlayedList(List<Songs> songs);

}
