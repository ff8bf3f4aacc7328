/*
 * Bundles a row's ConstraintLayout root with its check box, image and two texts, all supplied to
 * the constructor. getRoot returns the root for ViewBinding users.
 */
package app.layout;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CheckItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final CheckBox checkBox;

  public final ImageView imageView;

  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * titleText and subtitleText share a type, so the compiler does not check their order in the
   * call.
   */
  public CheckItemBinding(ConstraintLayout rootView, CheckBox checkBox,
      ImageView imageView, TextView titleText, TextView subtitleText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
