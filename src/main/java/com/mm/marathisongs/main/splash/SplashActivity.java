package com.mm.marathisongs.main.splash;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.marathisongs.R;
import com.mm.marathisongs.main.base.BaseActivity;

/**
 * The launcher: counts the start for the rating and share offers, then syncs and opens the main
 * screen.
 */
public class SplashActivity extends BaseActivity<SplashView, SplashPresenter> implements SplashView {

    private ViewGroup parentView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        parentView = findViewById(R.id.parentView);
        presenter.start();
    }

    @NonNull
    @Override
    public SplashPresenter createPresenter() {
        return new SplashPresenter(this);
    }

    @Override
    public ViewGroup getParentView() {
        return parentView;
    }
}
