/*
 * Inflates the note editor's layout and finds each of its views by id under the root, storing them
 * as final fields. The static inflate is the only way to get an instance: it builds the tree with
 * no parent and hands the root to the private constructor. Fields declared after the constructor,
 * such as the draft hints and the ad container, are still assigned inside it, as Java requires for
 * final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.FormatPanelView;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.textedit.CustomEditText;

/** Binds the note editor's layout (activity_edit_note). */
public final class ActivityEditNoteBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final Button undoButton;
    @NonNull
    public final Button redoButton;
    @NonNull
    public final Button boldButton;
    @NonNull
    public final Button italicButton;
    @NonNull
    public final Button underlineButton;
    @NonNull
    public final Button strikethroughButton;
    @NonNull
    public final Button saveButton;
    @NonNull
    public final CustomEditText titleEdit;
    @NonNull
    public final CustomEditText contentEdit;
    @NonNull
    public final FormatPanelView stylePanel;
    /** The text-colour tool of the editor bar, its swatch icon and the colour bar it opens. */
    @NonNull
    public final FrameLayout colorButton;
    @NonNull
    public final ImageView colorIcon;
    @NonNull
    public final RecyclerView colorBarLayout;

    /**
     * Looks every view up once, at construction. findViewById searches the whole tree under root,
     * so each id only needs to be unique within this layout.
     */
    private ActivityEditNoteBinding(@NonNull ConstraintLayout root) {
        this.root = root;
        this.undoButton = root.findViewById(R.id.btn_undo);
        this.redoButton = root.findViewById(R.id.btn_redo);
        this.boldButton = root.findViewById(R.id.btn_bold);
        this.italicButton = root.findViewById(R.id.btn_italic);
        this.underlineButton = root.findViewById(R.id.btn_underline);
        this.strikethroughButton = root.findViewById(R.id.btn_strikethrough);
        this.saveButton = root.findViewById(R.id.btn_save);
        this.titleEdit = root.findViewById(R.id.edit_title);
        this.contentEdit = root.findViewById(R.id.edit_content);
        this.stylePanel = root.findViewById(R.id.style_panel);
        this.colorButton = root.findViewById(R.id.btn_color);
        this.colorIcon = root.findViewById(R.id.color_icon);
        this.colorBarLayout = root.findViewById(R.id.color_bar_layout);
        this.titleHint = root.findViewById(R.id.note_title_hint);
        this.contentHint = root.findViewById(R.id.note_content_hint);
        this.footerView = root.findViewById(R.id.note_draft_footer);
        this.adContainer = root.findViewById(R.id.note_ad_container);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Creates a fresh view tree on every call, so each binding owns its own views.
     */
    @NonNull
    public static ActivityEditNoteBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root element's own layout_* attributes have no container to be
        // resolved against. The cast assumes the layout's root element is a ConstraintLayout; any
        // other type throws ClassCastException.
        return new ActivityEditNoteBinding((ConstraintLayout) inflater.inflate(R.layout.activity_edit_note, null, false));
    }

    /** The draft restore's hints under the title and the body, and the draft notice. */
    @NonNull
    public final TextView titleHint;
    @NonNull
    public final TextView contentHint;
    @NonNull
    public final TextView footerView;

    /** The banner's place (CallbackDispatcher2 kind 0 shows it once an ad is up). */
    public final android.widget.FrameLayout adContainer;
}
