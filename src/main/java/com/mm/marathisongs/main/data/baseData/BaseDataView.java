/*
 * Operations a list presenter can call on its fragment: empty-state text, the local progress bar,
 * and starting the videos list for a category id.
 */
package com.mm.marathisongs.main.data.baseData;

import android.view.ViewGroup;

import com.mm.marathisongs.main.base.BaseFragmentView;

public interface BaseDataView extends BaseFragmentView {

    ViewGroup getParentView();

    void showEmptyView(String text);
    void showEmptyView(int textId);
    void hideEmptyView();

    void showLocalProgress();
    void hideLocalProgress();
    void loadVideosList(String categoryId);
}
