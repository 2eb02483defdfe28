package pdf.reader.pdfviewer.pdfeditor.pdfview;

import android.view.View;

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
            act.runWhenReady(new ResultCallback() {
                @Override
                public final void onResult(Object result) {
                    // app.listeners2.ActionRunnable kind 17 ran here (that class stays out with its reason):
                    // once the screen can take it, the tools bar shows in tools mode.
                    act.handler.postDelayed(() -> {
                        if (act.isUiAvailable()) {
                            act.toolMode = 1;
                            act.showTools();
                        }
                    }, 100L);
                }
            });
        }
    }
}
