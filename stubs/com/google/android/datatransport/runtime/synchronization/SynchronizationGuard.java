// Stand-in for Google's datatransport runtime (not on Maven Central): the guard's critical section the code implements.
package com.google.android.datatransport.runtime.synchronization;

public interface SynchronizationGuard {
    interface CriticalSection<T> {
        T execute();
    }
}
