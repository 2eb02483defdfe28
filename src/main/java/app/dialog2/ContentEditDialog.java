package app.dialog2;

import android.view.ViewGroup;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.binding.DialogPreviewAddTextBinding;

/**
 * The dialog that edits a text's content over the page. A space under the content keeps the colour
 * palette clear of the keyboard: PaddingLayoutListener shows it only in portrait while the bottom
 * inset is small, ViewHeightSyncListener keeps it as tall as the palette.
 */
public class ContentEditDialog extends Dialog {
    public static final int DEFAULT_STATE = 0;
    /** The orientation of the configuration the dialog was made in (1: portrait). */
    public int orientation;
    private DialogPreviewAddTextBinding binding;

    public ContentEditDialog(Context context) {
        super(context);
        orientation = context.getResources().getConfiguration().orientation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (DialogPreviewAddTextBinding) new app.adjust.IndexedLambda(this, 10).invoke();
        setContentView(binding.getRoot());
        binding.getRoot().addOnLayoutChangeListener(new PaddingLayoutListener(this));
        binding.colorPalette.addOnLayoutChangeListener(new ViewHeightSyncListener(this));
        // the swatches take the viewer's text colours, each with its colour dot (PdfOptionClickListener kind 10 marks the one picked)
        smallPadding = Math.round(6 * getContext().getResources().getDisplayMetrics().density);
        largePadding = Math.round(2 * getContext().getResources().getDisplayMetrics().density);
        int[] colors = previewActivity != null ? previewActivity.textColors : new int[0];
        View picked = null;
        for (int i = 0; i < binding.paintColor.getChildCount(); i++) {
            android.widget.FrameLayout swatch = (android.widget.FrameLayout) binding.paintColor.getChildAt(i);
            if (i >= colors.length) {
                swatch.setVisibility(View.GONE);
                continue;
            }
            View dot = new View(getContext());
            dot.setBackgroundColor(colors[i]);
            swatch.addView(dot, new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            colorMap.put(swatch.getId(), colors[i]);
            swatch.setOnClickListener(new app.callbacks3.PdfOptionClickListener(this, 10));
            if (colors[i] == textColor) picked = swatch;
        }
        currentColor = textColor;
        binding.editText.setTextColor(textColor);
        if (picked != null) {
            picked.performClick();
            binding.colorPalette.post(new preview.callbacks.PreviewTask(5, this, picked)); // the picked swatch scrolled into the middle
        }
        binding.clearContentImg.setOnClickListener(new app.callbacks3.ClickDispatcher2(this, 12));
        binding.toolbarOkImg.setOnClickListener(new app.listeners2.ClickListener(this, 12));
        binding.toolbarBackImg.setOnClickListener(new app.ixmeren.MultiClickListener(this, 14));
    }

    public DialogPreviewAddTextBinding getBinding() {
        return binding;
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
        this.pageIndex = activity.activePage.pageIndex;
    }
}
