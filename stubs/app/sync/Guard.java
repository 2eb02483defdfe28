// Stand-in for Google's datatransport runtime (part of Firebase's stack, which no registry serves
// here): its SynchronizationGuard, whose critical section app.dispatch3.BillingResultHandler's kind 1 is.
package app.sync;

public interface Guard {
    interface Section {
        Object perform();
    }
}
