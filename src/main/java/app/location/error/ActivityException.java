package app.location.error;

public final class ActivityException extends Exception {
}
