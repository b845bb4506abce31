/*
 * Builds the home screen: a video slider that swipes by itself, a row of categories, a tabbed
 * pager of sub-category pages and a recently played row. Each part is filled in when the presenter
 * calls the matching HomeView method. Loading starts in onViewCreated, and the presenter's
 * subscription handle is kept here. That lets onStop dispose of it and onStart restart a load that
 * was cut off while the progress bar still showed. In the slider, category and recent rows, a
 * click first checks how long it has been since the stored ad timestamp; past
 * FBInterstitialUtils.TIME_INTERVAL, an interstitial ad is shown and navigation waits for it to
 * close.
 */
package com.mm.marathisongs.main.home;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.tabs.TabLayout;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.leo.simplearcloader.SimpleArcLoader;
import com.mm.marathisongs.R;
import com.mm.marathisongs.adapters.LocalSongsAdapter;
import com.mm.marathisongs.adapters.MainCategoriesAdapter;
import com.mm.marathisongs.adapters.SliderAdapter;
import com.mm.marathisongs.enums.CategoryEnum;
import com.mm.marathisongs.enums.ListEnum;
import com.mm.marathisongs.listeners.OnItemClickListener;
import com.mm.marathisongs.listeners.OnItemClickListenerSimple;
import com.mm.marathisongs.main.base.BaseFragment;
import com.mm.marathisongs.main.categories.CategoriesFragment;
import com.mm.marathisongs.main.data.DataActivity;
import com.mm.marathisongs.main.videoDetail.VideoActivity;
import com.mm.marathisongs.managers.tables.Songs;
import com.mm.marathisongs.models.Categories;
import com.mm.marathisongs.models.CategoriesData;
import com.mm.marathisongs.models.Videos;
import com.mm.marathisongs.utils.EqualSpacingItemDecoration;
import com.mm.marathisongs.utils.FBInterstitialUtils;
import com.mm.marathisongs.utils.ImageUtil;
import com.mm.marathisongs.utils.PreferencesUtil;
import com.skyfishjy.library.RippleBackground;

