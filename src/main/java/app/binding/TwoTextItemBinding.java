/*
 * Holds two text views and their ConstraintLayout root for one item. It has no inflate method, so
 * the caller must supply views already found in the layout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TwoTextItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView pdf;

  @NonNull
  public final AppCompatTextView pdfLoading;

  public TwoTextItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView pdf,
      @NonNull AppCompatTextView pdfLoading) {
    this.rootView = rootView;
    this.pdf = pdf;
    this.pdfLoading = pdfLoading;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
