package app.ui.tasks;

import android.view.View;

import lib.editor.pdfeditor.ZjPDFCore;
import pdf.reader.pdfviewer.pdfeditor.feature.pdf2word.PDFConvertPreviewActivity;

/** Main-thread step after a worker changed the engine: kind 0 has the PDF-to-Word preview redraw with the core's new colours. */
public final class ContainerNode implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public ContainerNode(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        PDFConvertPreviewActivity activity = (PDFConvertPreviewActivity) target;
        activity.pdfCore = (ZjPDFCore) arg;
        View preview = activity.getPreviewView();
        if (preview != null) preview.invalidate();
    }
}
