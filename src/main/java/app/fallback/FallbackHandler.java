package app.fallback;

/** Told when the consent step ends without its form (none loaded, or showing it failed). */
public interface FallbackHandler {
    void onFinished();
}
