/*
 * Pairs an image annotation with an editable rect and a selection flag.
 */
package app.pdf.tasks;

import android.graphics.RectF;

import lib.editor.pdfeditor.Annotation;

public final class ImageBlockEntity {

    public final Annotation getAnnotation() {
        return annotation;
    }

    public final RectF getRect() {
        return rect;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final void setSelected(boolean isActive) {
        this.selected = isActive;
    }

    public final Annotation annotation;

    public final RectF rect;

    public boolean selected = false;

    public ImageBlockEntity(Annotation annotation) {
        this.annotation = annotation;

        // A new RectF filled once from the annotation's bounds, so later changes to the rect or to
        // those bounds do not reach the other.
        this.rect = new RectF(annotation.left,
                annotation.top,
                annotation.right,
                annotation.bottom);
    }

    @Override
    public final String toString() {
        return "ImageBlockEntity{annotation=" + this.annotation + ", rectF=" + this.rect + ", isSelected=" + this.selected + '}';
    }
}
