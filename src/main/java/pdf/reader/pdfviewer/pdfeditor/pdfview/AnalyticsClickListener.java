package pdf.reader.pdfviewer.pdfeditor.pdfview;

import android.view.View;

import app.tasks.LoadTask;

import app.support.DebouncedClickListener;

import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs;

import ads.request.StringDecoder;

import results.ResultCallback;

public final class AnalyticsClickListener extends DebouncedClickListener {

    public final PDFPreviewActivity act;

    public AnalyticsClickListener(PDFPreviewActivity activity) {
        this.act = activity;
    }

    @Override
    public final void onSafeClick(View v) {
        PDFPreviewActivity.logToolClick(act, StringDecoder.decode("", ""));
        PDFPreviewActivity.dismissPopups(act);
        AppPrefs.getInstance().putBoolean(AppPrefs.TOOL_HINT_KEY, false);

        if (act.panelShowing) {
            act.hidePanel();
        } else if (act.editMode) {
            act.exitEditMode();
        } else {
            act.runWhenReady(new ResultCallback() {
                @Override
                public final void onResult(Object result) {
                    act.handler.postDelayed(new LoadTask(AnalyticsClickListener.this, 15), 100L);
                }
            });
        }
    }
}
