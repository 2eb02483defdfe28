package app.ui.tasks;

import android.os.Handler;
import android.os.Looper;

import com.inmobi.media.gi;

import app.function.NoArgFunction;
import app.operate.OperatePanel;

import kotlin.Unit;

import pdf.reader.pdfviewer.pdfeditor.feature.wps2pdf.w2p.WPSConvertPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.ConvertActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Img2PDFConvertActivity;

// Supplies a value chosen by kind
public final class ValueSupplier implements NoArgFunction {
    public final int kind;

    public ValueSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                String tag = ConvertActivity.TAG;
                return new OperatePanel();
            case 2:
                Img2PDFConvertActivity.Companion companion = Img2PDFConvertActivity.Companion;
                return new Handler(Looper.getMainLooper());
            case 3:
                WPSConvertPreviewActivity.WpsPreviewConstants wpsPreviewConstants = WPSConvertPreviewActivity.Companion;
                return Unit.INSTANCE;
            case 4:
                return gi.f();
            case 5:
                return new Handler(Looper.getMainLooper());
            default:
                return Unit.INSTANCE;
        }
    }
}
