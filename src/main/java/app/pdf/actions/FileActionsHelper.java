package app.pdf.actions;

import app.pdffiles.FileItem;

/** File actions: [DecryptedFileStep] is the step a decrypted file goes back to (callbacks3.AdCallback), whose owner's handler takes the file. */
public class FileActionsHelper {
    public FileHandler fileHandler;

    public interface FileHandler {
        void handleFile(String path, FileItem item);
    }

    public static final class DecryptedFileStep {
        public final FileActionsHelper this$0;

        public DecryptedFileStep(FileActionsHelper owner) {
            this$0 = owner;
        }
    }
}
