/*
 * Holds a LinearLayout root with a top and a bottom line, which the caller finds and passes in.
 * getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SeparatorBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final View lineBottom;

    @NonNull
    public final View lineTop;

    /**
     * Bottom comes before top in the arguments; both are plain Views, so a swap would still
     * compile.
     */
    public SeparatorBinding(@NonNull LinearLayout rootView, @NonNull View lineBottom,
            @NonNull View lineTop) {
        this.rootView = rootView;
        this.lineBottom = lineBottom;
        this.lineTop = lineTop;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
