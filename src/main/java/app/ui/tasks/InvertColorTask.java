package app.ui.tasks;

import lib.editor.pdfeditor.ZjPDFCore;

import pdf.reader.pdfviewer.pdfeditor.feature.pdf2word.PDFConvertPreviewActivity;

public final class InvertColorTask implements Runnable {

    public final PDFConvertPreviewActivity activity;
    public final boolean invertColor;
    public final int backgroundColor;
    public final ZjPDFCore pdfCore;

    public InvertColorTask(
            PDFConvertPreviewActivity activity,
            ZjPDFCore pdfCore,
            boolean invertColor,
            int backgroundColor
    ) {
        this.activity = activity;
        this.pdfCore = pdfCore;
        this.invertColor = invertColor;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public void run() {
        PDFConvertPreviewActivity.Companion companion = PDFConvertPreviewActivity.Companion;
        PDFConvertPreviewActivity activity = this.activity;
        if (activity.isFinishing() || activity.isDestroyed())
            return;

        ZjPDFCore pdfCore = this.pdfCore;
        pdfCore.setInvertColor(invertColor);
        pdfCore.setBackgroundColor(backgroundColor);
        activity.mainHandler.post(new ContainerNode(0, activity, pdfCore));
    }

}
