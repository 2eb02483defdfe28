package app.image;

/** A picture of the document: where its data is and which type it is. */
public class ChartStyle {
    public String path;
    public byte type;
}
