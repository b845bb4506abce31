/*
 * Hosts the tab screens in a single container and handles the menu and back presses. Choosing a
 * bottom navigation item replaces the fragment in the container: home gets FragmentHome, and every
 * other tab gets a FragmentNavData for that tab. After setup, a Videos extra in the launching
 * intent opens VideoActivity on top, and the share prompt may be shown. The banner ad follows the
 * activity's resume, pause and destroy.
 */
package com.mm.marathisongs.main.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mm.marathisongs.R;
import com.mm.marathisongs.enums.TabsEnum;
import com.mm.marathisongs.main.base.BaseActivity;
import com.mm.marathisongs.main.base.BasePresenter;
import com.mm.marathisongs.main.base.BaseView;
import com.mm.marathisongs.main.data.navData.FragmentNavData;
import com.mm.marathisongs.main.home.FragmentHome;
import com.mm.marathisongs.main.search.SearchActivity;
import com.mm.marathisongs.main.videoDetail.VideoActivity;
import com.mm.marathisongs.models.Videos;
import com.mm.marathisongs.utils.AdHelper;
import com.mm.marathisongs.utils.PreferencesUtil;
import com.mm.marathisongs.utils.ShareUtil;

/**
 * The main screen: five tabs in a bottom navigation, whose item order is the TabsEnum id, a
 * banner, and the search, share and rate actions.
 */
public class MainActivity extends BaseActivity<BaseView, BasePresenter<BaseView>> {

    /**
     * Name of the intent extra that startActivity writes and onCreate reads back.
     */
    private static final String VIDEO_KEY = "MainActivity.VIDEO_KEY";

    /**
     * The video, such as a notification's, opens on top of the main screen. NEW_TASK lets a
     * context that is no activity start it.
     */
    public static void startActivity(Context context, Videos videos) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(VIDEO_KEY, videos);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);

        BottomNavigationView navigationView = findViewById(R.id.navigationView);
        // Returning true lets the navigation view mark the tapped item as selected.
        navigationView.setOnNavigationItemSelectedListener(item -> {
            showTab(TabsEnum.fromId(item.getOrder()));
            return true;
        });
        // After recreation the fragment manager restores the fragment that was shown before, so
        // home is added only on a fresh start. Adding it again here would replace the restored
        // tab.
        if (savedInstanceState == null) {
            showTab(TabsEnum.HOME);
        }
        AdHelper.showBannerAd(findViewById(R.id.adView));

        // This is null unless the activity was started through startActivity with a video.
        Videos videos = (Videos) getIntent().getSerializableExtra(VIDEO_KEY);
        if (videos != null) {
            VideoActivity.startActivity(this, videos);
        }
        // The prompt appears only when PreferencesUtil reports that the count has been reached.
        // The count is reset right after the dialog is shown, whichever button the user later
        // presses.
        if (PreferencesUtil.showShareDialog(this)) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.share_app_message)
                    .setPositiveButton(R.string.share, (dialog, which) -> ShareUtil.handleShareOnWhatsApp(this))
                    .setNegativeButton(R.string.later, null)
                    .show();
            PreferencesUtil.resetShareAppCount(this);
        }
    }

    private void showTab(TabsEnum tabsEnum) {
        // replace removes whatever fragment the container held, so only one tab fragment exists at
        // a time. The transaction is committed asynchronously.
        Fragment fragment = tabsEnum == TabsEnum.HOME ? FragmentHome.newInstance() : FragmentNavData.newInstance(tabsEnum);
        getSupportFragmentManager().beginTransaction().replace(R.id.container_main, fragment).commit();
    }

    @NonNull
    @Override
    public BasePresenter<BaseView> createPresenter() {
        return new BasePresenter<>(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.actionSearch:
                startActivity(new Intent(this, SearchActivity.class));
                return true;
            case R.id.actionShareApp:
                ShareUtil.handleShareApp(this);
                return true;
            case R.id.actionRateApp:
                ShareUtil.openPlayStore(this);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Once the rate count is reached, back shows the rating dialog; otherwise a second back exits.
     */
    @Override
    public void onBackPressed() {
        // attemptToExitIfRoot is called with no view when the rating dialog is due. It is passed
        // the container when the press-again exit applies.
        if (PreferencesUtil.showRateAppDialog(this)) {
            attemptToExitIfRoot();
        } else {
            attemptToExitIfRoot(findViewById(R.id.container_main));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // AdHelper is reached statically, so this activity passes its own lifecycle to it. The ad
        // resumes after super.onResume and is paused or destroyed before the matching super call.
        AdHelper.onResume();
    }

    @Override
    protected void onPause() {
        AdHelper.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        AdHelper.onDestroy();
        super.onDestroy();
    }
}
