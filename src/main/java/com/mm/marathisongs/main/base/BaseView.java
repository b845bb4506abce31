/*
 * Contract that every base activity and fragment implements. Presenters use it to drive progress
 * dialogs, snackbars, toasts, offline and error views, the keyboard, and navigation without
 * knowing which kind of view is attached.
 */
package com.mm.marathisongs.main.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.StringRes;

import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.mm.marathisongs.listeners.OnRetryListener;

public interface BaseView extends MvpView
{
    void checkDialogCounts();

    void startMainActivity();

    void showProgress();

    void showProgress(int resId);

    void hideProgress();

    void showSnackBar(String text);

    void showSnackBar(int resId);

    void showSnackBar(View parentLayout, int resId);

    void showToast(@StringRes int resId);

    void showToast(String message);

    void showNoConnectionBarView(int duration);

    /**
     * Both view-adding methods take the container to insert into and a listener that runs when the
     * user taps retry.
     */
    void showOfflineView(ViewGroup viewGroup, OnRetryListener listener);

    void showErrorView(ViewGroup viewGroup, OnRetryListener listener);

    void hideKeyboard();

    void finish();
}
