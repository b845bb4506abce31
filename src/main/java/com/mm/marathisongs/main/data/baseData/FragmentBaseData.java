/*
 * Base list fragment that inflates a recycler layout holding an empty-state text and a progress
 * bar, and exposes them to subclasses. onViewCreated asks the presenter to check the internet
 * connection. loadVideosList builds a two-column grid of videos for a category and starts it with
 * loadFirstPage. The adapter's callback hides progress on finish, cancel or empty, and shows an
 * error view with retry on cancel. Taps use the same interstitial timing rule as the category
 * list: past the stored timestamp plus TIME_INTERVAL, the video opens after the ad closes,
 * otherwise at once.
 */
package com.mm.marathisongs.main.data.baseData;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.marathisongs.R;
import com.mm.marathisongs.adapters.VideosAdapter;
import com.mm.marathisongs.main.base.BaseFragment;
import com.mm.marathisongs.main.videoDetail.VideoActivity;
import com.mm.marathisongs.models.Videos;
import com.mm.marathisongs.utils.FBInterstitialUtils;
import com.mm.marathisongs.utils.GridSpacingItemDecoration;
import com.mm.marathisongs.utils.ImageUtil;
import com.mm.marathisongs.utils.PreferencesUtil;

public abstract class FragmentBaseData<V extends BaseDataView, P extends BaseDataPresenter<V>>
        extends BaseFragment<V, P> implements BaseDataView  {
    private static final String TAG = "FragmentBaseData";
    protected ViewGroup parentView;
    protected RecyclerView recyclerView;
    protected TextView emptyListTextView;
    protected ProgressBar progressBar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // These views stay null until this runs, so subclasses may use them only from
        // onViewCreated on.
        View view = inflater.inflate(R.layout.recycler_view, container, false);
        parentView = view.findViewById(R.id.parentView);
        recyclerView = view.findViewById(R.id.recyclerView);
        emptyListTextView = view.findViewById(R.id.emptyListTextView);
        progressBar = view.findViewById(R.id.progressBar);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.checkInternetConnection();
    }

    @Override
    public ViewGroup getParentView() {
        return parentView;
    }


    @NonNull
    @Override
    public P createPresenter() {
        if (presenter == null) {
            // Subclasses override this to supply their own presenter type; the cast here is
            // unchecked.
            return  (P) new BaseDataPresenter<V>(getContext());
        } else {
            return presenter;
        }


    }


    @Override
    public void loadVideosList(String cat_id) {
        final VideosAdapter adapter = new VideosAdapter(this, cat_id);
        adapter.setCallback(new VideosAdapter.Callback() {
            @Override
            public void OnItemClick(int position) {
                if (System.currentTimeMillis() > PreferencesUtil.getCurrentTimeStamp(getActivity()) + FBInterstitialUtils.TIME_INTERVAL) {
                    FBInterstitialUtils.getSharedInstance().showInterstitialAd(new FBInterstitialUtils.AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            final Videos videos = adapter.getItemByPosition(position);
                            VideoActivity.startActivity(getContext(), videos);
                        }
                    });
                } else {
                    final Videos videos = adapter.getItemByPosition(position);
                    VideoActivity.startActivity(getContext(), videos);
                }
            }

            @Override
            public void onListLoadingFinished() {
                hideLocalProgress();
            }

            @Override
            public void onCanceled(String status) {
                hideLocalProgress();
                // The cancel callback can arrive after the fragment has left its activity, so the
                // error view is only shown while it is still added.
                if (isAdded()) {
                    showErrorView(parentView, () -> {
                        showLocalProgress();
                        // A retry shows progress again and rebuilds a fresh adapter for the same
                        // category id, so loading restarts from the first page.
                        loadVideosList(cat_id);
                    });
                }

            }

            @Override
            public void isEmpty() {
                hideLocalProgress();
                // The empty-state message is built by the presenter from the videos menu title.
                presenter.showEmptyView(R.string.nav_menu_videos);
            }
        });
        // The span count of 2 must match the first argument of GridSpacingItemDecoration below, or
        // the spacing will not line up with the columns.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        // A retry reuses the recycler, which keeps the spacing added the first time.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, ImageUtil.dpToPx(10), true));
        }
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // Each call installs a new adapter, so nothing from an earlier or failed load is kept.
        adapter.loadFirstPage();
    }

    @Override
    public void showEmptyView(String text) {
        emptyListTextView.setVisibility(View.VISIBLE);
        emptyListTextView.setText(text);
    }

    @Override
    public void showEmptyView(int textId) {
        emptyListTextView.setVisibility(View.VISIBLE);
        emptyListTextView.setText(textId);
    }

    @Override
    public void hideEmptyView() {
        emptyListTextView.setVisibility(View.GONE);
    }

    @Override
    public void showLocalProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLocalProgress() {
        progressBar.setVisibility(View.GONE);
    }
}
