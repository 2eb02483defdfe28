package app.pdf.tasks;

/** A task of the page text editor that holds it (PdfTaskRunnable kind 0 and ViewActionRunnable kind 7 act on its editor). */
public abstract class EditorHolder extends TimedTask {
    public final PdfActivity editor;

    protected EditorHolder(PdfActivity editor) {
        this.editor = editor;
    }
}
