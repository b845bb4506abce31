/*
 * Gives RecyclerView items equal spacing without doubling the gap between neighbors. Each item
 * gets leading and cross-axis spacing, and only the last item, last column or last row also gets
 * the trailing side. The layout mode is either given or detected from the layout manager on first
 * use, and in vertical mode the theme's list divider can be drawn under each visible child.
 */
package com.mm.marathisongs.utils;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.marathisongs.App;

public class EqualSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int GRID = 2;

    /**
     * Theme attribute whose drawable is used as the divider.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private final int spacing;
    private int displayMode;
    private Drawable mDivider;
    private boolean showDivider = false;

    public EqualSpacingItemDecoration(final int spacing) {
        // -1 means the mode is detected from the layout manager on the first offset request.
        this(spacing, -1);
    }

    public EqualSpacingItemDecoration(final int spacing, int displayMode) {
        this.spacing = spacing;
        this.displayMode = displayMode;
        // Reads the divider from the application context's theme, so App.getContext must already
        // be set when this is constructed.
        TypedArray a = App.getContext().obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    @Override
    public void getItemOffsets(
            @NonNull Rect outRect,
            @NonNull View view,
            @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        int itemPosition = parent.getChildViewHolder(view).getAdapterPosition();
        int itemCount = state.getItemCount();

        setSpacingForDirection(outRect, parent.getLayoutManager(), itemPosition, itemCount);
    }

    private void setSpacingForDirection(
            Rect outRect,
            RecyclerView.LayoutManager layoutManager,
            int itemPosition,
            int itemCount) {

        // Resolve display mode automatically
        if (displayMode == -1) {
            // The resolved mode is stored, so detection runs once and a later change of layout
            // manager is not picked up.
            displayMode = resolveDisplayMode(layoutManager);
        }

        switch (displayMode) {
            case HORIZONTAL:
                outRect.left = spacing;
                // Example: with 3 items and spacing 8, items 0 and 1 get left 8 and right 0, and
                // item 2 gets left 8 and right 8, so every visible gap is 8.
                outRect.right = itemPosition == itemCount - 1 ? spacing : 0;
                outRect.top = outRect.bottom = spacing;
                break;

            case VERTICAL:
                outRect.left = outRect.right = outRect.top = spacing;
                outRect.bottom = itemPosition == itemCount - 1 ? spacing : 0;
                break;

            case GRID:
                // With a non-grid layout manager, GRID leaves outRect unchanged and adds no
                // spacing.
                if (layoutManager instanceof GridLayoutManager) {
                    GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                    int totalSpanCount = gridLayoutManager.getSpanCount();
                    // Rounded up so a partly filled last row still counts
                    int noOfRows = (itemCount + totalSpanCount - 1) / totalSpanCount;

                    // Example: 7 items in 3 spans give 3 rows; item 6 sits in column 0 and row 2,
                    // so it gets left and bottom spacing but no right spacing. This math assumes
                    // each item takes one span.
                    outRect.left = spacing;
                    outRect.right = itemPosition % totalSpanCount == (totalSpanCount - 1) ? spacing : 0;
                    outRect.top = spacing;
                    outRect.bottom = itemPosition / totalSpanCount == (noOfRows - 1) ? spacing : 0;
                }
                break;
        }
    }

    private int resolveDisplayMode(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof GridLayoutManager) return GRID;
        if (layoutManager.canScrollHorizontally()) return HORIZONTAL;
        return VERTICAL;
    }


    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Drawn only in VERTICAL mode, whether given or detected, and only after
        // setShowDivider(true).
        if (displayMode == VERTICAL && showDivider) {
            drawVertical(c, parent);
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts just below the child's bottom margin, is as tall as the
            // drawable's intrinsic height, and spans the padded width inset by spacing on both
            // ends.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left + spacing, top, right - spacing, bottom);
            mDivider.draw(c);
        }
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }
}
