package app.math;

import ads.request.StringDecoder.MessageFormatter;

/**
 * Arithmetic helpers for {@code int} values.
 */
public final class IntMath {

    /**
     * Returns the sum of {@code a} and {@code b}, provided it does not overflow.
     *
     * @throws ArithmeticException if {@code a + b} overflows in signed {@code int} arithmetic
     */
    public static int checkedAdd2(int a, int b) {
        // Doing the casting first causes the plus to be done in long arithmetic.
        long result = (long) a + b;
        // Narrowing keeps the low 32 bits, so any overflow makes it differ from the long sum.
        int intResult = (int) result;
        if (result != intResult) {
            throw new ArithmeticException(MessageFormatter.format(a, "overflow: checkedAdd(", ", ", b, ")"));
        }
        return intResult;
    }

}
