package reader;

/** The reader's controller; its mode is read before a rename is handed to the file scanner (DispatchRunnable kind 7). */
public final class ReaderController {
    public static int mode;

    /** The check state ListenerAdapter2 sets, and the main-thread handler its follow-up step runs on. */
    public final ReaderState viewModel = new ReaderState();
    public final android.os.Handler mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());
}
