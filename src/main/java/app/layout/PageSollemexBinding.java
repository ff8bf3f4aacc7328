package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollemex.centersdk.R;

/**
 * View binding of the news center page: the news list inside a pull-to-refresh layout, and the
 * footer shown while the next page loads, under a LinearLayout root.
 */
public final class PageSollemexBinding implements ViewBinding {
  /**
   * Set once in the constructor; inflate hands them out only when all three views exist.
   */
  public final LinearLayout rootView;

  public final RecyclerView rvMain;

  public final SwipeRefreshLayout swipeRefresh;

  public final LinearLayout footerLayout;

  public PageSollemexBinding(LinearLayout rootView, RecyclerView rvMain,
      SwipeRefreshLayout swipeRefresh, LinearLayout footerLayout) {
    this.rootView = rootView;
    this.rvMain = rvMain;
    this.swipeRefresh = swipeRefresh;
    this.footerLayout = footerLayout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must attach getRoot() to a
   * window or container before it shows.
   */
  public static PageSollemexBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied until it is attached.
    View rootView = inflater.inflate(R.layout.page_sollemex, null, false);
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checked in this order, so with several views missing, footerLayout is the one reported.
    missingId: {
      id = R.id.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new PageSollemexBinding((LinearLayout) rootView, rvMain, swipeRefresh, footerLayout);
    }
    // The full resource name, e.g. "package:id/name", goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
