package app.events;

/** Told whether a conversion succeeded (the convert screen's result event: PageManagerStateListener). */
public interface ConvertResultCallback {
    void onConvertResult(boolean isSuccess);
}
