/*
 * The calls HomePresenter makes to update the home screen: showing and hiding progress, passing on
 * the subscription handle, filling each section, and giving the container for error views.
 */
package com.mm.marathisongs.main.home;

import android.view.ViewGroup;

import com.mm.marathisongs.main.base.BaseFragmentView;
import com.mm.marathisongs.managers.tables.Songs;
import com.mm.marathisongs.models.Categories;
import com.mm.marathisongs.models.CategoriesData;
import com.mm.marathisongs.models.Videos;

import io.reactivex.disposables.Disposable;

import java.util.List;

public interface HomeView extends BaseFragmentView {

    /**
     * Receives the handle of the running home request so the view can dispose of it when it stops.
     */
    void setDisposable(Disposable disposable);

    void showLocalProgress();

    void hideLocalProgress();

    void updateSliderData(List<Videos> videos);

    void updateMainCategories(List<Categories> categories);

    void updateTabs(CategoriesData categoriesData);

    void updateRecentlyPlayedList(List<Songs> list);

    ViewGroup getParentView();
}
