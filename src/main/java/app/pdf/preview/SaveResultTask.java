package app.pdf.preview;

import androidx.core.content.ContextCompat;

import java.io.File;

import app.analytics2.TrackingHelper;
import save.SaveCallback;
import ads.request.StringDecoder;
import app.dialog2.OperateFailDialog;
import logging.LogHelper;
import app.ui.tasks.ValueProvider;
import app.data2.ReaderSettings;
import app.support.LogUtils;
import app.support.ToastUtil;
import ads.request.StringDecoder.TextAppender;
import app.recycle.OnceEventLogger;

import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;

public final class SaveResultTask implements Runnable {
    public final SavePdfJob owner;
    public final boolean success;
    public final int mode;
    public final SaveCallback callback;
    public final boolean showErrorDialog;
    public final boolean hasFailureDetails;
    public final boolean showRetryPrompt;

    public SaveResultTask(SavePdfJob owner, boolean success, int mode, SaveCallback callback, boolean showErrorDialog, boolean hasFailureDetails, boolean showRetryPrompt) {
        this.owner = owner;
        this.success = success;
        this.mode = mode;
        this.callback = callback;
        this.showErrorDialog = showErrorDialog;
        this.hasFailureDetails = hasFailureDetails;
        this.showRetryPrompt = showRetryPrompt;
    }

    @Override
    public final void run() {
        PDFPreviewActivity activity = owner.activity;
        if (!activity.isAlive()) {
            return;
        }
        activity.hideSavingView();
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }

        if (activity.pdfCore != null) {
            activity.pdfCore.setSavingPdf(false);
        }
        if (activity.readerView != null) {
            activity.readerView.setSavingPdf(false);
        }
        ReaderSettings settings = ReaderSettings.INSTANCE;

        if (success) {
            StringBuilder builder = new StringBuilder();
            builder.append(activity.withLogPrefix(StringDecoder.decodeString("", "")));
            LogHelper.appendNumber("YCBKYR1lInkoZT0=", "vtL9kvWM", builder, mode);
            LogUtils.logInfo(
                    builder.append(StringDecoder.decodeString("", ""))
                            .append(activity.filePath).toString()
            );

            activity.hasUnsavedChanges = false;
            activity.switchToolMode(0, false, false);
            activity.refreshAfterSave();
            if (activity.readerView != null) {
                activity.readerView.refreshPages(true, true);
            }

            ToastUtil.showIconToastWithOffset(
                    activity,
                    activity.getString(2131952543),
                    ContextCompat.getDrawable(activity, R.drawable.ic_savepdf_success),
                    activity.getToastOffset()
            );

            OnceEventLogger eventStore = OnceEventLogger.INSTANCE;
            String eventName = StringDecoder.decodeString("", "");
            String eventParam;
            switch (mode) {
                case 1:  eventParam = PDFPreviewActivity.SAVE_MODE_FIRST; break;
                case 2:  eventParam = PDFPreviewActivity.SAVE_MODE_SECOND; break;
                default: eventParam = PDFPreviewActivity.SAVE_MODE_DEFAULT; break;
            }
            OnceEventLogger.INSTANCE.logOnceWithValue(eventName, eventParam);

            activity.onSaveFinished(1);
            activity.pendingSave = false;
            if (callback != null) {
                callback.onSuccess();
            }
            if (activity.currentFile != null) {
                File file = activity.currentFile.getFile();
                activity.currentFile.size = file.length();
                activity.currentFile.modifiedTime = System.currentTimeMillis();
            }
            TrackingHelper.trackDeepLink(activity, StringDecoder.decodeString("", ""));
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append(activity.withLogPrefix(StringDecoder.decodeString("", "")));
            LogHelper.appendNumber("VSAbYR9lOXkJZT0=", "gkwBmO68", builder, mode);
            builder.append(StringDecoder.decodeString("", ""));
            TextAppender.appendFlag("VSALbxtlPmEPZT91KGMgcwU9", "QpjGiDij", builder, showErrorDialog);
            TextAppender.appendFlag("byA4bhl1FGYxYztlLXQuZVpvR3k9", "DACQjrqI", builder, hasFailureDetails);
            TextAppender.appendFlag("GyA5YT1oPQ==", "dw7IIA3x", builder, showRetryPrompt);
            LogUtils.logError(
                    builder.append(activity.filePath).toString(),
                    new Throwable(StringDecoder.decodeString("", ""))
            );
            if (showErrorDialog) {
                if (showRetryPrompt) {
                    activity.failDialog = new OperateFailDialog(
                            activity,
                            true,
                            true,
                            new ValueProvider(5)
                    );
                    activity.failDialog.setContent(
                            activity.getResources().getString(2131952539),
                            activity.getResources().getString(2131952540)
                    );
                    activity.failDialog.show();
                } else {
                    activity.failDialog = new OperateFailDialog(
                            activity,
                            true,
                            true,
                            new ValueProvider(5)
                    );
                    activity.failDialog.setContent(
                            activity.getResources().getString(2131952539),
                            activity.getResources().getString(2131952541)
                    );
                    activity.failDialog.show();
                }
            } else {
                activity.handleSaveFailure();
            }
        }

    }
}
