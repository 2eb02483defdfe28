// Stand-in for a member of Firebase's data-transport registrar: the served firebase-datatransport
// has no static a(ComponentProvider) (the shrunk build's factory lambda, taking the tree's own
// component type), so it can't take its place. There is no transport backend in this build, so no
// transport factory is made.
package com.google.firebase.datatransport;

import app.components.ComponentProvider;

public final class TransportRegistrar {
    private TransportRegistrar() {
    }

    public static Object a(ComponentProvider container) {
        return null;
    }
}
