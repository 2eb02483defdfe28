package app.pdf.ops;

import android.graphics.Matrix;

import lib.editor.pdfeditor.ZjPDFCore;

import pdf.render.DrawOp;

public final class RectMatrixOp implements DrawOp {

    public final float left;
    public final float top;
    public final float right;
    public final float bottom;
    public final Matrix matrix;

    public RectMatrixOp(Matrix transform, float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.matrix = new Matrix(transform);
    }

    @Override
    public boolean execute(ZjPDFCore.NativePage jniWrapper) {
        Boolean result = null;
        if (jniWrapper.handle != 0) {
            float[] values = new float[9];
            matrix.getValues(values);
            result = ZjPDFCore.drawRectRegion(jniWrapper.core, jniWrapper.handle, left, top, right, bottom, values);
        }
        return result == null || result;
    }

    @Override
    public void cancel() {
    }
}
