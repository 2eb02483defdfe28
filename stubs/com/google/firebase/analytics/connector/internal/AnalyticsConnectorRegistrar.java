// Stand-in for Firebase's analytics-connector registrar (not served): there is no analytics
// connector in this build, so no connector is made.
package com.google.firebase.analytics.connector.internal;

import app.components.ComponentProvider;

public final class AnalyticsConnectorRegistrar {
    private AnalyticsConnectorRegistrar() {
    }

    public static Object zza(ComponentProvider container) {
        return null;
    }
}
