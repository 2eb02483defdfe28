package pdf.convert.handlers;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;
import com.inmobi.media.Jc_2;

import java.util.ArrayList;

import app.function.Callback;
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Img2PDFChooseActivity;

/** One-argument callback whose behaviour is selected by {@code kind}. */
public final class AdResultCallback implements Callback {
    public final Object target;
    public final Object payload;
    public final int kind;

    public AdResultCallback(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object obj) {
        Object result;
        switch (this.kind) {
            case 0:
                ((Boolean) obj).booleanValue();
                Img2PDFChooseActivity.Companion companion = Img2PDFChooseActivity.Companion;
                ((Img2PDFChooseActivity) this.target).onItemsLoaded((ArrayList) this.payload);
                result = kotlin.Unit.INSTANCE;
                break;
            default:
                result = Jc_2.a((Jc_2) this.target, (InMobiAdRequestStatus) this.payload, (InMobiNative) obj);
                break;
        }
        return result;
    }
}
