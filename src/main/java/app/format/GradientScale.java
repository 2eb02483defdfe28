package app.format;

import android.graphics.LinearGradient;

import android.graphics.Rect;

public final class GradientScale {
    public final int index;
    public int colorIndex = 0;
    public double minValue;
    public double maxValue;
    public LinearGradient startGradient;
    public LinearGradient endGradient;
    public boolean visibleFlag = true;
    public final Rect bounds;
    public float startRatio = Float.NaN;
    public float endRatio = Float.NaN;

    public GradientScale(Rect rect, int index) {
        this.bounds = rect;
        this.index = index;
    }

    public final boolean containsPoint(int x, int y) {
        Rect r = this.bounds;
        return x >= r.left && x <= r.right && y >= r.top && y <= r.bottom;
    }

    public final float getRatio(double value) {
        double max = this.maxValue;
        double min = this.minValue;
        if (max <= min) {
            return 0f;
        } else {
            float ratio = (float) ((value - min) / (max - min));
            if (ratio < 0f) {
                return 0f;
            } else {
                return ratio > 1f ? 1f : ratio;
            }
        }
    }
}
