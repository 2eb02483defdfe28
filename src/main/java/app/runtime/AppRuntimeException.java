package app.runtime;

public final class AppRuntimeException extends RuntimeException {

    public AppRuntimeException(String message) { super(message); }
}
