package app.pdf.ops;

import android.graphics.Matrix;

import app.theme2.PdfObject;

import lib.editor.pdfeditor.ZjPDFCore;

import pdf.render.DrawOp;

public final class ValuesSizeMatrixOp implements DrawOp {

    public final float[] values;
    public final int pageIndex;
    public final float size;
    public final Matrix matrix;
    public final int flags;

    public ValuesSizeMatrixOp(PdfObject floatData, int pageIndex, float size, int flags, Matrix transform) {
        this.values = floatData.toFloatArray();
        this.size = size;
        this.pageIndex = pageIndex;
        this.flags = flags;
        this.matrix = new Matrix(transform);
    }

    @Override
    public boolean execute(ZjPDFCore.NativePage jniWrapper) {
        Matrix m = this.matrix;
        Boolean result = null;
        if (jniWrapper.handle != 0) {
            float[] matrixValues = new float[9];
            m.getValues(matrixValues);
            result = ZjPDFCore.drawStrokedPath(jniWrapper.core, jniWrapper.handle, ZjPDFCore.toNativeArray(values), pageIndex, size, flags, matrixValues);
        }
        return result == null || result;
    }

    @Override
    public void cancel() {
    }
}
