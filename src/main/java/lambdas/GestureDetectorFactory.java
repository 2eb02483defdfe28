/*
 * Supplier that builds a new GestureDetector on every invoke, using the stored context and a
 * GestureListener bound to the scroll view. A caller that needs one shared detector must keep the
 * first result.
 */
package lambdas;

import android.content.Context;
import android.view.GestureDetector;

import app.function.NoArgFunction;

import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.wps.WPSViewerScrollHandleInter;

public final class GestureDetectorFactory implements NoArgFunction {
    public final Context context;
    public final WPSViewerScrollHandleInter handle;
    public GestureDetectorFactory(Context context, WPSViewerScrollHandleInter wpsViewerScrollView) {
        this.context =context;
        this.handle =wpsViewerScrollView;
    }

    @Override
    public final Object invoke() {
        return new GestureDetector(context, new WPSViewerScrollHandleInter.GestureListener(handle));
    }
}
