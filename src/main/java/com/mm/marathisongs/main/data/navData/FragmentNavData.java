/*
 * Shows the content of one navigation tab in the base fragment's recycler view: the main
 * categories, the favourite songs or the watch-later songs. NavDataPresenter does the loading. The
 * tab is passed in through newInstance, read back in onCreate and handed to the presenter in
 * onViewCreated, which answers with setMainCategoriesList or setFavoritesList. A tap on an item
 * either opens the next screen at once or first shows an interstitial ad and opens the screen when
 * the ad closes. A delete goes from the fragment to the presenter and the database, then back
 * through removeSelectedItem.
 */
package com.mm.marathisongs.main.data.navData;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mm.marathisongs.R;
import com.mm.marathisongs.adapters.FavoriteAdapter;
import com.mm.marathisongs.adapters.MainCategoriesAdapter;
import com.mm.marathisongs.enums.ListEnum;
import com.mm.marathisongs.enums.TabsEnum;
import com.mm.marathisongs.listeners.OnItemClickListenerSimple;
import com.mm.marathisongs.main.data.DataActivity;
import com.mm.marathisongs.main.data.baseData.FragmentBaseData;
import com.mm.marathisongs.main.videoDetail.VideoActivity;
import com.mm.marathisongs.managers.tables.Songs;
import com.mm.marathisongs.models.Categories;
import com.mm.marathisongs.models.Videos;
import com.mm.marathisongs.utils.EqualSpacingItemDecoration;
import com.mm.marathisongs.utils.FBInterstitialUtils;
import com.mm.marathisongs.utils.ImageUtil;
import com.mm.marathisongs.utils.PreferencesUtil;
import com.mm.marathisongs.utils.ShareUtil;

import java.util.List;

public class FragmentNavData extends FragmentBaseData<NavDataView, NavDataPresenter> implements NavDataView {

    /**
     * Bundle key under which newInstance stores the tab and onCreate reads it back.
     */
    private static final String TABS_EXTRA_KEY = "FragmentBaseData.TABS_EXTRA_KEY";

    /**
     * Stays null when the fragment has no arguments, and then onViewCreated loads nothing.
     */
    private TabsEnum tabsEnum;

    /**
     * Kept as a field because removeSelectedItem needs this adapter after the presenter finishes a
     * deletion.
     */
    private FavoriteAdapter favoriteAdapter;

    /**
     * The tab goes into the arguments bundle and not a field, so it is still there when the
     * framework re-creates the fragment through its no-argument constructor.
     */
    public static FragmentNavData newInstance(TabsEnum tabsEnum) {
        Bundle args = new Bundle();
        args.putSerializable(TABS_EXTRA_KEY, tabsEnum);

        FragmentNavData fragment = new FragmentNavData();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Get tabs enum for splitting tabs such as watch later and more
            tabsEnum = (TabsEnum) getArguments().getSerializable(TABS_EXTRA_KEY);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (tabsEnum != null) {
            presenter.loadData(tabsEnum);
        }
    }

    @NonNull
    @Override
    public NavDataPresenter createPresenter() {
        // Returns the existing presenter when one is already set, so a second presenter is not
        // built.
        if (presenter == null) {
            return new NavDataPresenter(getContext());
        }

        return presenter;
    }

