package pdf.reader.pdfviewer.pdfeditor.pdfview;

import android.view.View;

import app.anim.RunnableDispatcher;

import app.support.DebouncedClickListener;

import ads.request.StringDecoder;

import results.ResultCallback;

public final class ShowPanelClickListener extends DebouncedClickListener {

    public final PDFPreviewActivity act;

    public ShowPanelClickListener(PDFPreviewActivity activity) {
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
                    act.handler.postDelayed(new RunnableDispatcher(this, 20), 100L);
                }
            });
        }
    }
}
