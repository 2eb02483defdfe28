// Stand-in for Google User Messaging Platform (com.google.android.ump:user-messaging-platform),
// which no registry serves. There is no consent server here: consent is reported as not required
// and no consent form can be loaded.
package com.google.android.ump;

/** Why a consent form could not be loaded or shown. */
public final class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
