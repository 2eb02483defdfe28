package includes;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the page manager's tips bar (the include whose root is the tipsLl row, with its
 * close icon tipsCloseIv), as app.callbacks3.LayoutBinder builds it and app.binding.PageManagerBinding holds it.
 */
public final class SelectionBarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout tipsLl;

    @NonNull
    public final AppCompatImageView tipsCloseIv;

    public SelectionBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout tipsLl,
            @NonNull AppCompatImageView tipsCloseIv) {
        this.rootView = rootView;
        this.tipsLl = tipsLl;
        this.tipsCloseIv = tipsCloseIv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
