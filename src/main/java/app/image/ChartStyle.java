package app.image;

/** A picture of the document: where its data is and which type it is. */
public class ChartStyle {
    public String path;
    public byte type;
    /** The picture's own size in pixels; 0 until it is read. */
    public int width;
    public int height;
    /** Degrees the picture is turned by when drawn. */
    public float rotation;
    /** The picture's data when it is held in memory rather than at path. */
    public byte[] bytes;
    /** The opacity the picture is drawn with (0 as it is). */
    public int opacity;
}
