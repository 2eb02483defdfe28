package pdf.reader.pdfviewer.pdfeditor.pdfview;

import android.view.View;

import listeners.ActionRunnable;

import app.support.DebouncedClickListener;

import ads.request.StringDecoder;

import results.ResultCallback;

public final class ShowToolsClickListener extends DebouncedClickListener {

    public final PDFPreviewActivity act;

    public ShowToolsClickListener(PDFPreviewActivity activity) {
        this.act = activity;
    }

    @Override
    public final void onSafeClick(View v) {
        PDFPreviewActivity.logToolClick(act, StringDecoder.decode("", ""));
        PDFPreviewActivity.dismissPopups(act);

        if (act.panelShowing) {
            act.hidePanel();
        } else if (act.editMode) {
            act.exitEditMode();
        } else {
            act.runWhenReady(new ResultCallback<Boolean>() {
                @Override
                public final void onResult(Boolean result) {
                    act.handler.postDelayed(new ActionRunnable(this, 17), 100L);
                }
            });
        }
    }
}
