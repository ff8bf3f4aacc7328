/*
 * Groups a LinearLayout root with two RecyclerViews and a ViewPager2 handed in by the caller.
 * getRoot and getRootLayout both return that same root.
 */
package app.layout;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

public final class RecyclerPagerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final RecyclerView firstRecycler;

  public final RecyclerView secondRecycler;

  public final ViewPager2 viewPager;

  /**
   * firstRecycler and secondRecycler share a type, so the compiler cannot catch them passed in
   * reverse order.
   */
  public RecyclerPagerBinding(LinearLayout rootView,
      RecyclerView firstRecycler, RecyclerView secondRecycler,
      ViewPager2 viewPager) {
    this.rootView = rootView;
    this.firstRecycler = firstRecycler;
    this.secondRecycler = secondRecycler;
    this.viewPager = viewPager;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public final LinearLayout getRootLayout() {
    return rootView;
  }

}
