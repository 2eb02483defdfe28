package app.consent;

import com.google.android.ump.ConsentForm;

import app.fallback.FallbackHandler;

/**
 * Holds the app's consent form once one is loaded and the handler to tell when the consent step
 * ends without it (app.dialog4.ConsentPrompt shows the form or tells the handler).
 */
public final class ConsentManager {
    private static ConsentManager instance;

    public ConsentForm consentForm;
    public FallbackHandler fallbackHandler;

    public static synchronized ConsentManager getInstance() {
        if (instance == null) {
            instance = new ConsentManager();
        }
        return instance;
    }
}
