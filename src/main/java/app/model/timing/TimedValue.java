/*
 * Pairs a fixed label with a timestamp that can change later and is read through getTimestamp or
 * the public field.
 */
package app.model.timing;

public final class TimedValue {
    public final String label;
    public long timestamp;

    public TimedValue(String label, long timestamp) {
        this.label = label;
        this.timestamp = timestamp;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

}
