/*
 * Turns the list type into a title and a fragment on the attached DataView. For the two category
 * cases, it reads the object from the view, sets a capitalized title only when the name is not an
 * empty string, and then asks for the matching fragment. RECENT uses a fixed string resource as
 * its title. Any other enum value matches no case and has no effect.
 */
package com.mm.marathisongs.main.data;

import android.content.Context;

import com.mm.marathisongs.R;
import com.mm.marathisongs.enums.ListEnum;
import com.mm.marathisongs.main.base.BasePresenter;
import com.mm.marathisongs.models.Categories;
import com.mm.marathisongs.models.SubCategories;
import com.mm.marathisongs.utils.TextUtils;

public class DataPresenter extends BasePresenter<DataView> {

    DataPresenter(Context context) {
        super(context);
    }

    public void loadData(ListEnum listEnum) {
        ifViewAttached(view -> {

            switch (listEnum) {

                case SUB_CATEGORIES:
                    final Categories categories = view.getCategories();
                    if (!categories.getCategory_name().equals("")) {
                        view.setTitle(TextUtils.capitalize(categories.getCategory_name()));
                    }
                    view.showCategoriesFragment(listEnum, categories);
                    break;

                case SUB_VIDEOS:
                    SubCategories subCategories = view.getSubCategories();
                    if (!subCategories.getCategory_name().equals("")) {
                        view.setTitle(TextUtils.capitalize(subCategories.getCategory_name()));
                    }
                    view.showVideosFragment(listEnum, subCategories);
                    break;

                case RECENT:
                    view.setTitle(context.getString(R.string.string_recently_played));
                    view.showRecentVideosFragment(listEnum);
                    break;

            }

        });
    }


}
