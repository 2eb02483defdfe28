package lib.editor.pdfeditor;

/** A document's script alert and the answer given to it (CancelAlertListener: a cancelled alert answers None; ReplyAlertClickListener: the button chosen). */
public class ReplyAlert {
    public enum AlertReply { None, Cancel, No, Ok, Yes }

    /** The buttons an alert offers. */
    public enum ReplyOption {
        OK, CANCEL, NO, YES
    }

    public AlertReply reply;
    public ReplyOption selectedOption;
}
