package com.mm.marathisongs.main.splash;

import android.content.Context;

import com.mm.marathisongs.main.base.BasePresenter;
import com.mm.marathisongs.managers.HomeManager;
import com.mm.marathisongs.utils.PreferencesUtil;
import com.mm.marathisongs.utils.SyncUtils;

import io.reactivex.observers.DisposableSingleObserver;

/**
 * Opens the main screen once the catalogue is cached, syncing it first when there is none yet or
 * when it is due.
 */
public class SplashPresenter extends BasePresenter<SplashView> {

    SplashPresenter(Context context) {
        super(context);
    }

    public void start() {
        ifViewAttached(view -> {
            view.checkDialogCounts();
            if (SyncUtils.isDataExist(context) && !SyncUtils.isSyncNeeded(context)) {
                view.startMainActivity();
            } else {
                sync();
            }
        });
    }

    /**
     * Without a connection or after a failed sync, the cached catalogue still opens the main
     * screen; with none, the offline or error view offers to run the sync again.
     */
    private void sync() {
        ifViewAttached(view -> {
            if (!hasInternetConnection()) {
                onSyncFailed(true);
                return;
            }
            view.showProgress();
            HomeManager.getInstance().loadData(new DisposableSingleObserver<Boolean>() {
                @Override
                public void onSuccess(Boolean exist) {
                    view.hideProgress();
                    if (exist) {
                        PreferencesUtil.setIsDataLoadedSuccess(context, true);
                        PreferencesUtil.setSyncUpdated(context);
                        view.startMainActivity();
                    } else {
                        onSyncFailed(false);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    view.hideProgress();
                    onSyncFailed(false);
                }
            });
        });
    }

    private void onSyncFailed(boolean offline) {
        ifViewAttached(view -> {
            if (SyncUtils.isDataExist(context)) {
                view.startMainActivity();
            } else if (offline) {
                view.showOfflineView(view.getParentView(), this::sync);
            } else {
                view.showErrorView(view.getParentView(), this::sync);
            }
        });
    }
}
