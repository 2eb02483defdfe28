/*
 * Holds the colour, pixel scale and base typeface shared by the boxes of one equation, and hands
 * out Paint objects cached by size and style. Stroke paints are keyed by width, and text paints by
 * size plus the italic and bold flags. Boxes that ask for the same settings get the same Paint
 * instance back. Because the instances are shared, changing one changes it for every box that
 * obtained it.
 */
package com.google.android.spw.fc.doc.omml.box;

import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * 公式渲染上下文：持有颜色、基准字体等共用参数，并提供缓存的绘制工具。
 */
public class MathContext {

    /** 文字颜色 */
    public final int textColor;
    /** 单个 pt 对应的渲染像素数。 */
    public final float renderPxPerPoint;
    /** The equation's base text size, which the builder records as it starts the top-level sequence. */
    public float baseSize;


    /** 数学轴高度（字号的比例）：分式/矩阵等中线位于此高度之上。 */
    public static final float AXIS_RATIO = 0.26f;
    /** 上下标相对基础表达式的缩放比例。 */
    public static final float SCRIPT_SCALE = 0.66f;

    /** 缓存文字 Paint（按字号+样式）。 */
    private final Map<String, Paint> textPaintCache = new HashMap<>();
    /** 缓存笔画 Paint（按线宽）。 */
    private final Map<Integer, Paint> strokePaintCache = new HashMap<>();

    /** 数学字体基准 Typeface。 */
    private final Typeface base;

    public MathContext(Typeface base, int textColor, float renderPxPerPoint) {
        this.base = base;
        this.textColor = textColor;
        this.renderPxPerPoint = renderPxPerPoint;
    }

    /**
     * fontPx 20 gives 5.2; fractions, equation arrays and matrices use this value to centre on the
     * axis.
     */
    public float axisHeight(float basePx) { return basePx * AXIS_RATIO; }

    /** 创建/复用一支笔画 Paint（用于横线、定界符、根号等非文字笔画）。 */
    public Paint newStrokePaint(float strokeWidthPx) {
        // Widths are truncated to hundredths to form the key, so 1.234 and 1.239 both map to 123
        // and share the Paint built with whichever width was requested first.
        int key = (int) (strokeWidthPx * 100);
        Paint cached = strokePaintCache.get(key);
        if (cached != null) return cached;
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(textColor);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(strokeWidthPx);
        p.setStrokeCap(Paint.Cap.ROUND);
        p.setStrokeJoin(Paint.Join.ROUND);
        strokePaintCache.put(key, p);
        return p;
    }

    /** 创建/复用一支文字 Paint，样式由 {@code italic/bold} 决定。 */
    public Paint newTextPaint(float sizePx, boolean italic, boolean bold) {
        // For example, an 18.5px bold upright paint gets the key 1850b.
        String key = (int) (sizePx * 100) + (italic ? "i" : "") + (bold ? "b" : "");
        Paint cached = textPaintCache.get(key);
        if (cached != null) return cached;

        // 以基准字体为底，按样式创建变体（粗体+斜体→BOLD_ITALIC）。
        int style;
        if (bold && italic) style = Typeface.BOLD_ITALIC;
        else if (bold) style = Typeface.BOLD;
        else if (italic) style = Typeface.ITALIC;
        else style = Typeface.NORMAL;
        Typeface tf = Typeface.create(base, style);

        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTypeface(tf);
        p.setTextSize(sizePx);
        p.setColor(textColor);
        p.setStyle(Paint.Style.FILL);
        textPaintCache.put(key, p);
        return p;
    }
}
