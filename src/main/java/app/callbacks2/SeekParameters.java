package app.callbacks2;

import ads.request.AdHelpers;
import app.tasks2.AppConstants;

public final class SeekParameters {
    public static final SeekParameters ZERO;
    public final long toleranceBeforeUs;
    public final long toleranceAfterUs;

    static {
        SeekParameters zero = new SeekParameters(0L, 0L);
        new SeekParameters(Long.MAX_VALUE, Long.MAX_VALUE);
        new SeekParameters(Long.MAX_VALUE, 0L);
        new SeekParameters(0L, Long.MAX_VALUE);
        ZERO = zero;
    }

    public SeekParameters(long toleranceBeforeUs, long toleranceAfterUs) {
        AdHelpers.checkArgument(null, toleranceBeforeUs >= 0);
        AdHelpers.checkArgument(null, toleranceAfterUs >= 0);
        this.toleranceBeforeUs = toleranceBeforeUs;
        this.toleranceAfterUs = toleranceAfterUs;
    }

    public final long adjustSeekPosition(long timeUs, long firstSyncUs, long secondSyncUs) {
        long before = this.toleranceBeforeUs;
        long after = this.toleranceAfterUs;
        if (before == 0 && after == 0) {
            return timeUs;
        }
        int sdkVersion = AppConstants.SDK_VERSION;
        // Bounds of the allowed window, clamped on overflow
        long lower = timeUs - before;
        if (((before ^ timeUs) & (timeUs ^ lower)) < 0) {
            lower = Long.MIN_VALUE;
        }
        long upper = timeUs + after;
        if (((timeUs ^ upper) & (after ^ upper)) < 0) {
            upper = Long.MAX_VALUE;
        }
        boolean firstInRange = lower <= firstSyncUs && firstSyncUs <= upper;
        boolean secondInRange = lower <= secondSyncUs && secondSyncUs <= upper;
        if (firstInRange && secondInRange) {
            return Math.abs(firstSyncUs - timeUs) <= Math.abs(secondSyncUs - timeUs) ? firstSyncUs : secondSyncUs;
        }
        if (firstInRange) {
            return firstSyncUs;
        }
        if (secondInRange) {
            return secondSyncUs;
        }
        return lower;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || SeekParameters.class != obj.getClass()) {
            return false;
        }
        SeekParameters other = (SeekParameters) obj;
        return this.toleranceBeforeUs == other.toleranceBeforeUs && this.toleranceAfterUs == other.toleranceAfterUs;
    }

    @Override
    public final int hashCode() {
        return ((int) this.toleranceAfterUs) + (((int) this.toleranceBeforeUs) * 31);
    }
}
