// Stand-in for Firebase's analytics-connector registrar (not served): there is no analytics
// connector in this build, so no connector is made.
package com.google.firebase.analytics.connector.internal;

import com.google.firebase.components.ComponentContainer;

public final class AnalyticsConnectorRegistrar {
    private AnalyticsConnectorRegistrar() {
    }

    public static Object zza(ComponentContainer container) {
        return null;
    }
}
