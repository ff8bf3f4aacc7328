/*
 * Draws a row of equal-width text tabs, one per page title of a ViewPager's adapter, and
 * underlines the tab of the current page. setViewPager builds the tabs and attaches pageListener.
 * Tab clicks only move the pager. currentPosition follows the pager's onPageSelected, and onDraw
 * paints the indicator under the child at that index.
 */
package com.sollemex.pageslide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * Tab strip over a ViewPager: one tab per page title, a tap on a tab selects its page, and the
 * current tab is underlined in the indicator colour.
 */
public class PagerSlidingTabStripGrap extends HorizontalScrollView {
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private ViewPager pager;
    private int currentPosition = 0;

    private final ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            invalidate();
        }
    };

    public PagerSlidingTabStripGrap(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStripGrap(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        // Makes sure onDraw runs for this view, since onDraw paints the indicator.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Converts 3 dp to pixels; at a density of 3.0 this gives 9 px.
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        indicatorPaint.setColor(0xFF009DEB);
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    /** Builds one tab per page of the pager's adapter; called again whenever the adapter changes. */
    public void setViewPager(ViewPager pager) {
        // Removing the listener from an earlier pager stops that pager from moving the indicator
        // after another pager is attached.
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        pager.addOnPageChangeListener(pageListener);
        currentPosition = pager.getCurrentItem();
        tabsContainer.removeAllViews();
        // A pager with no adapter leaves the strip empty.
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the pager is moved here. The indicator follows once pageListener hears
                    // the selection.
                    PagerSlidingTabStripGrap.this.pager.setCurrentItem(position);
                }
            });
            // A zero width with weight 1 splits the strip evenly, so four tabs each take a
            // quarter.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getChildAt returns null when currentPosition has no tab, such as before setViewPager or
        // past the tab count, and then nothing is drawn.
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab != null) {
            // The bar spans the tab's left to right edge across the bottom indicatorHeight pixels
            // of this view.
            canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicatorPaint);
        }
    }
}
