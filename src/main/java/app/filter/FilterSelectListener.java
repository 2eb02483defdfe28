package app.filter;

import app.pdf.tasks.PdfActivity;

/** Told by BlockTransformer that an image of the editor's page was resized; target is the editor. */
public final class FilterSelectListener {
    public final Object target;

    public FilterSelectListener(PdfActivity editor) {
        this.target = editor;
    }

    public void onTransformed() {
        ((PdfActivity) this.target).view.invalidate();
    }
}
