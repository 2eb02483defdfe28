package app.support;

import java.util.concurrent.Executor;

import app.data2.ReaderSettings;
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors;
import ads.request.StringDecoder;

public final class LogUtils {
    static {
        StringDecoder.decodeString("", "");
    }

    public static void logInfo(String message) {
        String text = LogUtils2.TAG;
        String configValue = PdfStrings.configValue;
        ReaderSettings settings = ReaderSettings.INSTANCE;

        AppExecutors singleInstance = AppExecutors.getInstance();
        Executor singleThreadExecutor = singleInstance.singleThreadExecutor;
        singleThreadExecutor.execute(() -> LogHelper.logInfo(message));
    }

    public static void log(String message) {
        logInfo(message);
    }

    public static void logError(String message, Throwable throwable) {
        String text = LogUtils2.TAG;
        String configValue = PdfStrings.configValue;
        ReaderSettings settings = ReaderSettings.INSTANCE;

        AppExecutors singleInstance = AppExecutors.getInstance();
        Executor singleThreadExecutor = singleInstance.singleThreadExecutor;
        singleThreadExecutor.execute(() -> LogHelper.logError(message, throwable));
    }
}
