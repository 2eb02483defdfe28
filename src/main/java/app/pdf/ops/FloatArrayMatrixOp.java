package app.pdf.ops;

import android.graphics.Matrix;

import app.theme2.PdfObject;

import lib.editor.pdfeditor.ZjPDFCore;

import pdf.render.DrawOp;

public final class FloatArrayMatrixOp implements DrawOp {

    public final float[] values;
    public final Matrix matrix;

    public FloatArrayMatrixOp(PdfObject floatData, Matrix transform) {
        this.values = floatData.toFloatArray();
        this.matrix = new Matrix(transform);
    }

    @Override
    public boolean execute(ZjPDFCore.NativePage jniWrapper) {
        Boolean result = null;
        if (jniWrapper.handle != 0) {
            float[] matrixValues = new float[9];
            matrix.getValues(matrixValues);
            result = ZjPDFCore.drawPath(jniWrapper.core, jniWrapper.handle, ZjPDFCore.toNativeArray(values), matrixValues);
        }
        return result == null || result;
    }

    @Override
    public void cancel() {
    }
}
