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
 * View binding for a panel with a card wrapper, image, progress bar, RecyclerView, a second
 * LinearLayout, a table row and two text views.
 */
public final class ListPanelBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final LinearLayout cardWrapper;

  public final CardView cardView12;

  public final ImageView imageView16;

  public final ProgressBar progressBar10;

  public final RecyclerView rcCrop;

  public final LinearLayout repickImage;

  public final TableRow tableRow16;

  public final TextView textView2;

  public final TextView textView3;

  /**
   * Argument order must match the field list; wrapper, repickImage and each pair of TextViews
   * share a type, so swapped arguments still compile.
   */
  public ListPanelBinding(ConstraintLayout rootView,
      LinearLayout cardWrapper, CardView cardView12,
      ImageView imageView16, ProgressBar progressBar10,
      RecyclerView rcCrop, LinearLayout repickImage,
      TableRow tableRow16, TextView textView2, TextView textView3) {
    this.rootView = rootView;
    this.cardWrapper = cardWrapper;
    this.cardView12 = cardView12;
    this.imageView16 = imageView16;
    this.progressBar10 = progressBar10;
    this.rcCrop = rcCrop;
    this.repickImage = repickImage;
    this.tableRow16 = tableRow16;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
