/*
 * Fetches home data through HomeManager and sends it to the view in pieces. Categories feed the
 * category row and the tabs, and when there are more than ten videos the five that sort first go
 * to the slider. When the request completes, the recently played songs come from the local
 * database. The retry view calls loadHomeData again; it appears on an error, or when a result has
 * no categories while the rest of that result is still handled. Each view call is wrapped in
 * ifViewAttached.
 */
package com.mm.marathisongs.main.home;

import android.content.Context;

import com.mm.marathisongs.enums.ListEnum;
import com.mm.marathisongs.main.base.BasePresenter;
import com.mm.marathisongs.managers.HomeManager;
import com.mm.marathisongs.managers.local.DatabaseHelper;
import com.mm.marathisongs.managers.tables.Songs;
import com.mm.marathisongs.models.CategoriesData;
import com.mm.marathisongs.models.HomeResult;
import com.mm.marathisongs.models.Videos;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.List;

public class HomePresenter extends BasePresenter<HomeView> {

    private HomeManager homeManager;

    HomePresenter(Context context) {
        super(context);
        homeManager = HomeManager.getInstance();
    }

    public void loadHomeData() {
        ifViewAttached(view -> {
            // Progress is shown before the request starts, so the fragment's onStart can tell that
            // a load was cut off.
            view.showLocalProgress();
            loadData();
        });
    }

    private void loadData() {
        ifViewAttached(view -> {
            homeManager.getHomeData(new Observer<HomeResult>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // The handle goes to the view so that it can dispose of the request in onStop.
                    view.setDisposable(d);
                }

                @Override
                public void onNext(HomeResult homeResult) {
                    if (homeResult.getCategoriesData() != null) {
                        loadCategoriesData(homeResult.getCategoriesData());
                    } else {
                        // A missing categories part shows the retry view but does not stop the
                        // video handling below. Progress is hidden only in onError or onComplete.
                        view.showErrorView(view.getParentView(), () -> loadHomeData());
                    }

                    if (homeResult.getVideosData() != null) {
                        List<Videos> videos = homeResult.getVideosData().getVideos();
                        //Descending sorting
                        Collections.sort(videos, (videos1, videos2) -> {
                            // Sorts by id in descending compareTo order. Videos without an id
                            // come last.
                            if (videos1.getId() != null && videos2.getId() != null) {
                                return videos2.getId().compareTo(videos1.getId());
                            }
                            return videos1.getId() == null ? (videos2.getId() == null ? 0 : 1) : -1;
                        });

                        // The slider is used only when there are more than ten videos: 11 videos
                        // give a five-item slider, while 10 give none. subList is a view backed by
                        // the sorted list, not a copy.
                        if (videos.size() > 10) {
                            loadSliderData(videos.subList(0, 5));
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    view.hideLocalProgress();
                    view.showErrorView(view.getParentView(), () -> loadHomeData());
                }

                @Override
                public void onComplete() {
                    // Recent songs load only on completion, after onNext has handled the result. A
                    // failed request shows no recent row.
                    loadRecentlyPlayed();
                    view.hideLocalProgress();
                }
            });
        });
    }

    final void loadSliderData(List<Videos> result) {
        ifViewAttached(view -> {
            view.updateSliderData(result);
        });
    }

    final void loadCategoriesData(CategoriesData result) {
        ifViewAttached(view -> {
            // With an empty list, neither the category row nor the tabs are updated. The sort runs
            // after updateMainCategories has already de-duplicated this same list, so the tabs get
            // the de-duplicated entries, newest timestamp first.
            if (result.categories.size() > 0) {
                view.updateMainCategories(result.categories);
                //Descending sorting
                Collections.sort(result.categories, (o1, o2) -> o2.getTimestamp().compareTo(o1.getTimestamp()));
                view.updateTabs(result);
            }
        });
    }

    final void loadRecentlyPlayed() {
        // The database query runs even when no view is attached; only the delivery is guarded. An
        // empty result leaves the recent row untouched.
        List<Songs> songs = DatabaseHelper.getInstance(context).getSongsList("recent_played", ListEnum.RECENT.getType());
        if (songs.size() > 0) {
            ifViewAttached(view -> {
                view.updateRecentlyPlayedList(songs);
            });
        }
    }
}
