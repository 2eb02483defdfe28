/*
 * Runnable that turns touch dispatch back on for the home screen's intercepting layout. When
 * enabled is false, it also posts the pending-guide step to the content view.
 */
package app.callbacks3;

import android.view.View;

import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.InterceptTouchFrameLayout;

public final class HomeTouchRestoreRunnable implements Runnable {
    public final PdfReaderHomeActivity activity;
    public final boolean enabled;

    public HomeTouchRestoreRunnable(PdfReaderHomeActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        PdfReaderHomeActivity homeActivity = activity;

        InterceptTouchFrameLayout layout = homeActivity.touchLayout;
        if (layout != null) {
            layout.setDispatchTouchEvent(true);
        }

        // Posting code 1 of HomeDeferredAction runs showPendingGuide on a later pass of the
        // content view's message queue. With no content view, the guide step is skipped.
        if (!enabled) {
            View contentView = homeActivity.contentView;
            if (contentView != null) {
                contentView.post(new HomeDeferredAction(homeActivity, 1));
            }
        }
    }
}
