/*
 * Builds a text line from pattern by putting, in place of each Param's placeholder, the value that
 * Param computes from the call's time, priority, tag and message. Both pattern and params are
 * public fields and must be set before format runs. The list order decides the order in which
 * placeholders are replaced. The shown Params give a formatted date, the priority name, the
 * current thread's name and the message.
 */
package app.pattern;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Turns one log line into text by a pattern such as "{d yyyy-MM-dd} {l} {t}: {m}": each
 * parameter found in the pattern (see LogHelper) replaces its placeholder.
 */
public final class PatternFormatter {
    /**
     * Matches a brace pair with no braces inside it and captures what is inside, e.g. "{d
     * yyyy-MM-dd}" gives "d yyyy-MM-dd".
     */
    public static final Pattern PARAM_PATTERN = Pattern.compile("\\{([^{}]*)\\}");

    public String pattern;
    public List<Param> params;

    public String format(long timeMillis, int priority, String tag, String message) {
        String text = pattern;
        for (Param param : params) {
            // String.replace swaps every literal occurrence, so a placeholder that appears twice
            // is filled twice. Text brought in by a value is seen by later params, e.g. a message
            // containing "{t}" would get the thread name.
            text = text.replace(param.placeholder, param.value(timeMillis, priority, tag, message));
        }
        return text;
    }

    public abstract static class Param {
        public final String placeholder;

        protected Param(String placeholder) {
            this.placeholder = placeholder;
        }

        abstract String value(long timeMillis, int priority, String tag, String message);
    }

    public static final class DateParam extends Param {
        private final SimpleDateFormat format;

        public DateParam(String placeholder, String datePattern) {
            super(placeholder);
            this.format = new SimpleDateFormat(datePattern, Locale.US);
        }

        @Override
        String value(long timeMillis, int priority, String tag, String message) {
            // SimpleDateFormat keeps mutable state, so calls from several threads lock on this
            // param's own instance.
            synchronized (format) {
                return format.format(new Date(timeMillis));
            }
        }
    }

    /** The priority as a letter (D, I, E...), or its full name in capitals when long. */
    public static final class LevelParam extends Param {
        private final boolean longName;

        public LevelParam(String placeholder, boolean longName) {
            super(placeholder);
            this.longName = longName;
        }

        @Override
        String value(long timeMillis, int priority, String tag, String message) {
            String name;
            switch (priority) {
                case 2: name = "VERBOSE"; break;
                case 3: name = "DEBUG"; break;
                case 4: name = "INFO"; break;
                case 5: name = "WARN"; break;
                case 6: name = "ERROR"; break;
                // Any other priority, e.g. 7, becomes "LEVEL7", whose short form is "L".
                default: name = "LEVEL" + priority; break;
            }
            return longName ? name : name.substring(0, 1);
        }
    }

    public static final class ThreadParam extends Param {
        public ThreadParam(String placeholder) {
            super(placeholder);
        }

        @Override
        String value(long timeMillis, int priority, String tag, String message) {
            // This is the name of whichever thread calls format.
            return Thread.currentThread().getName();
        }
    }

    public static final class MessageParam extends Param {
        public MessageParam(String placeholder) {
            super(placeholder);
        }

        @Override
        String value(long timeMillis, int priority, String tag, String message) {
            return message;
        }
    }
}
