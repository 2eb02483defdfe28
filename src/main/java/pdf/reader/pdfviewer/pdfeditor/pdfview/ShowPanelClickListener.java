package pdf.reader.pdfviewer.pdfeditor.pdfview;

import android.view.View;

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
            act.runWhenReady(new ResultCallback() {
                @Override
                public final void onResult(Object result) {
                    // app.anim.RunnableDispatcher kind 20 ran here (that class stays out with its reason):
                    // once the screen can take it, no tool is picked and the bars go back to reading.
                    act.handler.postDelayed(() -> {
                        if (act.isUiAvailable()) {
                            act.toolMode = 0;
                            act.updateBottomBar();
                            app.recycle.EventTracker.INSTANCE.logEventUnique(act, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        }
                    }, 100L);
                }
            });
        }
    }
}
