package pdf.reader.pdfviewer.pdfeditor.pdfview;

import android.view.View;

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
            act.runWhenReady(new ResultCallback() {
                @Override
                public final void onResult(Object result) {
                    // app.listeners2.ActionRunnable kind 15 ran here (that class stays out with its reason):
                    // once the screen can take it, the tools stay up (no auto-hide) and the tap is reported.
                    act.handler.postDelayed(() -> {
                        if (act.isUiAvailable()) {
                            act.autoHideTools = false;
                            PDFPreviewActivity.logToolClick(act, StringDecoder.decode("", ""));
                        }
                    }, 100L);
                }
            });
        }
    }
}
