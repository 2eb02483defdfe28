package crashes;

/** Reported to crash logging when a screen's onCreate throws (BaseActivity). */
public class ActivityCreateException extends RuntimeException {
    public ActivityCreateException(Throwable cause) {
        super(cause);
    }
}
