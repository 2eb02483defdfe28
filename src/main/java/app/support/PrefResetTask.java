package app.support;

import android.content.Context;

import app.model2.PreviewSettings;
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;

public final class PrefResetTask implements Runnable {
    @Override
    public void run() {
        if (ReaderApplication.resetPending) {
            PreviewSettings.getInstance(ReaderApplication.getAppContext());
            Context context = ReaderApplication.getAppContext();
            UserPrefs.getInstance(context).putBoolean3(PreviewSettings.PREVIEW_FLAG_KEY, false);
        }
    }
}
