/*
 * Inflates the delete-confirmation dialog and finds its views by id: the title and content texts,
 * the option row with its check box, the loading indicator, and the cancel and delete buttons.
 * Only inflate creates an instance; it passes the cast root to the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import pdf.reader.pdfviewer.pdfeditor.R;

/** The views of the delete confirmation dialog (dialog_delete_confirm). */
public final class DialogDeleteConfirmBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView tvContent;
    @NonNull public final LinearLayout optionLl;
    @NonNull public final CheckBox checkView;
    @NonNull public final ProgressBar loadingView;
    @NonNull public final Button btnCancel;
    @NonNull public final Button btnDelete;

    private DialogDeleteConfirmBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.tvTitle = rootView.findViewById(R.id.tv_title);
        this.tvContent = rootView.findViewById(R.id.tv_content);
        this.optionLl = rootView.findViewById(R.id.option_ll);
        this.checkView = rootView.findViewById(R.id.check_view);
        this.loadingView = rootView.findViewById(R.id.loading_view);
        this.btnCancel = rootView.findViewById(R.id.btn_cancel);
        this.btnDelete = rootView.findViewById(R.id.btn_delete);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDeleteConfirmBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the returned view is the new root. Attaching happens next
        // and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_delete_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast requires the layout's root element to be a LinearLayout; any other type throws
        // ClassCastException here.
        return new DialogDeleteConfirmBinding((LinearLayout) root);
    }
}
