package app.pdf.ops;

import android.graphics.Matrix;

import lib.editor.pdfeditor.ZjPDFCore;

import pdf.render.DrawOp;

public final class TransformedRectOp implements DrawOp {

    public final int color;
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;
    public final float lineWidth;
    public final Matrix matrix;
    public final int kind;

    public TransformedRectOp(float left, float top, float right, float bottom, float lineWidth, int color, int style, Matrix transform) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.lineWidth = lineWidth;
        this.color = color;
        this.kind = style;
        this.matrix = new Matrix(transform);
    }

    @Override
    public boolean execute(ZjPDFCore.NativePage jniWrapper) {
        Boolean result = null;
        if (this.kind == -1) {
            if (jniWrapper.handle != 0) {
                float[] values = new float[9];
                matrix.getValues(values);
                result = ZjPDFCore.drawRect(jniWrapper.core, jniWrapper.handle, left, top, right, bottom, lineWidth, color, values);
            }
        } else {
            if (jniWrapper.handle != 0) {
                float[] values = new float[9];
                matrix.getValues(values);
                result = ZjPDFCore.drawStyledRect(left, top, right, bottom, lineWidth, kind, color, jniWrapper.handle, jniWrapper.core, values);
            }
        }
        return result == null || result;
    }

    @Override
    public void cancel() {
    }
}
