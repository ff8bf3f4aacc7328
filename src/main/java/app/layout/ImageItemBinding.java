package app.layout;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding holding a single ImageView under a ConstraintLayout root.
 */
public final class ImageItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView imageView;

  public ImageItemBinding(ConstraintLayout rootView, ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Same object as getRoot(), typed as ConstraintLayout to avoid a cast.
   */
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

}
