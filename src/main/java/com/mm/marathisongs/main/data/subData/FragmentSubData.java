/*
 * Shows the second level of browsing: the sorted sub-categories of one category, the videos of one
 * sub-category, or the recently played songs. Each factory method sets the list type, and the
 * first two also store a category object under a shared key. onViewCreated hands the list type to
 * SubDataPresenter. The presenter reads the category back through getCategories or
 * getSubCategories and answers with setSubCategoriesList or updateRecentlyPlayedList. A tap opens
 * the next screen, first showing an interstitial ad when enough time has passed since the stored
 * timestamp, and search filters the sub-category list.
 */
package com.mm.marathisongs.main.data.subData;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.mm.marathisongs.adapters.CategoriesAdapter;
import com.mm.marathisongs.adapters.LocalSongsAdapter;
import com.mm.marathisongs.enums.ListEnum;
import com.mm.marathisongs.listeners.OnItemClickListenerSimple;
import com.mm.marathisongs.main.data.DataActivity;
import com.mm.marathisongs.main.data.Searchable;
import com.mm.marathisongs.main.data.baseData.FragmentBaseData;
import com.mm.marathisongs.main.videoDetail.VideoActivity;
import com.mm.marathisongs.managers.tables.Songs;
import com.mm.marathisongs.models.Categories;
import com.mm.marathisongs.models.SubCategories;
import com.mm.marathisongs.models.Videos;
import com.mm.marathisongs.utils.FBInterstitialUtils;
import com.mm.marathisongs.utils.GridSpacingItemDecoration;
import com.mm.marathisongs.utils.ImageUtil;
import com.mm.marathisongs.utils.PreferencesUtil;

import java.util.List;

public class FragmentSubData extends FragmentBaseData<SubDataView, SubDataPresenter> implements SubDataView, Searchable {

    private static final String TAG = "FragmentSubData";

    /**
     * DATA_TYPE_KEY holds the ListEnum. CATEGORIES_KEY holds either a Categories or a
     * SubCategories, depending on which factory made the fragment.
     */
    public static final String DATA_TYPE_KEY = "FragmentSubData.DATA_TYPE_KEY";
    public static final String CATEGORIES_KEY = "FragmentSubData.CATEGORIES_KEY";

    /**
     * Held as a field because search filters it after it is built.
     */
    private CategoriesAdapter categoriesAdapter;

    /**
     * Show the categories list and subcategories list.
     *
     * @param listEnum   which type of list you add in.
     * @param categories category list.
     * @return FragmentSubData Instance.
     */

    public static FragmentSubData categoriesInstance(ListEnum listEnum, Categories categories) {
        // The presenter reads this object back through getCategories only for the SUB_CATEGORIES
        // list type. That is the listEnum under which this data is used.
        Bundle bundle = new Bundle();

        bundle.putSerializable(DATA_TYPE_KEY, listEnum);
        bundle.putSerializable(CATEGORIES_KEY, categories);

        FragmentSubData fragmentSubData = new FragmentSubData();
        fragmentSubData.setArguments(bundle);
        return fragmentSubData;
    }

    /**
     * Show the videos list according each categories
     *
     * @param listEnum      which type of list you add in.
     * @param subCategories sub-category whose videos are shown.
     * @return FragmentSubData Instance.
     */
    public static FragmentSubData videosInstance(ListEnum listEnum, SubCategories subCategories) {
        // Uses the same key as categoriesInstance. For SUB_VIDEOS the presenter reads the object
        // through getSubCategories and uses its unique id to load the videos.
        Bundle bundle = new Bundle();

        bundle.putSerializable(DATA_TYPE_KEY, listEnum);
        bundle.putSerializable(CATEGORIES_KEY, subCategories);

        FragmentSubData fragmentSubData = new FragmentSubData();
        fragmentSubData.setArguments(bundle);
        return fragmentSubData;
    }


