package com.google.android.spw.fc.openxml4j.opc;

import java.net.URI;

/** A relationship of a package part: where its target is. */
public class PackageRelationship {
    private final URI target;

    public PackageRelationship(URI target) {
        this.target = target;
    }

    public URI getTargetURI() {
        return target;
    }
}
