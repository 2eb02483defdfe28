// Stand-in for Firebase Storage's component registrar, which no registry serves here: the shrunk build's
// factory step a(registrar, container). There is no storage backend in this build, so no storage component is made.
package com.google.firebase.storage;

import com.google.firebase.components.ComponentContainer;

public final class StorageRegistrar {
    public static Object a(StorageRegistrar registrar, ComponentContainer container) {
        return null;
    }
}
