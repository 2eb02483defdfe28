package pdf.convert.handlers;

import android.util.TypedValue;
import android.view.KeyEvent;

import ui.convert.adapter.GalleryAdapter;
import app.function.NoArgFunction;
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Img2PDFChooseActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.KeyboardAwareConstraintLayout;

/** Provides the value selected by {@code kind} each time it is invoked. */
public final class ViewMetricsProvider implements NoArgFunction {
    public final int kind;
    public final KeyEvent.Callback view;

    public ViewMetricsProvider(KeyEvent.Callback callback, int i) {
        this.kind = i;
        this.view = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Img2PDFChooseActivity.Companion companion = Img2PDFChooseActivity.Companion;
                Img2PDFChooseActivity img2PDFChooseActivity = (Img2PDFChooseActivity) this.view;
                return new GalleryAdapter(img2PDFChooseActivity.getPresenter(), new Img2PDFChooseActivity.ChooseActivityCallback(img2PDFChooseActivity));
            default:
                int defaultId = KeyboardAwareConstraintLayout.DEFAULT_ID;
                // 148 dp converted to pixels.
                return (int) TypedValue.applyDimension(1, 148.0f, ((KeyboardAwareConstraintLayout) this.view).getResources().getDisplayMetrics());
        }
    }
}
