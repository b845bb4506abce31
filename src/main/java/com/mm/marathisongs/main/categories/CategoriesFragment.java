/*
 * Shows a vertical list of sub-categories handed in at creation and opens the videos screen for
 * the one tapped. initRecyclerView runs from onViewCreated, after the base class has inflated the
 * layout and set recyclerView, and falls back to the fragment arguments when the list field is
 * empty. Each tap checks a stored timestamp plus FBInterstitialUtils.TIME_INTERVAL against the
 * clock. Once that point has passed, an interstitial is shown and navigation waits for its close
 * callback; before it, navigation happens at once.
 */
package com.mm.marathisongs.main.categories;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.marathisongs.adapters.SubCategoriesAdapter;
import com.mm.marathisongs.enums.ListEnum;
import com.mm.marathisongs.listeners.OnItemClickListenerSimple;
import com.mm.marathisongs.main.data.DataActivity;
import com.mm.marathisongs.main.data.baseData.FragmentBaseData;
import com.mm.marathisongs.models.SubCategories;
import com.mm.marathisongs.utils.EqualSpacingItemDecoration;
import com.mm.marathisongs.utils.FBInterstitialUtils;
import com.mm.marathisongs.utils.ImageUtil;
import com.mm.marathisongs.utils.PreferencesUtil;

import java.io.Serializable;
import java.util.List;

public class CategoriesFragment extends FragmentBaseData<CategoriesView, CategoriesPresenter> implements CategoriesView {

    /**
     * Key for the serialized list in the arguments bundle; it is written in newInstance and read
     * back in initRecyclerView.
     */
    private static final String SUB_CATEGORIES_KEY = "CategoriesFragment.SUB_CATEGORIES_KEY";
    private List<SubCategories> subCategoriesList;

    /**
     * The list is kept in a field and in the fragment arguments, from which an instance that the
     * system rebuilds through the no-argument constructor reads it back.
     */
    public static CategoriesFragment newInstance(List<SubCategories> SubCategoriesList) {
        Bundle args = new Bundle();
        args.putSerializable(SUB_CATEGORIES_KEY, (Serializable) SubCategoriesList);
        final CategoriesFragment f = new CategoriesFragment();
        f.subCategoriesList = SubCategoriesList;
        f.setArguments(args);
        return f;
    }

    @NonNull
    @Override
    public CategoriesPresenter createPresenter() {
        // The base class may already hold a presenter, and it is reused instead of being replaced.
        if (presenter == null) {
            return new CategoriesPresenter(getContext());
        } else {
            return presenter;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This must follow super.onViewCreated and onCreateView, because recyclerView is only
        // assigned when the base layout is inflated.
        initRecyclerView();

    }


    private void initRecyclerView() {
        SubCategoriesAdapter adapter = new SubCategoriesAdapter();
        adapter.setOnItemClickListener(new OnItemClickListenerSimple() {

            @Override
            public void onItemClick(int position) {
                // For example, with a stored value of 1,000 ms and an interval of 500 ms, a tap at
                // 1,600 ms shows the ad first and a tap at 1,400 ms opens the list directly.
                long current = PreferencesUtil.getCurrentTimeStamp(getActivity());
                long requiredStartTime = current + FBInterstitialUtils.TIME_INTERVAL;
                if (System.currentTimeMillis() > requiredStartTime) {
                    // Here navigation is deferred to the ad's close callback, so the adapter and
                    // position captured by this listener are read only after the ad is dismissed.
                    FBInterstitialUtils.getSharedInstance().showInterstitialAd(new FBInterstitialUtils.AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            // Both branches skip a position of NO_POSITION and an item the adapter
                            // returns as null.
                            if (position != RecyclerView.NO_POSITION) {
                                final SubCategories subCategories = adapter.getItemAt(position);
                                if (subCategories != null) {
                                    DataActivity.videosByCategoryIntent(getContext(), ListEnum.SUB_VIDEOS, subCategories);
                                }
                            }
                        }
                    });
                } else {
                    if (position != RecyclerView.NO_POSITION) {
                        final SubCategories subCategories = adapter.getItemAt(position);
                        if (subCategories != null) {
                            DataActivity.videosByCategoryIntent(getContext(), ListEnum.SUB_VIDEOS, subCategories);
                        }
                    }
                }

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new EqualSpacingItemDecoration(ImageUtil.dpToPx(5), EqualSpacingItemDecoration.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // After the system recreates the fragment, the field is null, so the list is read back
        // from the arguments.
        if (subCategoriesList == null && getArguments() != null) {
            subCategoriesList = (List<SubCategories>) getArguments().getSerializable(SUB_CATEGORIES_KEY);
        }
        // This can pass null when neither the field nor the arguments held a list.
        adapter.setList(subCategoriesList);
    }

}
