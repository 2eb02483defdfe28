package app.math;

import ads.request.StringDecoder.StringAppender;

import app.callbacks2.StringUtils;

import java.math.RoundingMode;

/**
 * Arithmetic helpers for {@code long} values.
 */
public final class LongMath {

    /**
     * Returns the sum of {@code a} and {@code b}, provided it does not overflow.
     *
     * @throws ArithmeticException if {@code a + b} overflows in signed {@code long} arithmetic
     */
    public static long checkedAdd3(long a, long b) {
        long result = a + b;
        // Overflow happens only when a and b share a sign and the result's sign differs from it.
        if (!((a ^ b) < 0 | (a ^ result) >= 0)) {
            throw new ArithmeticException(StringAppender.append(StringUtils.concat("overflow: checkedAdd(", ", ", a), b, ")"));
        }
        return result;
    }

    /**
     * Returns {@code a} divided by {@code b}, rounded using the specified
     * {@code RoundingMode}.
     *
     * @throws ArithmeticException if {@code mode} is
     *                             {@link RoundingMode#UNNECESSARY} and {@code a} is not an
     *                             integer multiple of {@code b}
     */
    public static long divide(long p, long q, RoundingMode mode) {

        mode.getClass();              // throws if mode is null
        long div = p / q; // throws if q == 0
        // Computed by hand so div is reused; the value matches p % q, keeping the sign of p.
        long rem = p - q * div; // equals p % q

        if (rem == 0) {
            return div;
        }

        /*
         * Normal Java division rounds towards 0, consistently with RoundingMode.DOWN. We just have to
         * deal with the cases where rounding towards 0 is wrong, which typically depends on the sign of
         * p / q.
         *
         * signum is 1 if p and q are both nonnegative or both negative, and -1 otherwise.
         */
        int signum = 1 | (int) ((p ^ q) >> (Long.SIZE - 1));
        boolean increment;
        switch (mode) {
            case UNNECESSARY:
                if (rem != 0) throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                // fall through
            case DOWN:
                increment = false;
                break;
            case UP:
                increment = true;
                break;
            case CEILING:
                increment = signum > 0;
                break;
            case FLOOR:
                increment = signum < 0;
                break;
            case HALF_EVEN:
            case HALF_DOWN:
            case HALF_UP:
                long absRem = Math.abs(rem);
                // Compares 2*|rem| with |q| without risking overflow; example p = 7, q = 2: rem 1,
                // 1 - (2 - 1) = 0, so exactly half.
                long cmpRemToHalfDivisor = absRem - (Math.abs(q) - absRem);
                // subtracting two nonnegative longs can't overflow
                // cmpRemToHalfDivisor has the same sign as compare(abs(rem), abs(q) / 2).
                if (cmpRemToHalfDivisor == 0) { // exactly on the half mark
                    // HALF_EVEN moves away from zero only when the truncated quotient is odd.
                    increment = (mode == RoundingMode.HALF_UP | (mode == RoundingMode.HALF_EVEN & (div & 1) != 0));
                } else {
                    increment = cmpRemToHalfDivisor > 0; // closer to the UP value
                }
                break;
            default:
                throw new AssertionError();
        }
        // Moving by signum steps away from zero, since div was truncated toward zero.
        return increment ? div + signum : div;
    }

    /**
     * Returns the greatest common divisor of {@code a, b}. Returns {@code 0} if
     * {@code a == 0 && b == 0}.
     */
    public static long gcd(long a, long b) {
        // Negative inputs are rejected, so the subtraction below never overflows.
        AppUpdateHelper.checkNonNegative(a, "a");
        AppUpdateHelper.checkNonNegative(b, "b");
        if (a == 0) {
            // 0 % b == 0, so b divides a.
            return b;
        } else if (b == 0) {
            return a; // similar logic
        }
        /*
         * Uses the binary GCD algorithm.
         */
        int aTwos = Long.numberOfTrailingZeros(a);
        a >>= aTwos; // divide out all 2s
        int bTwos = Long.numberOfTrailingZeros(b);
        b >>= bTwos; // divide out all 2s
        while (a != b) { // both a, b are odd
            // Both a and b are odd. Assume a > b; then gcd(a - b, b) = gcd(a, b).
            // But in gcd(a - b, b), a - b is even and b is odd, so we can divide out powers of two.

            // The steps below avoid branching.

            long delta = a - b; // can't overflow, since a and b are nonnegative

            // Shifting by 63 gives all ones when delta is negative, so the mask keeps delta only
            // in that case.
            long minDeltaOrZero = delta & (delta >> (Long.SIZE - 1));
            // equivalent to Math.min(delta, 0)

            a = delta - minDeltaOrZero - minDeltaOrZero; // sets a to Math.abs(a - b)
            // a is now nonnegative and even

            b += minDeltaOrZero; // sets b to min(old a, b)
            a >>= Long.numberOfTrailingZeros(a); // divide out all 2s, since 2 doesn't divide b
        }
        // The common power of two is the smaller count of trailing zeros, restored at the end.
        return a << Math.min(aTwos, bTwos);
    }

    /**
     * Returns the product of {@code a} and {@code b}, unless it would overflow or underflow in which
     * case {@code Long.MAX_VALUE} or {@code Long.MIN_VALUE} is returned, respectively.
     */
    public static long saturatedMultiply(long a, long b) {
        // Summed leading zeros of each value and its complement estimate the combined bit width of
        // the product.
        int leadingZeros = Long.numberOfLeadingZeros(a) + Long.numberOfLeadingZeros(~a)
                + Long.numberOfLeadingZeros(b) + Long.numberOfLeadingZeros(~b);
        // If leadingZeros > Long.SIZE + 1 then there is definitely no overflow
        if (leadingZeros > Long.SIZE + 1) {
            return a * b;
        }
        // the return value if we will overflow (which we calculate by overflowing a long :) )
        long limit = Long.MAX_VALUE + ((a ^ b) >>> (Long.SIZE - 1));
        // MIN_VALUE times a negative number overflows but can pass the bit-count test, so it is
        // checked on its own.
        if (leadingZeros < Long.SIZE | (a < 0 & b == Long.MIN_VALUE)) {
            // definite overflow
            return limit;
        }
        long result = a * b;
        // Dividing back checks the product exactly in the narrow range the bit count could not
        // settle.
        if (a == 0 || result / a == b) {
            return result;
        }
        return limit;
    }
}
