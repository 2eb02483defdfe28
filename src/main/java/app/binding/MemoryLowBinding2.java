/*
 * Mirrors MemoryLowBinding for the centred dialog, with AppCompatTextView fields under a tv
 * prefix: the root, the confirm button, and the needed and remaining space labels. The constructor
 * only stores the views the caller found, and getRoot returns the root given first.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binds the centred low-memory dialog's layout (dialog_center_memory_low). */
public final class MemoryLowBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatTextView tvConfirmButton;
    @NonNull
    public final AppCompatTextView tvNeededSpace;
    @NonNull
    public final AppCompatTextView tvRemainSpace;

    /**
     * All three text arguments share one type, so their order must follow the fields. Passing
     * tvRemainSpace second, for example, would bind it as the confirm button.
     */
    public MemoryLowBinding2(@NonNull ConstraintLayout root, @NonNull AppCompatTextView tvConfirmButton,
            @NonNull AppCompatTextView tvNeededSpace, @NonNull AppCompatTextView tvRemainSpace) {
        this.root = root;
        this.tvConfirmButton = tvConfirmButton;
        this.tvNeededSpace = tvNeededSpace;
        this.tvRemainSpace = tvRemainSpace;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
