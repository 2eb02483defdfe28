// Stand-in for a member of Firebase's data-transport registrar: the served firebase-datatransport
// has no static a(ComponentContainer) (the shrunk build's factory lambda), so it can't take its
// place. There is no transport backend in this build, so no transport factory is made.
package com.google.firebase.datatransport;

import com.google.firebase.components.ComponentContainer;

public final class TransportRegistrar {
    private TransportRegistrar() {
    }

    public static Object a(ComponentContainer container) {
        return null;
    }
}
