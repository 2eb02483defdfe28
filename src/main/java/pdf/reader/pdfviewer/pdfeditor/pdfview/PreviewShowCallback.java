package pdf.reader.pdfviewer.pdfeditor.pdfview;

import android.view.View;
import android.widget.TextView;

import app.analytics2.AnalyticsTracker;
import ads.request.StringDecoder;
import listeners.ShowListener;
import logging.EventLogger;

public final class PreviewShowCallback implements ShowListener {
    public final PDFPreviewActivity activity;

    public PreviewShowCallback(PDFPreviewActivity activity) {
        this.activity = activity;
    }

    public final void onShown() {
        PDFPreviewActivity activity = this.activity;
        if(activity.pendingReload) {
            activity.reloadDocument();
        } else {
            activity.isDocumentShown = true;
            if (activity.editState != PDFPreviewActivity.EditState.IDLE) {
                activity.editState = PDFPreviewActivity.EditState.EDIT;
            }

            TextView firstLevelView = activity.editButton;
            if (firstLevelView != null) {
                firstLevelView.setEnabled(true);
            }

            View secondLevelView = activity.editBadge;
            if (secondLevelView != null) {
                secondLevelView.setVisibility(View.VISIBLE);
            }

            if(activity.fromEditEntry) {
                EventLogger logger = AnalyticsTracker.logger;
                AnalyticsTracker.INSTANCE.trackEventOnce(StringDecoder.decodeString("", ""));
                AnalyticsTracker.INSTANCE.trackEventOnce(StringDecoder.decodeString("", ""));
            }

            View thirdLevelView = activity.loadingView;
            if(thirdLevelView != null) {
                thirdLevelView.setVisibility(View.GONE);
            }

            return;
        }
    }
}
