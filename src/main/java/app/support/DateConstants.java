package app.support;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateConstants {

    public static final int DEFAULT_VALUE = 0;

    static {
        new SimpleDateFormat();
        new Date();
    }
}
