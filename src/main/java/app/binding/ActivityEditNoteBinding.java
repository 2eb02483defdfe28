package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.FormatPanelView;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.textedit.CustomEditText;

/** Binds the note editor's layout (activity_edit_note). */
public final class ActivityEditNoteBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final Button undoButton;
    @NonNull
    public final Button redoButton;
    @NonNull
    public final Button boldButton;
    @NonNull
    public final Button italicButton;
    @NonNull
    public final Button saveButton;
    @NonNull
    public final CustomEditText titleEdit;
    @NonNull
    public final CustomEditText contentEdit;
    @NonNull
    public final FormatPanelView stylePanel;

    private ActivityEditNoteBinding(@NonNull LinearLayout root) {
        this.root = root;
        this.undoButton = root.findViewById(R.id.btn_undo);
        this.redoButton = root.findViewById(R.id.btn_redo);
        this.boldButton = root.findViewById(R.id.btn_bold);
        this.italicButton = root.findViewById(R.id.btn_italic);
        this.saveButton = root.findViewById(R.id.btn_save);
        this.titleEdit = root.findViewById(R.id.edit_title);
        this.contentEdit = root.findViewById(R.id.edit_content);
        this.stylePanel = root.findViewById(R.id.style_panel);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ActivityEditNoteBinding inflate(@NonNull LayoutInflater inflater) {
        return new ActivityEditNoteBinding((LinearLayout) inflater.inflate(R.layout.activity_edit_note, null, false));
    }
}
