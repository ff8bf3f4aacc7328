/*
 * Pairs a ConstraintLayout root with two TextViews. getRoot returns the root as a View, and
 * getRootLayout returns the same object as a ConstraintLayout.
 */
package app.layout;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TextPairBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView con1;

  public final TextView con2;

  /**
   * con1 and con2 bind by position only.
   */
  public TextPairBinding(ConstraintLayout rootView, TextView con1,
      TextView con2) {
    this.rootView = rootView;
    this.con1 = con1;
    this.con2 = con2;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

}
