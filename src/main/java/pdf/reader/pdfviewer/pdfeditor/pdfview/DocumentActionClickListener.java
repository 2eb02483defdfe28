package pdf.reader.pdfviewer.pdfeditor.pdfview;

import android.view.View;

import java.util.concurrent.ExecutorService;

import app.analytics2.TrackingHelper;
import result.ResultCallback;
import ads.request.StringDecoder;
import app.support.DebouncedClickListener;
import app.support.ShareHelper;

public final class DocumentActionClickListener extends DebouncedClickListener {
    public final PDFPreviewActivity activity;

    public DocumentActionClickListener(PDFPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSafeClick(View v) {
        ExecutorService executor = PDFPreviewActivity.EXECUTOR;
        PDFPreviewActivity previewActivity = this.activity;
        if (!previewActivity.isActionBlocked()) {
            String screen = StringDecoder.decodeString("", "");
            String action = StringDecoder.decodeString("", "");
            String source = StringDecoder.decodeString("", "");

            TrackingHelper.logInternal(previewActivity, screen, action, source);
            previewActivity.hideMenus();
            if (activity.isExiting) {
                return;
            }

            this.activity.runAction(new ResultCallback() {
                @Override
                public final void onResult(Object result) {
                    Boolean saved = (Boolean) result;
                    PDFPreviewActivity host = DocumentActionClickListener.this.activity;
                    ShareHelper.shareFile(host, host.filePath);
                }
            });
        }
    }
}
