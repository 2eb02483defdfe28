package app.pdf.tasks;

/** A lasso selection on the editor's page: app.ui.tasks.ActionRunnable kind 9 starts the selection on the lasso's rectangle. */
public final class LassoTask {
    public final PdfActivity editor;

    public LassoTask(PdfActivity editor) {
        this.editor = editor;
    }
}
