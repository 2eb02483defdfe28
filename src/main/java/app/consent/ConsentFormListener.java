package app.consent;

import android.content.Context;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/** Hears the consent form close; the consent step then ends as when no form shows. */
public final class ConsentFormListener implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentManager manager;
    public final Context appContext;

    public ConsentFormListener(ConsentManager manager, Context appContext) {
        this.manager = manager;
        this.appContext = appContext;
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        if (manager.fallbackHandler != null) {
            manager.fallbackHandler.onFinished();
        }
    }
}
