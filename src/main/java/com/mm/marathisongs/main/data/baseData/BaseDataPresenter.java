/*
 * Base presenter for list fragments, giving subclasses the categories manager and database helper
 * instances.
 */
package com.mm.marathisongs.main.data.baseData;

import android.content.Context;

import com.mm.marathisongs.R;
import com.mm.marathisongs.main.base.BasePresenter;
import com.mm.marathisongs.managers.CategoriesManager;
import com.mm.marathisongs.managers.local.DatabaseHelper;

public class BaseDataPresenter<V extends BaseDataView> extends BasePresenter<V> {

    protected CategoriesManager categoriesManager;
    protected DatabaseHelper databaseHelper;

    public BaseDataPresenter(Context context) {
        super(context);
        this.categoriesManager = CategoriesManager.getInstance();
        this.databaseHelper = DatabaseHelper.getInstance(context);
    }


    public void showEmptyView(int titleId) {
        // The title resource is lowercased and passed as the format argument of message_empty_list
        // before it reaches the view.
        ifViewAttached(v -> v.showEmptyView(context.getString(R.string.message_empty_list, context.getString(titleId).toLowerCase())));
    }
}
