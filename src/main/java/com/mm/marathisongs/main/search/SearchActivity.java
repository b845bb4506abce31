/*
 * Takes a query from the toolbar SearchView and shows the videos VideosManager returns, in a
 * two-column grid. Nothing happens while typing; only a submit hides the keyboard and starts a
 * search. Each result gets its own adapter, and tapping a tile opens VideoActivity with the video
 * at that position. An error message from the manager is shown as a toast.
 */
package com.mm.marathisongs.main.search;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.marathisongs.R;
import com.mm.marathisongs.adapters.SearchAdapter;
import com.mm.marathisongs.listeners.OnDataChangedListener;
import com.mm.marathisongs.listeners.OnItemClickListener;
import com.mm.marathisongs.main.base.BaseActivity;
import com.mm.marathisongs.main.base.BasePresenter;
import com.mm.marathisongs.main.base.BaseView;
import com.mm.marathisongs.main.videoDetail.VideoActivity;
import com.mm.marathisongs.managers.VideosManager;
import com.mm.marathisongs.models.Videos;
import com.mm.marathisongs.utils.GridSpacingItemDecoration;
import com.mm.marathisongs.utils.ImageUtil;

import java.util.List;

/**
 * Searches the cached videos by title. Each submitted text shows its matches in a fresh two-column
 * grid, since SearchAdapter appends what it is given.
 */
public class SearchActivity extends BaseActivity<BaseView, BasePresenter<BaseView>> implements SearchView.OnQueryTextListener {

    private RecyclerView recyclerView;
    private TextView emptyListTextView;
    /**
     * Null until the first search returns. The click listener reads this field when a tile is
     * tapped, so it resolves positions against the adapter that is current at that moment.
     */
    private SearchAdapter searchAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        Toolbar toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar ran just before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView = findViewById(R.id.recyclerView);
        emptyListTextView = findViewById(R.id.emptyListTextView);
        // The empty message is a format string filled with the lower-cased videos label.
        emptyListTextView.setText(getString(R.string.message_empty_list, getString(R.string.nav_menu_videos).toLowerCase()));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The decoration uses the same span count, 2, as the layout manager, and a 10 dp gap
        // converted to pixels.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, ImageUtil.dpToPx(10), true));
    }

    @NonNull
    @Override
    public BasePresenter<BaseView> createPresenter() {
        return new BasePresenter<>(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.actionSearch).getActionView();
        // The search field opens expanded, so it is ready for typing as soon as the menu is
        // created.
        searchView.setIconified(false);
        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        hideKeyboard();
        VideosManager.getInstance().searchVideos(query, new OnDataChangedListener<Videos>() {
            @Override
            public void onChanged(List<Videos> items) {
                searchAdapter = new SearchAdapter(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        VideoActivity.startActivity(SearchActivity.this, searchAdapter.getItemByPosition(position));
                    }

                    @Override
                    public void onError() {
                        showToast(R.string.error_video_unavailable);
                    }
                });
                // The new adapter starts empty, so after addList it holds exactly this query's
                // matches.
                searchAdapter.addList(items);
                recyclerView.setAdapter(searchAdapter);
                // The message shows only for zero matches. Otherwise it is hidden, which also
                // clears a message left from an earlier empty search.
                emptyListTextView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(String error) {
                showToast(error);
            }
        });
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false leaves text changes to the SearchView's default handling, so typing
        // alone never starts a search.
        return false;
    }
}
