package app.pdf.loader;

public interface LoadListener {
    void onProgress(Float progress);
    void onError(Throwable throwable);
    void onCancel();
    void onSuccess(String filePath);

    /** One load's result (app.task.ActionTask kind 0); a listener that only follows progress and the end ignores it. */
    default void onResult(app.model.ChildNode source, app.callbacks2.PdfLoadResult result) {
    }
}
