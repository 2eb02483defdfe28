package app.callbacks3;

import com.inmobi.media.Nc_2;
import com.inmobi.media.Ql;
import com.inmobi.media.db_2;
import com.inmobi.media.lj;
import com.inmobi.media.we_2;

import app.ixmeren.TaskCallback;
import app.dialog2.CenterProgressDialog;
import app.dialog2.InfoDialog;
import app.dialog2.ToolsPageFragment;
import app.dialog3.BaseCenterDialog;
import app.function.NoArgFunction;
import kotlin.Unit;
import pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfAndFolderSearchActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.SplitPdfActivity;

/**
 * Creates or runs the action selected by {@code kind} on the captured target.
 */
public final class FactoryAction implements NoArgFunction {
    public final int kind;
    public final Object target;

    public FactoryAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                MergePdfActivity.Companion companion = MergePdfActivity.Companion;
                MergePdfActivity mergePdfActivity = (MergePdfActivity) target;
                InfoDialog infoDialog = new InfoDialog(mergePdfActivity, mergePdfActivity);
                infoDialog.callback = new TaskCallback(mergePdfActivity, 2);
                return infoDialog;
            }
            case 1: {
                PdfAndFolderSearchActivity pdfAndFolderSearchActivity = (PdfAndFolderSearchActivity) target;
                BaseCenterDialog centerDialog = pdfAndFolderSearchActivity.centerDialog;
                if (centerDialog != null) {
                    centerDialog.dismiss();
                }
                return null;
            }
            case 2: {
                SplitPdfActivity.Companion companion = SplitPdfActivity.Companion;
                CenterProgressDialog centerProgressDialog = new CenterProgressDialog((SplitPdfActivity) target);
                centerProgressDialog.setMessage(2131952082);
                return centerProgressDialog;
            }
            case 3: return com.inmobi.media.L0_2.a((com.inmobi.media.L0_2) target);
            case 4: return Nc_2.e((Nc_2) target);
            case 5: return Ql.f((Ql) target);
            case 6: return db_2.a((db_2) target);
            case 7: return com.inmobi.media.l1_2.d((com.inmobi.media.l1_2) target);
            case 8: return lj.d((lj) target);
            case 9: return we_2.e((we_2) target);
            default: ((ToolsPageFragment) target).callbackInvoked = true;
                return Unit.INSTANCE;
        }
    }
}
