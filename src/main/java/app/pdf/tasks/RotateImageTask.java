package app.pdf.tasks;

import android.graphics.Matrix;

import lib.editor.pdfeditor.Annotation;

/**
 * Moves, sizes or turns an image of the page by a matrix (from PdfActivity.rotateImage and
 * BlockTransformer.applyTransform), writes it into the page and reads the page's images again.
 */
public final class RotateImageTask extends TimedTask {
    public final PdfActivity editor;
    public final int pageIndex;
    public final Matrix matrix;
    public final Annotation annotation;

    public RotateImageTask(PdfActivity editor, int pageIndex, Matrix matrix, Annotation annotation) {
        this.editor = editor;
        this.pageIndex = pageIndex;
        this.matrix = new Matrix(matrix);
        this.annotation = annotation;
    }

    @Override
    public int getPriority() {
        return 90;
    }

    @Override
    public void run() {
        if (editor.core == null || PdfActivity.isInvalidPage(pageIndex) || pageIndex != editor.pageIndex) {
            return;
        }
        editor.core.editorTransformImage(pageIndex, annotation.getImgIndex(), matrix);
        editor.core.recordEditorTextOrImageAction(pageIndex);
        PdfActivity.invalidateView(editor);
        new InitImageListTask(editor, pageIndex).run();
    }
}
