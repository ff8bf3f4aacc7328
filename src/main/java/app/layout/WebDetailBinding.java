/*
 * Binds the views of page_webview_policy: an accept check box, two cards, a caption, an image, a
 * container row, a progress bar and a WebView. inflate creates the tree, resolves each child by id
 * and hands them to the constructor, whose parameter order differs from the lookup order. getRoot
 * returns the ConstraintLayout root. If any child is absent, inflate throws a NullPointerException
 * naming the resource instead of returning a partial binding.
 */
package app.layout;

import android.view.LayoutInflater;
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
import androidx.viewbinding.ViewBindings;
import com.sollemex.centersdk.R;

public final class WebDetailBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final CheckBox checkBox;

  public final CardView cardFirst;

  public final CardView cardSecond;

  public final TextView textView;

  public final ImageView imageView;

  public final LinearLayout container;

  public final ProgressBar progressBar;

  public final WebView webView;

  /**
   * captionText lands in the field textView, and linearLayoutWrapper in container. cardFirst and
   * cardSecond share a type, so swapping them still compiles.
   */
  public WebDetailBinding(ConstraintLayout rootView, CheckBox checkBox,
      CardView cardFirst, CardView cardSecond, TextView captionText,
      ImageView imageView, LinearLayout linearLayoutWrapper,
      ProgressBar progressBar, WebView webView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.cardFirst = cardFirst;
    this.cardSecond = cardSecond;
    this.textView = captionText;
    this.imageView = imageView;
    this.container = linearLayoutWrapper;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }


  /**
   * Inflates page_webview_policy with no parent and attachToRoot false, so the caller must attach
   * getRoot() before it shows.
   */
  public static WebDetailBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.page_webview_policy, null, false);
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in a fixed order, cardView1 first and webview last. When several views are
    // missing, only the earliest in this sequence is reported.
    missingId: {
      id = R.id.cardView1;
      CardView cardFirst = ViewBindings.findChildViewById(rootView, id);
      if (cardFirst == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardSecond = ViewBindings.findChildViewById(rootView, id);
      if (cardSecond == null) {
        break missingId;
      }

      id = R.id.checkbox_accept_policy;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The arguments are rearranged from lookup order into constructor order. The cast demands a
      // ConstraintLayout top element; otherwise it throws ClassCastException.
      return new WebDetailBinding((ConstraintLayout) rootView, checkBox, cardFirst, cardSecond,
          textView, imageView, container, progressBar, webView);
    }
    // id still holds the failed lookup. If webview is missing after seven successes, for example,
    // the message ends with the resource name for id/webview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
