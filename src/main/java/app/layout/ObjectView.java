/*
 * Measures and draws one embedded element, either an image sprite or a content item, as a single
 * unit in the layout. layoutChunk must run first: it stores the frame metrics, decides whether the
 * element is drawable, sets width, height and endOffset, and returns whether the element overflows
 * the page. draw uses that laid-out size. drawElement uses the element's current bounds instead.
 * Both paint the sprite background and then the image through ImageRenderer, and shouldScaleToFit
 * chooses the cached or the plain image path. isTransparentAt decodes a downsampled bitmap once,
 * under bitmapLock, and dispose clears it under the same lock.
 */
package app.layout;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import canvas.ExtendedCanvas;
import app.config.DebugConfig;
import app.image.ChartStyle;
import app.image.ImageRenderer;
import app.render.BackgroundRenderer;
import app.render.ObjectPools;
import app.graphics.PaintPool;
import app.shape.BoundsProvider;
import app.shape.ContentItem;
import app.shape.ImageItem;
import app.graphics.ImageSprite;
import app.style.ColorConfig;
import app.style.StyleDecoder;
import app.style.ViewContext;
import app.theme2.RenderConfig;
import app.timeline.FrameMetrics;
import app.timeline.MeasureSpec;

import com.google.android.spw.java.awt.Rectangle;

public final class ObjectView extends BaseView {
    public BoundsProvider element;
    /**
     * Null until layoutChunk runs; while null, shouldScaleToFit returns false and drawElement does
     * not centre content items.
     */
    public FrameMetrics frameMetrics;
    /**
     * Set by layoutChunk; it gates draw, getAscentOffset and the image branch of
     * measureSelectedWidth.
     */
    public boolean drawable;

    public volatile Bitmap cachedBitmap;
    /**
     * Becomes true before decoding starts, so a failed or empty decode is not retried; it is only
     * read and written while holding bitmapLock.
     */
    public volatile boolean loadAttempted;
    public final Object bitmapLock = new Object();

    public ObjectView() {}

    public ObjectView(com.google.android.spw.system.ControlContext ctx, ViewContext vc0, ViewContext vc1, BoundsProvider elem) {
        super(ctx, vc0, vc1);
        element = elem;
    }

    /**
     * Returns 1 when the element is wider than pageSize, unless bit 0 of flags is set; e.g. pw 600
     * with pageSize 500 gives 1 for flags 0 and 0 for flags 1.
     */
    @Override public int layoutChunk(MeasureSpec spec, FrameMetrics fm, int pageSize, int flags) {
        frameMetrics = fm;
        boolean isAtLayout = spec.mode == 1;

        Rectangle bb;
        int pw, ph;

        // In layout mode 1 the element is always drawable; otherwise it is drawable unless its
        // state is 3 or 6.
        drawable = isAtLayout || (element.state != 3 && element.state != 6) ? true : false;
        if (element instanceof ContentItem) {
            drawable = false;
        } else {
            // timestamps tagged 0x1 or 0x2 in the top nibble decide visibility from the state alone
            long ot = (startOffset + 1) & 0xF000000000000000L;
            // This overrides the mode-1 rule; e.g. startOffset + 1 = 0x1000000000000005 masks to
            // 0x1000000000000000, so even at layout only state 6 hides the element.
            if (ot == 0x1000000000000000L || ot == 0x2000000000000000L) {
                drawable = element.state != 6;
            }
        }
        bb = element.getBounds();
        if(drawable) {
            if(bb != null) {
                pw = bb.width;
                ph = bb.height;
                // oversized heights are dropped during layout
                if(isAtLayout && ph > 5000 && ph > 4 * pw) {
                    // The element must be taller than 5000 and more than four times its width;
                    // e.g. 1000x6000 is dropped, but 2000x6000 keeps its height.
                    ph = 0;
                }
                // width and height change only for a drawable element with bounds; otherwise they
                // keep their previous values, while pw and ph stay zero for the overflow result.
                width = pw;
                height = ph;
            } else {
                pw = 0;
                ph = 0;
            }
        } else {
            pw = 0;
            ph = 0;
            if(!(element instanceof ContentItem)) {
                // A hidden image still gets a position from the frame metrics, even though it
                // takes no size.
                ConstantSupplier.applyPosition(this, element, fm);
            }
        }
        // The target range always spans exactly one unit after startOffset, whatever was drawable.
        endOffset = startOffset + 1;

        return (flags & 1) == 1 ? 0 : (pw > pageSize ? 1 : 0);
    }

