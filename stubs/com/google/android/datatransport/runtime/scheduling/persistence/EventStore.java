// Stand-in for Google's datatransport runtime (not on Maven Central): the event store, with the called member only.
package com.google.android.datatransport.runtime.scheduling.persistence;

import com.google.android.datatransport.runtime.TransportContext;

public interface EventStore {
    Iterable<TransportContext> loadActiveContexts();
}
