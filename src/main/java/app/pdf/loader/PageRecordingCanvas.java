package app.pdf.loader;

import android.graphics.Bitmap;
import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Picture;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.RenderNode;
import android.graphics.fonts.Font;
import android.graphics.text.MeasuredText;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Objects;

import ads.request.StringDecoder.AdHelpers;
import app.pdf.ops.DocumentCloseOp;
import app.pdf.ops.FloatArrayMatrixOp;
import app.pdf.ops.RectMatrixOp;
import app.pdf.ops.ScaledRectOp;
import app.theme2.FinishableCanvas;
import app.theme2.PdfObject;
import canvas.ExtendedCanvas;
import app.render.util.AdjustImageHelper;
import pdf.render.DrawOp;
import pdf.render.PdfContext;
import pdf.render.PdfDrawRecorder;

public final class PageRecordingCanvas extends Canvas implements FinishableCanvas, ExtendedCanvas {
    public final PdfContext document;
    public final Matrix matrix = new Matrix();
    public final LinkedList<Matrix> matrixStack = new LinkedList<>();
    public PdfDrawRecorder currentPage;

    static {
        AdHelpers.decodeString("", "");
    }

    public PageRecordingCanvas(final Bitmap bitmap, final PdfContext pdfDocument) {
        super(bitmap);
        this.document = pdfDocument;
        matrixStack.push(new Matrix());
    }

    @Override
    public final void finishPage() {
        final var recorder = currentPage;
        if (recorder != null) {
            document.recordPage(recorder, true);
            currentPage = null;
        }
    }

    @Override
    public final void addLink(float x1, float y1, float x2, float y2, int type, String url) {
        final var transform = matrix;
        copyTopMatrix(transform);
        {
            final var pdfPage = currentPage;
            if (pdfPage != null && url != null && !url.isEmpty()) {
                if (type == 3) {
                    // type 3 links get the scheme prefix when it is missing
                    if (!url.startsWith(AdHelpers.decodeString("", ""))) {
                        url = AdHelpers.decodeString("", "").concat(url);
                    }
                } else if (type != 1) {
                    return;
                }

                final var mappedRect = new RectF(x1, y1, x2, y2);
                transform.mapRect(mappedRect);
                mappedRect.sort();

                if (!(mappedRect.width() <= 0f) && !(mappedRect.height() <= 0f)) {
                    pdfPage.rects.add(mappedRect);
                    pdfPage.texts.add(url);
                }
            }
        }
    }


    @Override
    public final void startPage(int pageNumber, float width, float height) {
        this.currentPage = new PdfDrawRecorder(this.document, width, height, pageNumber);
        document.pageCount++;
    }

    @Override
    public final boolean clipPath(final Path path) {
        final var result = super.clipPath(path);
        final var transform = matrix;
        copyTopMatrix(transform);
        {
            final var pdfPage = currentPage;
            if (pdfPage != null && path instanceof final PdfObject object) {
                pdfPage.addPath(object, transform);
            } else {
                AdHelpers.decodeString("", "");
                Objects.toString(path);
                AdHelpers.decodeString("", "");
                transform.toShortString();
            }
        }
        return result;
    }

    @Override
    public final boolean clipRect(float left, float top, float right, float bottom) {
        final var result = super.clipRect(left, top, right, bottom);
        final var transform = matrix;
        copyTopMatrix(transform);
        {
            final var pdfPage = currentPage;
            if (pdfPage != null) {
                pdfPage.addRect(transform, left, top, right, bottom);
            } else {
                AdHelpers.decodeString("", "");
                AdHelpers.decodeString("", "");
                AdHelpers.decodeString("", "");
                AdjustImageHelper.logMatrix("HSA=", "xSOv4r0o", "GCxdIA==", "10wtKJLc", transform);
            }
        }
        return result;
    }

    @Override
    public final void concat(final Matrix matrix) {
        super.concat(matrix);
        topMatrix().preConcat(matrix);
    }

    public final void drawStyledText(
        final String text, float x, float y, final android.graphics.Paint paint, final String fonts,
        final String families, final boolean bold, final boolean italic
    ) {
        super.drawText(text, x, y, paint);
        final var transform = matrix;
        copyTopMatrix(transform);
        {
            final var pdfPage = currentPage;
            if (pdfPage != null) {
                pdfPage.addText(
                    text, x, y, paint, transform, fonts, families, bold, italic
                );
            } else {
                AdHelpers.decodeString("", "");
                AdHelpers.decodeString("", "");
                AdjustImageHelper.logMatrix("HSA=", "1TJzQ0mG", "UCwFIA==", "zriYXRsm", transform);
            }
        }
    }

