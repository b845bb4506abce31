/*
 * Syncs app data from the server into local JSON files and reads those files back for the home
 * screen. The constructor prepares two network requests keyed by this app's package name. loadData
 * zips their responses, takes the categories of the first app entry, serialises categories and
 * videos to JSON strings, writes the non-empty ones through JsonHelper and reports whether the
 * files exist. getHomeData instead pairs the cached categories and videos read by the ApiRequest
 * helpers into one HomeResult.
 */
package com.mm.marathisongs.managers;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mm.marathisongs.App;
import com.mm.marathisongs.managers.api.ApiRequest;
import com.mm.marathisongs.models.AppData;
import com.mm.marathisongs.models.CategoriesData;
import com.mm.marathisongs.models.HomeResult;
import com.mm.marathisongs.models.JsonResult;
import com.mm.marathisongs.models.VideosData;
import com.mm.marathisongs.utils.JsonHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

public class HomeManager extends ApiRequest {
    private static final String TAG = "HomeManager";
    private static volatile HomeManager instance;
    private Observable<AppData> appDataObservable;
    private Observable<VideosData> videosDataObservable;

    public static HomeManager getInstance() {
        if (instance == null) {
            instance = new HomeManager();
        }
        return instance;
    }

    /**
     * Both requests are built once and kept. Retrofit observables are cold, so each subscription
     * made through resultObservable sends the requests again. Results are delivered on the main
     * looper as asynchronous messages.
     */
    private HomeManager() {
        appDataObservable = apiService.getAppData(App.getAppPackageName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true));

        videosDataObservable = apiService.getAllVideos(App.getAppPackageName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true));
    }

    public void getHomeData(Observer<HomeResult> observer) {
        // zip emits only after both cached files have yielded a value, so if either file is empty
        // the observer receives neither a result nor completion.
        Observable.zip(categoriesDataObservable(), videosDataObservable(), HomeResult::new)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void loadData(DisposableSingleObserver<Boolean> observer) {
        disposable.add(
                homeResultSingle().subscribeWith(observer));
    }

    private Single<Boolean> homeResultSingle() {
        // The file writes in flatMap run on the main looper thread that delivers the zipped
        // responses.
        return Single.fromObservable(resultObservable())
                .flatMap(s -> {
                    // An empty string is not written, which leaves any earlier file in place. The
                    // emitted Boolean is whatever JsonHelper.exist reports afterwards, even when
                    // neither write happened.
                    if (s.categories.length() > 0) {
                        JsonHelper.getInstance().write(JsonHelper.CATEGORIES_PATH, s.categories);
                    }
                    if (s.videos.length() > 0) {
                        JsonHelper.getInstance().write(JsonHelper.VIDEOS_PATH, s.videos);
                    }
                    return Single.just(JsonHelper.getInstance().exist());
                });
    }

    /**
     * Only the first app entry is checked. If its package name differs from this app's, or the
     * list is null or empty, the stream completes with nothing emitted, so the Single fails.
     */
    private Observable<JsonResult> resultObservable() {
        return Observable.zip(appDataObservable, videosDataObservable,
                (appData, videosData) -> new HomeResult(videosData, appData))
                .flatMap(data -> Observable.create(emitter -> {
                    VideosData videosData = data.getVideosData();

                    AppData.App[] apps = data.getAppData().data;
                    if (apps != null && apps.length > 0) {
                        AppData.App app = apps[0];
                        if (app.package_name.equals(App.getAppPackageName())) {

                            CategoriesData categoriesData = app.categories;

                            if (!emitter.isDisposed()) {
                                // Only fields marked @Expose go into the JSON, and ApiRequest
                                // later parses these strings back with a plain Gson.
                                final Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

                                emitter.onNext(new JsonResult(gson.toJson(categoriesData), gson.toJson(videosData)));
                            }
                        }
                    }
                    if (!emitter.isDisposed()) {
                        emitter.onComplete();
                    }
                }));
    }
}
