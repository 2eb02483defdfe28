package pdf.reader.pdfviewer.pdfeditor.pdfview;

import android.view.View;

import listeners.ActionRunnable;

import app.support.DebouncedClickListener;

import ads.request.StringDecoder;

import results.ResultCallback;

public final class ClickActionListener extends DebouncedClickListener {

    public final PDFPreviewActivity act;

    public ClickActionListener(PDFPreviewActivity activity) {
        this.act = activity;
    }

    @Override
    public final void onSafeClick(View v) {
        PDFPreviewActivity.logToolClick(act, StringDecoder.decode("WG1RZ2U=", "VzrzeSrc"));
        PDFPreviewActivity.dismissPopups(act);

        if (act.panelShowing) {
            act.hidePanel();
        } else if (act.editMode) {
            act.exitEditMode();
        } else {
            act.runWhenReady(new ResultCallback<Boolean>() {
                @Override
                public final void onResult(Boolean result) {
                    act.handler.postDelayed(new ActionRunnable(this, 15), 100L);
                }
            });
        }
    }
}
