/*
 * Wraps a ConstraintLayout root and the single ImageView inside it. bind takes an already inflated
 * view, finds the image by id and builds the binding, failing at once if the image is absent.
 */
package app.layout;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollemex.centersdk.R;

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
   * Returns the same object as getRoot, typed as ConstraintLayout so callers need no cast.
   */
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * Binds a popup banner row (item_popup_banner), whose image is img_bannerg.
   */
  public static ImageItemBinding bind(View rootView) {
    int id = R.id.img_bannerg;
    ImageView imageView = ViewBindings.findChildViewById(rootView, id);
    if (imageView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The view passed to bind must itself be a ConstraintLayout, or this cast throws
    // ClassCastException.
    return new ImageItemBinding((ConstraintLayout) rootView, imageView);
  }

}
