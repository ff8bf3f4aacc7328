/*
 * Holds a ConstraintLayout root together with one CardView and three TextViews passed in by the
 * caller. getRoot returns that root, and nothing in the class looks views up or checks them for
 * null.
 */
package app.layout;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CardTextBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final CardView cardView;

  public final TextView con1;

  public final TextView con2;

  public final TextView con3;

  public CardTextBinding(ConstraintLayout rootView, CardView cardView,
      TextView con1, TextView con2, TextView con3) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.con1 = con1;
    this.con2 = con2;
    this.con3 = con3;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
