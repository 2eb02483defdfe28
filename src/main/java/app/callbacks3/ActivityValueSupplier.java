package app.callbacks3;

import android.os.Environment;

import java.io.File;

import app.dialog2.CenterProgressDialog;
import app.function.NoArgFunction;
import app.pdf.actions.BasePdfActivity;
import ads.request.StringDecoder.AdHelpers;
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PDFChooseActivity;

public final class ActivityValueSupplier implements NoArgFunction {
    public final int kind;
    public final BasePdfActivity activity;

    public final Object invoke() {
        BasePdfActivity basePdfActivity = this.activity;
        switch (this.kind) {
            case 0:
                EditNoteActivity editNoteActivity = (EditNoteActivity) basePdfActivity;
                EditNoteActivity.Companion companion = EditNoteActivity.Companion;
                String stringExtra = editNoteActivity.getIntent().getStringExtra(EditNoteActivity.EXTRA_PATH);
                if (stringExtra == null) {
                    stringExtra = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), AdHelpers.decodeString("", "")).getAbsolutePath();
                }
                return stringExtra;
            case 1:
                PDFChooseActivity pDFChooseActivity = (PDFChooseActivity) basePdfActivity;
                PDFChooseActivity.Companion companion2 = PDFChooseActivity.Companion;
                CenterProgressDialog centerProgressDialog = new CenterProgressDialog(pDFChooseActivity);
                centerProgressDialog.setMessage(2131952084);
                return centerProgressDialog;
            default:
                int defaultMode = BasePdfActivity.DEFAULT_MODE;
                // RunnableDispatcher kind 10 (app.anim.RunnableDispatcher is out for an allowed reason) only casts the screen to a file list page: a step that does nothing.
                return (Runnable) () -> { };
        }
    }

    public ActivityValueSupplier(BasePdfActivity basePdfActivity, int kind) {
        this.kind = kind;
        this.activity = basePdfActivity;
    }
}
