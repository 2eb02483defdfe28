// Stand-in for Google User Messaging Platform (com.google.android.ump:user-messaging-platform),
// which no registry serves. There is no consent server here: consent is reported as not required
// and no consent form can be loaded.
package com.google.android.ump;

import android.content.Context;

/** Entry point: the device's consent information and the consent form. */
public final class UserMessagingPlatform {
    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return ConsentInformation.INSTANCE;
    }

    /** No form is available here: the failure listener is told so. */
    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener successListener,
                                       OnConsentFormLoadFailureListener failureListener) {
        failureListener.onConsentFormLoadFailure(new FormError(3, "No consent form is available"));
    }
}
