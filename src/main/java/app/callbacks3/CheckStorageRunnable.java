package app.callbacks3;

import app.support.IntSettingLoader;
import app.support.StorageUtils;
import app.support.ThresholdConfig;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;

public final class CheckStorageRunnable implements Runnable {
    public final PdfReaderHomeActivity activity;

    public CheckStorageRunnable(PdfReaderHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Object tag = StorageUtils.tag;
        float freeSpace = StorageUtils.getAvailableStorageMb();
        int cachedValue = IntSettingLoader.cachedValue;
        float diskCacheSize = IntSettingLoader.readIntSetting(ThresholdConfig.storageThreshold);
        // Message 20 reports low storage, message 1 continues normally
        if (freeSpace < diskCacheSize) {
            this.activity.handler.sendEmptyMessage(20);
        } else {
            this.activity.hasEnoughStorage = true;
            this.activity.handler.sendEmptyMessage(1);
        }
    }
}
