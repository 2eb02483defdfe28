package pdf.reader.pdfviewer.pdfeditor.ui.myview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import db.entity.SignPath;
import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.signature.SignaturePad;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.signature.SignatureSaveTask;
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors;

/**
 * The screen a signature is drawn on: the pad, a button for the pen's size, undo and redo, one that clears it (the
 * viewer sets its listener: ActionClickListener2's last kind) and one that saves it (SignatureSaveTask), then hands
 * the saved signature to the callback.
 */
public class DrawSignView extends FrameLayout {
    public final Binding binding;
    public SignCallback callback;
    /** Whether a saved signature is also kept in the signature database. */
    public boolean keepSignature;

    public DrawSignView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        this.binding = new Binding(context);
        addView(this.binding.signaturePad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout bar = new LinearLayout(context);
        this.undoButton = new Button(context);
        this.undoButton.setText(R.string.note_undo);
        this.undoButton.setOnClickListener(new app.listeners2.ActionClickListener2(this, 12));
        this.redoButton = new Button(context);
        this.redoButton.setText(R.string.note_redo);
        this.redoButton.setOnClickListener(new preview.callbacks.ClickActionListener(this, 9));
        bar.addView(this.binding.popupButton);
        bar.addView(this.undoButton);
        bar.addView(this.redoButton);
        bar.addView(this.binding.btnClear);
        bar.addView(this.binding.btnSave);
        addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        this.binding.signaturePad.listener = this;
        this.binding.popupButton.setOnClickListener(v -> showSizePopup());
        this.binding.btnSave.setOnClickListener(v -> save());
    }

    public void clear() {
        this.binding.signaturePad.clear();
    }

    /**
     * The pen's size popup under its button: its bar sets the size the next strokes are drawn with
     * (PreviewActionHandler, its label showing the size); the button is selected while it shows.
     */
    public void showSizePopup() {
        LinearLayout box = new LinearLayout(getContext());
        box.setBackgroundColor(Color.WHITE);
        android.widget.TextView size = new android.widget.TextView(getContext());
        pdf.reader.pdfviewer.pdfeditor.ui.myview.preview.PreviewSeekBar bar = new pdf.reader.pdfviewer.pdfeditor.ui.myview.preview.PreviewSeekBar(getContext());
        bar.listener = new preview.callbacks.PreviewActionHandler(0, size, this);
        bar.setProgress(this.binding.signaturePad.getPaintSize());
        box.addView(size);
        box.addView(bar, new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels / 2, LayoutParams.WRAP_CONTENT));
        android.widget.PopupWindow popup = new android.widget.PopupWindow(box, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        popup.setOnDismissListener(new app.operate.SignPopupDismissListener(this));
        this.binding.popupButton.setSelected(true);
        popup.showAsDropDown(this.binding.popupButton);
    }

    /** Saves the strokes drawn, off the main thread. */
    public void save() {
        if (this.binding.signaturePad.hasStrokes()) {
            // SignatureSaveTask moves the strokes' points into its crop: they are saved once (its failure steps leave Save disabled).
            this.binding.btnSave.setEnabled(false);
            AppExecutors.getInstance().backgroundExecutor.execute(new SignatureSaveTask(this.binding.signaturePad, this.keepSignature));
        }
    }

    /** Called by SignatureSaveTask on the main thread with the signature's image file and its strokes. */
    public void onSignatureSaved(String imagePath, SignPath signPath) {
        if (imagePath != null && this.callback != null) {
            this.callback.onSignCreated(imagePath, signPath);
        }
    }

    /** Told of each signature saved. */
    public interface SignCallback {
        void onSignCreated(String imagePath, SignPath signPath);
    }

    /** The views of the screen. */
    public static final class Binding {
        public final SignaturePad signaturePad;
        public final Button btnSave;
        /** The pen's size (its popup: showSizePopup) and the pad's clear. */
        public final Button popupButton;
        public final Button btnClear;

        Binding(Context context) {
            this.signaturePad = new SignaturePad(context);
            this.btnSave = new Button(context);
            this.btnSave.setText(R.string.pdf_viewer_sign_save);
            this.popupButton = new Button(context);
            this.popupButton.setText(R.string.pdf_viewer_edit_size);
            this.btnClear = new Button(context);
            this.btnClear.setText(R.string.pdf_viewer_sign_clear);
        }
    }

    /** Undo and redo of the pad's strokes: ActionClickListener2 kind 12 takes the last stroke back, ClickActionListener's redo kind puts it back. */
    public Button undoButton;
    public Button redoButton;

    /** Undo is on while the signature has a stroke, redo while an undone stroke can come back. */
    public void refreshUndoRedoState() {
        if (this.undoButton != null) {
            this.undoButton.setEnabled(this.binding.signaturePad.hasStrokes());
            this.redoButton.setEnabled(!this.binding.signaturePad.redoActions.isEmpty());
        }
    }
}