    /**
     * Show that recently video list.
     *
     * @param listEnum which type of list you add in.
     * @return FragmentSubData Instance.
     */
    public static FragmentSubData recentVideosInstance(ListEnum listEnum) {
        // No category is stored here, so the getters find nothing under CATEGORIES_KEY. The RECENT
        // path reads only the database.
        Bundle bundle = new Bundle();

        bundle.putSerializable(DATA_TYPE_KEY, listEnum);

        FragmentSubData fragmentSubData = new FragmentSubData();
        fragmentSubData.setArguments(bundle);
        return fragmentSubData;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // If the bundle or the list type is missing, the presenter is never called and the screen
        // stays empty.
        if (getArguments() != null) {
            ListEnum listEnum = (ListEnum) getArguments().getSerializable(DATA_TYPE_KEY);
            if (listEnum != null) {
                presenter.loadSubData(listEnum);
            }
        }
    }

    @Override
    public Categories getCategories() {
        // Both getters read CATEGORIES_KEY, so only the one matching the factory that was used
        // gets an object of the right type. The cast in the other getter fails.
        return (Categories) getArguments().getSerializable(CATEGORIES_KEY);
    }

    @Override
    public SubCategories getSubCategories() {
        return (SubCategories) getArguments().getSerializable(CATEGORIES_KEY);

    }

    @NonNull
    @Override
    public SubDataPresenter createPresenter() {
        if (presenter == null) {
            return new SubDataPresenter(getContext());
        }
        return presenter;
    }

    @Override
    public void search(String query) {
        // Relies on setSubCategoriesList having created categoriesAdapter. The adapter's filter
        // does the matching.
        categoriesAdapter.getFilter().filter(query);
    }

    @Override
    public void setSubCategoriesList(List<SubCategories> subCategories) {
        categoriesAdapter = new CategoriesAdapter();
        categoriesAdapter.setOnItemClickListener(new OnItemClickListenerSimple() {
            @Override
            public void onItemClick(final int position) {
                // Uses the same ad gate as the other lists. If more than
                // FBInterstitialUtils.TIME_INTERVAL milliseconds have passed since the stored
                // timestamp, the sub-category's videos open after the ad closes. Otherwise they
                // open straight away. The position is final so that the anonymous ad listener can
                // use it.
                if (System.currentTimeMillis() - PreferencesUtil.getCurrentTimeStamp(getActivity()) > FBInterstitialUtils.TIME_INTERVAL) {
                    FBInterstitialUtils.getSharedInstance().showInterstitialAd(new FBInterstitialUtils.AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            final SubCategories item = categoriesAdapter.getItemAt(position);
                            DataActivity.videosByCategoryIntent(getContext(), ListEnum.SUB_VIDEOS, item);
                        }

                    });
                } else {
                    final SubCategories item = categoriesAdapter.getItemAt(position);
                    DataActivity.videosByCategoryIntent(getContext(), ListEnum.SUB_VIDEOS, item);
                }
            }
        });
        // A two-column grid. The decoration's column count must match the layout manager's, here 2
        // for both, with ImageUtil.dpToPx(10) of spacing.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, ImageUtil.dpToPx(10), true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(categoriesAdapter);
        categoriesAdapter.setList(subCategories);
    }

    @Override
    public void updateRecentlyPlayedList(List<Songs> songs) {
        // Only this method uses the adapter, so it stays local. A tap builds a Videos model from
        // the song's id, title and category for the player.
        final LocalSongsAdapter localSongsAdapter = new LocalSongsAdapter();
        localSongsAdapter.setOnItemClickListener(new OnItemClickListenerSimple() {
            @Override
            public void onItemClick(final int position) {

                if (System.currentTimeMillis() - PreferencesUtil.getCurrentTimeStamp(getActivity()) > FBInterstitialUtils.TIME_INTERVAL) {
                    FBInterstitialUtils.getSharedInstance().showInterstitialAd(new FBInterstitialUtils.AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            final Songs songs = localSongsAdapter.getItemAt(position);
                            VideoActivity.startActivity(getContext(), new Videos(songs.getVideo_id(), songs.getTitle(), songs.getCategory()));
                        }
                    });
                } else {
                    final Songs songs = localSongsAdapter.getItemAt(position);
                    VideoActivity.startActivity(getContext(), new Videos(songs.getVideo_id(), songs.getTitle(), songs.getCategory()));
                }

            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, ImageUtil.dpToPx(10), true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(localSongsAdapter);
        localSongsAdapter.setList(songs);
    }

}
