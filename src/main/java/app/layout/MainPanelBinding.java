/*
 * Carries references to a panel's views: a frame, a card, an inner ConstraintLayout, two
 * RecyclerViews, an image, a linear panel, four TextViews and a ViewPager2. The constructor sets
 * all of them once. No lookup happens here, and nothing checks that the passed views sit under
 * rootView; getRoot exposes that root.
 */
package app.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

public final class MainPanelBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final FrameLayout cardViewFrame;

  public final CardView cardWrapper2;

  /**
   * A second ConstraintLayout held apart from rootView. Both have the same type, so these two
   * constructor arguments can be swapped without a compile error.
   */
  public final ConstraintLayout constraintLayout;

  public final RecyclerView grid1;

  public final ImageView imageView;

  public final LinearLayout layoutPanel;

  public final RecyclerView rcMain;

  public final TextView statusSelecting;

  public final TextView textAspectRatioV1;

  public final TextView textAspectRatioV2;

  public final TextView tvAspectRatio;

  public final ViewPager2 viewPager;

  /**
   * grid1 and rcMain are both RecyclerViews, and the four TextViews are consecutive parameters of
   * one type. Any swapped pair still compiles and lands in the wrong field.
   */
  public MainPanelBinding(ConstraintLayout rootView,
      FrameLayout cardViewFrame, CardView cardWrapper2,
      ConstraintLayout constraintLayout, RecyclerView grid1,
      ImageView imageView, LinearLayout layoutPanel,
      RecyclerView rcMain, TextView statusSelecting,
      TextView textAspectRatioV1, TextView textAspectRatioV2,
      TextView tvAspectRatio, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.cardViewFrame = cardViewFrame;
    this.cardWrapper2 = cardWrapper2;
    this.constraintLayout = constraintLayout;
    this.grid1 = grid1;
    this.imageView = imageView;
    this.layoutPanel = layoutPanel;
    this.rcMain = rcMain;
    this.statusSelecting = statusSelecting;
    this.textAspectRatioV1 = textAspectRatioV1;
    this.textAspectRatioV2 = textAspectRatioV2;
    this.tvAspectRatio = tvAspectRatio;
    this.viewPager = viewPager;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
