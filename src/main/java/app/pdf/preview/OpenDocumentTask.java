package app.pdf.preview;

import android.os.Handler;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import ads.request.StringDecoder.AdHelpers;
import crash.CrashLogger;
import app.filewatch.FileScanner;
import lib.editor.pdfeditor.ZjPDFCore;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils;
import app.pdffiles.FileItem;
import app.data2.ReaderSettings;
import support.LogKeys;
import support.LogTags;
import app.task2.DispatchTask;
import text.FileNames;

public final class OpenDocumentTask implements Runnable {

    public final int mode;
    public final PDFPreviewActivity activity;

    public OpenDocumentTask(final PDFPreviewActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        final PDFPreviewActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                app.textsize.TextSizeHelper.setAutoSizeType(activity.titleView, 1);
                app.textsize.TextSizeHelper.setAutoSizeRange(activity.titleView, 11, 14, 2);
                activity.titleView.requestLayout();
                return;
            default: {
                final File file = FileUtils.resolveFile(activity, activity.documentUri, null, true);
                final Handler handler = activity.handler;
                if (file != null && file.exists() && file.length() > 0L) {
                    final String absolutePath = file.getPath();
                    final AtomicBoolean scanning = FileScanner.initialized;
                    FileItem fileItem = FileScanner.InstanceHolder.instance.findByPath(absolutePath);
                    final boolean isNew;
                    if (fileItem == null) {
                        AdHelpers.decodeString("", "");
                        final String tag = LogTags.TAG;
                        final String key = LogKeys.KEY;
                        final ReaderSettings instance = ReaderSettings.INSTANCE;
                        fileItem = new FileItem();
                        fileItem.path = absolutePath;
                        fileItem.name = FileNames.format(4, 0, absolutePath.substring(absolutePath.lastIndexOf(AdHelpers.decodeString("", "")) + 1));
                        fileItem.size = file.length();
                        fileItem.lastModified = file.lastModified();
                        isNew = true;
                    }
                    else {
                        isNew = false;
                    }
                    fileItem.state = 0;
                    fileItem.openCount = 1;
                    fileItem.openedTimestamp = System.currentTimeMillis();
                    CrashLogger.getInstance();
                    final String message = AdHelpers.decodeString("",
                            "");
                    CrashLogger.log(message);
                    try {
                        final ZjPDFCore zjPDFCore = new ZjPDFCore(activity, absolutePath);
                        fileItem.encrypted = zjPDFCore.needsPassword();
                        fileItem.opened = 1;
                        zjPDFCore.onDestroy();
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                    FileUtils.markOpened(activity, absolutePath);
                    if (isNew) {
                        FileScanner.InstanceHolder.instance.scanSingleFile(activity, fileItem, new FilePickerCallback(activity, absolutePath));
                    }
                    else {
                        AdHelpers.decodeString("", "");
                        final String tag = LogTags.TAG;
                        final String key = LogKeys.KEY;
                        final ReaderSettings instance = ReaderSettings.INSTANCE;
                        FileScanner.InstanceHolder.instance.saveFileAsync(activity, fileItem);
                        handler.post(new DispatchTask(3, activity, absolutePath, fileItem));
                    }
                }
                else {
                    // The loading dialog goes.
                    handler.post(() -> {
                        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                            activity.loadingDialog.cancel();
                        }
                    });
                }
                return;
            }
        }
    }
}