    /**
     * Returns the sprite height minus trim when trim lies within [0, height]; e.g. height 40 with
     * trim 10 gives 30, and trim 50 gives 40.
     */
    @Override public int getAscentOffset() {
        if (element == null || (element instanceof ContentItem) || !drawable || !(element instanceof ImageItem)) return 0;
        ImageItem si = (ImageItem) element;
        ImageSprite sd = si.source;
        if (sd == null || sd.bounds == null) return 0;
        int nw = sd.bounds.height;
        if (si.trim >= 0 && si.trim <= nw) return nw - si.trim;
        return nw;
    }

    @Override public float measureSelectedWidth() {
        if (element == null) return 0;
        // Content items report their own bounds width whether or not they are drawable; images
        // report their sprite source width only when drawable.
        if (element instanceof ContentItem) {
            if (element.getBounds() == null) return 0;
            return element.getBounds().width;
        }
        if (!drawable || !(element instanceof ImageItem)) return 0;
        ImageItem si = (ImageItem) element;
        if (si.source == null || si.source.bounds == null) return 0;
        return (float) si.source.bounds.width;
    }

    @Override public void applyStyle(ViewContext vc0, ViewContext vc1) {
        context = vc0;
        // The existing Paint is reset and reused, so it is not reallocated on each restyle.
        if (paint == null) paint = new Paint();
        else paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(20);
        PaintPool.configure(paint);
    }

    @Override public void dispose() {
        super.dispose();
        // The same lock as loadBitmap, so a decode in progress finishes before the bitmap is
        // cleared.
        synchronized (bitmapLock) {
            cachedBitmap = null;
        }
    }

    @Override public short getType() { return 8; }
    /**
     * Any point resolves to startOffset, without regard to state or position.
     */
    @Override public long hitTestDeep(int x, int y, boolean s) { return startOffset; }

    @Override public long hitTest(int x, int y) {
        if (element == null || element.state != 2) return -1;
        // The left half of the view resolves to startOffset, the right half to endOffset; only
        // state 2 resolves at all.
        return x <= (width / 2) ? startOffset : endOffset;
    }

    @Override public Rectangle measure(long ts, Rectangle r, boolean isoc) {
        // The caret rectangle is moved by the view offset before its height is checked.
        r.x += offsetX;
        r.y += offsetY;
        if (DebugConfig.VERBOSE && paint != null) {
            float ts2 = paint.getTextSize();
        }
        if (r.height <= 0 && paint != null) {
            // With no height given, the caret is as tall as the text size, capped at the view
            // height, and aligned to the bottom; e.g. size 20 with height 50 gives height 20 and y
            // + 30.
            r.height = (int)Math.min(paint.getTextSize(), Math.max(height, 1));
            r.y += Math.max(0, height - r.height);
        }
        return r;
    }

    /**
     * px and py are fractions of the bitmap size. Only sprites with opacity 0 are tested, an alpha
     * of 16 or less counts as transparent, and any exception gives false.
     */
    public boolean isTransparentAt(float px, float py) {
        try {
            if (element instanceof ImageItem) {
                ImageItem si0 = (ImageItem) element;
                ImageSprite sd = si0.source;
                if(sd == null) return false;

                if(sd.opacity != 0) return false;

                Bitmap bitmap = loadBitmap(sd);
                if(bitmap == null || bitmap.isRecycled()) return false;

                int bx = (int)(px * bitmap.getWidth()), by = (int)(py * bitmap.getHeight());
                // Clamping keeps a fraction of 1.0 in range; e.g. 1.0 on a 200-wide bitmap gives
                // 200, which is clamped to 199.
                bx = Math.max(0, Math.min(bitmap.getWidth() - 1, bx));
                by = Math.max(0, Math.min(bitmap.getHeight() - 1, by));

                return Color.alpha(bitmap.getPixel(bx, by)) <= 16;
            }
        } catch (Throwable e) { }
        return false;
    }

