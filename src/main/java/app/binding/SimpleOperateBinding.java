/*
 * Holds the two-button dialog's title, content, negative and positive labels as final fields, set
 * once by the constructor. It does no lookups of its own, so the dialog must find each view and
 * pass it in.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The views of the simple two-button dialog (dialog_simple_operate); BaseSimpleOperateDialog finds them. */
public final class SimpleOperateBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final TextView contentTv;
    @NonNull public final TextView negativeTv;
    @NonNull public final TextView positiveTv;
    @NonNull public final AppCompatTextView titleTv;

    /**
     * Three of the four labels are plain TextViews, so swapping negativeTv and positiveTv compiles
     * and reverses the buttons. Only titleTv must be an AppCompatTextView.
     */
    public SimpleOperateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView contentTv,
            @NonNull TextView negativeTv, @NonNull TextView positiveTv, @NonNull AppCompatTextView titleTv) {
        this.rootView = rootView;
        this.contentTv = contentTv;
        this.negativeTv = negativeTv;
        this.positiveTv = positiveTv;
        this.titleTv = titleTv;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
