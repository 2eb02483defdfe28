package lib.editor.pdfeditor;

/**
 * A TaskCallable that keeps the cookie its work runs with: BitmapTask cancels the work through it
 * and clears it once the result is delivered or the task is cancelled.
 */
public abstract class CookieCallable<Params, Result> implements TaskCallable<Params, Result> {
    public ZjPDFCore.BaseCookie cookie;
}
