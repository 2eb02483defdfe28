package app.pdf.ops;

import android.graphics.Matrix;

import lib.editor.pdfeditor.ZjPDFCore;

import pdf.render.DrawOp;

public final class TextRunOp implements DrawOp {

    public final boolean hasStroke;
    public final String fontName;
    public final float x;
    public final Matrix matrix;
    public final String text;
    public final boolean underline;
    public final float fontSize;
    public final String rawText;
    public final boolean italic;
    public final float y;
    public final int align;
    public final float spacing;
    public final String fontFamily;

    public TextRunOp(String text, float x, float y, float fontSize, int align, String rawText, String fontFamily, boolean hasStroke, boolean italic, boolean underline, Matrix transform, float spacing, String fontName) {
        this.text = text;
        this.x = x;
        this.y = y;
        this.fontSize = fontSize;
        this.align = align;
        this.rawText = rawText;
        this.fontFamily = fontFamily;
        this.hasStroke = hasStroke;
        this.italic = italic;
        this.underline = underline;
        this.spacing = spacing;
        this.fontName = fontName;
        this.matrix = new Matrix(transform);
    }

    @Override
    public boolean execute(ZjPDFCore.NativePage jniWrapper) {
        Matrix m = this.matrix;
        boolean hasStroke = this.hasStroke;
        String rawText = this.rawText;
        Boolean result = null;
        if (hasStroke) {
            if (jniWrapper.handle != 0) {
                float[] values = new float[9];
                m.getValues(values);
                result = ZjPDFCore.drawTextWithFont(jniWrapper.core, jniWrapper.handle, text, x, y, fontSize, align, rawText.replace(" ", ""), fontFamily, italic, underline, values, spacing, fontName);
            }
        } else {
            if (jniWrapper.handle != 0) {
                float[] values = new float[9];
                m.getValues(values);
                result = ZjPDFCore.drawText(jniWrapper.core, jniWrapper.handle, text, x, y, fontSize, align, rawText.replace(" ", ""), fontFamily, italic, underline, values);
            }
        }
        return result == null || result;
    }

    @Override
    public void cancel() {
    }
}
