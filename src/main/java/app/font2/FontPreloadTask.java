/*
 * Does one of two jobs depending on type. Zero builds the system font index and then clears
 * SystemFontIndex.building. Any other value increments a shared analytics counter and saves it to
 * user preferences under the preview settings key.
 */
package app.font2;

import java.util.concurrent.atomic.AtomicBoolean;

import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;

import app.analytics2.AnalyticsTracker;
import app.support.UserPrefs;

import app.model2.PreviewSettings;

public final class FontPreloadTask implements Runnable {

    public final int type;

    public FontPreloadTask(int type) {
        this.type = type;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        if (i != 0) {
            AnalyticsTracker.lastBucket++;
            PreviewSettings previewSettings = PreviewSettings.getInstance(ReaderApplication.getAppContext());
            int bucket = AnalyticsTracker.lastBucket;

            UserPrefs
            .getInstance(ReaderApplication.getAppContext())
                    .putInt3(bucket, PreviewSettings.EXTRA_KEY);
            return;
        }
        AtomicBoolean maintained = SystemFontIndex.building;
        try {
            System.currentTimeMillis();
            SystemFontIndex.INSTANCE.buildIndex();
            System.currentTimeMillis();
            SystemFontIndex.nameToPath.size();
        } catch (Throwable ignored) {
        }
        // Reset after the try so the building flag is cleared even when buildIndex throws.
        maintained.set(false);
    }
}
