package pdf.reader.pdfviewer.pdfeditor.pdfview;

import android.view.View;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import app.pdfviewer.ViewUtils;
import lib.editor.pdfeditor.PDFReaderView;
import lib.editor.pdfeditor.RefreshableView;
import page.PageKey;

public final class SlideHandleListener extends ViewUtils {
    public final PDFPreviewActivity activity;

    public SlideHandleListener(PDFPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSlideStart() {
        ExecutorService executor = PDFPreviewActivity.EXECUTOR;
        this.activity.setFocusedItem(null);
        this.activity.dismissPopupMenu();
        PDFReaderView readerView = this.activity.readerView;
        if (readerView != null) {
            readerView.stopFling();
            readerView = this.activity.readerView;
            readerView.setTouchingSlideHandle(true);
            readerView.refreshPages();
        }

    }

    @Override
    public final void onSlideIdle() {
        PDFPreviewActivity previewActivity = this.activity;
        if (previewActivity.editState != PDFPreviewActivity.EditState.IDLE
                && previewActivity.editState != PDFPreviewActivity.EditState.BUSY) {
            this.activity.hideBarsDelayed(3000L);
        } else {
            this.activity.hideBarsDelayed(2000L);
        }

    }

    @Override
    public final void onSlideEnd() {
        PDFPreviewActivity previewActivity = this.activity;
        PDFReaderView readerView = previewActivity.readerView;
        if (readerView != null) {
            readerView.setTouchingSlideHandle(false);
            previewActivity.readerView.refreshPages();
            Iterator<Map.Entry<PageKey, View>> iterator =
                    previewActivity.readerView.childViews.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry<PageKey, View> entry = iterator.next();
                PageKey key = entry.getKey();
                if (key.visible) {
                    RefreshableView refreshableView = (RefreshableView) entry.getValue();
                    refreshableView.refreshContent();
                }
            }
        }

    }
}
