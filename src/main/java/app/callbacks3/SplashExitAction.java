/*
 * Runnable that either ends the splash screen or lets it carry on launching, chosen by finishApp.
 * With finishApp true, the splash activity is finished, and the decoded strings and static fields
 * read before that are not stored. With it false, continueLaunch moves startup forward.
 */
package app.callbacks3;

import app.data2.ReaderSettings;
import app.support.LogUtils2;
import app.support.PdfStrings;
import ads.request.StringDecoder.AdHelpers;
import pdf.reader.pdfviewer.pdfeditor.ui.act.SplashActivity;

public final class SplashExitAction implements Runnable {
    public final boolean finishApp;
    public final SplashActivity activity;

    public SplashExitAction(boolean finishApp, SplashActivity activity) {
        this.finishApp = finishApp;
        this.activity = activity;
    }

    @Override
    public final void run() {
        boolean finish = finishApp;
        SplashActivity splash = activity;
        // finishApp is fixed at construction, so a given instance takes the same branch every time
        // it runs.
        if (finish) {
            AdHelpers.decodeString("GHAdYQpoE2MsaSRpN3k=", "6oKqyRrY");

            AdHelpers.decodeString("UmxfcydBLiApbxxpKWkHYT5pDm5ZdA9rFm8aZSMsZnNaaUAgKHUncGsgDmkhaRdoanMRbBhzaA==", "slQFZS9n");

            String tag = LogUtils2.TAG;

            String configValue = PdfStrings.configValue;

            ReaderSettings settings = ReaderSettings.INSTANCE;

            splash.finish();
        } else {
            SplashActivity.Companion companion = SplashActivity.Companion;
            splash.continueLaunch();
        }
    }

}
