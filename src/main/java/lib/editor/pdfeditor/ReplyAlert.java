package lib.editor.pdfeditor;

/** A document's script alert and the button the reader chose to answer it (ReplyAlertClickListener). */
public final class ReplyAlert {
    /** The buttons an alert offers. */
    public enum ReplyOption {
        OK, CANCEL, NO, YES
    }

    public ReplyOption selectedOption;
}
