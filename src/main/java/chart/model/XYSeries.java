package chart.model;

import android.graphics.Color;
import android.graphics.Paint;

import app.graphics.ColorUtils;
import app.shader.ExtraInfo;
import app.theme2.RenderConfig;
import chart.paint.ShapeStyle;

import java.util.HashMap;
import java.util.LinkedHashMap;

public final class XYSeries extends ChartSeries {
    public int maxTicks = 5;
    public final HashMap categoryMap = new HashMap();
    public final int seriesCount = 1;
    public final LinkedHashMap seriesMap;
    public final LinkedHashMap rangeMap;
    public final float gap = 5;
    public ExtraInfo cursorStyle = null;
    public ShapeStyle selectionStyle = null;
    public int highlightColor = Color.BLACK;
    public final Paint.Align alignment;
    public final String[] labels;
    public final Paint.Align[] alignments;
    public final Paint.Align[] defaultAlignments;
    public final double[] xMin;
    public final double[] xMax;
    public final double[] yMin;
    public final double[] yMax;
    public float labelSize = 12;
    public float valueSize = 12;
    public String label;
    public int precision = 7;

    public final boolean hasRange(int i) {
        return this.xMin[i] != Double.MAX_VALUE;
    }

    public final void setMin(double d) {
        if (!this.hasRange(0)) {
            double[] array = (double[]) this.rangeMap.get(0);
            array[0] = d;
        }
        this.xMin[0] = d;
    }

    public final void setMax(double d) {
        // the first value set also seeds the initial range
        if (this.xMax[0] == -1.7976931348623157E308) {
            double[] array = (double[]) this.rangeMap.get(0);
            array[1] = d;
        }
        this.xMax[0] = d;
    }

    public XYSeries() {
        this.alignment = Paint.Align.CENTER;
        this.labels = new String[1];
        this.alignments = new Paint.Align[1];
        this.defaultAlignments = new Paint.Align[1];
        this.xMin = new double[seriesCount];
        this.xMax = new double[seriesCount];
        this.yMin = new double[seriesCount];
        this.yMax = new double[seriesCount];
        this.label = "";
        this.xMin[0] = Double.MAX_VALUE;
        this.xMax[0] = -1.7976931348623157E308;
        this.yMin[0] = Double.MAX_VALUE;
        this.yMax[0] = -1.7976931348623157E308;
        this.rangeMap = new LinkedHashMap();
        this.rangeMap.put(0, new double[]{this.xMin[0], this.xMax[0], this.yMin[0], this.yMax[0]});
        this.labels[0] = "";
        this.seriesMap = new LinkedHashMap();
        this.seriesMap.put(0, new HashMap());
        this.alignments[0] = this.alignment;
        this.defaultAlignments[0] = Paint.Align.LEFT;
    }

    public static int getDefaultIndex() {
        return RenderConfig.darkMode ? ColorUtils.invertColor(0) : 0;
    }
}
