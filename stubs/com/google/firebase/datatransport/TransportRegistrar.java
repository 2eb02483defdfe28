// Stand-in for Firebase's data-transport registrar (not served): there is no transport backend in
// this build, so no transport factory is made.
package com.google.firebase.datatransport;

import app.components.ComponentProvider;

public final class TransportRegistrar {
    private TransportRegistrar() {
    }

    public static Object a(ComponentProvider container) {
        return null;
    }
}
