/*
 * Inflates the rename layout and, in the private constructor, finds its name field, clear icon,
 * error row and the two buttons. All fields are therefore fixed once inflate returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import pdf.reader.pdfviewer.pdfeditor.R;

/** The views of the rename dialog (dialog_rename). */
public final class RenameBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final EditText etName;
    @NonNull public final ImageView ivClear;
    @NonNull public final LinearLayout wrongLl;
    @NonNull public final TextView tvOk;
    @NonNull public final TextView tvCancel;

    private RenameBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.etName = rootView.findViewById(R.id.et_name);
        this.ivClear = rootView.findViewById(R.id.iv_clear);
        this.wrongLl = rootView.findViewById(R.id.wrong_ll);
        this.tvOk = rootView.findViewById(R.id.tv_ok);
        this.tvCancel = rootView.findViewById(R.id.tv_cancel);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RenameBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and then calling addView gives the same view tree as
        // attaching directly. It also keeps root as the layout's own LinearLayout instead of the
        // parent, which inflate would return if attached.
        View root = inflater.inflate(R.layout.dialog_rename, parent, false);
        // The parent may be null only when attachToParent is false; otherwise addView is called on
        // null and throws.
        if (attachToParent) {
            parent.addView(root);
        }
        // Throws ClassCastException if dialog_rename's root is not a LinearLayout.
        return new RenameBinding((LinearLayout) root);
    }
}
