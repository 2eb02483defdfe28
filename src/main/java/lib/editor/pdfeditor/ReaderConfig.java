package lib.editor.pdfeditor;

/** The reader's settings: in low-memory mode a page whose bitmap was dropped is drawn again when it shows. */
public final class ReaderConfig {
    public boolean lowMemoryMode;

    public static final class Holder {
        public static final ReaderConfig INSTANCE = new ReaderConfig();
    }
}
