package app.callbacks3;

import android.content.Context;

import com.inmobi.media.z5_2;

import app.data2.ReaderSettings;
import app.helpers.CounterTag;
import app.helpers.PrefsTag;
import app.model2.PreviewSettings;
import ads.request.StringDecoder;
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;

public final class ShowTrialRunnable implements Runnable {
    public final int kind;

    public ShowTrialRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                // Decrements the stored negative counter by one
                try {
                    Context appContext = ReaderApplication.getAppContext();
                    if (appContext != null) {
                        PreviewSettings previewSettings = PreviewSettings.getInstance(appContext);
                        previewSettings.getClass();
                        int iPreferredMode = PreviewSettings.getPreferredMode(appContext);
                        if (iPreferredMode < 0) {
                            StringDecoder.decode("", "");
                            StringDecoder.decode("", "");
                            iPreferredMode--;
                            String prefsTag = PrefsTag.TAG;
                            String counterTag = CounterTag.TAG;
                            ReaderSettings readerSettings = ReaderSettings.INSTANCE;
                            PreviewSettings previewSettings2 = PreviewSettings.getInstance(appContext);
                            previewSettings2.getClass();
                            PreviewSettings.savePreferredMode(iPreferredMode, appContext);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default:
                z5_2.F();
                return;
        }
    }
}
