/*
 * Gives typed access to the views of the page_another_dialog layout: a close image, cancel and OK
 * cards with their labels, two content texts and a divider row. The static inflate builds that
 * tree, looks up each required child by id in a fixed order and passes the found views to the
 * constructor; getRoot then returns the root. A missing child stops construction with a
 * NullPointerException that names its id.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollemex.centersdk.R;

public final class AnotherDialogBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView closeButton;

  public final CardView cancelCard;

  public final CardView cancelBgWhiteCard;

  public final CardView okCard;

  public final TextView cancelText;

  public final TextView contentText;

  public final TextView contentText2;

  public final TextView okText;

  public final LinearLayout divider;

  /**
   * Parameters bind to fields by position, not by name (btnClose to closeButton, viewLine to
   * divider). The TextViews share a type, as do the CardViews, so swapped arguments still compile.
   */
  public AnotherDialogBinding(ConstraintLayout rootView, ImageView btnClose,
      CardView cvCancel, CardView cvCancelBgWhite, CardView cvOk,
      TextView tvCancel, TextView tvConText, TextView tvConText2,
      TextView tvOk, LinearLayout viewLine) {
    this.rootView = rootView;
    this.closeButton = btnClose;
    this.cancelCard = cvCancel;
    this.cancelBgWhiteCard = cvCancelBgWhite;
    this.okCard = cvOk;
    this.cancelText = tvCancel;
    this.contentText = tvConText;
    this.contentText2 = tvConText2;
    this.okText = tvOk;
    this.divider = viewLine;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static AnotherDialogBinding inflate(LayoutInflater inflater) {
    // With no parent and attachToRoot false, the returned root is unattached, so the caller must
    // add getRoot() somewhere before it can show.
    View rootView = inflater.inflate(R.layout.page_another_dialog, null, false);
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // cardView, cv_cancel_bg_white_inner, tv_cancel_bg_white and view3 are stored in no field.
      // Each must still exist, because a null for any of them jumps to the exception like the
      // rest.
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cv_cancel;
      CardView cvCancel = ViewBindings.findChildViewById(rootView, id);
      if (cvCancel == null) {
        break missingId;
      }

      id = R.id.cv_cancel_bg_white;
      CardView cvCancelBgWhite = ViewBindings.findChildViewById(rootView, id);
      if (cvCancelBgWhite == null) {
        break missingId;
      }

      id = R.id.cv_cancel_bg_white_inner;
      CardView cvCancelBgWhiteInner = ViewBindings.findChildViewById(rootView, id);
      if (cvCancelBgWhiteInner == null) {
        break missingId;
      }

      id = R.id.cv_ok;
      CardView cvOk = ViewBindings.findChildViewById(rootView, id);
      if (cvOk == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_cancel_bg_white;
      TextView tvCancelBgWhite = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelBgWhite == null) {
        break missingId;
      }

      id = R.id.tv_con_text;
      TextView tvConText = ViewBindings.findChildViewById(rootView, id);
      if (tvConText == null) {
        break missingId;
      }

      id = R.id.tv_con_text_2;
      TextView tvConText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvConText2 == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view_line;
      LinearLayout viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The cast requires the layout's top
      // element to be a ConstraintLayout; otherwise it throws ClassCastException.
      return new AnotherDialogBinding((ConstraintLayout) rootView, btnClose, cvCancel,
          cvCancelBgWhite, cvOk, tvCancel, tvConText, tvConText2, tvOk, viewLine);
    }
    // id still holds the failed lookup. If tv_ok is absent, for instance, the message ends with
    // its full resource name, in package:type/entry form ending id/tv_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
