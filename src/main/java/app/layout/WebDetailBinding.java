package app.layout;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding grouping a checkbox, two cards, caption, image, progress bar and WebView under a
 * ConstraintLayout root.
 */
public final class WebDetailBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final CheckBox checkBox;

  public final CardView cardFirst;

  public final CardView cardSecond;

  public final TextView captionText;

  public final ImageView imageView;

  public final LinearLayout linearLayoutWrapper;

  public final ProgressBar progressBar;

  public final WebView webView;

  /**
   * Views are stored as passed with no null check, so a missing view surfaces only when a field is
   * used.
   */
  public WebDetailBinding(ConstraintLayout rootView, CheckBox checkBox,
      CardView cardFirst, CardView cardSecond, TextView captionText,
      ImageView imageView, LinearLayout linearLayoutWrapper,
      ProgressBar progressBar, WebView webView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.cardFirst = cardFirst;
    this.cardSecond = cardSecond;
    this.captionText = captionText;
    this.imageView = imageView;
    this.linearLayoutWrapper = linearLayoutWrapper;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
