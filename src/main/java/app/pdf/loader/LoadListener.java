package app.pdf.loader;

public interface LoadListener {
    void onProgress(Float progress);
    void onError(Throwable throwable);
    void onCancel();
    void onSuccess(String filePath);
}
