/*
 * Binds an already inflated event row to its three child views by id, failing fast with the
 * missing view's resource name. It checks imgPin, then tvDetail, then tvTitle, and builds the
 * binding only once all three are found. getRoot returns the root that was passed in.
 */
package app.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollemex.centersdk.R;

/**
 * View binding of an event row (item_sub_event): its banner image, title and detail under a
 * ConstraintLayout root.
 */
public final class SubEventBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView imgPin;

  public final TextView tvTitle;

  public final TextView tvDetail;

  public SubEventBinding(ConstraintLayout rootView, ImageView imgPin, TextView tvTitle,
      TextView tvDetail) {
    this.rootView = rootView;
    this.imgPin = imgPin;
    this.tvTitle = tvTitle;
    this.tvDetail = tvDetail;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout; any other root type fails the cast at the return.
   */
  public static SubEventBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imgPin;
      ImageView imgPin = ViewBindings.findChildViewById(rootView, id);
      if (imgPin == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SubEventBinding((ConstraintLayout) rootView, imgPin, tvTitle, tvDetail);
    }
    // id still holds the lookup that failed. For example, if imgPin was found but tvDetail was
    // not, the message names tvDetail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
