package lib.editor.pdfeditor;

/** The answer to a document's alert (CancelAlertListener: a cancelled alert answers None). */
public class ReplyAlert {
    public enum AlertReply { None, Cancel, No, Ok, Yes }

    public AlertReply reply;
}