    @Override
    public final void drawARGB(int a, int r, int g, int b) {
        super.drawARGB(a, r, g, b);
        final var transform = matrix;
        copyTopMatrix(transform);
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdjustImageHelper.logMatrix("HSA=", "CzW04aOS", "Hiw7IA==", "uR7VxhAc", transform);
    }

    @Override
    public final void drawArc(final RectF rectF, float startAngle, float sweepAngle, boolean useCenter, final Paint paint) {
        super.drawArc(rectF, startAngle, sweepAngle, useCenter, paint);
        final var matrix = this.matrix;
        copyTopMatrix(matrix);

        final var pdfPage = currentPage;
        if (pdfPage != null) {
            final var path = new PdfObject();
            path.addArc(rectF, startAngle, sweepAngle);
            if (useCenter) {
                path.lineTo(rectF.centerX(), rectF.centerY());
                path.close();
            }
            pdfPage.addPathWithStyle(path, paint, matrix);
        } else {
            AdHelpers.decodeString("", "");
            Objects.toString(rectF);
            AdHelpers.decodeString("", "");
            AdHelpers.decodeString("", "");
            AdjustImageHelper.logMatrix("VSA=", "L6fbvgN1", "GCxdIA==", "O2gX8FSx", matrix);
        }
    }

    @Override
    public final void drawBitmap(final Bitmap bitmap, final Matrix aMatrix, final Paint paint) {
        super.drawBitmap(bitmap, aMatrix, paint);

        final var matrix = this.matrix;
        copyTopMatrix(matrix);

        final var pdfPage = currentPage;
        if (pdfPage != null) {
            final var bounds = new RectF(0F, 0F, bitmap.getWidth(), bitmap.getHeight());
            matrix.preConcat(aMatrix);
            pdfPage.addBitmap(bitmap, bounds, paint, matrix);
        } else {
            AdHelpers.decodeString("", "");
            Objects.toString(bitmap);
            AdHelpers.decodeString("", "");
            aMatrix.toShortString();
            AdHelpers.decodeString("", "");
        }
    }

    @Override
    public final void drawBitmapMesh(final Bitmap bitmap, int meshWidth, int meshHeight, final float[] verts, int vertOffset, final int[] colors, int colorOffset, final Paint paint) {
        super.drawBitmapMesh(bitmap, meshWidth, meshHeight, verts, vertOffset, colors, colorOffset, paint);
        final var transform = matrix;
        copyTopMatrix(transform);
        AdHelpers.decodeString("", "");
        Objects.toString(bitmap);
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdjustImageHelper.logMatrix("VSA=", "oNPuibrK", "fCwEIA==", "KvUiFet7", transform);
    }

    @Override
    public final void drawCircle(float cx, float cy, float radius, final Paint paint) {
        super.drawCircle(cx, cy, radius, paint);
        final var transform = matrix;
        copyTopMatrix(transform);
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdjustImageHelper.logMatrix("YyA=", "J7O6iTvL", "GCxdIA==", "CgRtJO59", transform);
    }

    @Override
    public final void drawColor(int color) {
        super.drawColor(color);
        final var transform = matrix;
        copyTopMatrix(transform);
        final var pdfPage = currentPage;
        if (pdfPage != null) {
            try {
                pdfPage.ops.add(new ScaledRectOp(0F, 0F, pdfPage.originX, pdfPage.originY, 0F, 2, color, new Matrix()));
            } catch (final Exception e) {
                AdHelpers.decodeString("", "");
                e.getMessage();
            }
            AdHelpers.decodeString("", "");
            pdfPage.lock.getClass();
        } else {
            AdjustImageHelper.logMatrix("VXJRdwFvJm81KA==", "PuPKFua6", "GCxdIA==", "Jen1A5L9", transform);
        }
    }

    @Override
    public final void drawDoubleRoundRect(RectF outRect, float rx, float ry, RectF inRect, float rx2, float ry2, Paint paint) {
        super.drawDoubleRoundRect(outRect, rx, ry, inRect, rx2, ry2, paint);
        final var transform = matrix;
        copyTopMatrix(transform);
        AdHelpers.decodeString("", "");
        Objects.toString(outRect);
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        Objects.toString(inRect);
        AdHelpers.decodeString("", "");
        AdjustImageHelper.logMatrix("HSA=", "tmLN9SrO", "UCwFIA==", "Gk3QVLfR", transform);
    }

    @Override
    public final void drawGlyphs(final int[] glyphIds, int glyphIndex, final float[] positions, int positionOffset, int glyphCount, final Font font, final Paint paint) {
        super.drawGlyphs(glyphIds, glyphIndex, positions, positionOffset, glyphCount, font, paint);
        final var transform = matrix;
        copyTopMatrix(transform);
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        Objects.toString(font);
        AdHelpers.decodeString("", "");
        transform.toShortString();
    }

