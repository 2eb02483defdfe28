package chart.paint;

/** The stroke style a chart series may carry (ChartSeries.strokeStyle, XYSeries.selectionStyle); nothing sets one yet. */
public final class ShapeStyle {
}
