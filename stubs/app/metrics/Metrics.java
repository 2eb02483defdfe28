// Stand-in for Google's datatransport runtime (part of Firebase's stack, which no registry serves
// here): the reason a dropped log event is counted under.
package app.metrics;

public final class Metrics {
    public enum DropReason { INVALID_PAYLOD }
}
