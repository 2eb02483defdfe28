package app.math;

public final class DoubleUtils {
    public static final int ZERO = 0;
    // Logarithm of 2
    private static final double LOG_2 = Math.log(2.0);

    /**
     * Returns {@code true} if {@code x} is finite and has no fractional part. Zero counts as such.
     */
    public static boolean isPowerOfTwo(double x) {
        // NaN and infinities have an exponent of MAX_EXPONENT + 1, so they skip the block and
        // yield false.
        int exponent = Math.getExponent(x);
        boolean result = false;
        // Only finite values are considered
        if (exponent <= Double.MAX_EXPONENT) {
            if (x != 0.0) {
                if (Math.getExponent(x) > Double.MAX_EXPONENT) {
                    throw new IllegalArgumentException("not a normal value");
                }
                int significandExponent = Math.getExponent(x);
                long bits = Double.doubleToRawLongBits(x) & 0xfffffffffffffL;
                // Subnormals lack the implicit leading 1; shifting left by one aligns them with
                // the normal scale.
                long significand = significandExponent == Double.MIN_EXPONENT - 1
                        // Subnormal case
                        ? bits << 1
                        // Normals: impose the implicit 1
                        : bits | 0x10000000000000L;
                // Fractional bits remain below the binary point
                if (52 - Long.numberOfTrailingZeros(significand) > Math.getExponent(x)) {
                    return result;
                }
            }
            result = true;
        }
        return result;
    }

}
