package app.dispatch3;

import com.inmobi.media.Jo;

import app.function.NoArgFunction;
import app.pdfviewer.ViewUtils;

import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;

public final class ScaleSupplier implements NoArgFunction {
    public final int kind;

    public ScaleSupplier(final int kind) { this.kind = kind; }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: return Jo.a();
            case 1:
            default: return ViewUtils.dpToPx(ReaderApplication.getInstance(), 1.0F);
        }
    }
}
