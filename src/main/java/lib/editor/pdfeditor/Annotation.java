package lib.editor.pdfeditor;

import android.graphics.Matrix;
import android.graphics.RectF;

/** An annotation of a page: its kind and its box in page points. */
public class Annotation extends RectF {
    public static final int TYPE_IMAGE = 1;

    public final int type;
    /** For an image of the page: its number among the page's images. */
    public int imgIndex = -1;
    /** The move, size or turn given to it since it was read (page points). */
    public final Matrix matrix = new Matrix();

    public Annotation(float left, float top, float right, float bottom, int type) {
        super(left, top, right, bottom);
        this.type = type;
    }

    public int getImgIndex() {
        return this.imgIndex;
    }

    /** Puts its matrix into m, where an edit of it starts from. */
    public void setMatrixValue(Matrix m) {
        m.set(this.matrix);
    }
}
