// Stand-in for Google's datatransport runtime (not on Maven Central): a backend and priority events are sent under.
package com.google.android.datatransport.runtime;

public abstract class TransportContext {
}
