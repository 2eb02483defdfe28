package pdf.convert.handlers;

import app.ixmeren.SwitchSupplier;
import app.dialog2.CenterProgressDialog;
import app.dialog2.InfoDialog;
import app.dialog2.MoreMenuDialog;
import app.font.CallbackFunction;
import app.function.NoArgFunction;
import app.pdf.loader.PdfLoader;
import app.split2.ToolsFragment;
import ui.convert.adapter.ImgPreviewAdapter;
import kotlin.Unit;

import com.inmobi.media.Kc_2;
import com.inmobi.media.Ql;
import com.inmobi.media.Xn;
import com.inmobi.media.bn;
import com.inmobi.media.lj;

import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;
import pdf.reader.pdfviewer.pdfeditor.feature.wps2pdf.w2p.WPSConvertPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Img2PDFConvertActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.ImgPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.faq.FAQActivity;

public final class ActivityInitializer implements NoArgFunction {
    public final int kind;
    public final Object target;

    public ActivityInitializer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // app.function.NoArgFunction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Img2PDFConvertActivity img2PDFConvertActivity = (Img2PDFConvertActivity) this.target;
                Img2PDFConvertActivity.Companion companion = Img2PDFConvertActivity.COMPANION;
                InfoDialog infoDialog = new InfoDialog(img2PDFConvertActivity, img2PDFConvertActivity);
                infoDialog.setDefaultNameSupplier((kotlin.jvm.functions.Function0) new SwitchSupplier(img2PDFConvertActivity, 1));
                infoDialog.setNameValidator((kotlin.jvm.functions.Function1) new CallbackFunction(img2PDFConvertActivity, 2));
                return infoDialog;
            case 1:
                ImgPreviewActivity imgPreviewActivity = (ImgPreviewActivity) this.target;
                ImgPreviewActivity.Companion companion2 = ImgPreviewActivity.COMPANION;
                return new ImgPreviewAdapter(new ImgPreviewActivity.ItemListener(imgPreviewActivity));
            case 2:
                FAQActivity fAQActivity = (FAQActivity) this.target;
                FAQActivity.Companion companion3 = FAQActivity.COMPANION;
                CenterProgressDialog centerProgressDialog = new CenterProgressDialog(fAQActivity);
                centerProgressDialog.setMessage(2131952084);
                return centerProgressDialog;
            case 3:
                WPSConvertPreviewActivity wPSConvertPreviewActivity = (WPSConvertPreviewActivity) this.target;
                PdfLoader pdfLoader = wPSConvertPreviewActivity.pdfLoader;
                if (pdfLoader != null) {
                    pdfLoader.abort(true);
                }
                wPSConvertPreviewActivity.keepOpen = false;
                ReaderApplication.clearCache();
                wPSConvertPreviewActivity.finish();
                return Unit.INSTANCE;
            case 4:
                return Kc_2.a((Kc_2) this.target);
            case 5:
                return Ql.l((Ql) this.target);
            case 6:
                return Xn.b((Xn) this.target);
            case 7:
                return bn.a((bn) this.target);
            case 8:
                return lj.p((lj) this.target);
            case 9:
                MoreMenuDialog moreMenuDialog = (MoreMenuDialog) this.target;
                moreMenuDialog.isLoading = true;
                return Unit.INSTANCE;
            default:
                ToolsFragment toolsFragment = (ToolsFragment) this.target;
                toolsFragment.wasPaused = true;
                return Unit.INSTANCE;
        }
    }
}
