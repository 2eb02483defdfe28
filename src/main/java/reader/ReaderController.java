package reader;

/** The reader's controller; its mode is read before a rename is handed to the file scanner (DispatchRunnable kind 7). */
public final class ReaderController {
    public static int mode;
}
