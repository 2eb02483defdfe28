package pdf.convert.handlers;

import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.SelectImagePreviewActivity;

/** Refreshes one item of the preview adapter if the position is still in range. */
public final class ItemChangeRunnable implements Runnable {
    public final int position;
    public final SelectImagePreviewActivity activity;

    public ItemChangeRunnable(SelectImagePreviewActivity.SelectCallback selectCallback, int i, SelectImagePreviewActivity selectImagePreviewActivity) {
        this.position = i;
        this.activity = selectImagePreviewActivity;
    }

    @Override
    public final void run() {
        SelectImagePreviewActivity selectImagePreviewActivity = this.activity;
        int i = this.position;
        try {
            if (i >= 0) {
                SelectImagePreviewActivity.Companion companion = SelectImagePreviewActivity.COMPANION;
                if (i < selectImagePreviewActivity.getAdapter().getItems().size()) {
                    selectImagePreviewActivity.getAdapter().notifyItemChanged(i);
                }
            }
            kotlin.Unit result = kotlin.Unit.INSTANCE;
        } catch (Throwable th) {
            kotlin.ResultKt.createFailure(th);
        }
    }
}
