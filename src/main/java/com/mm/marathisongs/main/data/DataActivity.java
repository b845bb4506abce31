/*
 * Hosts one list fragment, chosen by a ListEnum carried in the launching intent. The three static
 * starters put the enum under DATA_TYPE_KEY, and two of them also put a Categories or
 * SubCategories under the shared CATEGORIES_KEY. onCreate reads the enum and hands it to
 * presenter.loadData. The presenter then calls back getCategories or getSubCategories, setTitle,
 * and one show method, which replaces the container with a FragmentSubData instance. The same enum
 * selects the options menu: SUB_CATEGORIES gets a search view whose text is forwarded to a
 * Searchable fragment. A banner ad is added to the banner container and destroyed in onDestroy.
 */
package com.mm.marathisongs.main.data;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.mm.marathisongs.R;
import com.mm.marathisongs.enums.ListEnum;
import com.mm.marathisongs.main.base.BaseActivity;
import com.mm.marathisongs.main.data.subData.FragmentSubData;
import com.mm.marathisongs.main.search.SearchActivity;
import com.mm.marathisongs.models.Categories;
import com.mm.marathisongs.models.SubCategories;

public class DataActivity extends BaseActivity<DataView, DataPresenter> implements DataView, SearchView.OnQueryTextListener {
    private static final String TAG = "DataActivity";
    private static final String DATA_TYPE_KEY = "DataActivity.DATA_TYPE_KEY";
    /**
     * Categories and SubCategories share this one key, so each reader must match the starter that
     * launched the screen.
     */
    private static final String CATEGORIES_KEY = "DataActivity.CATEGORIES_KEY";
    private ListEnum listEnum;
    private Fragment fragment;
    SharedPreferences preferences;
    private AdView adView;

    public static void subCategoriesIntent(Context context, ListEnum dataType, Categories categories) {
        Intent intent = new Intent(context, DataActivity.class);
        intent.putExtra(DATA_TYPE_KEY, dataType);
        intent.putExtra(CATEGORIES_KEY, categories);
        context.startActivity(intent);
    }

    public static void videosByCategoryIntent(Context context, ListEnum dataType, SubCategories subCategories) {
        Intent intent = new Intent(context, DataActivity.class);
        intent.putExtra(DATA_TYPE_KEY, dataType);
        intent.putExtra(CATEGORIES_KEY, subCategories);
        context.startActivity(intent);
    }

    /**
     * No category extra is stored here, so getCategories and getSubCategories return null for this
     * launch.
     */
    public static void recentVideosIntent(Context context, ListEnum dataType) {
        Intent intent = new Intent(context, DataActivity.class);
        intent.putExtra(DATA_TYPE_KEY, dataType);
        context.startActivity(intent);
    }
    @Override
    protected void onDestroy() {
        // adView is only assigned near the end of onCreate, so it can still be null here.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_layout);
        Toolbar toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        // The action bar is kept so that setTitle can reach it later; it stays null when no
        // support action bar is available.
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        preferences = getSharedPreferences("mysession", Context.MODE_PRIVATE);
        if (getIntent() != null) {
            // The enum extra is required; every starter writes it.
            listEnum = (ListEnum) getIntent().getSerializableExtra(DATA_TYPE_KEY);
            if (listEnum.name() != null) {
                // The presenter calls back into this activity to set the title and attach the
                // matching fragment.
                presenter.loadData(listEnum);
            }
        }
        // The banner's placement id comes from the "mysession" preferences under "facebookbanner".
        adView = new AdView(this, preferences.getString("facebookbanner", ""), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

    }

    @Override
    public Categories getCategories() {
        // A SubCategories extra under this key would fail this cast, so this getter must only be
        // used for SUB_CATEGORIES launches.
        return (Categories) getIntent().getSerializableExtra(CATEGORIES_KEY);
    }

    @Override
    public SubCategories getSubCategories() {
        return (SubCategories) getIntent().getSerializableExtra(CATEGORIES_KEY);
    }

    @NonNull
    @Override
    public DataPresenter createPresenter() {
        if (presenter == null) {
            return new DataPresenter(this);
        } else {
            return presenter;
        }
    }

    @Override
    public void setTitle(String title) {
        if (actionBar != null) {
            actionBar.getThemedContext().setTheme(R.style.ToolBarStyle);
            actionBar.setTitle(title);
        }
    }

    @Override
    public void showCategoriesFragment(ListEnum listEnum, Categories categories) {
        fragment = FragmentSubData.categoriesInstance(listEnum, categories);
        showFragment();
    }

    @Override
    public void showVideosFragment(ListEnum listEnum, SubCategories subCategories) {
        fragment = FragmentSubData.videosInstance(listEnum, subCategories);
        showFragment();
    }

    @Override
    public void showRecentVideosFragment(ListEnum listEnum) {
        fragment = FragmentSubData.recentVideosInstance(listEnum);
        showFragment();
    }

    private void showFragment() {
        // replace keeps a single list fragment in the container, and the field tracks it for
        // search forwarding.
        getSupportFragmentManager().beginTransaction().replace(R.id.container_main, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only SUB_CATEGORIES gets the inline search view; every other list type inflates
        // main_manu instead.
        if (listEnum.equals(ListEnum.SUB_CATEGORIES)) {
            getMenuInflater().inflate(R.menu.menu_search, menu);
            SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
            MenuItem searchItem = menu.findItem(R.id.actionSearch);
            SearchView searchView = (SearchView) searchItem.getActionView();
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            searchView.setOnQueryTextListener(this);
            return true;
        } else {
            getMenuInflater().inflate(R.menu.main_manu, menu);
            return true;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.actionSearch:
                // Choosing the search item itself starts SearchActivity, separately from the
                // inline filtering below.
                startActivity(new Intent(this, SearchActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submit handling to the SearchView, which was set up with this
        // activity's searchable info.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Filtering runs on each text change, and fragments that do not implement Searchable
        // simply ignore it.
        if (fragment instanceof Searchable) {
            ((Searchable) fragment).search(s);
        }
        return false;
    }

}
