package app.handler;

/**
 * The throwable formatter that a log config must hold (XLog.error checks it is set); throwables
 * are printed by ThrowablePrinter.
 */
public final class FallbackHandler {
}
