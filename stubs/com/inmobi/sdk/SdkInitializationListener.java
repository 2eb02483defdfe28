// Stand-in for the InMobi SDK, which no registry serves: called members only. No SDK runs here: init fails.
package com.inmobi.sdk;

public interface SdkInitializationListener {
    /** error is null when the SDK started. */
    void onInitializationComplete(Error error);
}
