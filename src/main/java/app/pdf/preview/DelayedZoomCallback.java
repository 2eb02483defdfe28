package app.pdf.preview;

import android.graphics.PointF;

import results.ResultCallback;
import lib.editor.pdfeditor.TouchListener;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PreviewReaderView;
import ads.request.StringDecoder;
import app.task.ActionTask;
import app.recycle.EventTracker;

public final class DelayedZoomCallback implements ResultCallback {

    public final TouchListener pageCore;
    public final PointF point;
    public final PreviewReaderView pageView;
    public final long delayMillis;

    public DelayedZoomCallback(PreviewReaderView pageView, TouchListener pageCore, PointF point, long delayMillis) {
        this.pageView = pageView;
        this.pageCore = pageCore;
        this.point = point;
        this.delayMillis = delayMillis;
    }

    @Override
    public final void onResult(Object result) {
        Boolean ok = (Boolean) result;
        PreviewReaderView view = this.pageView;
        PDFPreviewActivity activity = view.activity;
        if (!activity.controlsHidden) {
            activity.hideControls();
        }
        activity = view.activity;
        activity.setEditMode(0);
        activity.switchTool(0);
        EventTracker.INSTANCE.logEventUnique(activity, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""));
        EventTracker.INSTANCE.logEventUnique(activity, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""));
        activity.handler.postDelayed(new ActionTask(7, this, pageCore, point), delayMillis);
    }
}
