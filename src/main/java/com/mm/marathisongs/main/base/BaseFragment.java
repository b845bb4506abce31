/*
 * Fragment base that fulfils the shared view contract by forwarding nearly every call to its host
 * activity, so presenters treat fragments and activities alike. The host must be a BaseActivity.
 * Each forwarding method casts getActivity(), which throws ClassCastException for any other host
 * and NullPointerException once the fragment is detached.
 */
package com.mm.marathisongs.main.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegate;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpFragment;
import com.mm.marathisongs.listeners.OnRetryListener;

public abstract class BaseFragment<V extends BaseFragmentView, P extends MvpBasePresenter<V>> extends MvpFragment<V, P> implements BaseFragmentView
{
    /**
     * Stored in onCreate only when the fragment is already attached, and left null otherwise.
     */
    protected Activity activity;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getActivity() != null)
        {
            activity = getActivity();
        }
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * The fragment versions of these two calls do nothing, so a presenter calling them through a
     * fragment has no effect.
     */
    @Override
    public void checkDialogCounts()
    {

    }

    @Override
    public void startMainActivity()
    {

    }

    /**
     * Uses the activity's single tracked progress dialog, so a fragment and its host show and hide
     * the same instance.
     */
    @Override
    public void showProgress()
    {
        ((BaseActivity) getActivity()).showProgress();
    }

    @Override
    public void showProgress(int resId)
    {
        ((BaseActivity) getActivity()).showProgress(resId);
    }

    @Override
    public void hideProgress()
    {
        ((BaseActivity) getActivity()).hideProgress();
    }

    @Override
    public void showSnackBar(String text)
    {
        ((BaseActivity) getActivity()).showSnackBar(text);
    }

    @Override
    public void showSnackBar(int resId)
    {
        ((BaseActivity) getActivity()).showSnackBar(resId);
    }

    @Override
    public void showSnackBar(View parentLayout, int res)
    {
        ((BaseActivity) getActivity()).showSnackBar(parentLayout, res);
    }

    @Override
    public void showToast(int resId)
    {
        ((BaseActivity) getActivity()).showToast(resId);
    }

    @Override
    public void showToast(String message)
    {
        ((BaseActivity) getActivity()).showToast(message);
    }

    @Override
    public void showNoConnectionBarView(int duration)
    {
        ((BaseActivity) getActivity()).showNoConnectionBarView(duration);
    }

    /**
     * The answer comes from the host activity's presenter, not from this fragment's presenter.
     */
    @Override
    public boolean hasInternetConnection()
    {
        return ((BaseActivity) getActivity()).hasInternetConnection();
    }

    @Override
    public void showOfflineView(ViewGroup viewGroup, OnRetryListener listener)
    {
        ((BaseActivity) getActivity()).showOfflineView(viewGroup, listener);
    }

    @Override
    public void showErrorView(ViewGroup viewGroup, OnRetryListener listener)
    {
        ((BaseActivity) getActivity()).showErrorView(viewGroup, listener);
    }

    @Override
    public void hideKeyboard()
    {
        ((BaseActivity) getActivity()).hideKeyboard();
    }

    /**
     * Finishes the whole host activity, not just this fragment.
     */
    @Override
    public void finish()
    {
        getActivity().finish();
    }
}
