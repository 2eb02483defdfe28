package app.support;

import java.util.Calendar;

import ads.request.StringDecoder;

public final class DateUtil {
    static {
        StringDecoder.decodeString("", "");
    }

    public static boolean isSameDay(long timeMillis1, long timeMillis2) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis1);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(timeMillis2);
        return calendar.get(1) == calendar2.get(1) && calendar.get(2) == calendar2.get(2) && calendar.get(5) == calendar2.get(5);
    }
}
