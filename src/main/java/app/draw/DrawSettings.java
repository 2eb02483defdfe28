package app.draw;

/** The draw/erase tool's current sizes, set by the size seek bars of DrawEraseColorBottomSheetView. */
public final class DrawSettings {
    public int brushSize;
    public int shapeSize;

    public static final class Holder {
        public static final DrawSettings INSTANCE = new DrawSettings();
    }
}
