package pdf.ui.callback;

import app.pdffiles.FileItem;

/** Told how a long PDF job (a conversion) goes: started, progress in percent, result file, cancel or end. */
public interface PdfProgressListener {
    default void onStart() {
    }

    void onProgress(float progress);

    void onCancel();

    /** The job's result file; null when it gave none. */
    void onFileSelected(FileItem fileItem);

    default void onFinish() {
    }

    default void onNotify() {
    }
}
