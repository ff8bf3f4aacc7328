package app.layout;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * View binding of the popup banner page: the "no alert today" checkbox, the dot strip, the banner
 * pager and the close button under a ConstraintLayout root.
 */
public final class PopupBannerBinding implements ViewBinding {
  /**
   * All fields are final, so a binding holds one set of views for its life.
   */
  public final ConstraintLayout rootView;

  public final CheckBox checkbox;

  public final RecyclerView dotTab;

  public final ViewPager2 imageSlider;

  public final ImageView imgClose;

  /**
   * Stores the views as given; PopupBannerDialog looks them up and passes them in.
   */
  public PopupBannerBinding(ConstraintLayout rootView, CheckBox checkbox, RecyclerView dotTab,
      ViewPager2 imageSlider, ImageView imgClose) {
    // Whatever is passed is kept, nulls included; nothing here checks the views.
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.dotTab = dotTab;
    this.imageSlider = imageSlider;
    this.imgClose = imgClose;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
