/*
 * Lays out and paints one line of text whose BaseView children are linked through firstChild and
 * nextBox. align moves the line for centre or right alignment, or widens children to justify it.
 * When asked, align then puts the children on a common baseline and pads the line toward a width
 * chosen by widthMode, and shrinkToFit can later give back padding or span to meet a limit. draw
 * re-measures a child whose frame is in mode 1, shifts the children after it, paints all children,
 * then merges neighbouring decorations into strokes drawn by drawTextDecoration. measure and the
 * hit tests subtract or add the line's offsets and hand off to a child, while dispose clears the
 * line's fields and parks the instance in the RecycleCache array.
 */
package app.layout;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import com.google.android.spw.java.awt.Rectangle;

import app.config.DebugConfig;
import app.graphics.ColorUtils;
import app.graphics.PaintPool;
import app.print.render.AppConfig;
import app.style.ElementData;
import app.style.SpacerContext;
import app.style.StyleDecoder;
import app.style.ViewContext;
import app.theme2.RenderConfig;
import app.timeline.FrameMetrics;
import app.timeline.LayoutBox;
import app.timeline.LayoutFrame;
import app.timeline.LayoutNode;
import app.timeline.ViewBounds;
import selection.PageHost;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class TextRun extends LayoutBox {
    /**
     * Bit set of decoration styles 2 to 31 already met while debugging is on; compare-and-set lets
     * concurrent callers each claim a bit once.
     */
    public static final AtomicInteger loggedStyles = new AtomicInteger(0);
    /**
     * Base width for the widthMode targets in align and for shrinkToFit; shrinkToFit lowers it
     * together with span, and dispose sets it to 0.
     */
    public int width;
    /**
     * When positive, used instead of width as the base of the proportional target in align (modes
     * 0, 1, 2, 5 without a grid unit).
     */
    public float minWidth;
    /**
     * -1 means unset; align mode 4 stores the rounded-up target here when the target is narrower
     * than width, and shrinkToFit clears it again.
     */
    public int breakIndex = -1;
    /**
     * Reused by draw to receive the canvas clip bounds, which are then handed to each child's
     * shouldDraw.
     */
    public final Rect clipBounds = new Rect();

    /**
     * 0 until draw finds an answer, 1 once a child in frame mode 1 was seen, 2 once a scan finds
     * no such child and no BaseView child without a frame; at 2 draw stops scanning.
     */
    public byte state = 0;

    /**
     * Width change that draw last applied to the mode-1 child; draw needs it to undo the old
     * alignment offset before applying a new one.
     */
    public int pendingShift = 0;

    /**
     * lineCount that draw last measured for; -1 forces a fresh measurement, and an unchanged count
     * skips the work.
     */
    public int lastStyle = -1;
    /**
     * Copied from ViewBounds by align: 1 centres, 2 right-aligns, 3 justifies; draw repeats the 1
     * and 2 offsets when widths change.
     */
    public byte alignment = 0;

    public TextRun() {
    }

    public TextRun(ViewContext ctx) {
        this.context = ctx;
    }

    /**
     * Paints one horizontal decoration across width pixels from (x, y) with thickness max(1, 0.05
     * × heightRatio × density). For example, heightRatio 20 and density 2 give 2 px. Style 3 draws
     * two thin bars, styles 4 and 7 to 10 draw dashed lines, style 6 draws a bar 1.6 times as
     * thick, and any other style draws a single bar.
     */
    public static void drawTextDecoration(Canvas canvas, Paint paint, int x, int y, int width, int color, int style, float heightRatio, float density) {
        // Covers the zero-width batches that draw can pass when the decorated children have no
        // extent.
        if (width <= 0) {
            return;
        }
        // Each unusual style is reported only once.
        if (DebugConfig.enabled && style > 1 && style < 32) {
            // The range check keeps the shift inside the 32 bits of an int.
            int bit = 1 << style;
            int seen = loggedStyles.get();
            // If another thread changed the set between get and compareAndSet, this call gives up
            // rather than overwrite its bit.
            if ((seen & bit) == 0 && loggedStyles.compareAndSet(seen, seen | bit)) {
                Integer.toHexString(color);
            }
        }
        StringBuffer sb = BaseView.DIGIT_BUFFER;
        float thickness = Math.max(1.0f, 0.05f * heightRatio * density);
        // draw reuses one Paint for every batch, so the dash effect and stroke style left by a
        // previous call must be cleared.
        paint.reset();
        ThreadLocal<Boolean> filterState = PaintPool.filterState;
        paint.setColorFilter(null);
        paint.setAntiAlias(true);
        paint.setColor(color);
        switch (style) {
            case 3:
                // With thickness 2, each bar is max(1, 0.9) = 1 px and the gap is 1.2, so the bars
                // cover y to y+1 and y+2.2 to y+3.2.
                float ls = Math.max(1.0f, thickness * 0.6f);
                float vs = Math.max(1.0f, thickness * 0.45f);
                float yi = y;
                canvas.drawRect(x, yi, x + width, yi + vs, paint);
                float yi2 = y + vs + ls;
                canvas.drawRect(x, yi2, x + width, yi2 + vs, paint);
                break;
            case 4:
            case 7:
            case 8:
            case 9:
            case 10:
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(thickness);
                // The dash unit is at least 4/3 of density. At thickness 2 and density 2 it is
                // about 2.67, so style 4 alternates 5.33 on and 5.33 off, and the default pattern
                // alternates 16 and 10.67.
                float dash = Math.max(1.3333334f * density, thickness);
                DashPathEffect effect;
                switch (style) {
                    case 4:
                        effect = new DashPathEffect(new float[]{2.0f * dash, 2.0f * dash}, 0.0f);
                        break;
                    case 8:
                        effect = new DashPathEffect(new float[]{6.0f * dash, 3.0f * dash, 2.0f * dash, 3.0f * dash}, 0.0f);
                        break;
                    case 9:
                        effect = new DashPathEffect(new float[]{6.0f * dash, 3.0f * dash, 2.0f * dash, 3.0f * dash, 2.0f * dash, 3.0f * dash}, 0.0f);
                        break;
                    case 10:
                        effect = new DashPathEffect(new float[]{3.0f * dash, 2.0f * dash}, 0.0f);
                        break;
                    default:
                        effect = new DashPathEffect(new float[]{6.0f * dash, 4.0f * dash}, 0.0f);
                        break;
                }
                paint.setPathEffect(effect);
                // A stroke is centred on its line, so offsetting by half the thickness puts its
                // top edge at y, level with the filled bars.
                float dy = (thickness / 2.0f) + y;
                canvas.drawLine(x, dy, x + width, dy, paint);
                break;
            case 6:
                canvas.drawRect(x, y, x + width, y + (thickness * 1.6f), paint);
                break;
            default:
                canvas.drawRect(x, y, x + width, y + thickness, paint);
                break;
        }
        if (DebugConfig.enabled) {
            Integer.toHexString(color);
        }
    }

    public final int getWidth() {
        return this.width;
    }

    /**
     * Horizontal pass first, then an optional sizing pass. With pageWidth 300 and extent 240,
     * alignment 1 adds 30 to offsetX and alignment 2 adds 60. Overlay ctx gets the same shift only
     * for list or outline entries. ctx's padding follows the line's padding.
     */
    public final void align(FrameMetrics cfg, ViewBounds opts, Overlay ctx, int pageWidth, int render, boolean constrainWidth, boolean rightAlign) {
        // Bit 3 of render (value 8, e.g. render 12) skips the whole horizontal pass.
        boolean editModeFlag = ((render >>> 3) & 1) == 1;
        if (!editModeFlag) {
            this.alignment = opts.alignment;
            int shift = 0;
            // Clearing these makes the next draw re-measure against the new alignment instead of
            // correcting for an older one.
            this.pendingShift = 0;
            this.lastStyle = -1;
            byte alignment = this.alignment;
            if (alignment != 2) {
                if (alignment != 1) {
                    if (alignment == 3 && !rightAlign) {
                        // Justify: spread the free space over the characters of the line.
                        int extra = pageWidth - this.extent;
                        if (extra > 0) {
                            ArrayList<BaseView> words = new ArrayList<>();
                            ArrayList<Integer> wordLens = new ArrayList<>();
                            int lastWordIdx = -1;
                            int totalChars = 0;
                            for (BaseView child = (BaseView) this.firstChild; child != null; child = (BaseView) child.nextBox) {
                                short type = child.getType();
                                int len = 0;
                                // Type 13 blocks, type 8 objects and spacer children count zero
                                // characters, so they are moved along but never widened.
                                if (type != 13 && type != 8 && !(child.context instanceof SpacerContext)) {
                                    ViewContext vc = child.context;
                                    String sourceText = "";
                                    if (vc != null) {
                                        String text = vc.getText();
                                        if (text != null) {
                                            long srcStart = child.context.getStart();
                                            long srcEnd = child.context.getEnd();
                                            long start = child.startOffset;
                                            // Child offsets are in the context's coordinates; only
                                            // a range lying inside both the context span and the
                                            // text yields a substring, otherwise the length stays
                                            // 0.
                                            if (start >= srcStart) {
                                                long end = child.endOffset;
                                                if (end <= srcEnd && start < end) {
                                                    int startIdx = (int) (start - srcStart);
                                                    int endIdx = (int) (end - srcStart);
                                                    if (startIdx >= 0 && endIdx <= text.length() && startIdx < endIdx) {
                                                        sourceText = text.substring(startIdx, endIdx);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    len = BaseView.toChars(sourceText).length;
                                }
                                words.add(child);
                                wordLens.add(len);
                                if (len > 0) {
                                    totalChars += len;
                                    lastWordIdx = words.size() - 1;
                                }
                            }
                            // A line with no counted characters is left untouched, including its
                            // extent.
                            if (totalChars != 0 && lastWordIdx >= 0) {
                                // Integer division; the leftover goes to the last word that has
                                // characters, so the widths added always sum to extra.
                                int charSpace = extra / totalChars;
                                int remainder = extra - (totalChars * charSpace);
                                int currentShift = 0;
                                for (int i = 0; i < words.size(); i++) {
                                    BaseView word = words.get(i);
                                    word.offsetX += currentShift;
                                    int len2 = wordLens.get(i);
                                    if (len2 > 0) {
                                        int extraForWord = len2 * charSpace;
                                        if (i == lastWordIdx) {
                                            extraForWord += remainder;
                                        }
                                        // Extra pixels per character for this word, kept for the
                                        // child to use.
                                        word.shiftRatio = (float) extraForWord / len2;
                                        word.extent += extraForWord;
                                        currentShift += extraForWord;
                                    }
                                }
                                this.extent = pageWidth;
                            }
                        }
                    }
                } else {
                    // Free space is floored at zero, so a line wider than the page is never pushed
                    // left.
                    shift = Math.max(0, (pageWidth - this.extent) / 2);
                    this.offsetX += shift;
                }
            } else {
                shift = Math.max(0, pageWidth - this.extent);
                this.offsetX += shift;
            }
            if (shift != 0 && ctx != null && (opts.listIndex >= 0 || opts.outlineIndex >= 0)) {
                ctx.offsetX += shift;
            }
        }
        if (constrainWidth) {
            if (DebugConfig.isEnabled()) {
                byte brkMode = opts.widthMode;
                float gridUnit = cfg.gridUnit;
            }
            BaseView first = (BaseView) this.firstChild;
            if (first != null) {
                // Largest ascent offset over all children, including those that are not moved
                // below.
                int maxW = 0;
                for (BaseView child2 = first; child2 != null; child2 = (BaseView) child2.nextBox) {
                    maxW = Math.max(maxW, child2.getAscentOffset());
                }
                // Line the children up on a common baseline.
                BaseView child3 = (BaseView) this.firstChild;
                while (child3 != null) {
                    if (child3.getType() == 13) {
                        if (!((BlockView) child3).autoHeight) {
                            child3 = (BaseView) child3.nextBox;
                            continue;
                        }
                    } else if (child3.getType() == 8 && !((ObjectView) child3).drawable) {
                        child3 = (BaseView) child3.nextBox;
                        continue;
                    }
                    // Each child moves down by its gap to the tallest ascent, stored in leftPad.
                    // Ascents of 12 and 16 move the first child by 4. Fixed-height blocks and
                    // non-drawable objects stay where they are.
                    int widthDiff = child3.leftPad = maxW - child3.getAscentOffset();
                    child3.offsetY += widthDiff;
                    child3 = (BaseView) child3.nextBox;
                }
                byte mode = opts.widthMode;
                float target = 0.0f;
                boolean applyPadding = true;
                boolean padRight = false;
                if (mode == 0 || mode == 1 || mode == 2 || mode == 5) {
                    float unit = cfg.gridUnit;
                    // Without a positive grid unit (NaN included), the target is widthValue times
                    // minWidth or width, padded only on the right. Width 100 and widthValue 1.5
                    // give 150, so rightPad is 50.
                    if (!(unit > 0.0f)) {
                        float basePreferred = !(this.minWidth > 0.0f) ? this.width : this.minWidth;
                        target = opts.widthValue * basePreferred;
                        padRight = true;
                    } else {
                        float boundWidth = unit * opts.widthValue;
                        float current;
                        // With a grid, the target is unit × widthValue. Under the StyleDecoder
                        // override check, and with scrolling off, a wider line instead rounds up
                        // to whole units. For example, unit 10, widthValue 3 and width 47 give 50.
                        if ((StyleDecoder.INSTANCE.override == null || TextUtils.isEmpty(null)) && !AppConfig.Flags.current.scrollEnabled && (current = this.width) > boundWidth) {
                            target = (float) (Math.ceil(current / cfg.gridUnit) * cfg.gridUnit);
                        } else {
                            target = boundWidth;
                        }
                    }
                } else if (mode == 3) {
                    target = opts.widthValue;
                    float current = this.width;
                    if (target > current) {
                        float unit = cfg.gridUnit;
                        if (unit > 0.0f) {
                            target = Math.max(target, unit);
                        }
                    } else {
                        float unit = cfg.gridUnit;
                        if (unit > 0.0f) {
                            target = (float) (Math.ceil(current / unit) * cfg.gridUnit);
                        } else {
                            target = current;
                        }
                    }
                } else {
                    // The target is rounded to the nearest pixel when within 0.001, otherwise up.
                    // Target 105.4 with width 100 leaves 6 px, split 3 and 3, with an odd pixel
                    // going right. No padding is added when span already exceeds widthValue.
                    if (mode == 4) {
                        Set<String> set = DebugConfig.tags;
                        float targetPx = opts.widthValue;
                        if (targetPx >= this.width) {
                            int round = Math.round(targetPx);
                            int ceil = Math.abs(targetPx - round) < 0.001f ? round : (int) Math.ceil(targetPx);
                            int extraSpace = Math.max(0, ceil - this.width);
                            int leftPad = extraSpace / 2;
                            int rightPad = extraSpace - leftPad;
                            if (this.span > opts.widthValue) {
                                rightPad = 0;
                                leftPad = 0;
                            }
                            this.leftPad = leftPad;
                            this.rightPad = rightPad;
                            if (leftPad > 0) {
                                this.offsetY += leftPad;
                            }
                            if (ctx != null) {
                                ctx.leftPad = leftPad;
                                ctx.rightPad = rightPad;
                                if (leftPad > 0) {
                                    ctx.offsetY = leftPad;
                                }
                            }
                        } else if (targetPx > 0.0f) {
                            int round2 = Math.round(targetPx);
                            if (Math.abs(targetPx - round2) >= 0.001f) {
                                round2 = (int) Math.ceil(targetPx);
                            }
                            this.breakIndex = round2;
                        }
                    }
                    // Mode 4 and any mode outside 0 to 5 skip the padding step below.
                    applyPadding = false;
                }
                if (applyPadding) {
                    if (padRight) {
                        int remainder2 = Math.max(0, Math.round(target) - this.width);
                        this.leftPad = 0;
                        this.rightPad = remainder2;
                        if (ctx != null) {
                            ctx.leftPad = 0;
                            ctx.rightPad = remainder2;
                        }
                    } else {
                        // Truncated half of the difference on each side. Target 50 and width 47
                        // give 1 px each. It goes negative when the target is below width, and
                        // draw clips such lines.
                        int halfPad = (int) ((target - this.width) / 2.0f);
                        this.leftPad = halfPad;
                        this.rightPad = halfPad;
                        this.offsetY += halfPad;
                        if (ctx != null) {
                            ctx.leftPad = halfPad;
                            ctx.rightPad = halfPad;
                            ctx.offsetY = halfPad;
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes the excess over stopAt first from rightPad, then from span and width together when
     * they are equal. Returns how far measure((byte) 1) fell. For example, 120 against stopAt 100
     * with rightPad 15 clears rightPad, then cuts span 90 to 85. It returns 0 when the line
     * already fits or stopAt is not positive.
     */
    public final int shrinkToFit(int stopAt) {
        this.breakIndex = -1;
        int initialWidth = measure((byte) 1);
        int excess = initialWidth - stopAt;
        if (excess <= 0 || stopAt <= 0) {
            return 0;
        }
        int rightPad2 = this.rightPad;
        if (rightPad2 > 0) {
            int shrink = Math.min(excess, rightPad2);
            this.rightPad = rightPad2 - shrink;
            excess -= shrink;
        }
        if (excess > 0 && this.span == this.width) {
            int newSpan = this.span - excess;
            // A cut that would leave no positive span is not made.
            if (newSpan > 0) {
                this.extent = this.extent;
                this.span = newSpan;
                this.width = newSpan;
            }
        }
        return initialWidth - measure((byte) 1);
    }

    /**
     * Clears layout state to the constructor's values, zeroes activeCount under lock, and stores
     * this in the pool slot idx[0] before advancing it. A missing or full pool leaves the instance
     * unpooled, and exceptions here are swallowed.
     */
    @Override
    public final void dispose() {
        super.dispose();
        this.context = null;
        this.width = 0;
        this.breakIndex = -1;
        this.state = (byte) 0;
        this.pendingShift = 0;
        this.lastStyle = -1;
        this.alignment = (byte) 0;
        this.offsetX = 0;
        this.offsetY = 0;
        this.extent = 0;
        this.span = 0;
        this.leftPad = 0;
        this.rightPad = 0;
        this.spacingBefore = 0;
        this.spacingAfter = 0;
        this.startOffset = 0;
        this.endOffset = 0;
        synchronized (this.lock) {
            this.activeCount = 0;
        }
        this.inUse = false;
        try {
            TextRun[] pool = RecycleCache.textPool.get();
            int[] idx = RecycleCache.indexPool.get();
            if (pool != null && idx != null) {
                int i = idx[0];
                if (i >= 0 && i < pool.length) {
                    pool[i] = this;
                    idx[0] = i + 1;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Looks up the node for offset trying types 7, then 8, then 13, and lets it fill out. The
     * result is then moved by the line's offsets. When no node matches, out is only moved.
     */
    @Override
    public final Rectangle measure(long offset, Rectangle out, boolean deep) {
        LayoutNode cursor = findNode(offset, 7, deep);
        if (cursor == null) {
            cursor = findNode(offset, 8, deep);
            if (cursor == null) {
                cursor = findNode(offset, 13, deep);
            }
        }
        if (cursor != null) {
            cursor.measure(offset, out, deep);
        }
        out.x += this.offsetX;
        out.y += this.offsetY;
        return out;
    }

    /**
     * Type code 6 marks a line; children are told apart by codes such as 8 and 13.
     */
    @Override
    public final short getType() {
        return 6;
    }

    /**
     * When the line is not settled, re-measures the first mode-1 child from the text up to its
     * container's lineCount. It then shifts the following children and the alignment offset by the
     * change. Children are drawn under a clip, followed by decorations and any highlight.
     */
    @Override
    public final void draw(Canvas canvas, int originX, int originY, float scale) {
        if (this.state != 2) {
            boolean allClosed = true;
            BaseView activeBox = null;
            LayoutNode cursor = this.firstChild;
            // Find the first child whose frame is in mode 1.
            while (cursor != null) {
                if (cursor instanceof BaseView) {
                    BaseView box = (BaseView) cursor;
                    LayoutFrame frame = box.style;
                    if (frame == null) {
                        allClosed = false;
                    } else if (frame.mode == 1) {
                        activeBox = box;
                        break;
                    }
                }
                cursor = cursor.getNext();
            }
            if (activeBox != null) {
                this.state = (byte) 1;
                ContainerNode iter = activeBox.findContainer();
                if (iter != null && iter.lineCount > 0 && iter.lineCount != this.lastStyle) {
                    int lineCount = iter.lineCount;
                    int lineWidth = activeBox.extent;
                    // Width of the active child before the shift applied last time.
                    int oldShift = lineWidth - this.pendingShift;
                    ViewContext vc = activeBox.context;
                    if (vc != null && activeBox.paint != null) {
                        try {
                            String headText = BaseView.clipText(lineCount, vc.getText());
                            if (headText != null && !headText.isEmpty()) {
                                activeBox.applyStyle(activeBox.context, activeBox.parentContext);
                                lineWidth = BaseView.ceilPixels(activeBox.paint.measureText(headText));
                            } else {
                                lineWidth = activeBox.extent;
                            }
                        } catch (Throwable e) {
                            // Failing measurement falls back to extent, which makes currentShift
                            // equal pendingShift and delta zero, so nothing moves.
                            lineWidth = activeBox.extent;
                        }
                    }
                    // For example, extent 50 with pendingShift 0 measured at 58 gives currentShift
                    // 8 and delta 8. A right-aligned line then moves offsetX by -8, a centred one
                    // by -4.
                    int currentShift = lineWidth - oldShift;
                    int delta = currentShift - this.pendingShift;
                    this.lastStyle = lineCount;
                    if (delta != 0) {
                        activeBox.extent += delta;
                        for (LayoutNode run = activeBox.nextBox; run != null; run = run.getNext()) {
                            run.setX(run.getX() + delta);
                        }
                        this.extent += delta;
                        int prevOffset = 0;
                        if (this.pendingShift != 0) {
                            byte alignment = this.alignment;
                            if (alignment == 1) {
                                prevOffset = this.pendingShift / 2;
                            } else if (alignment == 2) {
                                prevOffset = this.pendingShift;
                            }
                        }
                        int newOffset = 0;
                        if (currentShift != 0) {
                            byte alignment = this.alignment;
                            if (alignment == 1) {
                                newOffset = currentShift / 2;
                            } else if (alignment == 2) {
                                newOffset = currentShift;
                            }
                        }
                        int correction = prevOffset - newOffset;
                        if (correction != 0) {
                            this.offsetX += correction;
                        }
                        this.pendingShift = currentShift;
                    }
                }
            } else if (allClosed) {
                this.state = (byte) 2;
            }
        }
        canvas.save();
        PageHost host = getHost();
        // Children are drawn relative to the line's scaled offset added to the caller's origin.
        int drawX = ((int) (this.offsetX * scale)) + originX;
        int drawY = ((int) (this.offsetY * scale)) + originY;
        LayoutNode currentChild = this.firstChild;
        Rect drawSurface = this.clipBounds;
        canvas.getClipBounds(drawSurface);
        // A negative leftPad comes from a target narrower than width. In edit type 0, drawing is
        // clipped to a box starting -leftPad·scale below the origin and sized by measure((byte) 0)
        // and measure((byte) 1).
        if (this.leftPad < 0 && host != null && host.getEditType() == 0) {
            int ol = this.leftPad;
            canvas.clipRect(drawX, drawY - (ol * scale), drawX + (measure((byte) 0) * scale), drawY - (ol * scale) + (measure((byte) 1) * scale));
        }
        for (LayoutNode child = currentChild; child != null; child = child.getNext()) {
            // The saved clip bounds let children outside the visible area be skipped.
            if (child.shouldDraw(drawSurface, drawX, drawY, scale)) {
                child.draw(canvas, drawX, drawY, scale);
            }
        }
        // Restoring first keeps decorations outside the leftPad clip.
        canvas.restore();
        Paint decPaint = new Paint();
        int clearX = ((int) (this.offsetX * scale)) + originX;
        int clearY = ((int) (this.offsetY * scale)) + originY;
        int batchStartY = 0;
        int batchTotalWidth = 0;
        float batchMaxSpan = 0.0f;
        // MAX_VALUE marks that no decoration batch is open.
        int lastDecColor = Integer.MAX_VALUE;
        int lastDecStyle = 0;
        // Neighbouring children with the same decoration are drawn as one stroke.
        for (BaseView atomCursor = (BaseView) this.firstChild; atomCursor != null; atomCursor = (BaseView) atomCursor.nextBox) {
            ViewContext vc2 = atomCursor.context;
            // Default opaque black (0xFF000000) when the decoder gives a style but no other colour
            // path applies.
            int newDecColor = -16777216;
            int currentGap = 0;
            boolean hasStyle = false;
            if (vc2 != null && vc2.getElementData() != null) {
                try {
                    LayoutBox pParent = atomCursor.parent;
                    LayoutBox grandParent;
                    ViewContext pVC;
                    // Decoder styles use the context of the page layout above this line as parent
                    // data, only when the child sits in a TextRun inside a PageLayout.
                    if (pParent instanceof TextRun && (grandParent = pParent.parent) instanceof PageLayout) {
                        pVC = grandParent.context;
                    } else {
                        pVC = null;
                    }
                    ElementData parentData = pVC != null ? pVC.getElementData() : null;
                    ElementData data = vc2.getElementData();
                    StyleDecoder.INSTANCE.getClass();
                    currentGap = StyleDecoder.resolveGravity(parentData, data);
                    if (currentGap > 0) {
                        hasStyle = true;
                        newDecColor = StyleDecoder.resolveSpacing(parentData, data);
                    }
                } catch (Exception err) {
                    err.getMessage();
                }
            }
            if (!hasStyle) {
                LayoutFrame frame = atomCursor.style;
                if (frame != null) {
                    int primaryStyle = frame.gravity;
                    // The alternate decoration, with its own colour, wins over the primary one
                    // when both are set.
                    if (primaryStyle > 0 || frame.altDecorationStyle > 0) {
                        int altStyle = frame.altDecorationStyle;
                        currentGap = altStyle > 0 ? altStyle : primaryStyle;
                        newDecColor = altStyle > 0 ? frame.altDecorationColor : frame.spacing;
                        hasStyle = true;
                    }
                }
            }
            if (hasStyle) {
                int finalColor = newDecColor;
                if (RenderConfig.enabled) {
                    finalColor = ColorUtils.mapLineColor(newDecColor);
                }
                int asc = atomCursor.getAscentOffset();
                float desc = atomCursor.span - asc;
                float descentFactor = atomCursor.getDescent();
                // Places the stroke 60% of the way through the descent below the baseline. Ascent
                // 16, span 20 and offsetY 0 give (4 × 0.6 + 16) × scale = 18.4 × scale. With no
                // usable ascent, a fixed 19 × scale is used.
                int rawY = (asc != 0 && asc < atomCursor.span) ? (int) ((desc * 0.6f + (atomCursor.offsetY + asc)) * scale) : (int) ((16 + 3.0f) * scale);
                // A change of colour or style draws the open batch and starts a new one at the end
                // of it. A matching child extends the batch and keeps the deeper y and larger
                // descent.
                if (lastDecColor != Integer.MAX_VALUE && (lastDecColor != finalColor || lastDecStyle != currentGap)) {
                    drawTextDecoration(canvas, decPaint, clearX, clearY + batchStartY, batchTotalWidth, lastDecColor, lastDecStyle, batchMaxSpan, scale);
                    clearX += batchTotalWidth;
                    lastDecColor = finalColor;
                    lastDecStyle = currentGap;
                    batchTotalWidth = 0;
                } else if (lastDecColor == Integer.MAX_VALUE) {
                    lastDecColor = finalColor;
                    lastDecStyle = currentGap;
                } else {
                    rawY = Math.max(batchStartY, rawY);
                    descentFactor = Math.max(batchMaxSpan, descentFactor);
                }
                batchTotalWidth += (int) (atomCursor.extent * scale);
                batchMaxSpan = descentFactor;
                batchStartY = rawY;
            } else {
                // An undecorated child closes any open batch and still advances clearX, so the
                // next stroke starts under the right child.
                if (lastDecColor != Integer.MAX_VALUE) {
                    drawTextDecoration(canvas, decPaint, clearX, clearY + batchStartY, batchTotalWidth, lastDecColor, lastDecStyle, batchMaxSpan, scale);
                    clearX += batchTotalWidth;
                    batchMaxSpan = 0.0f;
                    batchStartY = 0;
                    batchTotalWidth = 0;
                }
                clearX += (int) (atomCursor.extent * scale);
                lastDecColor = Integer.MAX_VALUE;
                lastDecStyle = 0;
            }
        }
        // Draws the batch still open after the last child.
        if (lastDecColor != Integer.MAX_VALUE) {
            drawTextDecoration(canvas, decPaint, clearX, clearY + batchStartY, batchTotalWidth, lastDecColor, lastDecStyle, batchMaxSpan, scale);
        }
        // The highlight is painted last, over text and decorations, using the line's start and end
        // offsets.
        if (host != null && host.getHighlight() != null) {
            host.getHighlight().drawHighlight(canvas, this, drawX, drawY, this.startOffset, this.endOffset, scale);
        }
    }

    /**
     * Converts to line coordinates and asks the child under the point. Points past the extent fall
     * to the last child and other misses to the first. The result is -1 only for a line without
     * children.
     */
    @Override
    public final long hitTest(int x, int y) {
        int tx = x - this.offsetX;
        int ty = y - this.offsetY;
        LayoutNode currentChild = findChildAt(tx, ty, false);
        if (currentChild == null) {
            currentChild = tx > this.extent ? lastChild() : this.firstChild;
        }
        if (currentChild != null) {
            return currentChild.hitTest(tx, ty);
        }
        return -1L;
    }

    /**
     * Same lookup as hitTest, with deep passed to both the child search and the child's own hit
     * test.
     */
    @Override
    public final long hitTestDeep(int x, int y, boolean deep) {
        int tx = x - this.offsetX;
        int ty = y - this.offsetY;
        LayoutNode currentChild = findChildAt(tx, ty, deep);
        if (currentChild == null) {
            currentChild = tx > this.extent ? lastChild() : this.firstChild;
        }
        if (currentChild != null) {
            return currentChild.hitTestDeep(tx, ty, deep);
        }
        return -1L;
    }

    /** The line's height. */
    public int getContentHeight() {
        return height;
    }
}
