/*
 * Keeps the ConstraintLayout root of a search bar with its label text, editable search field and
 * header image, all set once by the constructor. getRoot returns the root.
 */
package app.layout;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SearchBarBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView text;

  public final EditText search;

  public final ImageView imageHeader;

  public SearchBarBinding(ConstraintLayout rootView, TextView text,
      EditText search, ImageView imageHeader) {
    this.rootView = rootView;
    this.text = text;
    this.search = search;
    this.imageHeader = imageHeader;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
