/*
 * Bundles the delete choice dialog's root, the file name label and its move and delete labels as
 * final fields filled by the constructor. Nothing is looked up here, so the dialog must find the
 * views itself and pass them in root, name, move, delete order.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Binding of the delete choice dialog (RecycleFolderDialog): the file's name and its two choices. */
public final class RecycleFolderBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView nameText;
    public final TextView moveButton;
    public final TextView deleteButton;

    public RecycleFolderBinding(LinearLayout rootView, TextView nameText, TextView moveButton,
            TextView deleteButton) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.moveButton = moveButton;
        this.deleteButton = deleteButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
