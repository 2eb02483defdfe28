package app.storage;

/** Told how a copy of a file into public storage goes. */
public interface ImageBindListener {
    void onStart(String fileName);

    void onComplete(String fileName);

    void onError(Throwable error);
}
