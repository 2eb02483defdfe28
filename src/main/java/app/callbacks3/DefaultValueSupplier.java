package app.callbacks3;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import app.util.ListUtils;
import app.function.NoArgFunction;
import kotlin.Unit;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfChooserActivity;

public final class DefaultValueSupplier implements NoArgFunction {
    public final int type;

    public DefaultValueSupplier(int value) {
        this.type = value;
    }

    @Override // app.function.NoArgFunction
    public final Object invoke() {
        switch (this.type) {
            case 0:
                MergePdfChooserActivity.Companion companion = MergePdfChooserActivity.Companion;
                return new ArrayList();
            case 1:
                return ListUtils.listOf(new String[]{""});
            case 2:
                return new ArrayList();
            case 3:
                return new ArrayList();
            case 4:
                return Unit.INSTANCE;
            case 5:
                return Unit.INSTANCE;
            case 6:
                return Unit.INSTANCE;
            default:
                ExecutorService executorService = PDFPreviewActivity.EXECUTOR;
                return null;
        }
    }
}
