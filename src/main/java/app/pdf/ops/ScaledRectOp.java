package app.pdf.ops;

import android.graphics.Matrix;

import lib.editor.pdfeditor.ZjPDFCore;

import pdf.render.DrawOp;

public final class ScaledRectOp implements DrawOp {

    public final float left;
    public final int color;
    public final float lineWidth;
    public final Matrix matrix;
    public final float top;
    public final float right;
    public final float bottom;
    public final int pageKind;

    public ScaledRectOp(float left, float top, float right, float bottom, float lineWidth, int color, int pageKind, Matrix transform) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.lineWidth = lineWidth;
        this.color = color;
        this.pageKind = pageKind;
        this.matrix = new Matrix(transform);
    }

    @Override
    public boolean execute(ZjPDFCore.NativePage jniWrapper) {
        Matrix m = this.matrix;
        int style = this.pageKind;
        Boolean result = null;
        if (jniWrapper.handle != 0) {
            float[] values = new float[9];
            m.getValues(values);
            result = ZjPDFCore.drawScaledRect(left, top, right, bottom, lineWidth, color, style, jniWrapper.handle, jniWrapper.core, values);
        }
        return result == null || result;
    }

    @Override
    public void cancel() {
    }
}