    @Override
    public final void drawLine(float x0, float y0, float x1, float y1, final Paint paint) {
        super.drawLine(x0, y0, x1, y1, paint);
        {
            final var transform = this.matrix;
            copyTopMatrix(transform);
            final var pdfPage = currentPage;
            if (pdfPage != null) {
                try {
                    pdfPage.addLine(x0, y0, x1, y1, paint, transform);
                } catch (final Exception e) {
                    AdHelpers.decodeString("", "");
                    e.getMessage();
                }
                AdHelpers.decodeString("", "");
                pdfPage.lock.getClass();
            } else {
                AdHelpers.decodeString("", "");
                AdHelpers.decodeString("", "");
                AdHelpers.decodeString("", "");
                AdjustImageHelper.logMatrix("HSA=", "C6T6btSh", "GCxdIA==", "q3sNfacd", transform);
            }
        }
    }

    @Override
    public final void drawLines(final float[] pts, int offset, int count, final Paint paint) {
        super.drawLines(pts, offset, count, paint);
        final var transform = matrix;
        copyTopMatrix(transform);
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdjustImageHelper.logMatrix("HSA=", "iWe38BBS", "GCxdIA==", "orSq8O7R", transform);
    }

    @Override
    public final void drawOval(final RectF rectF, final Paint paint) {
        super.drawOval(rectF, paint);
        final var transform = matrix;
        copyTopMatrix(transform);
        AdHelpers.decodeString("", "");
        Objects.toString(rectF);
        AdHelpers.decodeString("", "");
        transform.toShortString();
    }

    @Override
    public final void drawPaint(final Paint paint) {
        super.drawPaint(paint);
        final var transform = matrix;
        copyTopMatrix(transform);
        AdHelpers.decodeString("", "");
        Objects.toString(paint);
        AdHelpers.decodeString("", "");
        transform.toShortString();
    }

    @Override
    public final void drawPatch(final NinePatch ninePatch, final Rect rect, final Paint paint) {
        super.drawPatch(ninePatch, rect, paint);
        final var transform = matrix;
        copyTopMatrix(transform);
        AdHelpers.decodeString("", "");
        Objects.toString(ninePatch);
        AdHelpers.decodeString("", "");
        Objects.toString(rect);
        AdHelpers.decodeString("", "");
        transform.toShortString();
    }

    @Override
    public final void drawPath(final Path path, final Paint paint) {
        super.drawPath(path, paint);
        final var transform = matrix;
        copyTopMatrix(transform);

        final var pdfPage = currentPage;
        if (pdfPage != null && path instanceof final PdfObject object) {
            pdfPage.addPathWithStyle(object, paint, transform);
        } else {
            AdHelpers.decodeString("", "");
            Objects.toString(path);
            AdHelpers.decodeString("", "");
            transform.toShortString();
        }
    }

    @Override
    public final void drawPicture(final android.graphics.Picture picture) {
        super.drawPicture(picture);
        final var transform = matrix;
        copyTopMatrix(transform);
        AdHelpers.decodeString("", "");
        Objects.toString(picture);
        AdHelpers.decodeString("", "");
        transform.toShortString();
    }

    @Override
    public final void drawPoint(float x, float y, final Paint paint) {
        super.drawPoint(x, y, paint);
        final var transform = matrix;
        copyTopMatrix(transform);
        AdHelpers.decodeString("", "");
        AdjustImageHelper.logMatrix("VSA=", "veipKmsF", "UCwFIA==", "tAo6f1T2", transform);
    }

    @Override
    public final void drawPoints(final float[] pts, int offset, int count, final Paint paint) {
        super.drawPoints(pts, offset, count, paint);
        final var transform = matrix;
        copyTopMatrix(transform);
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdjustImageHelper.logMatrix("HSA=", "o2R5ci2H", "GCxdIA==", "1wiexQ0Y", transform);
    }

    @Override
    public final void drawPosText(char[] chars, int offset, int count, final float[] pos, final Paint paint) {
        super.drawPosText(chars, offset, count, pos, paint);
        final var transform = matrix;
        copyTopMatrix(transform);
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdjustImageHelper.logMatrix("HSA=", "d5UPpGKx", "cSxaIA==", "xJX72Pkw", transform);
    }

    @Override
    public final void drawRGB(int r, int g, int b) {
        super.drawRGB(r, g, b);
        final var transform = matrix;
        copyTopMatrix(transform);
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdjustImageHelper.logMatrix("VSA=", "4GGUgesB", "GCxdIA==", "4Spa13Cl", transform);
    }

