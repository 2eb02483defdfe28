package chart.model;

import android.graphics.Color;

import chart.marker.PointShape;

public final class PointElement extends SeriesElement {
    public final float pointSize;
    public PointShape pointShape;
    public boolean visible = true;

    public PointElement() {
        Color.argb(125, 0, 0, 200);
        this.pointShape = PointShape.POINT;
        this.pointSize = 3;
    }
}
