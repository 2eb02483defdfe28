/*
 * Keeps the tip dialog's root, title, content and single OK label as final fields. They are filled
 * once by the constructor and never looked up here.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binds the simple tip dialog's layout (dialog_simple_tip). */
public final class SimpleTipBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView contentTv;
    @NonNull
    public final TextView operateOk;
    @NonNull
    public final TextView titleTv;

    /**
     * The order is content, OK, title. All three are TextViews, so a swapped pair compiles and
     * binds the wrong view.
     */
    public SimpleTipBinding(@NonNull ConstraintLayout root, @NonNull TextView contentTv,
            @NonNull TextView operateOk, @NonNull TextView titleTv) {
        this.root = root;
        this.contentTv = contentTv;
        this.operateOk = operateOk;
        this.titleTv = titleTv;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
