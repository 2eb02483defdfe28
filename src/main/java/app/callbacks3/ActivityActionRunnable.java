/*
 * Runnable that holds one action code and one untyped target. When it runs, it casts the target to
 * the type that code expects and performs one step: moving the splash screen on, passing a button
 * or print object to a static method, settling the PDF preview on its page, or queuing work on a
 * task controller. Each code must be paired with a target of the matching type, or the cast throws
 * ClassCastException at run time. Codes 0 to 3 have their own branches, and every other value
 * takes the default branch.
 */
package app.callbacks3;

import com.google.android.material.button.MaterialButton;
import com.google.android.spw.wp.control.PrintWord;

import app.callbacks2.ViewEventCallback;
import app.insets.ActivityExtKt;
import app.work.TaskController;
import lib.editor.pdfeditor.ReaderView;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.SplashActivity;

public final class ActivityActionRunnable implements Runnable {
    public final int action;
    public final Object target;

    public ActivityActionRunnable(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        switch (this.action) {
            case 0:
                SplashActivity splashActivity = (SplashActivity) obj;
                // The splash activity may be finishing or destroyed by the time this runs, so the
                // next screen starts only while it is alive.
                if (!ActivityExtKt.isActivityDead(splashActivity)) {
                    SplashActivity.Companion companion = SplashActivity.Companion;
                    splashActivity.startNextScreen();
                    return;
                }
                return;
            case 1:
                MaterialButton.a((MaterialButton) obj);
                return;
            case 2:
                PDFPreviewActivity pDFPreviewActivity = (PDFPreviewActivity) obj;
                int displayedViewIndex = pDFPreviewActivity.readerView.getDisplayedViewIndex();
                // In page-flip mode an inner page jumps back to itself. At the last index (page
                // count minus one) the jump targets getPageCount(), one past that index: with 10
                // pages and index 9, it jumps to 10. Every other case jumps back to the current
                // index.
                if (ReaderView.pageFlipMode && displayedViewIndex > 0 && displayedViewIndex < pDFPreviewActivity.readerView.getPageCount() - 1) {
                    pDFPreviewActivity.readerView.jumpToPage(displayedViewIndex, true);

                } else if (displayedViewIndex >= pDFPreviewActivity.readerView.getPageCount() - 1) {
                    ReaderView readerView = pDFPreviewActivity.readerView;
                    readerView.jumpToPage(readerView.getPageCount(), true);
                } else {
                    pDFPreviewActivity.readerView.jumpToPage(displayedViewIndex, true);
                }
                // Layout is requested after whichever jump was made, and hidden controls are then
                // shown.
                pDFPreviewActivity.readerView.requestLayout();
                if (!pDFPreviewActivity.controlsShown) {
                    pDFPreviewActivity.showControls(true);
                    return;
                }
                return;
            case 3:
                TaskController controller = (TaskController) obj;
                // The work is handed to the controller's own executor, wrapped in a
                // ViewEventCallback, rather than run inline.
                controller.taskExecutor.execute(new ViewEventCallback(controller));
                return;
            default:
                PrintWord.q((PrintWord) obj);
                return;
        }
    }
}
