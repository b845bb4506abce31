/*
 * Base class for the managers: it builds the Retrofit service from ApiClient, owns a
 * CompositeDisposable for subclass subscriptions, and offers Rx sources that parse the categories
 * and videos JSON files kept by JsonHelper. Each subclass singleton runs this constructor, so each
 * holds its own service and disposable. getInstance keeps a separate plain ApiRequest.
 */
package com.mm.marathisongs.managers.api;

import com.google.gson.Gson;
import com.mm.marathisongs.models.CategoriesData;
import com.mm.marathisongs.models.VideosData;
import com.mm.marathisongs.utils.JsonHelper;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class ApiRequest {
    private static final String TAG = "ApiRequest";
    protected ApiService apiService;
    protected CompositeDisposable disposable;

    private static ApiRequest instance;

    public static ApiRequest getInstance() {
        if (instance == null) {
            instance = new ApiRequest();
        }
        return instance;
    }

    protected ApiRequest() {
        disposable = new CompositeDisposable();
        apiService = ApiClient.getClient().create(ApiService.class);
    }

    /**
     * Both dataRequest overloads move the subscription work, here the file read and parse, onto
     * the IO scheduler and deliver results on the Android main thread.
     */
    protected <T> Single<T> dataRequest(Single<T> singleSource) {
        return singleSource
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    protected <T> Observable<T> dataRequest(Observable<T> observableSource) {
        return observableSource
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    protected Observable<CategoriesData> categoriesDataObservable() {
        // Emits one parsed value and completes only when the file has content. An empty read emits
        // nothing and leaves the stream open.
        return Observable.create(emitter -> {
            String json = JsonHelper.getInstance().readFromFile(JsonHelper.CATEGORIES_PATH);
            if (json.length() > 0) {
                // A default Gson reads every matching field that the file contains.
                CategoriesData categoriesData = new Gson().fromJson(json, CategoriesData.class);
                if (!emitter.isDisposed()) {
                    emitter.onNext(categoriesData);
                }

                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
            }
        });
    }

    protected Single<CategoriesData> categoriesSingle() {
        // Follows the same rule as the Observable form: an empty file produces neither success nor
        // error.
        return Single.create(emitter -> {
            String json = JsonHelper.getInstance().readFromFile(JsonHelper.CATEGORIES_PATH);
            if (json.length() > 0)
                emitter.onSuccess(new Gson().fromJson(json, CategoriesData.class));
        });
    }

    protected Single<VideosData> videosSingle() {
        return Single.create(emitter -> {
            String json = JsonHelper.getInstance().readFromFile(JsonHelper.VIDEOS_PATH);
            if (json.length() > 0)
                emitter.onSuccess(new Gson().fromJson(json, VideosData.class));
        });
    }

    /**
     * Mirrors categoriesDataObservable for the videos file.
     */
    protected Observable<VideosData> videosDataObservable() {
        return Observable.create(emitter -> {
            String json = JsonHelper.getInstance().readFromFile(JsonHelper.VIDEOS_PATH);
            if (json.length() > 0) {
                VideosData videosData = new Gson().fromJson(json, VideosData.class);
                if (!emitter.isDisposed()) {
                    emitter.onNext(videosData);
                }

                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
            }
        });
    }
}
