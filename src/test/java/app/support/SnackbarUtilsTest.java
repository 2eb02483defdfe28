package app.support;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SnackbarUtilsTest {
    private static final long DAY = 86400000L;

    @Test
    public void binDaysLeftCountDownFromThirtyAndStopAtZero() {
        long now = System.currentTimeMillis();
        assertEquals(30, SnackbarUtils.remainingDays(now));
        assertEquals(1, SnackbarUtils.remainingDays(now - 29 * DAY - DAY / 2));
        assertEquals(0, SnackbarUtils.remainingDays(now - 31 * DAY));
    }
}
