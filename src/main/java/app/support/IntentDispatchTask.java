package app.support;

import android.content.Intent;

import java.util.ArrayList;

import app.callbacks3.HomeTaskRunner;
import app.filetype.FileType;
import ads.request.StringDecoder.EventContextCodec;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors;
import pdf.reader.pdfviewer.pdfeditor.utils.IntentFileHandler;

public final class IntentDispatchTask implements Runnable {
    public final ArrayList files;
    public final PdfReaderHomeActivity activity;
    public final Intent intent;
    public final int sortMode;

    public IntentDispatchTask(ArrayList files, PdfReaderHomeActivity activity, Intent intent, int sortMode) {
        this.files = files;
        this.activity = activity;
        this.intent = intent;
        this.sortMode = sortMode;
    }

    @Override
    public final void run() {
        ArrayList list = files;
        PdfReaderHomeActivity homeActivity = activity;
        int sortMode = this.sortMode;
        try {
            if (!list.isEmpty()) {
                FileType mode = IntentFileHandler.openMode;
                boolean singleMode = mode == FileType.SINGLE;
                IntentFileHandler intentHelper = IntentFileHandler.INSTANCE;
                Intent originalIntent = intent;
                if (singleMode) {
                    intentHelper.getClass();
                    IntentFileHandler.openSingle(homeActivity, originalIntent, list);
                } else {
                    intentHelper.getClass();
                    IntentFileHandler.openMultiple(homeActivity, list, sortMode, originalIntent);
                }
            }
        } catch (Exception e) {
            AppExecutors.getInstance().mainExecutor.execute(new HomeTaskRunner(homeActivity, 1));
            String message = EventContextCodec.appendDecoded("QWFCcycgOmUpZAFuKCACYSNsIA==", "3whWSWpo", e.getMessage(), new StringBuilder());
            LogUtils2.logTagged(IntentFileHandler.TAG, message);
            e.printStackTrace();
        }
    }
}
