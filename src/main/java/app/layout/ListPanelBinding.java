package app.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the exchange sub-page: small banner, app card, back image, progress bar,
 * rate list, tab header, currency row and the app's name and description.
 */
public final class ListPanelBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final LinearLayout viewBannerSmall;

  public final CardView cvApp;

  public final ImageView imgBack;

  public final ProgressBar progressBar;

  public final RecyclerView rvExchange;

  public final LinearLayout tabHeader;

  public final TableRow tableCurrency;

  public final TextView tvDesApp;

  public final TextView tvNameApp;

  /**
   * Argument order must match the field list; viewBannerSmall and tabHeader, and the two
   * TextViews, share a type, so swapped arguments still compile.
   */
  public ListPanelBinding(ConstraintLayout rootView,
      LinearLayout viewBannerSmall, CardView cvApp,
      ImageView imgBack, ProgressBar progressBar,
      RecyclerView rvExchange, LinearLayout tabHeader,
      TableRow tableCurrency, TextView tvDesApp, TextView tvNameApp) {
    this.rootView = rootView;
    this.viewBannerSmall = viewBannerSmall;
    this.cvApp = cvApp;
    this.imgBack = imgBack;
    this.progressBar = progressBar;
    this.rvExchange = rvExchange;
    this.tabHeader = tabHeader;
    this.tableCurrency = tableCurrency;
    this.tvDesApp = tvDesApp;
    this.tvNameApp = tvNameApp;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
