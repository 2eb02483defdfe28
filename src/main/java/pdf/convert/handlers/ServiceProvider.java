package pdf.convert.handlers;

import android.os.Handler;
import android.os.Looper;

import com.inmobi.media.l4_2;
import com.inmobi.media.yh;

import collections.CollectionUtils;
import app.function.NoArgFunction;
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Img2PDFChooseActivity;

/** Provides the value selected by {@code kind} each time it is invoked. */
public final class ServiceProvider implements NoArgFunction {
    public final int kind;

    public ServiceProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Img2PDFChooseActivity.Companion companion = Img2PDFChooseActivity.Companion;
                return CollectionUtils.asList(new String[]{""});
            case 1:
                return l4_2.a();
            case 2:
                return yh.a();
            default:
                return new Handler(Looper.getMainLooper());
        }
    }
}
