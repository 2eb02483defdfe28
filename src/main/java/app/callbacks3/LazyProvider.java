package app.callbacks3;

import app.print.PdfChooserAdapter;
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PDFChooseActivity;

public final class LazyProvider implements kotlin.jvm.functions.Function0 {

    public final int kind;
    public final Object target;

    public LazyProvider(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                EditNoteActivity.Companion companion2 = EditNoteActivity.Companion;
                return (EditNoteActivity) target;
            case 1:
                PDFChooseActivity.Companion companion = PDFChooseActivity.companionInstance;
                PDFChooseActivity pDFChooseActivity = (PDFChooseActivity) target;
                return new PdfChooserAdapter(pDFChooseActivity, pDFChooseActivity.getItems());
            default:
                R1.s_2 statement = (R1.s_2) target;
                String sql = statement.b();
                R1.n_2 database = statement.a;
                database.getClass();
                database.a();
                database.b();
                return database.i().getWritableDatabase().X(sql);
        }
    }
}
