package support;

/** The log tag of the app's file and ad traces. */
public final class LogTags {
    public static final String TAG = "PdfReader";

    private LogTags() {
    }
}
