package app.support;

import java.util.Calendar;

import ads.request.StringDecoder;

public final class DateUtil {
    static {
        StringDecoder.decodeString("", "");
    }

    public static boolean isSameDay(long timeMillis1, long timeMillis2) {
        Calendar firstDay = Calendar.getInstance();
        firstDay.setTimeInMillis(timeMillis1);
        Calendar secondDay = Calendar.getInstance();
        secondDay.setTimeInMillis(timeMillis2);
        return firstDay.get(Calendar.YEAR) == secondDay.get(Calendar.YEAR) && firstDay.get(Calendar.MONTH) == secondDay.get(Calendar.MONTH) && firstDay.get(Calendar.DAY_OF_MONTH) == secondDay.get(Calendar.DAY_OF_MONTH);
    }
}
