package app.callbacks3;

import android.text.TextUtils;

import com.inmobi.media.Ql;
import com.inmobi.media.lj;

import ads.request.StringDecoder.AdHelpers;
import app.actions.DecryptTaskAction;
import app.ads2.AdDisplayGate;
import app.callbacks4.PagePreviewFragment;
import app.dialog3.BaseCenterDialog;
import app.function.NoArgFunction;
import app.split2.ToolsFragment;
import ui.convert.adapter.ImageAdapter;
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;
import pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask;
import app.ui3.BaseActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfSearchActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.textedit.CustomEditText;

public final class DeferredAction implements NoArgFunction {

    public final int type;
    public final Object target;

    public DeferredAction(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object _target = target;
        switch (type) {
            case 0: {
                EditNoteActivity.Companion companion = EditNoteActivity.Companion;
                EditNoteActivity editNoteActivity = (EditNoteActivity) _target;
                CustomEditText fixTextView = editNoteActivity.getEditText();
                Boolean bool = Boolean.TRUE;
                if (editNoteActivity.textStyle.italic) {
                    fixTextView.applyStyle(editNoteActivity.selectionStart, editNoteActivity.selectionEnd, null, bool);
                } else {
                    fixTextView.applyStyle(editNoteActivity.selectionStart, editNoteActivity.selectionEnd, null, Boolean.FALSE);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                MergePdfActivity.Companion companion = MergePdfActivity.Companion;
                MergePdfActivity mergePdfActivity = (MergePdfActivity) _target;
                if (mergePdfActivity.isProcessing()) {
                    ReaderApplication.getInstance().stopBackgroundTask();
                } else {
                    AdDisplayGate adDisplayGate = AdDisplayGate.INSTANCE;
                    String str = AdHelpers.decodeString("", "");
                    adDisplayGate.getClass();
                    if (AdDisplayGate.showAdForPlacement(str, mergePdfActivity)) {
                        mergePdfActivity.adShowing = true;
                    } else {
                        BaseActivity.closeScreen(mergePdfActivity, TextUtils.equals(mergePdfActivity.getSource(), AdHelpers.decodeString("", "")));
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                app.dialogs.MovingProgressDialog baseCenterDialog = ((PdfSearchActivity) _target).progressDialog;
                if (baseCenterDialog != null) {
                    baseCenterDialog.dismiss();
                }
                return null;
            }
            case 3:
                return Ql.h((Ql) _target);
            case 4:
                return lj.q((lj) _target);
            case 5:
                ((ToolsFragment) _target).wasPaused = true;
                return kotlin.Unit.INSTANCE;
            case 6: {
                PagePreviewFragment.Companion companion = PagePreviewFragment.Companion;
                PagePreviewFragment pagePreviewFragment = (PagePreviewFragment) _target;
                return new ImageAdapter(pagePreviewFragment.getPreviewAdapter(), new PagePreviewFragment.PageListener(pagePreviewFragment));
            }
            default:
                return new DecryptTaskAction((DecryptTask) _target, 19);
        }
    }
}
