package com.mm.marathisongs.main.splash;

import android.view.ViewGroup;

import com.mm.marathisongs.main.base.BaseView;

/**
 * The launcher screen: it holds the offline and error views while the first sync cannot run.
 */
public interface SplashView extends BaseView {
    ViewGroup getParentView();
}
