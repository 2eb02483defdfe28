/*
 * Holds two LinearLayouts and their LinearLayout root. It is built only through its constructor,
 * and getRoot returns the stored root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ThreeLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout black;

  @NonNull
  public final LinearLayout gray;

  public ThreeLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout black,
      @NonNull LinearLayout gray) {
    this.rootView = rootView;
    this.black = black;
    this.gray = gray;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
