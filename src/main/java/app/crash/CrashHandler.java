package app.crash;

import CrashReporting.Analytics;

import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors;

public final class CrashHandler {

    public ReaderApplication application;

    public ReaderApplication boundApplication;

    public int state;

    public static final class Holder {

        public static final CrashHandler INSTANCE;

        static {
            CrashHandler instance = new CrashHandler();
            instance.state = 0;
            INSTANCE = instance;
        }
    }

    public final void handleCrash(Throwable error) {
        ReaderApplication readerApplication = this.boundApplication;
        if (readerApplication != null) {
            Analytics.getInstance().getClass();
            Analytics.reportError(error);
            if (Thread.currentThread() == readerApplication.getMainLooper().getThread()) {
                readerApplication.onCrash();
                return;
            } else {
                // The delayed start-up work, not onCrash.
                AppExecutors.getInstance().mainExecutor.execute(readerApplication::onDelayedInit);
                return;
            }
        }
    }
}