import io.reactivex.disposables.Disposable;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class FragmentHome extends BaseFragment<HomeView, HomePresenter> implements HomeView {

    private static final String TAG = FragmentHome.class.getSimpleName();
    /**
     * Static, so the slider position is shared by every instance and survives the fragment being
     * recreated. The Update runnable wraps it back to 0 once it reaches the size of the current
     * list.
     */
    private static int currentPage = 0;
    private RecyclerView playedRecyclerView;
    private Disposable disposable;
    private Timer swipeTimer;
    private LocalSongsAdapter localSongsAdapter;
    private ProgressBar progressBar;
    private View recentlyView;
    private TextView recentAction;
    private LinearLayout homeView;
    private ViewPager sliderPager;
    private ImageView adImgView;
    private ViewGroup parentView;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private SimpleArcDialog mDialog;
    private ArcConfiguration configuration;

    /**
     * Builds a loading dialog that the user cannot cancel. The plain configuration set first is
     * replaced by the styled one set at the end, so only the final setConfiguration call decides
     * how the dialog looks.
     */
    protected void InitProgressDialog() {
        mDialog = new SimpleArcDialog(getActivity());
        mDialog.setConfiguration(new ArcConfiguration(getActivity()));
        mDialog.setCancelable(false);
        configuration = new ArcConfiguration(getActivity());
        configuration.setText("Loading...");
        configuration.setLoaderStyle(SimpleArcLoader.STYLE.COMPLETE_ARC);
        configuration.setTextColor(getResources().getColor(R.color.colorPrimary));
        configuration.setAnimationSpeedWithIndex(SimpleArcLoader.SPEED_FAST);
        mDialog.setConfiguration(configuration);
    }

    public static FragmentHome newInstance() {
        Bundle args = new Bundle();
        FragmentHome fragment = new FragmentHome();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        View viewRoot = inflater.inflate(R.layout.fragment_home, container, false);

        sliderPager = viewRoot.findViewById(R.id.sliderPager);
        adImgView = viewRoot.findViewById(R.id.ad_frame);
        // Plays a shake animation of 1200 ms on the ad image, with repeat(2) passed to YoYo.
        YoYo.with(Techniques.Shake).duration(1200).repeat(2).playOn(adImgView);
        homeView = viewRoot.findViewById(R.id.homeView);
        playedRecyclerView = viewRoot.findViewById(R.id.playedRecyclerView);
        recentlyView = viewRoot.findViewById(R.id.recentlyView);
        recentAction = viewRoot.findViewById(R.id.recentAction);
        progressBar = viewRoot.findViewById(R.id.progressBar);
        parentView = viewRoot.findViewById(R.id.parentView);
        tabLayout = viewRoot.findViewById(R.id.tabLayout);
        viewPager = viewRoot.findViewById(R.id.viewPager);

        // Runs here rather than earlier because it needs getActivity() and getResources(), which
        // require the fragment to be attached.
        InitProgressDialog();

        RippleBackground rippleBackground = viewRoot.findViewById(R.id.content);
        rippleBackground.startRippleAnimation();

        return viewRoot;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts only after onCreateView has found every view, because each presenter
        // callback writes into those fields.
        presenter.loadHomeData();
    }

    @NonNull
    @Override
    public HomePresenter createPresenter() {
        // Reuses the existing presenter when there is one; otherwise it creates a new one bound to
        // the current context.
        if (presenter == null) {
            return new HomePresenter(getContext());
        }
        return presenter;
    }

    @Override
    public ViewGroup getParentView() {
        // The presenter passes this container to showErrorView, so the retry view appears inside
        // it.
        return parentView;
    }

    @Override
    public void updateSliderData(List<Videos> result) {
        SliderAdapter sliderAdapter = new SliderAdapter(result);
        sliderAdapter.setSongClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The ad gate takes the milliseconds since the stored timestamp. If they exceed
                // TIME_INTERVAL, the ad is shown and the video opens only from onAdClosed;
                // otherwise the video opens at once. If the ad never closes, no navigation
                // happens.
                if (System.currentTimeMillis()-PreferencesUtil.getCurrentTimeStamp(getActivity())> FBInterstitialUtils.TIME_INTERVAL) {
                    FBInterstitialUtils.getSharedInstance().showInterstitialAd(new FBInterstitialUtils.AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            // The item is looked up only when the ad closes. The null check skips
                            // navigation when the position no longer maps to a video.
                            Videos item = sliderAdapter.getItemAt(position);
                            if (item != null) {
                                VideoActivity.startActivity(getContext(), item);
                            }
                        }
                    });
                }
                else {
                    Videos item = sliderAdapter.getItemAt(position);
                    if (item != null) {
                        VideoActivity.startActivity(getContext(), item);
                    }
                }
            }

            @Override
            public void onError() {
                showToast(R.string.error_video_unavailable);
            }
        });
        sliderPager.setAdapter(sliderAdapter);
        // The padding is in pixels, not dp, leaving 80 px on each side of the current page. An
        // offscreen limit of 5 keeps up to five pages on either side alive, enough for the five
        // items the presenter sends.
        sliderPager.setPadding(80, 0, 80, 0);
        sliderPager.setOffscreenPageLimit(5);

        // The Handler is bound to the looper of the thread that calls this method. The Timer runs
        // on its own thread, so each tick posts Update to that looper instead of touching the
        // pager from the timer thread.
        final Handler handler = new Handler();
        final Runnable Update = () -> {
            // With five items, currentPage runs 0, 1, 2, 3, 4. On the next tick it equals 5, is
            // reset to 0, and the pager returns to the first page.
            if (currentPage >= result.size()) {
                currentPage = 0;
            }
            sliderPager.setCurrentItem(currentPage++, true);
        };
        // A slider delivered again replaces the previous timer rather than adding one.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        swipeTimer = new Timer();
        // The first swipe comes 10 seconds after scheduling, and every 10 seconds after that until
        // cancel.
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 10000, 10000);
    }

    @Override
    public void updateMainCategories(List<Categories> categories) {
        // Inflated without a parent, so the root's XML layout params are not applied. addView then
        // gives it the default params of homeView.
        View categoryListView = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_more_layout, null);
        categoryListView.setPadding(0, ImageUtil.dpToPx(3), 0, ImageUtil.dpToPx(3));
        TextView categoryName = categoryListView.findViewById(R.id.categoryName);
        TextView categoryAction = categoryListView.findViewById(R.id.categoryAction);
        final RecyclerView categoryRecyclerView = categoryListView.findViewById(R.id.categoryRecyclerView);
        categoryName.setText(R.string.nav_menu_categories);
        categoryAction.setVisibility(View.GONE);

        // Each call appends a new section, so delivering categories twice shows two category rows.
        homeView.addView(categoryListView);

        // Set Item Type For Other Category
        for (Categories c: categories) {
            // Every category is shown with the rectangle item type, whatever type it arrived with.
            c.setItemType(CategoryEnum.RECTANGLE.getType());
        }
        // Removing Duplicate items
        Set<Categories> hs = new HashSet<>(categories);
        categories.clear();
        categories.addAll(hs);

        final MainCategoriesAdapter adapter = new MainCategoriesAdapter();
        adapter.setOnItemClickListener(new OnItemClickListenerSimple() {
            @Override
            public void onItemClick(int position) {
                if (System.currentTimeMillis()-PreferencesUtil.getCurrentTimeStamp(getActivity())> FBInterstitialUtils.TIME_INTERVAL) {
                    FBInterstitialUtils.getSharedInstance().showInterstitialAd(new FBInterstitialUtils.AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            Categories categories = adapter.getItemAt(position);
                            DataActivity.subCategoriesIntent(getContext(), ListEnum.SUB_CATEGORIES, categories);
                        }
                    });
                }
                else {
                    Categories categories = adapter.getItemAt(position);
                    DataActivity.subCategoriesIntent(getContext(), ListEnum.SUB_CATEGORIES, categories);
                }
            }
        });
        categoryRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        categoryRecyclerView.addItemDecoration(new EqualSpacingItemDecoration(ImageUtil.dpToPx(8), EqualSpacingItemDecoration.HORIZONTAL));
        categoryRecyclerView.setItemAnimator(new DefaultItemAnimator());
        categoryRecyclerView.setAdapter(adapter);
        adapter.setList(categories);
        homeView.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateTabs(CategoriesData categoriesData) {
        // Uses the child fragment manager because the pages are nested inside this fragment. Pages
        // are created on demand, one per position, from categoriesData.categories.
        FragmentStatePagerAdapter fragmentStatePagerAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return CategoriesFragment.newInstance(categoriesData.categories.get(position).getSub_categories());
            }

            @Override
            public int getCount() {
                return categoriesData.categories.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return categoriesData.categories.get(position).getCategory_name();
            }
        };
        viewPager.setAdapter(fragmentStatePagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Opens on the second tab. ViewPager clamps the index to the page count, so with a single
        // category the pager stays on the first tab.
        viewPager.setCurrentItem(1);
    }

    @Override
    public void updateRecentlyPlayedList(List<Songs> list) {
        // Hides the whole section when the list is empty. The presenter only calls this with a
        // non-empty list.
        recentlyView.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
        recentAction.setOnClickListener(v -> DataActivity.recentVideosIntent(getContext(), ListEnum.RECENT));

        localSongsAdapter = new LocalSongsAdapter();
        localSongsAdapter.setOnItemClickListener(new OnItemClickListenerSimple() {
            @Override
            public void onItemClick(int position) {
                if (System.currentTimeMillis()-PreferencesUtil.getCurrentTimeStamp(getActivity())> FBInterstitialUtils.TIME_INTERVAL) {
                    FBInterstitialUtils.getSharedInstance().showInterstitialAd(new FBInterstitialUtils.AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            Songs item = localSongsAdapter.getItemAt(position);
                            // The stored Songs row is turned into a Videos with its video id,
                            // title and category, because VideoActivity takes a Videos.
                            VideoActivity.startActivity(getContext(), new Videos(item.getVideo_id(), item.getTitle(), item.getCategory()));
                        }
                    });
                }
                else {
                    Songs item = localSongsAdapter.getItemAt(position);
                    // Same conversion as in the ad path, for clicks inside the interval, with no
                    // ad shown.
                    VideoActivity.startActivity(getContext(), new Videos(item.getVideo_id(), item.getTitle(), item.getCategory()));
                }
            }

            @Override
            public void onError() {
                showToast(R.string.error_video_unavailable);
            }
        });
        playedRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        playedRecyclerView.addItemDecoration(new EqualSpacingItemDecoration(ImageUtil.dpToPx(10), EqualSpacingItemDecoration.HORIZONTAL));
        playedRecyclerView.setAdapter(localSongsAdapter);
        localSongsAdapter.setList(list);
    }

    @Override
    public void showLocalProgress() {
        // Besides showing progress, the visible state marks a load as unfinished; onStart reads it
        // to decide whether to reload.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLocalProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void setDisposable(Disposable disposable) {
        // Only the latest handle is kept, since each load replaces it in onSubscribe.
        this.disposable = disposable;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A request that onStop ended before it finished, with the progress still showing, starts
        // again.
        if (disposable != null && disposable.isDisposed() && progressBar.getVisibility() == View.VISIBLE) {
            presenter.loadHomeData();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Disposing on stop ends the pending home request, so its callbacks stop arriving; onStart
        // starts it again.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The slider's timer goes with the view that it swipes.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
    }
}
