package pdf.convert.handlers;

import app.dialog2.PermissionDialog2;
import androidx.appcompat.app.AppCompatActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.ConvertActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Img2PDFChooseActivity;
import app.support.AppIntents;

/** Continues the convert or choose flow once the permission dialog reports back. */
public final class PermissionResultListener implements PermissionDialog2.ResultCallback {
    public final AppCompatActivity activity;
    public final boolean granted;
    public final int kind;

    public PermissionResultListener(AppCompatActivity activity, boolean granted, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.granted = granted;
    }

    @Override
    public final void onResult(boolean accepted) {
        ConvertActivity convertActivity;
        switch (this.kind) {
            case 0:
                String tag = ConvertActivity.TAG;
                convertActivity = (ConvertActivity) this.activity;
                if (convertActivity.isAlive() && accepted) {
                    if (this.granted) {
                        convertActivity.mode = 2;
                        convertActivity.showResult = true;
                        AppIntents.rateApp(convertActivity);
                        break;
                    } else {
                        convertActivity.mode = 1;
                        convertActivity.startConversion();
                        break;
                    }
                }
                break;
            default:
                Img2PDFChooseActivity.Companion companion = Img2PDFChooseActivity.Companion;
                Img2PDFChooseActivity img2PDFChooseActivity = (Img2PDFChooseActivity) this.activity;
                if (img2PDFChooseActivity.isAlive()) {
                    if (accepted) {
                        if (this.granted) {
                            img2PDFChooseActivity.setState(2);
                            img2PDFChooseActivity.closeChooser(false);
                            break;
                        } else {
                            img2PDFChooseActivity.setState(1);
                            img2PDFChooseActivity.startLoad();
                            break;
                        }
                    } else {
                        img2PDFChooseActivity.onBackPressed();
                        break;
                    }
                }
                break;
        }
    }
}
