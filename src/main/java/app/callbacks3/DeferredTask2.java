package app.callbacks3;

import com.google.android.spw.system.beans.pagelist.APageListView;
import com.google.android.spw.wp.control.PrintWord;

import java.util.concurrent.ExecutorService;

import app.analytics2.ConfigManager;
import app.analytics2.Event;
import app.tasks.RenderState;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity;

public final class DeferredTask2 implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredTask2(Object target, int value) {
        this.kind = value;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                boolean coldStart = PdfReaderHomeActivity.isColdStart;
                PdfReaderHomeActivity this$0 = (PdfReaderHomeActivity) target;
                this$0.refreshContent();
                return;
            case 1:
                WPSPreviewActivity.Companion companion = WPSPreviewActivity.Companion;
                WPSPreviewActivity this$02 = (WPSPreviewActivity) target;
                if (this$02.isAlive() && !this$02.eventTracked) {
                    ConfigManager.trackEvent(this$02, ConfigManager.getConfigKey(this$02.fileMode), Event.EventM.INSTANCE);
                    this$02.eventTracked = true;
                    return;
                }
                return;
            case 2:
                Integer integer = 0;
                ((com.google.android.spw.system.ControlContext) target).dispatchAction(805306376, integer);
                return;
            case 3:
                ((APageListView) target).E();
                return;
            case 4:
                ExecutorService executorService = PDFPreviewActivity.EXECUTOR;
                PDFPreviewActivity this$03 = (PDFPreviewActivity) target;
                this$03.onLoadFinished();
                if (this$03.shouldShowAd()) {
                    if (this$03.isInForeground()) {
                        this$03.showAd();
                        return;
                    } else {
                        this$03.pendingShowAd = true;
                        return;
                    }
                }
                return;
            default:
                PrintWord word = (PrintWord) target;
                word.relayoutRequested = false;
                if (word.isViewAttached()) {
                    word.updateHighlight(true, false);
                    word.revealCursor(RenderState.Holder.INSTANCE.activePosition, false);
                }
                return;
        }
    }
}
