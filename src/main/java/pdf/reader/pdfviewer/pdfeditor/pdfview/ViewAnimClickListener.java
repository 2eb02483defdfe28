package pdf.reader.pdfviewer.pdfeditor.pdfview;

import android.view.View;

import app.ui.tasks.ViewTaskRunnable;

import app.support.DebouncedClickListener;

import ads.request.StringDecoder;

import results.ResultCallback;

public final class ViewAnimClickListener extends DebouncedClickListener {

    public final PDFPreviewActivity act;
    public final View               view;

    public ViewAnimClickListener(PDFPreviewActivity activity, View view) {
        this.act  = activity;
        this.view = view;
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
                    act.handler.postDelayed(new ViewTaskRunnable(11, this, view), 100L);
                }
            });
        }
    }
}
