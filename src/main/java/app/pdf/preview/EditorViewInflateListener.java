package app.pdf.preview;

import android.text.InputFilter;
import android.view.View;
import android.view.ViewStub;

import lib.zj.text.editor.EditorView;

import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;
import app.support.PatternStripFilter;

public final class EditorViewInflateListener implements ViewStub.OnInflateListener {
    public final PDFPreviewActivity previewActivity;

    public EditorViewInflateListener(PDFPreviewActivity activity) {
        this.previewActivity = activity;
    }

    @Override
    public final void onInflate(ViewStub stub, View inflated) {
        this.previewActivity.editorView = (EditorView) inflated;
        this.previewActivity.editorView.setFilters(new InputFilter[]{new PatternStripFilter()});
        if (this.previewActivity.readerView != null) {
            this.previewActivity.readerView.textEditor = this.previewActivity.editorView;
            this.previewActivity.readerView.textEditor.setListener(this.previewActivity.readerView);
        }
    }
}