    @Override
    public final void drawRect(final Rect rect, final Paint paint) {
        super.drawRect(rect, paint);
        final var transform = matrix;
        copyTopMatrix(transform);

        final var pdfPage = currentPage;
        if (pdfPage != null) {
            pdfPage.addRectWithStyle(rect.left, rect.top, rect.right, rect.bottom, paint, transform);
        } else {
            AdHelpers.decodeString("", "");
            Objects.toString(rect);
            AdHelpers.decodeString("", "");
            transform.toShortString();
        }
    }

    @Override
    public final void drawRenderNode(final RenderNode renderNode) {
        super.drawRenderNode(renderNode);
        final var transform = matrix;
        copyTopMatrix(transform);
        AdHelpers.decodeString("", "");
        Objects.toString(renderNode);
        AdHelpers.decodeString("", "");
        transform.toShortString();
    }

    @Override
    public final void drawRoundRect(final RectF rectF, float x, float y, final Paint paint) {
        super.drawRoundRect(rectF, x, y, paint);
        final var transform = matrix;
        copyTopMatrix(transform);
        AdHelpers.decodeString("", "");
        Objects.toString(rectF);
        AdHelpers.decodeString("", "");
        AdjustImageHelper.logMatrix("VSA=", "AyWQfLwW", "UCwFIA==", "mZ4GgIVW", transform);
    }

    @Override
    public final void drawText(final String chars, int start, int end, float x, float y, final Paint paint) {
        super.drawText(chars, start, end, x, y, paint);
        final var transform = matrix;
        copyTopMatrix(transform);
        final var value = chars.substring(start, end);
        final var pdfPage = currentPage;
        if (pdfPage != null) {
            pdfPage.addText(value, x, y, paint, transform, null, null, false, false);
        } else {
            AdHelpers.decodeString("", "");
            AdHelpers.decodeString("", "");
            AdjustImageHelper.logMatrix("HSA=", "KqaKVw1a", "GCxdIA==", "FAD08D7O", transform);
        }
    }

    @Override
    public final void drawTextOnPath(char[] chars, int index, int count, final Path path, float hOffset, float vOffset, final Paint paint) {
        super.drawTextOnPath(chars, index, count, path, hOffset, vOffset, paint);
        final var transform = matrix;
        copyTopMatrix(transform);
        final var text = new String(chars, index, count);

        final var pdfPage = currentPage;
        if (pdfPage != null && path instanceof final PdfObject object) {
            try {
                pdfPage.addTextWithPath(text, object, paint);
            } catch (final Exception e) {
                AdHelpers.decodeString("", "");
                e.getMessage();
            }
        } else {
            AdHelpers.decodeString("", "");
            AdHelpers.decodeString("", "");
            Objects.toString(path);
            AdHelpers.decodeString("", "");
            AdjustImageHelper.logMatrix("HSA=", "XsFonOSs", "GCxdIA==", "F5JI9Qem", transform);
        }
    }

    @Override
    public final void drawTextRun(final char[] chars, int start, int count, int contextStart, int contextCount, float x, float y, boolean isRtl, final Paint paint) {
        super.drawTextRun(chars, start, count, contextStart, contextCount, x, y, isRtl, paint);
        final var transform = matrix;
        copyTopMatrix(transform);
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdjustImageHelper.logMatrix("fiA=", "6YRDvGT9", "GCxdIA==", "S4MgNkqu", transform);
    }

    @Override
    public final void drawVertices(final Canvas.VertexMode mode, int count, final float[] verts, int vertOffset, final float[] texs, int texOffset, final int[] colors, int colorOffset, final short[] indices, int indexOffset, int indexCount, final Paint paint) {
        super.drawVertices(mode, count, verts, vertOffset, texs, texOffset, colors, colorOffset, indices, indexOffset, indexCount, paint);
        final var transform = matrix;
        copyTopMatrix(transform);
        AdHelpers.decodeString("", "");
        Objects.toString(mode);
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdjustImageHelper.logMatrix("VSA=", "QWVdZ2JO", "GCxdIA==", "HTzec0gC", transform);
    }

    public final Matrix topMatrix() {
        var peek = matrixStack.peek();
        if (peek == null) {
            peek = new Matrix();
            matrixStack.push(peek);
        }
        return peek;
    }

    public final void copyTopMatrix(Matrix matrix) {
        matrix.set(topMatrix());
    }

