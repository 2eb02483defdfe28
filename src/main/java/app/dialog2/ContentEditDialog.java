package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import pdf.reader.pdfviewer.pdfeditor.R;

/**
 * The dialog that edits a text's content over the page. A space under the content keeps the colour
 * palette clear of the keyboard: PaddingLayoutListener shows it only in portrait while the bottom
 * inset is small, ViewHeightSyncListener keeps it as tall as the palette.
 */
public class ContentEditDialog extends Dialog {
    public static final int DEFAULT_STATE = 0;
    /** The orientation of the configuration the dialog was made in (1: portrait). */
    public int orientation;
    private Binding binding;

    public ContentEditDialog(Context context) {
        super(context);
        orientation = context.getResources().getConfiguration().orientation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.dialog_content_edit_rest, null, false);
        binding = new Binding((ConstraintLayout) root, root.findViewById(R.id.contentEditBottomSpace), root.findViewById(R.id.contentEditPalette));
        binding.editText = root.findViewById(R.id.contentEditText);
        setContentView(root);
        root.addOnLayoutChangeListener(new PaddingLayoutListener(this));
        binding.colorPalette.addOnLayoutChangeListener(new ViewHeightSyncListener(this));
    }

    public Binding getBinding() {
        return binding;
    }

    /** The views of dialog_content_edit_rest that the dialog's listeners use. */
    public static final class Binding {
        public final ConstraintLayout contentLayout;
        public final View bottomSpace;
        public final View colorPalette;
        /** The text field (ClickDispatcher2 kind 12 clears it). */
        public android.widget.EditText editText;

        public Binding(ConstraintLayout contentLayout, View bottomSpace, View colorPalette) {
            this.contentLayout = contentLayout;
            this.bottomSpace = bottomSpace;
            this.colorPalette = colorPalette;
        }
    }

    /** The viewer the dialog edits over; touches outside the dialog's box go on to its pages (ActivityListener). */
    public pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity previewActivity;

    /** The palette's swatches: each swatch view's id and its colour (PdfOptionClickListener kind 10); the colour picked. */
    public final java.util.Map<Integer, Integer> colorMap = new java.util.LinkedHashMap<>();
    public int currentColor;
    /** The swatch's padding, and the picked swatch's. */
    public int smallPadding;
    public int largePadding;

    /** The text block being edited (its id; 0 for a new one) and the page it is on (listeners2.ClickListener kind 12's OK hands both to the viewer). */
    public int selectedItemId;
    public int pageIndex;
    /** Done (MultiClickListener kind 14): the viewer's text takes the colour picked, and the dialog closes. */
    public void submit() {
        if (previewActivity != null) pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity.applyTextColor(previewActivity, currentColor);
        dismiss();
    }

    /** The content's first measured height (-1 until measured; LayoutChangeHandler's other kind keeps it). */
    public int minContentHeight = -1;

    /** The view it sits over, that view's height, the text's colour and size; the text it starts with. */
    public android.view.View anchorView;
    public int anchorHeight;
    public int textColor;
    public int textSize;
    public String inputText;

    public ContentEditDialog(pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity activity, android.view.View anchorView, int anchorHeight, int textColor, int textSize) {
        this(activity);
        this.anchorView = anchorView;
        this.anchorHeight = anchorHeight;
        this.textColor = textColor;
        this.textSize = textSize;
    }
}
