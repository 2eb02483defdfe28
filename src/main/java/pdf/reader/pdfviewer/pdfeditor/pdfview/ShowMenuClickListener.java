package pdf.reader.pdfviewer.pdfeditor.pdfview;

import android.view.View;

import app.ixmeren.DeferredAction;

import app.support.DebouncedClickListener;

import ads.request.StringDecoder;

import results.ResultCallback;

public final class ShowMenuClickListener extends DebouncedClickListener {

    public final PDFPreviewActivity act;

    public ShowMenuClickListener(PDFPreviewActivity activity) {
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
            act.runWhenReady(new ResultCallback() {
                @Override
                public final void onResult(Object result) {
                    act.handler.postDelayed(new DeferredAction(this, 18), 100L);
                }
            });
        }
    }
}
