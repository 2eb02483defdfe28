package geometry;

/** A table cell's box in the table's slide coordinates. */
public record LocalBounds(float left, float top, float width, float height) {
}
