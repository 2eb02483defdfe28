package ads.layout;

/** How a native unit is laid out: its layout resource (0: none) and the width of its cover image. */
public final class AdLayoutConfig {
    public final int layoutId;
    public Cover coverSize;
    /** The layout used when layoutId is 0, and the icon's size (FileAccessChecker's native units). */
    public int fallbackLayoutId;
    public Cover iconSize;

    public AdLayoutConfig(int layoutId) {
        this.layoutId = layoutId;
    }

    public static final class Cover {
        public final float width;

        public Cover(float width) {
            this.width = width;
        }

        public float width() {
            return width;
        }

        public float size() {
            return width;
        }
    }
}
