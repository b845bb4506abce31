/*
 * Presenter for the sub-categories list that only fixes the view type over BaseDataPresenter.
 */
package com.mm.marathisongs.main.categories;

import android.content.Context;

import com.mm.marathisongs.main.data.baseData.BaseDataPresenter;

public class CategoriesPresenter extends BaseDataPresenter<CategoriesView> {

    public CategoriesPresenter(Context context) {
        super(context);
    }

}
