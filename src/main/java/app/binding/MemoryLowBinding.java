/*
 * Holds the low-memory sheet's root, its confirm button and the two labels for needed and
 * remaining space as final public fields. The caller looks the views up and passes them in, and
 * getRoot returns the ConstraintLayout given first.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binds the low-memory sheet's layout (dialog_memory_low). */
public final class MemoryLowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView confirmButton;
    @NonNull
    public final TextView neededSpace;
    @NonNull
    public final TextView remainSpace;

    /**
     * neededSpace and remainSpace are both TextView, so swapping them compiles but shows each
     * amount in the other's label.
     */
    public MemoryLowBinding(@NonNull ConstraintLayout root, @NonNull TextView confirmButton,
            @NonNull TextView neededSpace, @NonNull TextView remainSpace) {
        this.root = root;
        this.confirmButton = confirmButton;
        this.neededSpace = neededSpace;
        this.remainSpace = remainSpace;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
