package pdf.convert.handlers;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import app.callbacks4.PagePreviewFragment;
import app.function.NoArgFunction;
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Pdf2ImageLongPicPreviewActivity;
import app.pdfviewer.ViewUtils;
import app.ui2.LongPreviewState;
import app.ui2.PreviewPagerAdapter;

/** Provides the value selected by {@code kind} each time it is invoked. */
public final class MixedValueProvider implements NoArgFunction {
    public final int kind;

    public MixedValueProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int defaultId = Pdf2ImageLongPicPreviewActivity.DEFAULT_ID;
                return new LongPreviewState();
            case 1:
                return ViewUtils.dpToPx(ReaderApplication.getInstance(), 1.0f);
            case 2:
                return new ArrayList();
            case 3:
                PagePreviewFragment.Companion companion = PagePreviewFragment.Companion;
                return new PreviewPagerAdapter();
            default:
                return new Handler(Looper.getMainLooper());
        }
    }
}
