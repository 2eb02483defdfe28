/*
 * Handles a signature entry with an Integer and a SignPath. Unless the view's create listener
 * reports the event handled, it posts a DispatchRunnable with code 12, the view and the item to
 * the background executor. It always returns null.
 */
package app.operate;

import kotlin.jvm.functions.Function2;

import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors;

import app.tasks2.DispatchRunnable;

import db.entity.SignPath;

import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.SignCreateView;

public final class SignCreateCallback implements Function2 {
    public final SignCreateView signView;
    public SignCreateCallback(SignCreateView signView) {
        this.signView = signView;
    }

    @Override
    public Object invoke(Object index, Object entity) {
        Integer id = (Integer) index;
        SignPath item = (SignPath) entity;
        SignCreateView view = this.signView;
        SignCreateView.OnCreateListener listener = view.createListener;
        // With no listener the work is always queued. A listener that is set must be a
        // SignCreateHandler, or the cast throws.
        if (listener == null || !((PDFPreviewActivity.SignCreateHandler) listener).isHandled()) {
            AppExecutors.getInstance().backgroundExecutor.execute(new DispatchRunnable(12, view, item));
        }

        return null;
    }
}
