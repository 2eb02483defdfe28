package s7;

import com.google.android.spw.java.awt.Dimension;
import com.google.android.spw.java.awt.Rectangle;

/** An EMF header: the picture's bounds (device units), its frame (0.01 mm) and the reference device's size in pixels and millimetres. */
public class SwfDocument {
    public Rectangle bounds;
    public Rectangle frame;
    public Dimension stageSize;
    public Dimension pixelSize;
}
