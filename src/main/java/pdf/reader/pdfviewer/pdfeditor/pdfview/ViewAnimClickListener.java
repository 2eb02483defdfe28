package pdf.reader.pdfviewer.pdfeditor.pdfview;

import android.view.View;

import app.ui.tasks.ViewTaskRunnable;

import app.support.DebouncedClickListener;

import ads.request.StringDecoder;

import results.ResultCallback;

public final class ViewAnimClickListener extends DebouncedClickListener {

    public final PDFPreviewActivity activity;
    public final View               view;

    public ViewAnimClickListener(PDFPreviewActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onSafeClick(View v) {
        PDFPreviewActivity.logToolClick(activity, StringDecoder.decode("", ""));
        PDFPreviewActivity.dismissPopups(activity);

        if (activity.panelShowing) {
            activity.hidePanel();
        } else if (activity.editMode) {
            activity.exitEditMode();
        } else {
            activity.runWhenReady(new AddTextClick(this));
        }
    }

    /** The step run once the document is shown (ViewTaskRunnable kind 11 reads its owner). */
    public static final class AddTextClick implements ResultCallback {
        public final ViewAnimClickListener owner;

        public AddTextClick(ViewAnimClickListener owner) {
            this.owner = owner;
        }

        @Override
        public final void onResult(Object result) {
            owner.activity.handler.postDelayed(new ViewTaskRunnable(11, this, owner.view), 100L);
        }
    }
}
