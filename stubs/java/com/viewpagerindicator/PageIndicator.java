/*
 * Stand-in for the ViewPagerIndicator library, whose served builds don't fit androidx's ViewPager:
 * only the members this app calls.
 */
package com.viewpagerindicator;

import androidx.viewpager.widget.ViewPager;

public interface PageIndicator {
    void setViewPager(ViewPager view);

    void setCurrentItem(int item);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
}
