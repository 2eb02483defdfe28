package app.support;

import java.util.ArrayList;

import ads.request.StringDecoder.AdHelpers;
import app.data2.ReaderSettings;
import app.filetype.FileType;
import ads.request.StringDecoder.StringAppender;
import pdf.reader.pdfviewer.pdfeditor.ui.act.SplashActivity;
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors;
import pdf.reader.pdfviewer.pdfeditor.utils.IntentFileHandler;

public final class SplashIntentTask implements Runnable {
    public final ArrayList files;
    public final SplashActivity activity;
    public final int sortMode;

    public SplashIntentTask(ArrayList files, SplashActivity activity, int sortMode) {
        this.files = files;
        this.activity = activity;
        this.sortMode = sortMode;
    }

    @Override
    public final void run() {
        final ArrayList fileItems = files;
        final SplashActivity activity = this.activity;
        final int sortMode = this.sortMode;
        try {
            SplashActivity.Companion companion = SplashActivity.Companion;
            AdHelpers.decodeString("", "");
            companion.getClass();
            System.currentTimeMillis();
            AdHelpers.decodeString("", "");
            AdHelpers.decodeString("", "");
            AdHelpers.decodeString("", "");
            ReaderSettings settings = ReaderSettings.INSTANCE;
            if (!fileItems.isEmpty()) {
                if (IntentFileHandler.openMode == FileType.SINGLE) {
                    IntentFileHandler.INSTANCE.getClass();
                    IntentFileHandler.openSingle(activity, activity.getIntent(), fileItems);
                } else {
                    IntentFileHandler.INSTANCE.getClass();
                    IntentFileHandler.openMultiple(activity, fileItems, sortMode, activity.getIntent());
                }
            }
        } catch (Exception e) {
            AppExecutors.getInstance().mainExecutor.execute(new app.callbacks3.ActivityRunnable3(activity, 3));
            StringBuilder sb = new StringBuilder();
            StringAppender.appendDecoded("OWEHcy4gFGExbCA=", "O2IuKrHQ", e.getMessage(), sb);
            sb.append(AdHelpers.decodeString("", ""));
            sb.append(fileItems);
            LogUtils2.logTagged(IntentFileHandler.TAG, sb.toString());
            e.printStackTrace();
        }
    }
}
