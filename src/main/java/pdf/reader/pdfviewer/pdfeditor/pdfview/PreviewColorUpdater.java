/*
 * Applies an invert-color flag and a background color to a document core, then posts a redraw of
 * the reader view to the activity's main handler. The core is changed on whatever thread runs this
 * task, while the redraw runs on the main handler. Nothing is changed once the activity is
 * finishing or destroyed.
 */
package pdf.reader.pdfviewer.pdfeditor.pdfview;

import lib.editor.pdfeditor.ReaderView;
import lib.editor.pdfeditor.ZjPDFCore;

/**
 * 颜色更新任务：设置反色与背景色后刷新阅读视图
 */
public final class PreviewColorUpdater implements Runnable {
    public final PDFPreviewActivity activity;
    public final ZjPDFCore core;
    public final boolean invertColor;
    public final int backgroundColor;

    public PreviewColorUpdater(PDFPreviewActivity activity, ZjPDFCore core, boolean invertColor, int backgroundColor) {
        this.activity = activity;
        this.core = core;
        this.invertColor = invertColor;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        core.setInvertColor(invertColor);
        core.setBackgroundColor(backgroundColor);

        activity.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The activity may have replaced its core or dropped its reader view before this
                // posted step runs. In either case the redraw is skipped, so it never targets a
                // different document.
                if (activity.pdfCore != core || activity.readerView == null) {
                    return;
                }
                boolean refreshFlag = ReaderView.refreshFlag;
                activity.readerView.refreshPages();
                activity.readerView.updateLayout(false);
            }
        });
    }
}
