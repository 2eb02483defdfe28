/*
 * Holds a LinearLayout root and two AppCompatTextView children in final fields; the constructor
 * only stores them and getRoot returns the layout. Its fields mirror ConstraintTextPairBinding's,
 * but the root is a LinearLayout and there is no inflate method.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class LinearTextPairBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView textView1;

  @NonNull
  public final AppCompatTextView textView2;

  public LinearTextPairBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView textView1, @NonNull AppCompatTextView textView2) {
    this.rootView = rootView;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