    private static Bitmap cropToSrc(final Bitmap bitmap, final Rect src) {
        if (src == null || src.isEmpty() || src.left < 0 || src.top < 0
                || src.right > bitmap.getWidth() || src.bottom > bitmap.getHeight()
                || (src.left == 0 && src.top == 0 && src.right == bitmap.getWidth() && src.bottom == bitmap.getHeight())) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, src.left, src.top, src.width(), src.height());
    }


    @Override
    public final void restore() {
        super.restore();
        matrixStack.pop();
        final var recorder = currentPage;
        if (recorder != null) {
            final LinkedList<Integer> savedStates = recorder.savedStates;
            final ArrayList<DrawOp> ops = recorder.ops;
            savedStates.add(-ops.size() - 1);
            final Iterator<Integer> iterator = savedStates.descendingIterator();

            // negative entries mark restores, positive ones saves; walk back to the matching save
            var depth = 0;
            var pathStartIndex = -1;
            while (iterator.hasNext()) {
                final int index = iterator.next();
                if (index < 0) {
                    depth++;
                } else {
                    depth--;
                }
                final var outIndex = Math.abs(index) - 1;

                if (depth == 1) {
                    pathStartIndex = outIndex;
                } else if ((depth == 0 || depth == 2) && pathStartIndex > 0) {
                    for (var i = outIndex; i < pathStartIndex; i++) {
                        final var op = ops.get(i);
                        if (op instanceof RectMatrixOp || op instanceof FloatArrayMatrixOp) {
                            ops.add(new DocumentCloseOp());
                        }
                    }
                    if (depth == 0) {
                        break;
                    }
                    pathStartIndex = -1;
                }
            }
        } else {
            AdHelpers.decodeString("", "");
            getSaveCount();
        }
    }

    @Override
    public final void restoreToCount(int saveCount) {
        while (saveCount >= 1 && getSaveCount() > saveCount) {
            restore();
        }
        super.restoreToCount(saveCount);
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
    }

    @Override
    public final void rotate(final float degrees) {
        super.rotate(degrees);
        topMatrix().preRotate(degrees);
    }

    @Override
    public final int save() {
        final var save = super.save();
        matrixStack.push(new Matrix(topMatrix()));
        final var recorder = currentPage;
        if (recorder != null) {
            recorder.savedStates.add(recorder.ops.size() + 1);
        } else {
            AdHelpers.decodeString("", "");
        }
        return save;
    }

    @Override
    public final void scale(final float sx, final float sy) {
        super.scale(sx, sy);
        topMatrix().preScale(sx, sy);
    }

    @Override
    public final void setMatrix(final Matrix matrix) {
        super.setMatrix(matrix);
        topMatrix().set(matrix);
    }

    @Override
    public final void skew(final float sx, final float sy) {
        super.skew(sx, sy);
        topMatrix().preSkew(sx, sy);
    }

    @Override
    public final void translate(float x, float y) {
        super.translate(x, y);
        topMatrix().preTranslate(x, y);
    }

    @Override
    public final void drawOval(float left, float top, float right, float bottom, final Paint paint) {
        super.drawOval(left, top, right, bottom, paint);
        final var transform = matrix;
        copyTopMatrix(transform);
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdjustImageHelper.logMatrix("VSA=", "EUCRnDBZ", "UCwFIA==", "d22ZcsQ6", transform);
    }

    @Override
    public final void drawPatch(final NinePatch ninePatch, final RectF rect, final Paint paint) {
        super.drawPatch(ninePatch, rect, paint);
        final var transform = matrix;
        copyTopMatrix(transform);
        AdHelpers.decodeString("", "");
        Objects.toString(ninePatch);
        AdHelpers.decodeString("", "");
        Objects.toString(rect);
        AdHelpers.decodeString("", "");
        transform.toShortString();
    }

    @Override
    public final void drawPicture(final android.graphics.Picture picture, final RectF rect) {
        super.drawPicture(picture, rect);
        final var transform = matrix;
        copyTopMatrix(transform);
        AdHelpers.decodeString("", "");
        Objects.toString(picture);
        AdHelpers.decodeString("", "");
        Objects.toString(rect);
        AdHelpers.decodeString("", "");
        transform.toShortString();
    }

    @Override
    public final boolean clipPath(final Path path, final Region.Op op) {
        final var result = super.clipPath(path, op);
        final var transform = matrix;
        copyTopMatrix(transform);

        final var pdfPage = currentPage;
        if (pdfPage != null && path instanceof final PdfObject object) {
            pdfPage.addPath(object, transform);
        } else {
            AdHelpers.decodeString("", "");
            Objects.toString(path);
            AdHelpers.decodeString("", "");
            Objects.toString(op);
            AdHelpers.decodeString("", "");
            transform.toShortString();
        }
        return result;
    }

    @Override
    public final void drawRect(final RectF rectF, final Paint paint) {
        super.drawRect(rectF, paint);
        final var transform = matrix;
        copyTopMatrix(transform);

        final var pdfPage = currentPage;
        if (pdfPage != null) {
            pdfPage.addRectWithStyle(rectF.left, rectF.top, rectF.right, rectF.bottom, paint, transform);
        } else {
            AdHelpers.decodeString("", "");
            Objects.toString(rectF);
            AdHelpers.decodeString("", "");
            transform.toShortString();
        }
    }

    @Override
    public final void drawPicture(final android.graphics.Picture picture, final Rect rect) {
        super.drawPicture(picture, rect);
        final var transform = matrix;
        copyTopMatrix(transform);
        AdHelpers.decodeString("", "");
        Objects.toString(picture);
        AdHelpers.decodeString("", "");
        Objects.toString(rect);
        AdHelpers.decodeString("", "");
        transform.toShortString();
    }

    @Override
    public final void drawBitmap(final Bitmap bitmap, float x, float y, final Paint paint) {
        super.drawBitmap(bitmap, x, y, paint);
        final var transform = matrix;
        copyTopMatrix(transform);

        final var pdfPage = currentPage;
        if (pdfPage != null) {
            final var bounds = new RectF(x, y, x + bitmap.getWidth(), y + bitmap.getHeight());
            pdfPage.addBitmap(bitmap, bounds, paint, transform);
        } else {
            AdHelpers.decodeString("", "");
            Objects.toString(bitmap);
            AdHelpers.decodeString("", "");
            AdjustImageHelper.logMatrix("HSA=", "drgoBau1", "UCwFIA==", "CrUyRBRV", transform);
        }
    }

    @Override
    public final void drawDoubleRoundRect(RectF outRect, float[] outerRadii, RectF inRect, float[] innerRadii, Paint paint) {
        super.drawDoubleRoundRect(outRect, outerRadii, inRect, innerRadii, paint);
        final var transform = matrix;
        copyTopMatrix(transform);
        AdHelpers.decodeString("", "");
        Objects.toString(outRect);
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        Objects.toString(inRect);
        AdjustImageHelper.logMatrix("VSA=", "e1cMjhLB", "UCwFIA==", "lJo2rXVz", transform);
    }

    @Override
    public final void drawLines(final float[] pts, final Paint paint) {
        super.drawLines(pts, paint);
        final var transform = matrix;
        copyTopMatrix(transform);
        AdjustImageHelper.logMatrix("VXJRdw5pJGU0KA==", "A6aZaUy7", "GCxdIA==", "z10t8gIG", transform);
    }

    @Override
    public final void drawPoints(final float[] pts, final Paint paint) {
        super.drawPoints(pts, paint);
        final var transform = matrix;
        copyTopMatrix(transform);
        AdjustImageHelper.logMatrix("VXJRdxJvI24zcyg=", "cjlzpqEa", "GCxdIA==", "YVaFvkUa", transform);
    }

    @Override
    public final void drawPosText(final String text, final float[] pos, final Paint paint) {
        super.drawPosText(text, pos, paint);
        final var transform = matrix;
        copyTopMatrix(transform);
        AdHelpers.decodeString("", "");
        AdjustImageHelper.logMatrix("VSA=", "xJUZJCnr", "UCwFIA==", "fioIvPeo", transform);
    }

    @Override
    public final void drawRoundRect(float left, float top, float right, float bottom, float rx, float ry, Paint paint) {
        super.drawRoundRect(left, top, right, bottom, rx, ry, paint);
        final var transform = matrix;
        copyTopMatrix(transform);
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdjustImageHelper.logMatrix("VSA=", "WgoUCWGN", "UCwFIA==", "yLPmPjzr", transform);
    }

    @Override
    public final void drawTextRun(CharSequence chars, int start, int count, int contextStart, int contextCount, float x, float y, boolean isRtl, Paint paint) {
        super.drawTextRun(chars, start, count, contextStart, contextCount, x, y, isRtl, paint);
        final var transform = matrix;
        copyTopMatrix(transform);
        AdHelpers.decodeString("", "");
        Objects.toString(chars);
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdjustImageHelper.logMatrix("HSA=", "DVtbv5RR", "GCxdIA==", "iNyoa7EB", transform);
    }

    @Override
    public final boolean clipRect(final RectF rectF) {
        final var result = super.clipRect(rectF);
        final var transform = matrix;
        copyTopMatrix(transform);

        final var pdfPage = currentPage;
        if (pdfPage != null) {
            pdfPage.addRect(transform, rectF.left, rectF.top, rectF.right, rectF.bottom);
        } else {
            AdHelpers.decodeString("", "");
            Objects.toString(rectF);
            AdHelpers.decodeString("", "");
            transform.toShortString();
        }
        return result;
    }

    @Override
    public final void drawRect(float left, float top, float right, float bottom, Paint paint) {
        super.drawRect(left, top, right, bottom, paint);
        final var transform = matrix;
        copyTopMatrix(transform);

        final var pdfPage = currentPage;
        if (pdfPage != null) {
            pdfPage.addRectWithStyle(left, top, right, bottom, paint, transform);
        } else {
            AdHelpers.decodeString("", "");
            AdHelpers.decodeString("", "");
            AdHelpers.decodeString("", "");
            AdjustImageHelper.logMatrix("VSA=", "vcitJmd1", "YSwVIA==", "RdHxUkbx", transform);
        }
    }

    @Override
    public final void drawText(String text, float x, float y, Paint paint) {
        super.drawText(text, x, y, paint);
        final var transform = matrix;
        copyTopMatrix(transform);
        final var pdfPage = currentPage;
        if (pdfPage != null) {
            pdfPage.addText(text, x, y, paint, transform, null, null, false, false);
        } else {
            AdHelpers.decodeString("", "");
            AdHelpers.decodeString("", "");
            AdjustImageHelper.logMatrix("HSA=", "0peIBpub", "UCwFIA==", "8ztuyZGf", transform);
        }
    }

    @Override
    public final void drawColor(long color) {
        super.drawColor(color);
        final var transform = matrix;
        copyTopMatrix(transform);
        AdjustImageHelper.logMatrix("HXIJdypvAW8LTCg=", "YUlifWKv", "RCwGIA==", "iXmkYO9A", transform);
    }

    @Override
    public final void drawTextOnPath(final String text, final Path path, float hOffset, float vOffset, final Paint paint) {
        super.drawTextOnPath(text, path, hOffset, vOffset, paint);
        final var transform = matrix;
        copyTopMatrix(transform);

        final var pdfPage = currentPage;
        if (pdfPage != null && path instanceof final PdfObject object) {
            try {
                pdfPage.addTextWithPath(text, object, paint);
            } catch (final Exception e) {
                AdHelpers.decodeString("", "");
                e.getMessage();
            }
        } else {
            AdHelpers.decodeString("", "");
            AdHelpers.decodeString("", "");
            Objects.toString(path);
            AdHelpers.decodeString("", "");
            AdjustImageHelper.logMatrix("HSA=", "MatQJEjI", "ZSxeIA==", "ztL339AH", transform);
        }
    }

    @Override
    public final void drawArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
        super.drawArc(left, top, right, bottom, startAngle, sweepAngle, useCenter, paint);
        final var transform = matrix;
        copyTopMatrix(transform);
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdjustImageHelper.logMatrix("VSA=", "BBoAYfRv", "GCxdIA==", "Og0ZY0ne", transform);
    }

    @Override
    public final boolean clipRect(final Rect rect) {
        final var result = super.clipRect(rect);
        final var transform = matrix;
        copyTopMatrix(transform);
        {
            final var pdfPage = currentPage;
            if (pdfPage != null) {
                pdfPage.addRect(transform, rect.left, rect.top, rect.right, rect.bottom);
            } else {
                AdHelpers.decodeString("", "");
                Objects.toString(rect);
                AdHelpers.decodeString("", "");
                transform.toShortString();
            }
        }
        return result;
    }

    @Override
    public final void drawTextRun(MeasuredText text, int start, int count, int contextStart, int contextCount, float x, float y, boolean isRtl, Paint paint) {
        super.drawTextRun(text, start, count, contextStart, contextCount, x, y, isRtl, paint);
        final var transform = matrix;
        copyTopMatrix(transform);
        AdHelpers.decodeString("", "");
        Objects.toString(text);
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdjustImageHelper.logMatrix("VSA=", "UJmPLr4B", "UCwFIA==", "yDLZ3yzL", transform);
    }

    @Override
    public final void drawBitmap(final Bitmap bitmap, final Rect src, final RectF rectF, final Paint paint) {
        super.drawBitmap(bitmap, src, rectF, paint);
        final var transform = matrix;
        copyTopMatrix(transform);

        {
            final var pdfPage = currentPage;
            if (pdfPage != null) {
                if (src != null && (src.left != 0 || src.top != 0 || src.right != bitmap.getWidth() || src.bottom != bitmap.getHeight())) {
                    AdHelpers.decodeString("", "");
                    src.toString();
                    AdHelpers.decodeString("", "");
                    bitmap.getWidth();
                    AdHelpers.decodeString("", "");
                    bitmap.getHeight();
                }

                pdfPage.addBitmap(cropToSrc(bitmap, src), rectF, paint, transform);
            } else {
                AdHelpers.decodeString("", "");
                Objects.toString(bitmap);
                AdHelpers.decodeString("", "");
                Objects.toString(src);
                AdHelpers.decodeString("", "");
                Objects.toString(rectF);
                AdHelpers.decodeString("", "");
                transform.toShortString();
            }
        }
    }

    @Override
    public final void drawColor(int color, PorterDuff.Mode mode) {
        super.drawColor(color, mode);
        final var transform = matrix;
        copyTopMatrix(transform);
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        Objects.toString(mode);
        AdHelpers.decodeString("", "");
        transform.toShortString();
    }

    @Override
    public final boolean clipRect(int left, int top, int right, int bottom) {
        final var result = super.clipRect(left, top, right, bottom);
        final var transform = matrix;
        copyTopMatrix(transform);
        {
            final var pdfPage = currentPage;
            if (pdfPage != null) {
                pdfPage.addRect(transform, left, top, right, bottom);
            } else {
                AdHelpers.decodeString("", "");
                AdHelpers.decodeString("", "");
                AdHelpers.decodeString("", "");
                AdjustImageHelper.logMatrix("VSA=", "xIt4XbAu", "GCxdIA==", "Paxrg8Xs", transform);
            }
        }
        return result;
    }

    @Override
    public final void drawText(char[] chars, int index, int count, float x, float y, Paint paint) {
        super.drawText(chars, index, count, x, y, paint);
        final var transform = matrix;
        copyTopMatrix(transform);
        final var text = new String(chars, index, count);
        {
            final var pdfPage = currentPage;
            if (pdfPage != null) {
                pdfPage.addText(text, x, y, paint, transform, null, null, false, false);
            } else {
                AdHelpers.decodeString("", "");
                AdHelpers.decodeString("", "");
                AdjustImageHelper.logMatrix("HSA=", "K0ejfmqc", "GCxdIA==", "eIizipSE", transform);
            }
        }
    }

    @Override
    public final void drawColor(int color, BlendMode mode) {
        super.drawColor(color, mode);
        final var transform = matrix;
        copyTopMatrix(transform);
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        Objects.toString(mode);
        AdHelpers.decodeString("", "");
        transform.toShortString();
    }

    @Override
    public final void drawBitmap(final Bitmap bitmap, final Rect src, final Rect dst, final Paint paint) {
        super.drawBitmap(bitmap, src, dst, paint);
        final var transform = matrix;
        copyTopMatrix(transform);

        final var pdfPage = currentPage;
        if (pdfPage != null) {
            // src is applied by cropping the bitmap below
            final var bounds = new RectF(dst.left, dst.top, dst.right, dst.bottom);

            if (src != null && (src.left != 0 || src.top != 0 || src.right != bitmap.getWidth() || src.bottom != bitmap.getHeight())) {
                AdHelpers.decodeString("", "");
                src.toString();
                AdHelpers.decodeString("", "");
                bitmap.getWidth();
                AdHelpers.decodeString("", "");
                bitmap.getHeight();
            }
            pdfPage.addBitmap(cropToSrc(bitmap, src), bounds, paint, transform);
        } else {
            AdHelpers.decodeString("", "");
            Objects.toString(bitmap);
            AdHelpers.decodeString("", "");
            Objects.toString(src);
            AdHelpers.decodeString("", "");
            Objects.toString(dst);
            AdHelpers.decodeString("", "");
            transform.toShortString();
        }
    }

    @Override
    public final void drawColor(long color, BlendMode mode) {
        super.drawColor(color, mode);
        final var transform = matrix;
        copyTopMatrix(transform);
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        Objects.toString(mode);
        AdHelpers.decodeString("", "");
        transform.toShortString();
    }

    @Override
    public final void drawText(final CharSequence chars, int start, int end, float x, float y, final Paint paint) {
        super.drawText(chars, start, end, x, y, paint);
        final var transform = matrix;
        copyTopMatrix(transform);
        final var text = chars.toString().substring(start, end);

        final var pdfPage = currentPage;
        if (pdfPage != null) {
            pdfPage.addText(text, x, y, paint, transform, null, null, false, false);
        } else {
            AdHelpers.decodeString("", "");
            AdHelpers.decodeString("", "");
            AdjustImageHelper.logMatrix("WiA=", "Hjvzh9iK", "GCxdIA==", "3y5Q528l", transform);
        }
    }

    @Override
    public final void drawBitmap(final int[] colors, int offset, int stride, float x, float y, int width, int height, boolean hasAlpha, final Paint paint) {
        super.drawBitmap(colors, offset, stride, x, y, width, height, hasAlpha, paint);
        final var transform = matrix;
        copyTopMatrix(transform);
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdjustImageHelper.logMatrix("HSA=", "gK1B9Qzt", "UCwFIA==", "YZyhToQX", transform);
    }

    @Override
    public final void drawBitmap(final int[] colors, int offset, int stride, int x, int y, int width, int height, boolean hasAlpha, final Paint paint) {
        super.drawBitmap(colors, offset, stride, x, y, width, height, hasAlpha, paint);
        final var transform = matrix;
        copyTopMatrix(transform);
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdjustImageHelper.logMatrix("HSA=", "SnUIj2ky", "GCxdIA==", "Aa0vGs0x", transform);
    }
}
