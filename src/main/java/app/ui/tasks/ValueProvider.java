package app.ui.tasks;

import android.os.Handler;
import android.os.Looper;

import pdf.reader.pdfviewer.pdfeditor.feature.pdf2word.PDFConvertPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity;

public final class ValueProvider implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;

    public ValueProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                PDFConvertPreviewActivity.Companion companion2 = PDFConvertPreviewActivity.Companion;
                return kotlin.Unit.INSTANCE;
            case 1:
                WPSPreviewActivity.Companion companion = WPSPreviewActivity.Companion;
                return kotlin.Unit.INSTANCE;
            case 2:
                return new Handler(Looper.getMainLooper());
            case 3:
                return kotlin.Unit.INSTANCE;
            case 4:
                return kotlin.Unit.INSTANCE;
        }
        return null;
    }
}
