/*
 * Couples a WebView with a ProgressBar under a ConstraintLayout root, all passed in by the caller.
 * getRoot returns that root, and nothing here links the bar to page loading.
 */
package app.layout;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class WebProgressBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ProgressBar progressBar;

  public final WebView webView;

  public WebProgressBinding(ConstraintLayout rootView,
      ProgressBar progressBar, WebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
