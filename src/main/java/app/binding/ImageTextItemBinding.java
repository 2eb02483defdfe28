/*
 * Holds an image view, a text view and two ConstraintLayouts for one item. It is built only
 * through the constructor, since it has no inflate method.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageTextItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TextView text;

  /**
   * This field is typed as ConstraintLayout. The item's TextView is the text field.
   */
  @NonNull
  public final ConstraintLayout textView;

  public ImageTextItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull LinearLayout layout,
      @NonNull TextView text, @NonNull ConstraintLayout textView, @NonNull LinearLayout topView,
      @NonNull LinearLayout web) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.text = text;
    this.textView = textView;
  }

  /**
   * Returns the same object as getRoot, but typed as ConstraintLayout, so callers can use
   * ConstraintLayout methods without a cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
