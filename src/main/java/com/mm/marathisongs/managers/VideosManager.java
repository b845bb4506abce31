/*
 * Serves video lists from the cached videos JSON file: searchVideos filters by title text, and
 * loadVideos filters by category and orders newest first. Both read the file through ApiRequest's
 * videosSingle wrapped by dataRequest, so parsing runs on the IO scheduler and listener callbacks
 * run on the main thread. Each subscription is added to the inherited CompositeDisposable.
 */
package com.mm.marathisongs.managers;

import android.util.Log;

import com.mm.marathisongs.listeners.OnDataChangedListener;
import com.mm.marathisongs.managers.api.ApiRequest;
import com.mm.marathisongs.models.Videos;
import com.mm.marathisongs.models.VideosData;
import com.mm.marathisongs.utils.ExceptionUtil;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VideosManager extends ApiRequest {
    private static String TAG = "VideosManager";
    private static VideosManager instance;

    public static VideosManager getInstance() {
        if (instance == null) {
            instance = new VideosManager();
        }
        return instance;
    }

    private VideosManager() {
    }

    public void searchVideos(String input, OnDataChangedListener<Videos> onDataChangedListener) {
            disposable.add(dataRequest(videosSingle())
                    .subscribeWith(new DisposableSingleObserver<VideosData>() {
                        @Override
                        public void onSuccess(VideosData videosData) {
                            List<Videos> videos = videosData.getVideos();
                            List<Videos> result = new ArrayList<>();
                            // Matching is a case-insensitive substring test: input "lav" keeps a
                            // title "Lavani Song" and drops "Abhang". An empty input matches every
                            // title, and results keep file order, unsorted.
                            for (Videos video : videos) {
                                if (video.getTitle().toLowerCase().contains(input.toLowerCase())) {
                                    result.add(video);
                                }
                            }
                            onDataChangedListener.onChanged(result);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.d(TAG, "Error: searchVideos " + e.getMessage());
                            // Errors pass through ExceptionUtil.getErrorMessage here, while
                            // loadVideos hands the listener the raw exception message.
                            onDataChangedListener.onError(ExceptionUtil.getErrorMessage(e));
                        }
                    })
            );
    }

    public void loadVideos(String categoryId, OnDataChangedListener<Videos> listener) {
        disposable.add(
                dataRequest(videosSingle())
                        .subscribeWith(videosDataObserver(categoryId, listener))
        );
    }

    /**
     * categoryId must not be null, and the empty string selects every video instead of one
     * category.
     */
    private DisposableSingleObserver<VideosData> videosDataObserver(String categoryId, OnDataChangedListener<Videos> onDataChangedListener) {
        return new DisposableSingleObserver<VideosData>() {
            @Override
            public void onSuccess(VideosData videosData) {
                List<Videos> videos = videosData.getVideos();
                if (!categoryId.equals("")) {
                    List<Videos> result = new ArrayList<>();
                    for (Videos video : videos) {
                        // Category ids are matched exactly, including letter case.
                        if (video.getCategory_id().equals(categoryId)) {
                            result.add(video);
                        }
                    }
                    // Newest first by descending id; videos without an id come last, in their
                    // relative order.
                    Collections.sort(result, (x, y) -> {
                        // Example: ids "3", null, "7" sort to "7", "3", null, and two null ids
                        // compare as equal.
                        if (x.getId()!=null && y.getId()!=null)
                            return y.getId().compareTo(x.getId());
                        else
                            return x.getId() == null ? (y.getId() == null ? 0 : 1) : -1;
                    });
                    onDataChangedListener.onChanged(result);
                } else {
                    // The unfiltered list returned by getVideos is sorted in place with the same
                    // ordering as the category branch, then passed on as it is.
                    if (videos.size() > 0) {
                        Collections.sort(videos, (x, y) -> {
                            if (x.getId()!=null && y.getId()!=null)
                                return y.getId().compareTo(x.getId());
                            else
                                return x.getId() == null ? (y.getId() == null ? 0 : 1) : -1;
                        });
                    }
                    onDataChangedListener.onChanged(videos);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.d(TAG, "Error: loadVideos " + e.getMessage());
                // getMessage can be null for exceptions created without a message, and that null
                // reaches the listener unchanged.
                onDataChangedListener.onError(e.getMessage());
            }
        };
    }
}
