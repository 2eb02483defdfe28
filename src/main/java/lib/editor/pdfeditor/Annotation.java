package lib.editor.pdfeditor;

import android.graphics.RectF;

/** An annotation of a page: its kind and its box in page points. */
public class Annotation extends RectF {
    public final int type;

    public Annotation(float left, float top, float right, float bottom, int type) {
        super(left, top, right, bottom);
        this.type = type;
    }
}
