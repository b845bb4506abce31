/*
 * Callbacks DataPresenter uses to read the launch object and set the title and fragment;
 * DataActivity reads both getters from the same intent extra.
 */
package com.mm.marathisongs.main.data;

import com.mm.marathisongs.enums.ListEnum;
import com.mm.marathisongs.main.base.BaseView;
import com.mm.marathisongs.models.Categories;
import com.mm.marathisongs.models.SubCategories;

public interface DataView extends BaseView {
    Categories getCategories();
    SubCategories getSubCategories();
    void setTitle(String title);
    void showCategoriesFragment(ListEnum listEnum, Categories categories);
    void showVideosFragment(ListEnum listEnum, SubCategories categories);
    void showRecentVideosFragment(ListEnum listEnum);
}
