package app.pdf.preview;

import java.util.concurrent.ThreadPoolExecutor;

import save.SaveCallback;
import ads.request.StringDecoder;
import listeners.SignCreateListener;
import app.support.LogUtils;
import undo.SignUndoManager;
import app.dispatch3.TaskRunnable2;

import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors;

public final class SavePdfJob implements SignCreateListener {
    public final PDFPreviewActivity activity;
    public final SaveCallback callback;
    public final int mode;

    public SavePdfJob(PDFPreviewActivity activity, SaveCallback callback, int mode) {
        this.activity = activity;
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public final void startSave() {
        if (activity.pdfCore != null) {
            if (activity.isSaving) {
                return;
            }

            if (callback != null) {
                if (!activity.hasUnsavedChanges &&
                        SignUndoManager.Holder.INSTANCE.undoList.isEmpty()) {
                    LogUtils.logInfo(
                            activity.withLogPrefix(StringDecoder.decodeString("", "")) +
                                    StringDecoder.decodeString("", "") + mode
                    );
                    callback.onSuccess();
                    return;
                }
            }

            activity.isSaving = true;
            activity.saveElapsed = 0L;
            activity.saveTipShown = false;

            activity.pdfCore.setSavingPdf(true);
            if (activity.readerView != null) {
                activity.readerView.setSavingPdf(true);
            }

            if (mode != 3) {
                activity.handler.postDelayed(
                        new PreviewActionTask(
                                activity,
                                0
                        ),
                        200
                );
            }
            ThreadPoolExecutor executor = AppExecutors.getInstance().workerExecutor;
            int mode = this.mode;
            SaveCallback callback = this.callback;
            executor.execute(new TaskRunnable2(
                    this,
                    mode,
                    1,
                    callback
            ));
        }
    }


}