    @Override public synchronized void draw(Canvas canvas, int padX, int padY, float scale) {
        if (hidden || element == null) return;
        boolean hasContent = drawable;

        if(hasContent) {
            com.google.android.spw.system.ControlContext ctx = getControl();
            if(ctx == null) return;

            // Example: padX 10, offsetX 20, scale 1.5 and width 100 give sx 40 and ex 190.
            int sx = Math.round(padX + (offsetX * scale)), sy = Math.round(padY + (offsetY * scale));
            int ex = Math.round(padX + (offsetX * scale) + (width * scale)), ey = Math.round(padY + (offsetY * scale) + (height * scale));
            Rect dst = ObjectPools.Shared.rects.obtain("ObjView");
            dst.set(sx, sy, ex, ey);

            if (!(element instanceof ContentItem) && element instanceof ImageItem) {
                ImageItem si = (ImageItem) element;
                ImageSprite sd = si.source;
                BackgroundRenderer.draw(canvas, ctx, getLayer(), sd, dst, scale);
                if(sd == null) return;
                ChartStyle style = sd.resolveStyle(ctx);
                // The sprite's opacity is copied onto the resolved style before the renderer reads
                // it.
                if (style != null) style.opacity = sd.opacity;
                boolean useFill = shouldScaleToFit(dst, scale, isSpecialState());
                if (useFill) ImageRenderer.INSTANCE.drawCachedImage(canvas, ctx, getLayer(), style, sx, sy, scale, width * scale, height * scale, sd.colorFilter, null);
                else ImageRenderer.INSTANCE.drawImage(canvas, ctx, getLayer(), style, sx, sy, scale, width * scale, height * scale, sd.colorFilter, null);
            }

            // Label text is drawn for any drawable element, image or not, but only on an
            // ExtendedCanvas.
            if (canvas instanceof ExtendedCanvas) drawLabelText((ExtendedCanvas) canvas, sx, sy, ex, ey);
        }
    }

    /**
     * Sizes come from the element's current bounds rather than the laid-out width and height, so a
     * height dropped during layout is still drawn here.
     */
    public synchronized void drawElement(Canvas canvas, int padX, int padY, float scale) {
        if (hidden || element == null) return;
        Rectangle bounds = element.getBounds();
        if (bounds == null) return;

        com.google.android.spw.system.ControlContext ctx = getControl();
        if (ctx == null) return;

        if (ctx != null && ctx.isHidden()) return;

        int sx = Math.round(padX + (offsetX * scale)), sy = Math.round(padY + (offsetY * scale));
        int ex = (int)Math.round(bounds.width * (double) scale + (offsetX * scale + padX)), ey = (int)Math.round(bounds.height * (double) scale + (offsetY * scale + padY));
        // Clamps the top edge to padY and moves the bottom down by the same amount, so the height
        // is kept; e.g. padY 10, sy 4, ey 50 become sy 10, ey 56.
        if(sy < padY) {
            ey += padY - sy;
            sy = padY;
        }
        Rect dst = ObjectPools.Shared.rects.obtain("ObjView");
        dst.set(sx, sy, ex, ey);

        // Content items ignore offsetX, offsetY and dst. They are drawn from the image manager by
        // their index, centred in the frame's content area.
        if (element instanceof ContentItem && frameMetrics != null) {
            FrameMetrics fm = frameMetrics;
            int cw = fm.width - fm.marginLeft - fm.marginRight;
            int ch = fm.height - fm.marginTop - fm.marginBottom;

            // center the content inside the padded frame
            float cx = fm.marginLeft + (cw / 2.0f), cy = fm.marginTop + (ch / 2.0f);
            // Example: frame width 800 with margins of 50 gives cw 700 and cx 400; at scale 1 a
            // 200-wide item gives dcx = padX + 300.
            float sw = bounds.width * scale, sh = bounds.height * scale;
            int dcx = Math.round(padX + (cx * scale) - (sw / 2.0f)), dcy = Math.round(padY + (cy * scale) - (sh / 2.0f));

            ImageRenderer renderer = ImageRenderer.INSTANCE;
            int layer = getLayer();
            int sid = ((ContentItem) element).getIndex();
            renderer.drawImage(canvas, ctx, layer, ctx.getImageManager().getImageSource(sid), dcx, dcy, scale, Math.round(bounds.width * (double) scale), Math.round(bounds.height * (double) scale), ((ContentItem) element).getColorFilter(), null);
            return;
        }

        if (element instanceof ImageItem) {
            ImageItem si = (ImageItem) element;
            ImageSprite sd = si.source;
            if(sd == null) return;

            BackgroundRenderer.draw(canvas, ctx, getLayer(), sd, dst, scale);
            ChartStyle style = sd.resolveStyle(getControl());
            if (style != null) {
                style.opacity = sd.opacity;

                int alpha = si.alpha;
                boolean saved = false;
                // Item alpha below 255 draws the image through an offscreen layer with that alpha,
                // which restore composites; at 255 it draws directly.
                if (alpha < 255) {
                    Paint pp = new Paint();
                    pp.setAlpha(alpha);
                    canvas.saveLayer(dst.left, dst.top, dst.right, dst.bottom, pp);
                    saved = true;
                }
                boolean useFill = shouldScaleToFit(dst, scale, isSpecialState());
                if (useFill) {
                    ImageRenderer.INSTANCE.drawCachedImage(canvas, ctx, getLayer(), style, sx, sy, scale, Math.round(bounds.width * (double) scale), Math.round(bounds.height * (double) scale), sd.colorFilter, null);
                }
                else {
                    ImageRenderer.INSTANCE.drawImage(canvas, ctx, getLayer(), style, sx, sy, scale, Math.round(bounds.width * (double) scale), Math.round(bounds.height * (double) scale), sd.colorFilter, null);
                }
                if (saved) canvas.restore();
            }
        }
    }

