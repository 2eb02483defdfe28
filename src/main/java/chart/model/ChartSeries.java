package chart.model;

import android.graphics.Color;
import android.graphics.Typeface;

import app.graphics.ColorUtils;
import app.shader.ExtraInfo;
import app.theme2.RenderConfig;
import chart.paint.ShapeStyle;

import java.io.Serializable;
import java.util.ArrayList;

public class ChartSeries implements Serializable {

    public static final Typeface DEFAULT_TYPEFACE = Typeface.create(Typeface.SERIF, Typeface.NORMAL);
    public boolean showShadow = true;
    public float shadowRadius = 12;
    public boolean reversed = false;
    public boolean enabled = false;
    public float textSize = 12;
    public final boolean showLabels = true;
    public boolean showMarkers = true;
    public float alpha;
    public float markerSize = 10;
    public float lineWidth = 15;
    public String title = "";
    public final ArrayList elements = new ArrayList();
    public final double[] dashPattern = new double[]{0.1, 0.05, 0.1, 0.05};
    public final float scale = 1;
    public final boolean smooth = true;
    public final boolean showLine = true;
    public final String typefaceName = DEFAULT_TYPEFACE.toString();
    public int lineColor = Color.BLACK;
    public final boolean showFill = true;
    public int fillColor = Color.BLACK;
    public ExtraInfo fillStyle = null;
    public ShapeStyle strokeStyle = null;

    public final void addElement(SeriesElement element) {
        this.elements.add(element);
    }

    public final int getColor() {
        return RenderConfig.darkMode ? ColorUtils.invertColor(this.fillColor) : this.fillColor;
    }

    public final SeriesElement getElement(int i) {
        return (SeriesElement) this.elements.get(i);
    }


    public ChartSeries() {
        alpha = 1;
    }
}
