package lib.editor.pdfeditor;

/**
 * A page job that BitmapTask runs off the main thread: the work, run with the engine cookie that
 * lets it be called off.
 */
public interface TaskCallable<Params, Result> {
    Result call(ZjPDFCore.BaseCookie cookie, Params... params);
}
