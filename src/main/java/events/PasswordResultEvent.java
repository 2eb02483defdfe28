package events;

import app.pdffiles.FileItem;

/** Posted on the EventBus once a file's password was taken (PdfPreviewPasswordCallback): the file, the password, whether it was set, and the screen. */
public final class PasswordResultEvent {
    public FileItem file;
    public boolean flag;
    public String password;
    public String source;
}
