/*
 * Both zoom bounds start at -1, so inZoomRange rejects every positive scale until they are set.
 */
package app.pdf.tasks;

public final class ZoomRange {

    public float minZoom = -1.0f;

    public float maxZoom = -1.0f;

    public static float defaultZoom = 1.50f;

    public final boolean inZoomRange(float scale) {
        return scale >= minZoom && scale <= maxZoom;
    }
}
