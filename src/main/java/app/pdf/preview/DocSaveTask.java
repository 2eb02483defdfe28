package app.pdf.preview;

import android.os.Handler;
import android.text.TextUtils;

import java.io.File;

import ads.request.StringDecoder.AdHelpers;
import app.filewatch.FileWatchManager;
import lib.editor.pdfeditor.ReaderView;
import lib.editor.pdfeditor.ZjPDFCore;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;
import app.rate.RatePrefsStore;
import save.SaveCallback;
import app.support.StorageUtils;

public final class DocSaveTask implements Runnable {

    public final PDFPreviewActivity activity;
    public final String path;
    public final SaveCallback callback;
    public final boolean reopenAfterSave;
    public final boolean saveTextInk;
    public final boolean keepPassword;
    public final boolean finishAfterSave;

    public DocSaveTask(final PDFPreviewActivity activity, final String path, final SaveCallback callback, final boolean reopenAfterSave, final boolean saveTextInk, final boolean keepPassword, final boolean finishAfterSave) {
        this.activity = activity;
        this.path = path;
        this.callback = callback;
        this.reopenAfterSave = reopenAfterSave;
        this.saveTextInk = saveTextInk;
        this.keepPassword = keepPassword;
        this.finishAfterSave = finishAfterSave;
    }

    @Override
    public final void run() {
        final PDFPreviewActivity activity = this.activity;
        final String path = this.path;
        final SaveCallback callback = this.callback;
        final boolean reopenAfterSave = this.reopenAfterSave;
        final boolean saveTextInk = this.saveTextInk;
        final boolean keepPassword = this.keepPassword;
        final boolean finishAfterSave = this.finishAfterSave;
        final ZjPDFCore core = activity.pdfCore;
        ReaderView readerView;
        final boolean saveTextInkAnnotations;
        if (core != null && (readerView = activity.readerView) != null) {
            saveTextInkAnnotations = core.saveTextInkAnnotations(readerView.getScale());
        }
        else {
            saveTextInkAnnotations = true;
        }
        final ZjPDFCore currentCore = activity.pdfCore;
        boolean outOfMemory;
        boolean saveSucceeded;
        boolean hasEnoughSpace;
        if (currentCore != null && (activity.hasPendingChanges || currentCore.hasChanges())) {
            if (!TextUtils.isEmpty(activity.filePath)) {
                final File file = new File(activity.filePath);
                if (file.exists()) {
                    // Saving needs about twice the file size in free storage, plus a margin.
                    final double requiredBytes = file.length() * 2L * 1.1;
                    if (activity.storageUtils == null) {
                        activity.storageUtils = new StorageUtils();
                    }
                    if ((float) StorageUtils.getAvailableBytes() < requiredBytes) {
                        hasEnoughSpace = false;
                    }
                    else {
                        hasEnoughSpace = true;
                    }
                }
                else {
                    hasEnoughSpace = true;
                }
            }
            else {
                hasEnoughSpace = true;
            }
            if (hasEnoughSpace) {
                try {
                    if (activity.garbageCollectOnSave) {
                        activity.pdfCore.setDocSaveOptionsGarbage(true);
                    }
                    if (!TextUtils.isEmpty(activity.filePath)) {
                        FileWatchManager.ignorePath(activity.filePath);
                    }
                    saveSucceeded = activity.pdfCore.save();
                    if (!saveSucceeded && !TextUtils.isEmpty(activity.filePath)) {
                        FileWatchManager.unignorePath(activity.filePath);
                    }
                    activity.garbageCollectOnSave = false;
                    outOfMemory = false;
                }
                catch (final Throwable t) {
                    AdHelpers.decodeString("", "");
                    t.getMessage();
                    outOfMemory = (t instanceof OutOfMemoryError);
                    if (!TextUtils.isEmpty(activity.filePath)) {
                        FileWatchManager.unignorePath(activity.filePath);
                    }
                    saveSucceeded = false;
                }
                if (!activity.hasSaved) {
                    RatePrefsStore.setCount(activity, RatePrefsStore.getCount(activity) + 1, AdHelpers.decodeString("", ""));
                }
                activity.hasSaved = true;
                try {
                    // Reopen the saved file and hand the current state over to it.
                    final ZjPDFCore zjPDFCore = new ZjPDFCore(activity, activity.filePath);
                    if (zjPDFCore.needsPassword() && !TextUtils.isEmpty(activity.password)) {
                        zjPDFCore.authenticatePassword(activity.password);
                    }
                    zjPDFCore.countPages();
                    zjPDFCore.transportData(activity.pdfCore);
                    activity.replaceCore(zjPDFCore);
                }
                catch (Exception ex) {
                    AdHelpers.decodeString("", "");
                    ex.getMessage();
                }
            }
            else {
                saveSucceeded = true;
                outOfMemory = false;
            }
        }
        else {
            hasEnoughSpace = true;
            saveSucceeded = true;
            outOfMemory = false;
        }
        activity.saveDone = true;
        final boolean savedSuccessfully = hasEnoughSpace && saveTextInkAnnotations && saveSucceeded;
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");

        final Runnable callbackRunnable = new SavePdfTask(activity, savedSuccessfully, path, hasEnoughSpace, saveTextInkAnnotations, saveSucceeded, outOfMemory, callback, reopenAfterSave, saveTextInk, keepPassword, finishAfterSave);
        final Handler handler = activity.handler;
        final int saveDelayMode = activity.saveDelayMode;
        handler.postDelayed(callbackRunnable, PDFPreviewActivity.getSaveDelay(saveDelayMode));
    }
}
