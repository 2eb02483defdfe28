/*
 * Inflates the export page-format layout and resolves its ten child views by id once, so callers
 * get typed fields instead of calling findViewById themselves. The only way to create one is the
 * static inflate method. It inflates the layout, attaches it if asked, and passes the root to the
 * private constructor, which does the lookups. Three option views each pair with a label and a
 * check image by name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pdf.reader.pdfviewer.pdfeditor.R;

/** Binds the export page-format panel (dialog_export_options). */
public final class ExportOptionsBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final View optionAskEveryTime;
    @NonNull public final View optionA4Size;
    @NonNull public final View optionMobileNoteSize;
    @NonNull public final TextView tvAskEveryTime;
    @NonNull public final TextView tvA4Size;
    @NonNull public final TextView tvMobileNoteSize;
    @NonNull public final ImageView ivAskEveryTimeCheck;
    @NonNull public final ImageView ivA4SizeCheck;
    @NonNull public final ImageView ivMobileNoteSizeCheck;
    @NonNull public final TextView btnOk;

    private ExportOptionsBinding(@NonNull LinearLayout root) {
        this.root = root;
        // Each lookup searches only the tree just inflated, so every id must belong to
        // dialog_export_options.
        optionAskEveryTime = root.findViewById(R.id.option_ask_every_time);
        optionA4Size = root.findViewById(R.id.option_a4_size);
        optionMobileNoteSize = root.findViewById(R.id.option_mobile_note_size);
        tvAskEveryTime = root.findViewById(R.id.tv_ask_every_time);
        tvA4Size = root.findViewById(R.id.tv_a4_size);
        tvMobileNoteSize = root.findViewById(R.id.tv_mobile_note_size);
        ivAskEveryTimeCheck = root.findViewById(R.id.iv_ask_every_time_check);
        ivA4SizeCheck = root.findViewById(R.id.iv_a4_size_check);
        ivMobileNoteSizeCheck = root.findViewById(R.id.iv_mobile_note_size_check);
        btnOk = root.findViewById(R.id.btn_ok);
    }

    @NonNull
    public static ExportOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root instead of the parent.
        // The parent, if given, still supplies layout params for the root's layout_ attributes,
        // and attaching is then done by hand below.
        View root = inflater.inflate(R.layout.dialog_export_options, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast requires the layout's top element to be a LinearLayout; any other root type
        // throws ClassCastException here.
        return new ExportOptionsBinding((LinearLayout) root);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
