// Stand-in for Google User Messaging Platform (com.google.android.ump:user-messaging-platform),
// which no registry serves. There is no consent server here: consent is reported as not required
// and no consent form can be loaded.
package com.google.android.ump;

/** The consent state of this device. */
public final class ConsentInformation {
    public static final class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;

        private ConsentStatus() {
        }
    }

    static final ConsentInformation INSTANCE = new ConsentInformation();

    private ConsentInformation() {
    }

    /** What getConsentStatus reports: not required, unless a test's own call sets another status. */
    private static int status = ConsentStatus.NOT_REQUIRED;

    public static void setTestConsentStatus(int consentStatus) {
        status = consentStatus;
    }

    public int getConsentStatus() {
        return status;
    }

    public boolean isConsentFormAvailable() {
        return false;
    }
}
