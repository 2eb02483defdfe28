package chart.marker;

/**
 * The marker drawn at a chart point; chart.model.PointElement starts with a plain point.
 */
public enum PointShape {
    POINT
}
