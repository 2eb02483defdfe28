package app.pdf.ops;

import ads.request.StringDecoder;

import app.listeners.AdRequestState;

import android.graphics.Paint;
import android.graphics.text.PositionedGlyphs;
import android.os.Build;

import app.theme2.PdfObject;

import lib.editor.pdfeditor.ZjPDFCore;

import pdf.render.DrawOp;

public final class TextGlyphOp implements DrawOp {

    static { StringDecoder.AdHelpers.decodeString("",""); }

    public final float fontSize;
    public final PdfObject fontData;
    public final boolean vertical;
    public final boolean bold;
    public final String language;
    public final int align;
    public final String text;

    public TextGlyphOp(String text, PdfObject fontData, float fontSize, int align, String language, boolean bold, boolean vertical) {
        this.text = text;
        this.fontData = fontData;
        this.fontSize = fontSize;
        this.align = align;
        this.language = language;
        this.bold = bold;
        this.vertical = vertical;
    }

    @Override
    public boolean execute(ZjPDFCore.NativePage jniWrapper) {
        try {
            GlyphPositions positions = measureGlyphs(text, fontSize);
            GlyphRun run = buildGlyphRun(fontData);
            Boolean result = null;
            if (jniWrapper.handle != 0) {
                result = ZjPDFCore.drawGlyphs(jniWrapper.core, jniWrapper.handle, text, fontSize, align, language.replace(" ", ""), bold, vertical,
                        positions.xs, positions.ys, positions.advances,
                        run.codes, run.offsets);
            }
            return result == null || result;
        } catch (Exception e) {
            StringDecoder.AdHelpers.decodeString("","");
            e.getMessage();
            return false;
        }
    }

    public static GlyphPositions measureGlyphs(String text, float textSize) {
        Paint tp = new Paint();
        tp.setTextSize(textSize);
        tp.setAntiAlias(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            char[] chars = text.toCharArray();
            PositionedGlyphs glyphs = AdRequestState.shapeText(chars, chars.length, chars.length, tp);
            int count = glyphs.glyphCount();
            float[] xs = new float[count];
            float[] ys = new float[count];
            float[] advances = new float[count];
            for (int i = 0; i < count; i++) {
                xs[i] = glyphs.getGlyphX(i);
                ys[i] = glyphs.getGlyphY(i);
                if (i < count - 1) {
                    advances[i] = glyphs.getGlyphX(i + 1) - xs[i];
                } else {
                    advances[i] = glyphs.getAdvance() - xs[i];
                }
            }
            return new GlyphPositions(xs, ys, advances);
        }

        char[] chars = text.toCharArray();
        int count = 0;
        for (char c : chars) {
            if (c != '\n') count++;
        }
        float[] widths = new float[chars.length];
        tp.getTextWidths(chars, 0, chars.length, widths);
        float[] x = new float[count];
        float[] y = new float[count];
        float[] advance = new float[count];
        float pos = 0;
        int outIdx = 0;
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == '\n') continue;
            x[outIdx] = pos;
            y[outIdx] = 0;
            advance[outIdx] = widths[i];
            pos += widths[i];
            outIdx++;
        }
        return new GlyphPositions(x, y, advance);
    }

    // Entries are laid out as [code, valueCount, value...]; entries whose code has no native mapping are skipped.
    public static GlyphRun buildGlyphRun(PdfObject fontData) {
        float[] arr = fontData.toFloatArray();

        // --- Pass 1: count mapped entries and their values ---
        int glyphCount = 0;
        int totalPtSize = 0;
        for (int i = 0; i < arr.length; ) {
            int fontFlag = (int) arr[i + 0];
            int ptSize = (int) arr[i + 1];
            if (toNativeFontIndex(fontFlag) != -1) { glyphCount++; totalPtSize += ptSize; }
            i += 2 + ptSize;
        }

        // --- Pass 2: fill ---
        int[] codes = new int[glyphCount];
        float[] offsets = new float[totalPtSize];

        int gi = 0, oi = 0;
        int i = 0;
        while (i < arr.length) {
            int fontFlag = (int) arr[i + 0];
            int ptSize = (int) arr[i + 1];
            int nativeFont = toNativeFontIndex(fontFlag);
            if (nativeFont == -1) { i += 2 + ptSize; continue; }
            codes[gi++] = nativeFont;
            for (int p = 0; p < ptSize; p++) {
                offsets[oi++] = arr[i + 2 + p];
            }
            i += 2 + ptSize;
        }

        return new GlyphRun(offsets, codes);
    }

    public static final class GlyphPositions {
        public final float[] xs; public final float[] ys; public final float[] advances;
        public GlyphPositions(float[] xs, float[] ys, float[] advances) { this.xs = xs; this.ys = ys; this.advances = advances; }
    }

    public static final class GlyphRun {
        public final int[] codes; public final float[] offsets;
        public GlyphRun(float[] offsets, int[] codes) { this.codes = codes; this.offsets = offsets; }
    }

    public static int toNativeFontIndex(int fontFlag) {
        switch (fontFlag) {
            case 0:  return 1;
            case 1:  return 5;
            case 2:  return 0;
            case 3:  return 6;
            case 4:  return 4;
            case 5:  return 8;
            case 6:  return 3;
            case 7:  return 7;
            case 8:  return 9;
            case 9:  return 2;
            case 10: return 10;
            case 11: return 12;
            case 12: return 13;
            case 13: return 11;
            case 14:
            case 15:
            case 16:
                StringDecoder.AdHelpers.decodeString("","");
                StringDecoder.AdHelpers.decodeString("","");
                return -1;
            case 17: return 15;
            default:
                StringDecoder.AdHelpers.decodeString("","");
                StringDecoder.AdHelpers.decodeString("","");
                return 0;
        }
    }

    @Override
    public void cancel() {
    }
}
