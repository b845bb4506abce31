/*
 * Loads the categories list from the locally cached JSON file and hands it to a listener. The
 * single instance inherits the file-reading Single and the CompositeDisposable from ApiRequest,
 * and each call adds its subscription to that disposable.
 */
package com.mm.marathisongs.managers;

import android.util.Log;

import com.mm.marathisongs.listeners.OnObjectChangedListener;
import com.mm.marathisongs.managers.api.ApiRequest;
import com.mm.marathisongs.models.CategoriesData;

import io.reactivex.observers.DisposableSingleObserver;

public class CategoriesManager extends ApiRequest {
    private static final String TAG = "CategoriesManager";
    private static CategoriesManager instance;

    public static CategoriesManager getInstance() {
        if (instance == null) {
            instance = new CategoriesManager();
        }
        return instance;
    }

    private CategoriesManager() {
    }

    public void loadCategories(OnObjectChangedListener<CategoriesData> onObjectChangedListener) {
        // The Single is subscribed without dataRequest, so the file read, the parsing and both
        // callbacks run on the thread that calls loadCategories.
        disposable.add(categoriesSingle()
                .subscribeWith(new DisposableSingleObserver<CategoriesData>() {
                    @Override
                    public void onSuccess(CategoriesData categoriesData) {
                        onObjectChangedListener.onChanged(categoriesData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "Error: loadCategories "+e.getMessage());
                        onObjectChangedListener.onError(e.getMessage());
                    }
                })
        );
    }
}
