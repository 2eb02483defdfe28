package com.google.android.spw.fc.doc.omml;

import app.config.BuildFlags;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;

import com.google.android.spw.fc.doc.omml.box.MathBox;
import com.google.android.spw.fc.doc.omml.box.MathContext;
import org.dom4j.Element;

/**
 * Rasterizes a top-level OMML equation element to a bitmap, supersampled
 * for crispness.
 */
public class OmmlRenderer {

    /** Supersample factor — glyphs are drawn at this multiple then the bitmap is scaled down 1/N. */
    private static final float SUPERSAMPLE = 3f;

    /**
     * The padding around the equation box, in logical pixels. It is added
     * at raster scale ({@code PAD * SUPERSAMPLE}).
     */
    private static final float PADDING_LOGICAL_PX = 2f;

    private OmmlRenderer() {
    }

    /**
     * Draw an open polyline through {@code points} ({@code x0,y0,x1,y1,
     * …}); nothing is drawn for fewer than two points.
     */
    public static void drawPolyline(Canvas canvas, Paint paint, float... points) {
        // Four values are needed for the two endpoints of one segment. A trailing odd coordinate
        // is ignored.
        if (points.length < 4) {
            return;
        }
        Path path = new Path();
        path.moveTo(points[0], points[1]);
        for (int i = 2; i + 1 < points.length; i += 2) {
            path.lineTo(points[i], points[i + 1]);
        }
        canvas.drawPath(path, paint);
    }

    public static class Result {
        public final Bitmap bitmap;
        public final int logicalWidthPx;
        public final int logicalHeightPx;
        /** Logical-px distance from the bitmap bottom to the text baseline. */
        public final int logicalDescentPx;

        public Result(Bitmap bitmap, int logicalWidthPx, int logicalHeightPx, int logicalDescentPx) {
            this.bitmap = bitmap;
            this.logicalWidthPx = logicalWidthPx;
            this.logicalHeightPx = logicalHeightPx;
            this.logicalDescentPx = logicalDescentPx;
        }
    }

    /**
     * Rasterize the equation at {@code pointSize}, drawn in {@code textColor}.
     * Returns null when nothing can be rendered.
     */
    public static Result render(Element eqDomElement, float pointSize, int textColor) {
        // Zero, negative or NaN sizes are rejected before any layout is done.
        if (eqDomElement == null || pointSize <= 0) {
            return null;
        }
        try {
            float glyphPts = pointSize * SUPERSAMPLE;
            // Layout runs entirely at supersampled scale, with both font size and pixels per point
            // multiplied by 3.
            float glyphPxPerPoint = BuildFlags.pxPerPoint * SUPERSAMPLE;
            MathContext ctx = new MathContext(Typeface.SERIF, textColor, glyphPxPerPoint);
            MathBox box = OmmlBoxBuilder.buildSequence(eqDomElement, glyphPts, ctx);
            if (box == null) {
                return null;
            }
            box.measure();
            float pad = PADDING_LOGICAL_PX * SUPERSAMPLE;
            int glyphW = (int) Math.ceil(box.getWidth() + 2 * pad);
            int glyphH = (int) Math.ceil(box.getAscent() + box.getDescent() + 2 * pad);
            // Rasters over 16 million pixels (about 64 MB at ARGB_8888) are refused. The long
            // product avoids int overflow.
            if (glyphW <= 0 || glyphH <= 0 || (long) glyphW * glyphH > 16_000_000L) {
                return null;
            }
            Bitmap bitmap = Bitmap.createBitmap(glyphW, glyphH, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The baseline is placed at the ascent plus padding, measured from the top.
            box.draw(canvas, pad, box.getAscent() + pad);

            // Logical sizes are the raster divided by 3 and at least 1. For example, a 301x92
            // raster gives 100x31 logical px.
            int logicalW = Math.max(1, Math.round(((float) glyphW) / SUPERSAMPLE));
            int logicalH = Math.max(1, Math.round(((float) glyphH) / SUPERSAMPLE));
            int logicalDescent = Math.max(0, Math.round(
                    ((float) (box.getDescent() + pad)) / SUPERSAMPLE));
            // Rounding is not allowed to push the descent below the bitmap's top edge.
            if (logicalDescent > logicalH) {
                logicalDescent = logicalH;
            }
            return new Result(bitmap, logicalW, logicalH, logicalDescent);
        } catch (Throwable t) {
            return null;
        }
    }
}
