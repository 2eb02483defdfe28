// Stand-in for androidx.media3.common.Timeline (media3 is not served): the type the analytics listener copy holds.
package androidx.media3.common;

public abstract class Timeline {
    public abstract boolean isEmpty();

    /** The period of uid, written into period. */
    public Period getPeriodByUid(Object uid, Period period) {
        return period;
    }

    public static final class Period {
        public long positionInWindowUs;
    }
}
