package mathutil;

/** Float helpers of the zoom steps. */
public final class FloatOps {
    private FloatOps() {
    }

    /** The larger of a * b and c * d: the zoom step that is at least the second factor's share. */
    public static float scaleOffset(float a, float b, float c, float d) {
        return Math.max(a * b, c * d);
    }
}
