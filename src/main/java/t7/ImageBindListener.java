package t7;

import android.graphics.Path;

/** The EMF path being recorded (between BeginPath and EndPath) and the current position. */
public class ImageBindListener {
    public Path path;
    public boolean recording;
    public float x;
    public float y;
}
