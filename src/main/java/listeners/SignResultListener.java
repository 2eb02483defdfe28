package listeners;

/** Told the result of a signature step (ObjectResultCallback). */
public interface SignResultListener {
    void onSignResult(Object result);
}
