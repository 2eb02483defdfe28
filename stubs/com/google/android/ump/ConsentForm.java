// Stand-in for Google User Messaging Platform (com.google.android.ump:user-messaging-platform),
// which no registry serves. There is no consent server here: consent is reported as not required
// and no consent form can be loaded.
package com.google.android.ump;

import android.app.Activity;

/** A consent form; none can be loaded from this stand-in. */
public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    void show(Activity activity, OnConsentFormDismissedListener listener);
}
