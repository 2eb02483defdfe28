package com.google.android.spw.fc.doc.omml.box;

import android.graphics.Canvas;

/**
 * 公式布局基类。每个框：
 * <ol>
 *   <li>在 {@link #measure()} 中给出自身尺寸（懒计算，缓存）；</li>
 *   <li>在 {@link #draw(Canvas, float, float)} 中以 {@code (left, baseline)} 为原点绘制。</li>
 * </ol>
 */
public abstract class MathBox {

    /** 框内容向右伸展的宽度。 */
    protected float width;
    /** 基线以上的高度（通常为正）。 */
    protected float ascent;
    /** 基线以下的深度（通常为正）。 */
    protected float descent;
    /** 是否已测量，避免重复计算。 */
    protected boolean measured;

    /** 由实现计算 {@link #width}/{@link #ascent}/{@link #descent}。 */
    public abstract void doMeasure();

    /** 测量入口，自动缓存。 */
    public final void measure() {
        // The result is cached for the box's lifetime; nothing resets measured, so later changes
        // to children are not picked up.
        if (!measured) {
            doMeasure();
            measured = true;
        }
    }

    /**
     * Each getter measures on demand, so calling them inside doMeasure() on child boxes is valid.
     */
    public float getWidth() { measure(); return width; }
    public float getAscent() { measure(); return ascent; }
    public float getDescent() { measure(); return descent; }
    /**
     * Height is ascent plus descent, which draw() uses to place the box's top at baseline minus
     * ascent.
     */
    public float getHeight() { measure(); return ascent + descent; }

    /**
     * 在 {@code (left, baseline)} 处绘制自身。
     *
     * @param canvas   目标画布
     * @param left     框最左侧的 x 坐标
     * @param baseline 框内基线的 y 坐标
     */
    public abstract void draw(Canvas canvas, float left, float baseline);
}
