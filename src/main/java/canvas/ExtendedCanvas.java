package canvas;

/** A canvas that also takes the links of what is drawn on it. */
public interface ExtendedCanvas {
    /** A link over the box (x1, y1)-(x2, y2) of the current drawing; type 1 a web address, 3 a mail address. */
    void addLink(float x1, float y1, float x2, float y2, int type, String url);
}