    /**
     * Decodes once in two passes: a bounds-only pass rejects empty images and images over
     * 20,000,000 pixels, then a power-of-two sample size is chosen and the image is decoded.
     */
    public Bitmap loadBitmap(ImageSprite sd) {
        synchronized (bitmapLock) {
            if (loadAttempted) return cachedBitmap;
            loadAttempted = true;
            try {
                ChartStyle style = sd.resolveStyle(getControl());
                if (style == null) return null;
                byte[] raw = style.bytes;
                String path = style.path;

                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                // Raw bytes take precedence over the file path in both passes.
                if (raw != null && raw.length > 0) BitmapFactory.decodeByteArray(raw, 0, raw.length, opts);
                else if (path != null) BitmapFactory.decodeFile(path, opts);
                else return null;

                int origW = opts.outWidth, origH = opts.outHeight;
                if (origW <= 0 || origH <= 0) return null;
                if ((long) origW * origH > 20_000_000L) return null;

                // downsample while the longer side stays at least 48 px
                int sample = 1, maxDim = Math.max(origW, origH);
                while (maxDim / (sample * 2) >= 48) sample *= 2;

                // New options clear inJustDecodeBounds so the second pass returns pixels.
                opts = new BitmapFactory.Options();
                opts.inSampleSize = sample;

                if (raw != null && raw.length > 0) cachedBitmap = BitmapFactory.decodeByteArray(raw, 0, raw.length, opts);
                else cachedBitmap = BitmapFactory.decodeFile(path, opts);

                return cachedBitmap;
            } catch (Throwable e) {
                cachedBitmap = null;
                return null;
            }
        }
    }

    public boolean isSpecialState() {
        if (element == null) return false;
        int st = (int) element.state;
        return (st == 6);
    }

    /**
     * Requires frame metrics, RenderConfig.enabled and a dark configured background colour; the
     * thresholds are 92% of the content area and 80% of the whole frame, both scaled.
     */
    public boolean shouldScaleToFit(Rect targetRect, float scale, boolean fullTakeover) {
        FrameMetrics fm = frameMetrics;
        if (fm == null) return false;

        if (!RenderConfig.enabled) return false;

        int color;
        try {
            ColorConfig cs = StyleDecoder.INSTANCE.colorState;
            color = cs != null ? cs.color : Color.WHITE;
        } catch (Throwable e) {
            color = Color.WHITE;
        }
        // Luma with weights 0.299, 0.587 and 0.114: white gives 255, so no scale-to-fit, and black
        // gives 0; anything at or above 0x50 is treated as light.
        int background = (int)(Color.red(color) * 0.299f + Color.green(color) * 0.587f + Color.blue(color) * 0.114f);

        if (background >= 0x50) return false;

        int areaWidth = fm.width;
        int areaHeight = fm.height;
        float metricsWidth = areaWidth * scale, metricsHeight = areaHeight * scale;
        if (metricsWidth <= 0 || metricsHeight <= 0) return false;

        float contentWidth = Math.max(1, (areaWidth - fm.marginLeft - fm.marginRight) * scale);
        float contentHeight = Math.max(1, (areaHeight - fm.marginTop - fm.marginBottom) * scale);
        float renderWidth = targetRect.width(), renderHeight = targetRect.height();

        // Example at scale 1 with an 800-wide frame and 50 margins: fitContent needs a width of at
        // least 644 and fillRegion at least 640.
        boolean fitContent = renderWidth >= contentWidth * 0.92f && renderHeight >= contentHeight * 0.92f;
        boolean fillRegion = renderWidth >= metricsWidth * 0.8f && renderHeight >= metricsHeight * 0.8f;

        // in the special state either condition suffices, otherwise both are required
        if (fullTakeover) return fillRegion || fitContent;
        return fitContent && fillRegion;
    }
}
