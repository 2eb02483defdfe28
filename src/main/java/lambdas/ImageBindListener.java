package lambdas;

/** Told whether an image load succeeded. */
public interface ImageBindListener {
    void onResult(boolean success);
}
