// Stand-in for Google's datatransport runtime (part of Firebase's stack, which no registry serves
// here): its uploader, whose client-health counter app.dispatch3.BillingResultHandler's kind 1 records
// dropped events in. Nothing is uploaded here.
package app.upload;

import app.metrics.Metrics;

public final class Uploader {
    public final Counter counter = new Counter();

    public static final class Counter {
        public void record(long count, String logSource, Metrics.DropReason reason) {
        }
    }
}
