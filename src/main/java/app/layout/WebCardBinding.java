/*
 * Holds the views of a card-style page: a LinearLayout wrapper, a CardView, an image, a progress
 * bar, two TextViews and a WebView. The constructor sets each of them under a ConstraintLayout
 * root, which getRoot returns.
 */
package app.layout;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class WebCardBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final LinearLayout cardWrapper;

  public final CardView cardView13;

  public final ImageView imageView;

  public final ProgressBar progressBar;

  public final TextView textView2;

  public final TextView textView3;

  public final WebView webViewBack;

  /**
   * textView2 and textView3 are adjacent parameters of the same type, so only their position
   * decides which field each lands in.
   */
  public WebCardBinding(ConstraintLayout rootView, LinearLayout cardWrapper,
      CardView cardView13, ImageView imageView,
      ProgressBar progressBar, TextView textView2, TextView textView3,
      WebView webViewBack) {
    this.rootView = rootView;
    this.cardWrapper = cardWrapper;
    this.cardView13 = cardView13;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.webViewBack = webViewBack;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