    @Override
    public void setMainCategoriesList(List<Categories> categories) {
        final MainCategoriesAdapter adapter = new MainCategoriesAdapter();
        adapter.setOnItemClickListener(new OnItemClickListenerSimple() {
            @Override
            public void onItemClick(int position) {
                // If more milliseconds have passed since the stored timestamp than
                // FBInterstitialUtils.TIME_INTERVAL, the sub-categories screen opens only after
                // the ad closes. Otherwise it opens right away. The item is looked up by position
                // when navigation happens, not at the moment of the tap.
                if (System.currentTimeMillis() - PreferencesUtil.getCurrentTimeStamp(getActivity()) > FBInterstitialUtils.TIME_INTERVAL) {
                    FBInterstitialUtils.getSharedInstance().showInterstitialAd(new FBInterstitialUtils.AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            final Categories categories = adapter.getItemAt(position);
                            DataActivity.subCategoriesIntent(getContext(), ListEnum.SUB_CATEGORIES, categories);
                        }
                    });
                } else {
                    final Categories categories = adapter.getItemAt(position);
                    DataActivity.subCategoriesIntent(getContext(), ListEnum.SUB_CATEGORIES, categories);
                }
            }
        });
        // Items sit in one vertical column, with ImageUtil.dpToPx(10) of spacing between them.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new EqualSpacingItemDecoration(ImageUtil.dpToPx(10), EqualSpacingItemDecoration.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        adapter.setList(categories);
    }

    @Override
    public void setFavoritesList(List<Songs> songs) {

        // Decides which table deletions go to and which empty view is shown.
        final boolean isFavorite = tabsEnum.equals(TabsEnum.FAVOURITES);
        final boolean isWatchList = tabsEnum.equals(TabsEnum.WATCH_LATER);

        // Replaces any earlier adapter. The callbacks below use the isFavorite and isWatchList
        // values computed once for this call.
        favoriteAdapter = new FavoriteAdapter();
        favoriteAdapter.setCallBack(new FavoriteAdapter.callBack() {
            @Override
            public void onItemClick(int position) {
                // Uses the same ad gate as the categories list. The song's id, title and category
                // are copied into a Videos model for the player screen.
                if (System.currentTimeMillis() - PreferencesUtil.getCurrentTimeStamp(getActivity()) > FBInterstitialUtils.TIME_INTERVAL) {
                    FBInterstitialUtils.getSharedInstance().showInterstitialAd(new FBInterstitialUtils.AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            Songs songs = favoriteAdapter.getItemAt(position);
                            VideoActivity.startActivity(getContext(), new Videos(songs.getVideo_id(), songs.getTitle(), songs.getCategory()));
                        }
                    });
                } else {
                    Songs songs = favoriteAdapter.getItemAt(position);
                    VideoActivity.startActivity(getContext(), new Videos(songs.getVideo_id(), songs.getTitle(), songs.getCategory()));
                }
            }

            @Override
            public void onDeleteClick(int position) {
                // The table name must match the one the presenter read the list from: "favorites"
                // for the favourites tab and "watch_later" for the watch-later tab. On any other
                // tab this does nothing.
                Songs songs = favoriteAdapter.getItemAt(position);

                if (isFavorite) {
                    presenter.removeFromDb(songs, "favorites");
                } else if (isWatchList) {
                    presenter.removeFromDb(songs, "watch_later");
                }
            }

            @Override
            public void onShareClick(int position) {
                Songs songs = favoriteAdapter.getItemAt(position);
                ShareUtil.handleVideoShare(activity, songs.getVideo_id());
            }

            @Override
            public void isEmpty() {
                // The adapter calls this when its list becomes empty, and the tab's empty view
                // then takes the list's place.
                if (isFavorite) {
                    presenter.showEmptyView(R.string.nav_menu_favorites);
                } else if (isWatchList) {
                    presenter.showEmptyView(R.string.nav_menu_watch_list);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        EqualSpacingItemDecoration itemDecoration = new EqualSpacingItemDecoration(ImageUtil.dpToPx(10), EqualSpacingItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(favoriteAdapter);
        favoriteAdapter.setList(songs);
    }

    @Override
    public void removeSelectedItem() {
        // The presenter calls this only when the database removal did not return -1. It relies on
        // setFavoritesList having created favoriteAdapter. The toast names favourites on that tab
        // and the watch list on any other tab.
        favoriteAdapter.removeSelectedItem();

        showToast(tabsEnum.equals(TabsEnum.FAVOURITES) ? R.string.string_remove_favorites : R.string.string_remove_watch_list);
    }

}
