package app.layout;

import com.google.android.spw.system.ControlContext;
import canvas.ExtendedCanvas;
import app.canvas.LabelInfo;
import app.caret.CaretTracker;
import app.config.BuildFlags;
import app.config.DebugConfig;
import app.font2.FontManager;
import app.graphics.ColorUtils;
import app.graphics.PaintPool;
import app.style.AttributeMap;
import app.style.ElementData;
import app.style.MarkerElement;
import app.style.StyleDecoder;
import app.style.ViewContext;
import app.text.TextChars;
import app.theme2.RenderConfig;
import app.timeline.FrameMetrics;
import app.timeline.LayoutBox;
import app.timeline.LayoutFrame;
import app.timeline.LayoutNode;
import app.timeline.MeasureSpec;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.google.android.spw.java.awt.Rectangle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class BaseView extends LayoutBox implements Cloneable {
    public static volatile HashMap styleCache;
    public static final StringBuffer DIGIT_BUFFER;
    public static final int[] EMPTY_INTS;
    public LayoutFrame style;
    public Paint paint;
    public float lineHeight;
    public float fontSize;
    public final boolean debugEnabled = DebugConfig.debug && DebugConfig.layoutLogging;
    public boolean usesFallbackFont = false;
    public float extraSpacing = 0.0F;
    public int counterValue = -1;
    public boolean highlighted = false;
    public ControlContext control;

    static {
        BaseView.class.getSimpleName().concat("_edit");
        DIGIT_BUFFER = new StringBuffer();
        EMPTY_INTS = new int[0];
    }

    public BaseView() {}

    private static String toUpperSameLength(String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = Character.toUpperCase(chars[i]);
        }
        return new String(chars);
    }

    public static int ceilPixels(float value) {
        if (value <= 0.0F) {
            return 0;
        }
        return (int) Math.ceil(value - 0.001F);
    }

    // Returns the index of the first non-space character after every run of spaces,
    // ignoring leading spaces.
    public static int[] findSpaceIndices(String text) {
        int[] result = EMPTY_INTS;
        if (text != null && text.length() >= 3) {
            int length = text.length();
            int k = 0;
            int i;
            for (i = 0; i < length; i++) {
                char ch = text.charAt(i);
                if (ch != ' ' && ch != '\u00a0' && ch != '\u3000') {
                    break;
                }
            }
            ArrayList list = null;
            boolean inSpace = false;
            for (; i < length; i++) {
                char ch = text.charAt(i);
                if (ch != ' ' && ch != '\u00a0' && ch != '\u3000') {
                    if (inSpace) {
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        list.add(Integer.valueOf(i));
                        inSpace = false;
                    }
                } else {
                    inSpace = true;
                }
            }
            if (list == null) {
                return result;
            }
            int size = list.size();
            result = new int[size];
            for (; k < size; k++) {
                result[k] = (Integer) list.get(k);
            }
            return result;
        }
        return result;
    }

    public static String replaceDigits(int number, String text) {
        if (text != null) {
            char[] chars = text.toCharArray();
            StringBuffer buffer = DIGIT_BUFFER;
            buffer.delete(0, buffer.length());
            for (int i = 0; i < chars.length; i++) {
                if (Character.isDigit(chars[i])) {
                    buffer.append(chars[i]);
                }
            }
            if (buffer.length() > 0) {
                return text.replace(buffer.toString(), String.valueOf(number));
            }
        }
        return text;
    }

    public static boolean consistsOfMarks(String text) {
        if (text != null && !text.isEmpty()) {
            for (int i = 0; i < text.length(); i++) {
                if (!TextChars.isControlMark(text.charAt(i))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public static boolean isBlankPrefix(int count, String text) {
        if (count <= 0) {
            return false;
        }
        int limit = Math.min(count, text.length());
        for (int i = 0; i < limit; i++) {
            char ch = text.charAt(i);
            if (ch == '\n' || ch == '\r' || ch == '\u000b' || ch == '\u0007' || ch == '\f') {
                return false;
            }
            if (!Character.isWhitespace(ch) && !Character.isSpaceChar(ch)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isLineBreak(char c) {
        return c == '\u0007' || c == '\n' || c == '\r' || c == '\u000b' || c == '\f';
    }

    public static boolean isBreakChar(char c, boolean ignorePageBreak) {
        return c == '\u0007' || c == '\n' || c == '\r' || c == '\u000b' || !ignorePageBreak && c == '\f';
    }

    public static void setStyleCache(HashMap map) {
        if (!map.isEmpty()) {
            HashMap copy = new HashMap<>();
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    copy.put((Long) entry.getKey(), ((LayoutFrame) entry.getValue()).clone());
                }
            }
            styleCache = copy;
        } else {
            styleCache = null;
        }
    }

    public final void applyLetterSpacing(float textSize) {
        LayoutFrame current = style;
        if (current != null && !(textSize <= 0.0F)) {
            int letterSpacing = current.letterSpacing;
            if (letterSpacing != 0) {
                float spacing = letterSpacing * BuildFlags.letterSpacingScale;
                if ((current.italic || current.explicitItalic) && spacing < 0.0F) {
                    float skew = !current.bold && !current.explicitBold ? -0.25F : -0.2F;
                    float slant = 0.7F * textSize;
                    spacing = Math.min(0.0F, Math.abs(skew) * slant * 0.5F + spacing);
                }
                paint.setLetterSpacing(spacing / textSize);
                return;
            }
        }
        paint.setLetterSpacing(0.0F);
    }

    public final boolean isSimpleRange(int start, int end, String text) {
        if (!TextUtils.isEmpty(text) && start >= 0 && end <= text.length() && start < end) {
            LayoutFrame current = style;
            if (current != null && (current.allCaps || current.smallCaps)) {
                return false;
            }
            for (; start < end; start++) {
                char ch = text.charAt(start);
                if (ch == '\n' || ch == '\r' || ch == '\u0007' || ch == '\u000b' || ch == '\f'
                        || ch == '\t' || ch == '\u0002') {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public final void drawLabel(ExtendedCanvas canvas, float left, float top, float scale) {
        drawLabelText(canvas, left, top, width * scale + left, height * scale + top);
    }

    public final void drawLabelText(ExtendedCanvas canvas, float left, float top, float right, float bottom) {
        try {
            int index = StyleDecoder.getLinkIndex(context.getElementData());
            if (index < 0) {
                return;
            }
            ControlContext control = getControl();
            if (control != null) {
                LabelInfo label = control.getLink(index);
                if (label != null && label.getText() != null && label.getText().length() != 0
                        && !(right - left <= 0.0F) && !(bottom - top <= 0.0F)) {
                    String text = label.getText();
                    canvas.addLink(left, top, right, bottom, label.getKind(), text);
                }
            }
        } catch (Exception e) {}
    }

    // Lays out as much of the text as fits into maxWidth. Returns 0 when the chunk ended normally,
    // 1 when it wrapped, 2 on a line break and 3 or 4 on a page or section break.
    public int layoutChunk(MeasureSpec spec, FrameMetrics metrics, int maxWidth, int flags) {
        if (context instanceof MarkerElement) {
            endOffset = startOffset + 1L;
            lineHeight = paint.descent() - paint.ascent();
            this.fontSize = paint.getTextSize();
            int markerHeight = (int) lineHeight;
            width = 0;
            this.height = markerHeight;
            return 0;
        }
        applyPaint();
        long startPos = startOffset;
        long elementStart = context.getStart();
        String text = context.getText();
        String chunk = "";
        if (text != null && startPos >= elementStart && startPos < context.getEnd()) {
            int relativeStart = (int) (startPos - elementStart);
            int relativeEnd = (int) Math.min(context.getEnd() - elementStart, text.length());
            if (relativeStart >= 0 && relativeStart < relativeEnd && relativeEnd <= text.length()) {
                chunk = text.substring(relativeStart, relativeEnd);
            } else if (text.length() > 0 && (text.contains("\n") || text.contains("\r"))) {
                chunk = "\n";
            }
        }
        String displayChunk;
        if (style != null && (style.allCaps || style.smallCaps) && !TextUtils.isEmpty(chunk)) {
            displayChunk = toUpperSameLength(chunk);
        } else {
            displayChunk = chunk;
        }
        boolean isPreBreakMode = (flags >>> 2 & 1) == 1;
        boolean keepWhitespaceAtBoundary = (flags & 1) == 1;
        float resultingWidth = 0.0F;
        if (style != null && (style.allCaps || style.smallCaps)) {
            int length = displayChunk.length();
            float[] charAdvances = new float[length];
            if (style != null && style.smallCaps && style.declaredSize >= 18.0F && !TextUtils.isEmpty(chunk)) {
                float originalTextSize = paint.getTextSize();
                float[] capAdvances = new float[displayChunk.length()];
                paint.getTextWidths(displayChunk, capAdvances);
                paint.setTextSize(0.78F * originalTextSize);
                float[] smallAdvances = new float[displayChunk.length()];
                paint.getTextWidths(displayChunk, smallAdvances);
                paint.setTextSize(originalTextSize);
                for (int i = 0; i < length; i++) {
                    charAdvances[i] = Character.isLowerCase(i < chunk.length() ? chunk.charAt(i) : displayChunk.charAt(i))
                            ? smallAdvances[i] : capAdvances[i];
                }
            } else {
                paint.getTextWidths(displayChunk, charAdvances);
            }
            float runWidth = 0.0F;
            int index = 0;
            char cur = '\0';
            int breakReason;
            while (true) {
                if (index < displayChunk.length()) {
                    cur = displayChunk.charAt(index);
                    float advance = charAdvances[index];
                    runWidth += advance;
                    if (cur == '\u0007' || cur == '\n' || cur == '\r') {
                        runWidth -= advance;
                        char next;
                        do {
                            index++;
                            if (index >= displayChunk.length()) {
                                break;
                            }
                            next = displayChunk.charAt(index);
                        } while (next == '\u0007' || next == '\n' || next == '\r' || next == '\u000b');
                        breakReason = 2;
                        break;
                    }
                    if (!isPreBreakMode && cur == '\f') {
                        index++;
                        byte breakType = context.getBreakType();
                        breakReason = 4;
                        if (breakType != 4) {
                            byte breakType2 = context.getBreakType();
                            breakReason = 2;
                            if (breakType2 != 2) {
                                breakReason = 3;
                            }
                        }
                        break;
                    }
                    if (cur == '\u000b') {
                        runWidth -= advance;
                        index++;
                        for (; index < displayChunk.length(); index++) {
                            char next = displayChunk.charAt(index);
                            if (next != '\u0007' && next != '\n' && next != '\r' && next != '\u000b') {
                                break;
                            }
                        }
                        breakReason = 2;
                        break;
                    }
                    if (!(runWidth > maxWidth)) {
                        index++;
                        continue;
                    }
                    runWidth -= advance;
                    if (!keepWhitespaceAtBoundary || index != 0) {
                        breakReason = 1;
                        break;
                    }
                    // An empty line always takes at least one character.
                    runWidth += advance;
                    index++;
                }
                breakReason = 0;
                break;
            }
            endOffset = index + startPos;
            if (cur == '\f' && displayChunk.length() == 1) {
                width = 0;
                this.height = 0;
            } else {
                if (runWidth == 0.0F && index > 0 && isBlankPrefix(index, displayChunk)) {
                    float spaceWidth = paint.measureText(" ");
                    runWidth = (spaceWidth <= 0.0F ? Math.max(paint.getTextSize() * 0.25F, 1.0F) : spaceWidth) * index;
                }
                lineHeight = paint.descent() - paint.ascent();
                this.fontSize = paint.getTextSize();
                int chunkWidth = ceilPixels(runWidth);
                int chunkHeight = (int) Math.ceil(lineHeight);
                width = chunkWidth;
                this.height = chunkHeight;
            }
            if (debugEnabled && displayChunk.length() > 0) {
                displayChunk.charAt(Math.max(0, Math.min(index - 1, displayChunk.length() - 1)));
            }
            return breakReason;
        }
        int breakReason;
        if (TextUtils.isEmpty(displayChunk)) {
            endOffset = startPos;
            lineHeight = paint.descent() - paint.ascent();
            this.fontSize = paint.getTextSize();
            int chunkHeight = (int) Math.ceil(lineHeight);
            width = 0;
            this.height = chunkHeight;
            breakReason = 0;
        } else {
            boolean empty = TextUtils.isEmpty(displayChunk);
            int measuredCount = -1;
            if (!empty) {
                for (int k = 0; k < displayChunk.length(); k++) {
                    if (isBreakChar(displayChunk.charAt(k), isPreBreakMode)) {
                        measuredCount = k;
                        break;
                    }
                }
            }
            int searchLimit;
            if (measuredCount >= 0) {
                searchLimit = measuredCount;
            } else {
                searchLimit = displayChunk.length();
            }
            int consumed;
            if (maxWidth > 0 && searchLimit > 0) {
                consumed = paint.breakText(displayChunk, 0, searchLimit, true, maxWidth, null);
            } else {
                consumed = 0;
            }
            char stopChar;
            if (measuredCount >= 0 && consumed >= measuredCount) {
                stopChar = displayChunk.charAt(measuredCount);
                consumed = measuredCount + 1;
                if (stopChar == '\f' && !isPreBreakMode) {
                    ViewContext element = context;
                    if (element != null && element.getBreakType() == 4) {
                        breakReason = 4;
                    } else {
                        if (element == null || element.getBreakType() != 2) {
                            breakReason = 3;
                        } else {
                            breakReason = 2;
                        }
                    }
                } else {
                    breakReason = 2;
                }
            } else if (consumed < searchLimit) {
                if (consumed > 0) {
                    stopChar = displayChunk.charAt(consumed - 1);
                } else {
                    stopChar = '\0';
                }
                if (keepWhitespaceAtBoundary && consumed == 0) {
                    stopChar = displayChunk.charAt(0);
                    if (isBreakChar(stopChar, isPreBreakMode)) {
                        breakReason = stopChar == '\f' && !isPreBreakMode ? 3 : 2;
                        measuredCount = 0;
                    } else {
                        measuredCount = 1;
                        breakReason = 0;
                    }
                    consumed = 1;
                } else {
                    measuredCount = consumed;
                    breakReason = 1;
                }
            } else {
                stopChar = searchLimit > 0 ? displayChunk.charAt(searchLimit - 1) : '\0';
                measuredCount = searchLimit;
                consumed = measuredCount;
                breakReason = 0;
            }
            if (measuredCount > 0) {
                int count = Math.min(measuredCount, displayChunk.length());
                resultingWidth = paint.measureText(displayChunk, 0, count);
                if (resultingWidth == 0.0F && isBlankPrefix(count, displayChunk)) {
                    float spaceWidth = paint.measureText(" ");
                    resultingWidth = (spaceWidth <= 0.0F ? Math.max(paint.getTextSize() * 0.25F, 1.0F) : spaceWidth) * count;
                }
            }
            endOffset = startPos + consumed;
            if (stopChar == '\f' && displayChunk.length() == 1) {
                width = 0;
                this.height = 0;
            } else {
                lineHeight = paint.descent() - paint.ascent();
                this.fontSize = paint.getTextSize();
                int chunkWidth = ceilPixels(resultingWidth);
                int chunkHeight = (int) Math.ceil(lineHeight);
                width = chunkWidth;
                this.height = chunkHeight;
            }
        }
        return breakReason;
    }

    public final void drawDotLeader(Canvas canvas, float left, float top, float scale, int fillWidth) {
        float right = (fillWidth <= 0 ? width : fillWidth) * scale + left;
        if (right <= left) {
            return;
        }
        int color = paint.getColor();
        Paint.Style savedStyle = paint.getStyle();
        paint.setStyle(Paint.Style.FILL);
        float radius = Math.max(scale, 0.5F);
        float step = 2.5F * radius;
        float centerY = (paint.descent() + top - paint.ascent() + top) / 2.0F;
        for (float dotX = left + radius; dotX < right - radius; dotX += step) {
            canvas.drawCircle(dotX, centerY, radius, paint);
        }
        paint.setStyle(savedStyle);
        paint.setColor(color);
    }

    public final void drawSpacedText(Canvas canvas, String text, int start, int end, float x, float top,
            Paint textPaint, float scale, boolean rtl) {
        float baseline = top - textPaint.ascent();
        int[] spaceIndices = findSpaceIndices(text.substring(start, end));
        if (spaceIndices.length == 0) {
            canvas.drawText(text, start, end, x, baseline, textPaint);
            return;
        }
        float effectiveSpacing = extraSpacing * scale;
        float measured = textPaint.measureText(text, start, end);
        float totalWidth = spaceIndices.length * effectiveSpacing + measured;
        float available = width * scale;
        float originalScaleX = textPaint.getTextScaleX();
        int prevEnd = 0;
        float ratio;
        boolean scaleApplied;
        if (totalWidth > 0.0F && totalWidth - available > 0.5F && (ratio = available / totalWidth) > 0.88F && ratio < 1.0F) {
            textPaint.setTextScaleX(originalScaleX * ratio);
            effectiveSpacing *= ratio;
            scaleApplied = true;
        } else {
            scaleApplied = false;
        }
        try {
            if (rtl) {
                float xEnd = x + available;
                int count = spaceIndices.length;
                int i = 0;
                while (i < count) {
                    int spaceRel = spaceIndices[i];
                    int wordStart = start + prevEnd;
                    int wordEnd = start + spaceRel;
                    if (wordEnd > wordStart) {
                        float wordLeft;
                        xEnd = wordLeft = xEnd - textPaint.measureText(text, wordStart, wordEnd);
                        canvas.drawText(text, wordStart, wordEnd, wordLeft, baseline, textPaint);
                    }
                    xEnd -= effectiveSpacing;
                    i++;
                    prevEnd = spaceRel;
                }
                int lastStart = start + prevEnd;
                if (end > lastStart) {
                    canvas.drawText(text, lastStart, end, xEnd - textPaint.measureText(text, lastStart, end), baseline, textPaint);
                }
            } else {
                int count = spaceIndices.length;
                int i = 0;
                while (i < count) {
                    int spaceRel = spaceIndices[i];
                    int wordStart = prevEnd + start;
                    int wordEnd = start + spaceRel;
                    if (wordEnd > wordStart) {
                        canvas.drawText(text, wordStart, wordEnd, x, baseline, textPaint);
                        x += textPaint.measureText(text, wordStart, wordEnd);
                    }
                    x += effectiveSpacing;
                    i++;
                    prevEnd = spaceRel;
                }
                int lastStart = start + prevEnd;
                if (end > lastStart) {
                    canvas.drawText(text, lastStart, end, x, baseline, textPaint);
                }
            }
        } finally {
            if (scaleApplied) {
                textPaint.setTextScaleX(originalScaleX);
            }
        }
    }

    public int getAscentOffset() {
        if (!"\n".equals(context.getText())) {
            return (int) -paint.ascent();
        }
        return 0;
    }

    public final float computeFontSize() {
        LayoutFrame current = style;
        float defaultSize = 10.0F;
        if (current == null) {
            return BuildFlags.pxPerPoint * 10.0F;
        }
        float size = current.effectiveSize;
        if (!(size > 0.0F)) {
            size = current.declaredSize;
        }
        float baseSize = !(size <= 0.0F) ? size : defaultSize;
        float scaled = current.scalePercent / 100.0F * baseSize * BuildFlags.pxPerPoint;
        return current.scriptPosition > 0 ? scaled / 2.0F : scaled;
    }

    public final String getTextOrEmpty() {
        ViewContext element = context;
        if (element == null) {
            return "";
        }
        return element.getText();
    }

    public final int getParentAlignment() {
        try {
            LayoutBox node = this.parent.parent.parent;
            if (node instanceof WrapperElement) {
                node = node.parent.parent.parent;
            }
            if (node instanceof PageLayout) {
                return ((PageLayout) node).alignment;
            }
            if (node instanceof Overlay) {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public float measureSelectedWidth() {
        String text = context.getText();
        float totalWidth = 0.0F;
        if (text == null) {
            return 0.0F;
        }
        long elementStart = context.getStart();
        long elementEnd = context.getEnd();
        long start = startOffset;
        if (start >= elementStart) {
            long end = this.endOffset;
            if (end <= elementEnd && start < end) {
                int startIdx = (int) (start - elementStart);
                int endIdx = (int) (end - elementStart);
                if (startIdx >= 0 && endIdx <= text.length() && startIdx < endIdx) {
                    String segment = text.substring(startIdx, endIdx);
                    float[] widths = new float[segment.length()];
                    paint.getTextWidths(segment, widths);
                    for (int i = 0; i < segment.length(); i++) {
                        totalWidth += widths[i];
                    }
                }
            }
        }
        return totalWidth;
    }

    public void applyStyle(ViewContext element, ViewContext parentElement) {
        parentContext = parentElement;
        extraSpacing = 0.0F;
        Paint existing = paint;
        if (existing == null) {
            paint = new Paint();
        } else {
            existing.reset();
        }
        PaintPool.applyFilter(paint);
        paint.setAntiAlias(true);
        paint.setSubpixelText(true);
        paint.setLinearText(true);
        if (style == null) {
            style = new LayoutFrame();
        }
        LayoutFrame cached = null;
        ElementData parentStyle;
        if (parentElement != null) {
            parentStyle = parentElement.getElementData();
        } else {
            parentStyle = null;
        }
        ElementData childStyle = element.getElementData();
        StyleDecoder.INSTANCE.apply(style, parentStyle, childStyle);
        if (childStyle != null) {
            try {
                int align = StyleDecoder.resolveAlign(parentStyle, childStyle);
                LayoutFrame target = style;
                target.highlightColor = align;
                if (align != -1 && align != Integer.MIN_VALUE) {
                    target.activeHighlightColor = align;
                    if (debugEnabled) {
                        String.format("0x%08X", Integer.valueOf(align));
                    }
                } else {
                    target.activeHighlightColor = -1;
                }
                int color = StyleDecoder.resolveColor(parentStyle, childStyle);
                LayoutFrame colorTarget = style;
                colorTarget.color = color;
                if (color != Integer.MIN_VALUE && color != -1) {
                    colorTarget.overrideColor = color;
                    if (debugEnabled) {
                        String.format("0x%08X", Integer.valueOf(color));
                    }
                } else {
                    colorTarget.overrideColor = Integer.MIN_VALUE;
                    if (debugEnabled) {
                        String.format("0x%08X", Integer.valueOf(color));
                    }
                }
                LayoutFrame gradientTarget = style;
                int gradientStart = ((AttributeMap) childStyle).getAttributeValue((short) 21, true);
                gradientTarget.gradientStart = gradientStart == Integer.MIN_VALUE && parentStyle != null
                        ? ((AttributeMap) parentStyle).getAttributeValue((short) 21, true) : gradientStart;
                int gradientEnd = ((AttributeMap) childStyle).getAttributeValue((short) 22, true);
                gradientTarget.gradientEnd = gradientEnd == Integer.MIN_VALUE && parentStyle != null
                        ? ((AttributeMap) parentStyle).getAttributeValue((short) 22, true) : gradientEnd;
                if (debugEnabled) {
                    int start = style.gradientStart;
                    if (start != Integer.MIN_VALUE) {
                        Integer.toHexString(start);
                        Integer.toHexString(style.color);
                        Integer.toHexString(style.gradientEnd);
                    }
                }
                float size = StyleDecoder.INSTANCE.resolveScale(parentStyle, childStyle);
                LayoutFrame sizeTarget = style;
                sizeTarget.declaredSize = size;
                if (size > 0.0F) {
                    sizeTarget.effectiveSize = size;
                    sizeTarget.sizeDirty = false;
                } else {
                    sizeTarget.effectiveSize = -1.0F;
                    sizeTarget.sizeDirty = false;
                }
                int fontId = StyleDecoder.INSTANCE.resolveIndex(parentStyle, childStyle);
                if (fontId != -1) {
                    style.fontId = fontId;
                    if (debugEnabled) {
                        element.getText();
                    }
                } else if (debugEnabled) {
                    int currentFont = style.fontId;
                }
                AttributeMap attributes = (AttributeMap) childStyle;
                int bold = attributes.getAttributeValue((short) 4, true);
                if (bold == 1) {
                    style.bold = true;
                    style.explicitBold = true;
                } else if (bold != Integer.MIN_VALUE) {
                    style.bold = false;
                    style.explicitBold = false;
                }
                int italic = attributes.getAttributeValue((short) 5, true);
                if (italic == 1) {
                    style.italic = true;
                    style.explicitItalic = true;
                } else if (italic != Integer.MIN_VALUE) {
                    style.italic = false;
                    style.explicitItalic = false;
                }
                if (attributes.getAttributeValue((short) 6, true) == 1) {
                    style.strike = true;
                    style.explicitStrike = true;
                } else {
                    style.strike = false;
                    style.explicitStrike = false;
                }
                int gravity = StyleDecoder.resolveGravity(parentStyle, childStyle);
                if (gravity > 0) {
                    style.gravity = gravity;
                    style.appliedGravity = gravity;
                } else {
                    style.gravity = 0;
                    style.appliedGravity = 0;
                }
            } catch (Exception e) {}
        }
        LayoutFrame current = style;
        if (current.fontId < 0) {
            current.fontId = 0;
        }
        if (debugEnabled) {
            boolean bold = current.bold;
        }
        startOffset = element.getStart();
        endOffset = element.getEnd();
        if (debugEnabled) {
            String text = element.getText();
            int length;
            if (text != null) {
                length = text.length();
            } else {
                length = -1;
            }
            long span = endOffset - startOffset;
            if (length >= 0 && length != span && length > 20) {
                text.substring(0, 20);
            }
        }
        try {
            if (styleCache != null) {
                Long styleKey = element.getStart();
                HashMap cache = styleCache;
                if (cache != null) {
                    cached = (LayoutFrame) cache.get(styleKey);
                }
                if (cached != null) {
                    if (cached.effectiveSize > 0.0F) {
                        float size = StyleDecoder.INSTANCE.resolveScale(parentStyle, childStyle);
                        if (size > 0.0F && Math.abs(size - cached.effectiveSize) < 0.01F) {
                            style.effectiveSize = cached.effectiveSize;
                        }
                    }
                    if (cached.explicitBold && (childStyle != null ? ((AttributeMap) childStyle).getAttributeValue((short) 4, true) : -1) == 1) {
                        style.explicitBold = true;
                        style.bold = true;
                    }
                    if (cached.explicitItalic && (childStyle != null ? ((AttributeMap) childStyle).getAttributeValue((short) 5, true) : -1) == 1) {
                        style.explicitItalic = true;
                        style.italic = true;
                    }
                    int cachedColor = cached.overrideColor;
                    if (cachedColor != Integer.MIN_VALUE && cachedColor != -1) {
                        int color = StyleDecoder.resolveColor(parentStyle, childStyle);
                        if (color != Integer.MIN_VALUE && color != -1) {
                            int previousColor = cached.overrideColor;
                            if (color == previousColor) {
                                style.overrideColor = previousColor;
                                if (debugEnabled) {
                                    String.format("0x%08X", Integer.valueOf(color));
                                    String.format("0x%08X", Integer.valueOf(cached.overrideColor));
                                }
                            } else if (debugEnabled) {
                                String.format("0x%08X", Integer.valueOf(color));
                                String.format("0x%08X", Integer.valueOf(cached.overrideColor));
                            }
                        }
                    }
                    if (cached.appliedGravity > 0) {
                        if (StyleDecoder.resolveGravity(parentStyle, childStyle) > 0) {
                            style.appliedGravity = cached.appliedGravity;
                            style.gravityOffset = cached.gravityOffset;
                        }
                    }
                    if (cached.explicitStrike && (childStyle != null ? ((AttributeMap) childStyle).getAttributeValue((short) 6, true) : -1) == 1) {
                        style.explicitStrike = true;
                        style.strike = true;
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            e.getMessage();
        }
        String text = element.getText();
        if (debugEnabled) {
            text.getClass();
            boolean allCaps = style.allCaps;
        }
        if (text == null) {
            text = "";
        }
        if (!needsFallbackFont(text) && !style.forceFallback) {
            usesFallbackFont = false;
        } else {
            usesFallbackFont = true;
            BuildFlags.fallbackFontUsed = true;
            ControlContext owner = control;
            if (owner != null && owner.getFontListener() != null) {
                control.getFontListener();
            }
        }
        if (!BuildFlags.complexTextSeen && hasComplexText(text)) {
            BuildFlags.complexTextSeen = true;
            ControlContext owner = control;
            if (owner != null && owner.getFontListener() != null) {
                control.getFontListener().onComplexText();
            }
        }
        context = element;
        LayoutFrame applied = style;
        boolean bold = applied.bold;
        if (bold && applied.italic) {
            paint.setTextSkewX(-0.2F);
            paint.setFakeBoldText(true);
        } else if (bold) {
            paint.setFakeBoldText(true);
        } else if (applied.italic) {
            paint.setTextSkewX(-0.25F);
        }
        paint.setTypeface(FontManager.getInstance().loadTypeface(style.fontId));
        FontManager fontManager = FontManager.getInstance();
        Paint target = paint;
        fontManager.bindPaint(style.fontId, target);
        LayoutFrame sized = style;
        float size = sized.effectiveSize;
        if (!(size > 0.0F)) {
            size = sized.declaredSize;
        }
        if (sized.scriptPosition > 0) {
            paint.setTextSize(sized.scalePercent / 100.0F * size * BuildFlags.pxPerPoint / 2.0F);
        } else {
            paint.setTextSize(sized.scalePercent / 100.0F * size * BuildFlags.pxPerPoint);
        }
        paint.setColor(style.color);
    }

    @Override
    public final Object clone() {
        BaseView cloned = null;
        try {
            cloned = (BaseView) super.clone();
            LayoutFrame clonedStyle = cloned.style;
            if (clonedStyle != null) {
                cloned.style = clonedStyle.clone();
            }
            if (cloned.paint != null) {
                cloned.paint = new Paint(cloned.paint);
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return cloned;
    }

    @Override
    public Rectangle measure(long offset, Rectangle rectangle, boolean flag) {
        boolean debug = this.debugEnabled;
        String text = context.getText();
        if (text != null) {
            LayoutFrame current = style;
            if (current != null && (current.allCaps || current.smallCaps)) {
                text = toUpperSameLength(text);
            }
        }
        try {
            long elementStart = context.getStart();
            long elementEnd = context.getEnd();
            long start = startOffset;
            if (start >= elementStart) {
                long end = this.endOffset;
                if (end <= elementEnd && start < end) {
                    int startIdx = (int) (start - elementStart);
                    int endIdx = (int) (offset - elementStart);
                    if (startIdx >= 0 && endIdx <= text.length() && startIdx <= endIdx) {
                        int k = 0;
                        if (endIdx > startIdx && endIdx <= text.length()) {
                            String segment = text.substring(startIdx, endIdx);
                            float renderedWidth = paint.measureText(segment);
                            int segmentEnd = (int) (this.endOffset - elementStart);
                            float justifyScale = 1.0F;
                            if (segmentEnd >= endIdx && segmentEnd <= text.length()) {
                                float lineTextWidth = measureTrimmedWidth(text.substring(startIdx, segmentEnd));
                                float boxWidth = this.width;
                                if (lineTextWidth > boxWidth) {
                                    float rawScale = boxWidth / lineTextWidth;
                                    if (rawScale > 0.88F && rawScale < 1.0F) {
                                        justifyScale = rawScale;
                                    }
                                }
                            }
                            int caretX = (int) (renderedWidth * justifyScale);
                            if (extraSpacing > 0.0F && segmentEnd <= text.length() && segmentEnd > startIdx) {
                                int[] spaceIndices = findSpaceIndices(text.substring(startIdx, segmentEnd));
                                int selectedLength = endIdx - startIdx;
                                int length = spaceIndices.length;
                                int spaceCount = 0;
                                for (; k < length && spaceIndices[k] <= selectedLength; k++) {
                                    spaceCount++;
                                }
                                if (spaceCount > 0) {
                                    caretX += Math.round(spaceCount * extraSpacing);
                                }
                            }
                            rectangle.x = caretX;
                        } else {
                            rectangle.x = 0;
                        }
                        rectangle.x += offsetX;
                        rectangle.y = this.offsetY;
                        rectangle.height = height;
                        return rectangle;
                    }
                    if (debug) {
                        text.getClass();
                    }
                    if (offset < startOffset) {
                        rectangle.x = offsetX;
                        rectangle.y = this.offsetY;
                        rectangle.height = height;
                        return rectangle;
                    }
                    if (offset > this.endOffset) {
                        rectangle.x = offsetX + this.width;
                        rectangle.y = this.offsetY;
                        rectangle.height = height;
                        return rectangle;
                    }
                    rectangle.x = offsetX;
                    rectangle.y = this.offsetY;
                    rectangle.height = height;
                    return rectangle;
                }
            }
            rectangle.x = offsetX;
            rectangle.y = this.offsetY;
            rectangle.height = height;
            return rectangle;
        } catch (Exception e) {
            e.printStackTrace();
            if (debug) {
                context.getClass();
                context.getClass();
                e.getMessage();
            }
            rectangle.x = offsetX;
            rectangle.y = this.offsetY;
            rectangle.height = height;
        }
        return rectangle;
    }

    @Override
    public short getType() {
        return 7;
    }

    public final float measureTrimmedWidth(String text) {
        int end;
        for (end = text.length(); end > 0 && isLineBreak(text.charAt(end - 1)); end--) {}
        return end > 0 ? paint.measureText(text, 0, end) : 0.0F;
    }

    public final float measureToOffset(long charOffset) {
        if (paint != null) {
            ViewContext element = context;
            if (element != null) {
                String text = element.getText();
                if (text != null && !text.isEmpty()) {
                    LayoutFrame current = style;
                    if (current != null && (current.allCaps || current.smallCaps)) {
                        text = toUpperSameLength(text);
                    }
                    long elementStart = context.getStart();
                    int startIdx = (int) (startOffset - elementStart);
                    int endIdx = (int) (charOffset - elementStart);
                    int k = 0;
                    if (startIdx < 0) {
                        startIdx = 0;
                    }
                    if (endIdx > text.length()) {
                        endIdx = text.length();
                    }
                    if (startIdx >= endIdx) {
                        return 0.0F;
                    }
                    float measured = paint.measureText(text, startIdx, endIdx);
                    if (extraSpacing > 0.0F) {
                        int segmentEnd = (int) (endOffset - elementStart);
                        if (segmentEnd > startIdx && segmentEnd <= text.length()) {
                            int[] spaceIndices = findSpaceIndices(text.substring(startIdx, segmentEnd));
                            int localEnd = endIdx - startIdx;
                            int length = spaceIndices.length;
                            int spaceCount = 0;
                            for (; k < length && spaceIndices[k] <= localEnd; k++) {
                                spaceCount++;
                            }
                            if (spaceCount > 0) {
                                measured += spaceCount * extraSpacing;
                            }
                        }
                    }
                    return measured;
                }
            }
        }
        return -1.0F;
    }

    @Override
    public synchronized void draw(Canvas canvas, int x, int y, float scale) {
        try {
            boolean nightMode = RenderConfig.nightMode;
            LayoutFrame current = style;
            int textColor = current.overrideColor;
            if (textColor == Integer.MIN_VALUE) {
                textColor = current.color;
            }
            paint.setColor(textColor);
            PaintPool.applyFilter(paint);
            float originX = x;
            float left = offsetX * scale + originX;
            float originY = y;
            float top = this.offsetY * scale + originY;
            int savedColor = paint.getColor();
            LayoutNode boundsNode;
            if (highlighted && BuildFlags.showLayoutBounds && (boundsNode = getParentNode()) != null) {
                paint.setColor(1073772287);
                float boundsRight = getWidth() * scale + left;
                float boundsBottom = ((LayoutBox) boundsNode).getHeight() * scale + originY;
                canvas.drawRect(left, originY, boundsRight, boundsBottom, paint);
                paint.setColor(savedColor);
            }
            float textTop = style.scriptPosition == 1 ? top - (int) Math.ceil(paint.descent() - paint.ascent()) : top;
            if (canvas instanceof ExtendedCanvas) {
                drawLabel((ExtendedCanvas) canvas, left, textTop, scale);
            }
            boolean isBold = style.bold || style.explicitBold;
            boolean isItalic = style.italic || style.explicitItalic;
            if (debugEnabled) {
                getTextOrEmpty();
                String.format("0x%08X", Integer.valueOf(style.color));
                String.format("0x%08X", Integer.valueOf(style.overrideColor));
            }
            paint.setTextSkewX(isItalic ? isBold ? -0.2F : -0.25F : 0.0F);
            Typeface typeface;
            if (isBold) {
                typeface = FontManager.getInstance().getBoldTypeface(style.fontId);
            } else {
                typeface = FontManager.getInstance().loadTypeface(style.fontId);
            }
            paint.setTypeface(typeface);
            boolean extendedCanvas = canvas instanceof ExtendedCanvas;
            paint.setFakeBoldText(extendedCanvas && isBold);
            // Without a bold face the glyphs are emboldened by stroking them.
            boolean useCustomBold = !extendedCanvas && isBold && FontManager.getInstance().needsSyntheticBold(style.fontId);
            FontManager fontManager = FontManager.getInstance();
            Paint target = paint;
            fontManager.bindPaint(style.fontId, target);
            if (debugEnabled && isBold) {
                getTextOrEmpty();
                int fontId = style.fontId;
                (typeface != null ? Boolean.valueOf(typeface.isBold()) : "null").toString();
                Thread.currentThread().getName();
            }
            if (debugEnabled) {
                if (style.allCaps || style.smallCaps) {
                    getTextOrEmpty();
                    boolean styleBold = style.bold;
                    Objects.toString(typeface);
                    (typeface != null ? Boolean.valueOf(typeface.isBold()) : "null").toString();
                    (typeface != null ? Integer.valueOf(typeface.getStyle()) : "null").toString();
                    paint.isFakeBoldText();
                }
            }
            float originalTextSize;
            if (style.sizeDirty) {
                if (style.scriptPosition > 0) {
                    paint.setTextSize(style.scalePercent / 100.0F * style.effectiveSize * BuildFlags.pxPerPoint / 2.0F);
                } else {
                    paint.setTextSize(style.scalePercent / 100.0F * style.effectiveSize * BuildFlags.pxPerPoint);
                }
                originalTextSize = paint.getTextSize();
                updateTextSize();
                if (scale != 1.0F) {
                    paint.setTextSize(originalTextSize * scale);
                }
                style.sizeDirty = false;
            } else {
                originalTextSize = paint.getTextSize();
                paint.setTextSize(originalTextSize * scale);
            }
            applyLetterSpacing(originalTextSize);
            String rawText = context.getText();
            String text = rawText == null ? "" : rawText;
            String displayText;
            if ((style.allCaps || style.smallCaps) && text.length() > 0) {
                displayText = toUpperSameLength(text);
            } else {
                displayText = text;
            }
            boolean isDotsView = context != null && context.getType() == 15;
            int fillType;
            int fillWidth;
            if (isDotsView && context instanceof MarkerElement) {
                MarkerElement marker = (MarkerElement) context;
                fillType = marker.getFillType();
                fillWidth = marker.getFillWidth();
            } else {
                fillType = 0;
                fillWidth = 0;
            }
            if (isDotsView && fillType == 1) {
                drawDotLeader(canvas, left, textTop, scale, fillWidth);
                paint.setTextSize(originalTextSize);
                return;
            }
            long lineStart = context.getStart();
            long lineEnd = context.getEnd();
            long start = startOffset;
            int startIdx;
            int endIdx;
            if (start >= lineStart && this.endOffset <= lineEnd && start < this.endOffset) {
                startIdx = (int) (start - lineStart);
                endIdx = (int) (this.endOffset - lineStart);
                if (!(startIdx >= 0 && endIdx <= displayText.length() && startIdx < endIdx)) {
                    endIdx = displayText.length();
                    startIdx = 0;
                }
            } else {
                long intersectStart = Math.max(start, lineStart);
                long intersectEnd = Math.min(this.endOffset, lineEnd);
                if (intersectStart < intersectEnd && intersectStart >= lineStart) {
                    startIdx = (int) (intersectStart - lineStart);
                    endIdx = (int) (intersectEnd - lineStart);
                    if (startIdx < 0 || endIdx > displayText.length() || startIdx >= endIdx) {
                        endIdx = Math.min((int) (this.endOffset - startOffset), displayText.length());
                        if (endIdx <= 0) {
                            endIdx = Math.min(1, displayText.length());
                        }
                        startIdx = 0;
                    }
                } else {
                    endIdx = Math.min((int) (this.endOffset - startOffset), displayText.length());
                    if (endIdx <= 0) {
                        endIdx = Math.min(1, displayText.length());
                    }
                    startIdx = 0;
                }
                if (debugEnabled) {
                    displayText.getClass();
                }
            }
            float fillLuminance = -1.0F;
            if (style.highlightColor != -1 || style.activeHighlightColor != -1) {
                LayoutNode selectionNode = getParentNode();
                if (selectionNode != null && !displayText.isEmpty() && getWidth() > 0) {
                    // The background is only filled when the text has a visible character.
                    for (int i = 0; i < displayText.length(); i++) {
                        char ch = displayText.charAt(i);
                        if (ch != '\n' && ch != '\r' && ch != '\t' && ch != '\f'
                                && ch != '\u0007' && !Character.isISOControl(ch)) {
                            int oldColor = paint.getColor();
                            int fillColor = style.activeHighlightColor;
                            if (fillColor == -1) {
                                fillColor = style.highlightColor;
                            }
                            if (nightMode) {
                                fillColor = ColorUtils.mapHighlightColor(fillColor);
                                fillLuminance = ColorUtils.luminance(Color.red(fillColor), Color.green(fillColor), Color.blue(fillColor));
                            }
                            paint.setColor(fillColor);
                            paint.setColorFilter(null);
                            float textBottom = paint.descent() + textTop - paint.ascent();
                            float fillTop;
                            float fillBottom;
                            if (selectionNode instanceof TextRun) {
                                TextRun textRun = (TextRun) selectionNode;
                                int contentHeight = textRun.getContentHeight();
                                boolean heightDiffers = contentHeight != textRun.getHeight();
                                fillTop = textTop - getAscentOffset() * scale;
                                float scaledHeight = contentHeight * scale;
                                if (scaledHeight > 0.0F && !heightDiffers) {
                                    fillBottom = scaledHeight + fillTop;
                                } else {
                                    fillBottom = textBottom;
                                    fillTop = textTop;
                                }
                            } else {
                                fillBottom = textBottom;
                                fillTop = textTop;
                            }
                            float fillRight = getWidth() * scale + left;
                            canvas.drawRect(left, fillTop, fillRight, fillBottom, paint);
                            PaintPool.applyFilter(paint);
                            paint.setColor(oldColor);
                            break;
                        }
                    }
                }
            }
            byte fieldType = style.fieldType;
            boolean pageNumberReplaced;
            if (fieldType == 1) {
                PageLayout pageLayout = findParentLabel();
                if (pageLayout != null) {
                    displayText = replaceDigits(pageLayout.getPageNumber(), displayText);
                    endIdx = displayText.length();
                    pageNumberReplaced = true;
                    startIdx = 0;
                } else {
                    pageNumberReplaced = false;
                }
            } else if (fieldType == 2) {
                int counter = counterValue;
                if (counter > 0) {
                    displayText = replaceDigits(counter, displayText);
                    endIdx = displayText.length();
                    pageNumberReplaced = true;
                    startIdx = 0;
                } else {
                    pageNumberReplaced = false;
                }
            } else {
                pageNumberReplaced = false;
            }
            boolean simpleRange = !pageNumberReplaced && isSimpleRange(startIdx, endIdx, displayText);
            float[] charWidths;
            if (!usesFallbackFont && !simpleRange) {
                float[] widths = new float[displayText.length()];
                int charCount = Math.max(0, endIdx - startIdx);
                if (charCount > 0) {
                    if (!style.smallCaps || !(style.declaredSize >= 18.0F) || text.isEmpty()) {
                        float[] runWidths = new float[charCount];
                        paint.getTextWidths(displayText, startIdx, endIdx, runWidths);
                        System.arraycopy(runWidths, 0, widths, startIdx, charCount);
                    } else {
                        float currentSize = paint.getTextSize();
                        float[] capWidths = new float[charCount];
                        paint.getTextWidths(displayText, startIdx, endIdx, capWidths);
                        paint.setTextSize(originalTextSize * 0.78F * scale);
                        float[] smallCapsWidths = new float[charCount];
                        paint.getTextWidths(displayText, startIdx, endIdx, smallCapsWidths);
                        paint.setTextSize(currentSize);
                        for (int i = startIdx; i < endIdx; i++) {
                            char sourceChar = i < text.length() ? text.charAt(i) : displayText.charAt(i);
                            widths[i] = Character.isLowerCase(sourceChar) ? smallCapsWidths[i - startIdx] : capWidths[i - startIdx];
                        }
                    }
                }
                if (debugEnabled && displayText.length() - charCount > 2000) {
                    Thread.currentThread().getName();
                }
                charWidths = widths;
            } else {
                charWidths = null;
            }
            if (nightMode) {
                paint.setColorFilter(null);
                int mappedColor;
                if (PaintPool.isContrastMode()) {
                    float luminance;
                    if (fillLuminance >= 0.0F) {
                        luminance = fillLuminance;
                    } else {
                        Float background = ColorUtils.backgroundLuminance.get();
                        if (background == null) {
                            luminance = 0.0F;
                        } else {
                            luminance = background;
                        }
                    }
                    mappedColor = ColorUtils.adjustForBackground(luminance, textColor);
                } else {
                    mappedColor = ColorUtils.mapTextColor(textColor);
                }
                paint.setColor(mappedColor);
                if (DebugConfig.isColorDebug()) {
                    if (textColor == Integer.MIN_VALUE) {
                        textColor = -16777216;
                    }
                    String.format("%.3f",
                            Float.valueOf(ColorUtils.luminance(Color.red(textColor), Color.green(textColor), Color.blue(textColor))));
                    Integer.toHexString(paint.getColor());
                }
            }
            boolean hasGradient = !nightMode && style.gradientStart != Integer.MIN_VALUE && style.gradientEnd != Integer.MIN_VALUE;
            if (hasGradient) {
                float gradientBottom = textTop - paint.ascent() + paint.descent();
                paint.setShader(new LinearGradient(left, textTop, left, gradientBottom,
                        new int[] {style.gradientStart, paint.getColor(), style.gradientEnd},
                        new float[] {0.0F, 0.5F, 1.0F}, Shader.TileMode.CLAMP));
            }
            if (useCustomBold) {
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                paint.setStrokeWidth(paint.getTextSize() * 0.02F);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setStrokeWidth(0.0F);
            }
            if (usesFallbackFont) {
                float baseline = textTop - paint.ascent();
                if (extraSpacing > 0.0F && !pageNumberReplaced) {
                    drawSpacedText(canvas, displayText, startIdx, endIdx, left, textTop, paint, scale, false);
                } else {
                    canvas.drawText(displayText, startIdx, endIdx, left, baseline, paint);
                }
            } else if (extraSpacing > 0.0F && !pageNumberReplaced) {
                drawSpacedText(canvas, displayText, startIdx, endIdx, left, textTop, paint, scale, false);
            } else {
                try {
                    // Spreads a small overflow against the next element over the characters.
                    float perCharCorrection = 0.0F;
                    if (!simpleRange && !pageNumberReplaced && scale != 1.0F) {
                        float totalWidth = 0.0F;
                        for (int i = startIdx; i < endIdx && i < charWidths.length; i++) {
                            totalWidth += charWidths[i];
                        }
                        for (int i = endIdx - 1; i >= startIdx && i < charWidths.length && isLineBreak(displayText.charAt(i)); i--) {
                            totalWidth -= charWidths[i];
                        }
                        LayoutNode next = getNext();
                        float available;
                        if (next != null) {
                            if (next.getType() != 7) {
                                if (next.getType() != 13) {
                                    available = getSpan((byte) 0) * scale;
                                } else if (!((BlockView) next).drawable) {
                                    available = getSpan((byte) 0) * scale;
                                } else {
                                    available = next.getX() * scale + originX - left;
                                }
                            } else {
                                available = next.getX() * scale + originX - left;
                            }
                        } else {
                            available = getSpan((byte) 0) * scale;
                        }
                        float overflow = totalWidth - available;
                        int charSpan = endIdx - startIdx;
                        if (charSpan > 1) {
                            float absScale = Math.abs(scale);
                            float absOverflow = Math.abs(overflow);
                            if (absOverflow > absScale * 0.5F && absOverflow <= absScale * 2.0F) {
                                perCharCorrection = overflow / charSpan;
                            }
                        }
                    }
                    float baseline = textTop - paint.ascent();
                    if (!simpleRange) {
                        float originalScaleX = paint.getTextScaleX();
                        float availableWidth = getWidth() * scale;
                        float totalWidth = 0.0F;
                        for (int i = startIdx; i < endIdx && i < charWidths.length; i++) {
                            totalWidth += charWidths[i];
                        }
                        for (int i = endIdx - 1; i >= startIdx && i < charWidths.length && isLineBreak(displayText.charAt(i)); i--) {
                            totalWidth -= charWidths[i];
                        }
                        float squeeze;
                        float correction;
                        boolean scaleApplied;
                        float ratio;
                        if (totalWidth > 0.0F && totalWidth - availableWidth > 0.5F
                                && (ratio = availableWidth / totalWidth) > 0.88F && ratio < 1.0F) {
                            paint.setTextScaleX(originalScaleX * ratio);
                            squeeze = ratio;
                            correction = 0.0F;
                            scaleApplied = true;
                        } else {
                            correction = perCharCorrection;
                            scaleApplied = false;
                            squeeze = 1.0F;
                        }
                        boolean mixedCaps = style.smallCaps && style.declaredSize >= 18.0F && !text.isEmpty();
                        float smallCapsSize = mixedCaps ? 0.78F * originalTextSize * scale : 0.0F;
                        float textSize = paint.getTextSize();
                        float penX = left;
                        int i = startIdx;
                        while (i < endIdx && i < charWidths.length) {
                            char ch = displayText.charAt(i);
                            if (ch != '\n' && ch != '\r' && ch != '\u0007' && ch != '\u000b' && ch != '\f' && ch != '\t'
                                    && ch != ' ' && ch != '\u0002' && ch != '\f') {
                                // Zero-width followers (combining marks) are drawn with their base character.
                                int runEnd = i + 1;
                                int zeroWidthCount = 0;
                                while (runEnd < endIdx && runEnd < charWidths.length && charWidths[runEnd] == 0.0F) {
                                    zeroWidthCount++;
                                    runEnd++;
                                }
                                if (mixedCaps) {
                                    if (i < text.length()) {
                                        ch = text.charAt(i);
                                    }
                                    paint.setTextSize(Character.isLowerCase(ch) ? smallCapsSize : textSize);
                                }
                                canvas.drawText(displayText, i, i + 1 + zeroWidthCount, penX, baseline, paint);
                                if (mixedCaps) {
                                    paint.setTextSize(textSize);
                                }
                                float advance = charWidths[i] * squeeze - correction;
                                if (advance < 0.0F) {
                                    advance = 0.0F;
                                }
                                penX += advance;
                                i = i + zeroWidthCount;
                            } else {
                                penX = charWidths[i] * squeeze + penX;
                            }
                            i++;
                        }
                        if (scaleApplied) {
                            paint.setTextScaleX(originalScaleX);
                        }
                        if (debugEnabled && scaleApplied) {
                            displayText.getClass();
                        }
                    } else {
                        float textWidth = paint.measureText(displayText, startIdx, endIdx);
                        float availableWidth = getWidth() * scale;
                        float overflow = textWidth - availableWidth;
                        float originalScaleX = paint.getTextScaleX();
                        float ratio;
                        boolean scaleApplied;
                        if (textWidth > 0.0F && overflow > 0.5F && (ratio = availableWidth / textWidth) > 0.88F && ratio < 1.0F) {
                            paint.setTextScaleX(ratio * originalScaleX);
                            scaleApplied = true;
                        } else {
                            scaleApplied = false;
                        }
                        canvas.drawText(displayText, startIdx, endIdx, left, baseline, paint);
                        if (scaleApplied) {
                            paint.setTextScaleX(originalScaleX);
                        }
                        if (debugEnabled && Math.abs(overflow) > 2.0F) {
                            displayText.getClass();
                        }
                    }
                } catch (Exception e) {
                    e.getMessage();
                    e.printStackTrace();
                }
            }
            if (hasGradient) {
                paint.setShader(null);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(0.0F);
            if (nightMode) {
                paint.setColor(savedColor);
                PaintPool.applyFilter(paint);
            }
            int lineColor = nightMode ? ColorUtils.mapLineColor(-16777216) : -16777216;
            paint.setColor(lineColor);
            paint.setColorFilter(null);
            float lineCenterY = (int) Math.ceil(paint.descent() - paint.ascent()) / 2.0F + textTop;
            float lineThickness = Math.max(1.0F, computeFontSize() * 0.05F * scale);
            float lineRight = getWidth() * scale + left;
            LayoutFrame decoration = style;
            if (!decoration.strike && !decoration.explicitStrike) {
                if (decoration.doubleStrike) {
                    float gap = Math.max(0.5F, lineThickness * 0.5F / 2.0F);
                    float upper = lineCenterY - gap;
                    canvas.drawRect(left, upper - lineThickness, lineRight, upper, paint);
                    float lower = lineCenterY + gap;
                    canvas.drawRect(left, lower, lineRight, lower + lineThickness, paint);
                }
            } else {
                float halfThickness = lineThickness / 2.0F;
                canvas.drawRect(left, lineCenterY - halfThickness, lineRight, lineCenterY + halfThickness, paint);
            }
            PaintPool.applyFilter(paint);
            paint.setColor(savedColor);
            paint.setTextSize(originalTextSize);
        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
        }
    }

    public final void updateTextSize() {
        try {
            LayoutFrame current = style;
            if (current != null && context != null) {
                float size = current.effectiveSize;
                if (!(size > 0.0F)) {
                    size = current.declaredSize;
                }
                float baseSize = size <= 0.0F ? 10.0F : size;
                float scaled = current.scalePercent / 100.0F * baseSize * BuildFlags.pxPerPoint;
                float textSize = current.scriptPosition > 0 ? scaled / 2.0F : scaled;
                paint.setTextSize(textSize);
                String text = context.getText();
                if (text == null) {
                    text = "";
                }
                long elementStart = context.getStart();
                long elementEnd = context.getEnd();
                long start = startOffset;
                if (start >= elementStart) {
                    long end = this.endOffset;
                    if (end <= elementEnd && start < end) {
                        int startIdx = (int) (start - elementStart);
                        int endIdx = (int) (end - elementStart);
                        if (startIdx >= 0 && endIdx <= text.length() && startIdx < endIdx) {
                            String segment = text.substring(startIdx, endIdx);
                            float[] widths = new float[segment.length()];
                            paint.getTextWidths(segment, widths);
                            float totalWidth = 0.0F;
                            for (int i = 0; i < segment.length(); i++) {
                                char ch = segment.charAt(i);
                                if (ch != '\n' && ch != '\r' && ch != '\u0007') {
                                    totalWidth += widths[i];
                                }
                            }
                            lineHeight = paint.descent() - paint.ascent();
                            fontSize = paint.getTextSize();
                            int justifiedWidth = ceilPixels(totalWidth);
                            if (extraSpacing > 0.0F) {
                                int spaceCount = findSpaceIndices(segment).length;
                                if (spaceCount > 0) {
                                    justifiedWidth += Math.round(spaceCount * extraSpacing);
                                }
                            }
                            int totalHeight = (int) Math.ceil(lineHeight);
                            this.width = justifiedWidth;
                            height = totalHeight;
                            return;
                        }
                    }
                }
            }
            return;
        } catch (Exception e) {
            if (debugEnabled) {
                e.getMessage();
            }
        }
    }

    public final PageLayout findParentLabel() {
        try {
            LayoutNode node = this.parent.parent.parent;
            while (node != null) {
                if (node instanceof Overlay && node.getParentNode() != null) {
                    return (PageLayout) node.getParentNode();
                }
                if (node instanceof PageLayout) {
                    return (PageLayout) node;
                }
                if (node instanceof ColumnLayout) {
                    node = node.getParentNode().getNode().getNode().getNode();
                    continue;
                }
                node = node.getParentNode();
            }
        } catch (Exception e) {}
        return null;
    }

    public final void applyPaint() {
        boolean debug = this.debugEnabled;
        try {
            Paint current = paint;
            if (current == null || style == null) {
                return;
            }
            current.setSubpixelText(true);
            paint.setLinearText(true);
            LayoutFrame frame = style;
            boolean bold = frame.bold || frame.explicitBold;
            boolean italic = frame.italic || frame.explicitItalic;
            paint.setTextSkewX(italic ? bold ? -0.2F : -0.25F : 0.0F);
            int fontId = style.fontId;
            if (fontId < 0) {
                fontId = 0;
            }
            Typeface typeface;
            if (bold) {
                typeface = FontManager.getInstance().getBoldTypeface(fontId);
            } else {
                typeface = FontManager.getInstance().loadTypeface(fontId);
            }
            paint.setTypeface(typeface);
            paint.setFakeBoldText(false);
            if (debug && bold) {
                (typeface != null ? Boolean.valueOf(typeface.isBold()) : "null").toString();
                Thread.currentThread().getName();
            }
            FontManager.getInstance().bindPaint(fontId, paint);
            LayoutFrame sized = style;
            float size = sized.effectiveSize;
            if (!(size > 0.0F)) {
                size = sized.declaredSize;
            }
            float baseSize = size <= 0.0F ? 10.0F : size;
            float textSize = sized.scalePercent / 100.0F * baseSize * BuildFlags.pxPerPoint;
            if (sized.scriptPosition > 0) {
                textSize /= 2.0F;
            }
            paint.setTextSize(textSize);
            applyLetterSpacing(textSize);
            if (debug) {
                boolean dirty = style.sizeDirty;
            }
        } catch (Throwable e) {
            if (debug) {
                e.getMessage();
            }
        }
    }

    @Override
    public long hitTest(int x, int y) {
        boolean debug = this.debugEnabled;
        ViewContext element = context;
        long result;
        if (consistsOfMarks(element != null ? element.getText() : null)) {
            CaretTracker.State.current.trailing = false;
            result = startOffset;
        } else {
            int localX = x - offsetX;
            String text = context.getText();
            if (text != null) {
                LayoutFrame current = style;
                if (current != null && (current.allCaps || current.smallCaps)) {
                    text = toUpperSameLength(text);
                }
            }
            try {
                long elementStart = context.getStart();
                long elementEnd = context.getEnd();
                result = startOffset;
                if (result >= elementStart) {
                    long end = this.endOffset;
                    if (end <= elementEnd && result < end) {
                        int startIdx = (int) (result - elementStart);
                        int endIdx = (int) (end - elementStart);
                        if (startIdx >= 0 && endIdx <= text.length() && startIdx < endIdx) {
                            float trimmedWidth = measureTrimmedWidth(text.substring(startIdx, endIdx));
                            float boxWidth = this.width;
                            float squeeze;
                            if (!(trimmedWidth > boxWidth) || !((squeeze = boxWidth / trimmedWidth) > 0.88F) || !(squeeze < 1.0F)) {
                                squeeze = 1.0F;
                            }
                            float remaining;
                            if (squeeze < 1.0F) {
                                remaining = localX / squeeze;
                            } else {
                                remaining = localX;
                            }
                            String segment = text.substring(startIdx, endIdx);
                            int length = segment.length();
                            boolean trailing = true;
                            if (length == 1 && (segment.charAt(0) == '\n' || segment.charAt(0) == '\r')) {
                                if (localX < this.width / 2) {
                                    CaretTracker.State.current.trailing = false;
                                    return startOffset;
                                }
                                CaretTracker.State.current.trailing = true;
                                return this.endOffset;
                            }
                            if (remaining < 0) {
                                CaretTracker.State.current.trailing = false;
                                return startOffset;
                            }
                            float prevWidth = 0.0F;
                            float charWidth = 0.0F;
                            int i = 0;
                            int count = 0;
                            int[] spaceIndices = extraSpacing > 0.0F ? findSpaceIndices(segment) : EMPTY_INTS;
                            int gapCount = 0;
                            while (i < segment.length()) {
                                Paint measurePaint = paint;
                                i++;
                                while (gapCount < spaceIndices.length && spaceIndices[gapCount] <= i) {
                                    gapCount++;
                                }
                                float measured = measurePaint.measureText(segment, 0, i) + gapCount * extraSpacing;
                                charWidth = measured - prevWidth;
                                remaining -= charWidth;
                                if (remaining > 0) {
                                    count++;
                                    prevWidth = measured;
                                    continue;
                                }
                                if (remaining + charWidth >= charWidth / 2.0F) {
                                    count++;
                                }
                                break;
                            }
                            long base;
                            if (count == segment.length()) {
                                float rest = remaining;
                                if (rest + charWidth <= charWidth && rest > -charWidth || remaining > 0 && rest <= charWidth) {
                                    if (segment.length() > 1 && TextChars.isControlMark(segment.charAt(segment.length() - 1))) {
                                        if (DebugConfig.debug) {
                                            segment.replace("\n", "\\n").replace("\r", "\\r");
                                        }
                                        CaretTracker.State.current.trailing = true;
                                        return startOffset + count - 1L;
                                    }
                                    CaretTracker.State.current.trailing = true;
                                    base = startOffset;
                                } else {
                                    count--;
                                    if (TextChars.isControlMark(segment.charAt(count))) {
                                        count = segment.length() - 1;
                                        if (DebugConfig.debug) {
                                            segment.replace("\n", "\\n");
                                        }
                                    } else {
                                        count = segment.length();
                                    }
                                    CaretTracker.State.current.trailing = count != segment.length() ? false : trailing;
                                    base = startOffset;
                                }
                            } else {
                                CaretTracker.State.current.trailing = count != segment.length() ? false : trailing;
                                base = startOffset;
                            }
                            return base + count;
                        }
                        if (debug) {
                            text.getClass();
                        }
                        CaretTracker.State.current.trailing = false;
                        return startOffset;
                    }
                }
                CaretTracker.State.current.trailing = false;
            } catch (Exception e) {
                e.printStackTrace();
                if (debug) {
                    context.getClass();
                    context.getClass();
                    e.getMessage();
                }
                CaretTracker.State.current.trailing = false;
                result = startOffset;
            }
        }
        return result;
    }

    @Override
    public long hitTestDeep(int x, int y, boolean flag) {
        float localX = x - offsetX;
        String text = context.getText();
        if (text != null && !text.isEmpty()) {
            if (consistsOfMarks(text)) {
                return startOffset;
            }
            LayoutFrame current = style;
            if (current != null && (current.allCaps || current.smallCaps)) {
                text = toUpperSameLength(text);
            }
            int startIdx = (int) (startOffset - context.getStart());
            int endIdx = (int) (endOffset - context.getStart());
            int length = text.length();
            if (startIdx < 0 || endIdx > length || startIdx >= endIdx) {
                boolean debug = this.debugEnabled;
                if (debug) {
                    context.getClass();
                    context.getClass();
                }
                startIdx = Math.max(0, Math.min(startIdx, length));
                endIdx = Math.max(startIdx, Math.min(endIdx, length));
                if (startIdx >= length) {
                    if (debug) {
                        context.getClass();
                    }
                    return context.getEnd();
                }
            }
            float trimmedWidth = measureTrimmedWidth(text.substring(startIdx, endIdx));
            float boxWidth = width;
            float squeeze;
            if (!(trimmedWidth > boxWidth) || !((squeeze = boxWidth / trimmedWidth) > 0.88F) || !(squeeze < 1.0F)) {
                squeeze = 1.0F;
            }
            if (squeeze < 1.0F) {
                localX = localX / squeeze;
            }
            String segment = text.substring(startIdx, endIdx);
            float prevWidth = 0.0F;
            int i = 0;
            int count = 0;
            while (i < segment.length()) {
                Paint measurePaint = paint;
                i++;
                float measured = measurePaint.measureText(segment, 0, i);
                float charWidth = measured - prevWidth;
                localX = localX - charWidth;
                if (localX > 0) {
                    count++;
                    prevWidth = measured;
                    continue;
                }
                if (localX + charWidth >= charWidth / 2.0F) {
                    count++;
                }
                break;
            }
            if (count == segment.length() && count > 0 && TextChars.isControlMark(segment.charAt(count - 1))) {
                count--;
                Set<String> tags = DebugConfig.logTags;
            }
            return startOffset + count;
        }
        return startOffset;
    }

    public BaseView(ControlContext control, ViewContext parentElement, ViewContext element) {
        this.control = control;
        applyStyle(element, parentElement);
    }

    // Names the page layer reads (TextRun, selection, PrintWord).
    /** The share of a justified line's extra width given to each character. */
    public float shiftRatio;
    /** The box a field is shown in, once laid out. */
    public LayoutNode node;
    /** The element of the paragraph that holds this run (applyStyle's parent element). */
    public ViewContext parentContext;

    public String getText() {
        return getTextOrEmpty();
    }

    /** The font's descent below the baseline. */
    public float getDescent() {
        return paint != null ? paint.descent() : 0f;
    }

    /** The list label of the run's paragraph; runs built here carry none. */
    public ContainerNode findContainer() {
        return null;
    }

    public static char[] toChars(String text) {
        return text == null ? new char[0] : text.toCharArray();
    }

    /** The first count characters of text. */
    public static String clipText(int count, String text) {
        return text == null ? null : text.substring(0, Math.max(0, Math.min(count, text.length())));
    }

    /** Whether the text has characters beyond the Basic Multilingual Plane or private-use ones, drawn with a fallback font. */
    static boolean needsFallbackFont(String text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isSurrogate(c) || (c >= '\uE000' && c <= '\uF8FF')) {
                return true;
            }
        }
        return false;
    }

    /** Whether the text has right-to-left or complex-script characters (Arabic, Hebrew, Indic, Thai). */
    static boolean hasComplexText(String text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= '\u0590' && c <= '\u08FF') || (c >= '\u0900' && c <= '\u0DFF') || (c >= '\u0E00' && c <= '\u0E7F')) {
                return true;
            }
        }
        return false;
    }

    /** A floating object behind the text or switched off: not drawn, taps go through. */
    public boolean hidden;

    public boolean isHidden() {
        return hidden;
    }

    /** The kind of document the view draws, handed to the picture renderer (0: a text document). */
    public int docType;

    public int getLayer() {
        return docType;
    }

    /** The run's size must be measured again at the next layout. */
    public void invalidateLayout() {
        if (style != null) {
            style.sizeDirty = true;
        }
    }
}
