// Stand-in for Firebase's analytics connector (not served): the interface through which other
// Firebase parts log to analytics. No implementation is in this build, so none is ever handed out.
package com.google.firebase.analytics.connector;

import android.os.Bundle;

public interface AnalyticsConnector {
    void logEvent(String origin, String name, Bundle params);
}
