/*
 * Immutable retry settings: an attempt limit, an initial backoff, a backoff multiplier and a flag
 * for buffering after the limit, exposed through zzx's accessors a to d. equals, hashCode and
 * toString all cover the same four fields, so equal values hash alike.
 */
package app.worker;

import ads.request.StringDecoder.StringHelper;

import com.google.android.gms.ads.internal.util.client.zzx;

public final class PingStrategy extends zzx {
    public final int maxAttempts;
    public final int initialBackoffMs;
    public final double backoffMultiplier;
    public final boolean bufferAfterMaxAttempts;

    public PingStrategy(int maxAttempts, int initialBackoffMs, double backoffMultiplier, boolean bufferAfterMaxAttempts) {
        this.maxAttempts = maxAttempts;
        this.initialBackoffMs = initialBackoffMs;
        this.backoffMultiplier = backoffMultiplier;
        this.bufferAfterMaxAttempts = bufferAfterMaxAttempts;
    }

    @Override
    public final int a() {
        return maxAttempts;
    }

    @Override
    public final int b() {
        return initialBackoffMs;
    }

    @Override
    public final double c() {
        return backoffMultiplier;
    }

    @Override
    public final boolean d() {
        return bufferAfterMaxAttempts;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any zzx with the same four accessor values counts as equal, not only another instance of
        // this class.
        if (obj instanceof zzx) {
            zzx zzx = (zzx) obj;
            if (maxAttempts == zzx.a()) {
                if (initialBackoffMs == zzx.b()) {
                    // Doubles are compared by bit pattern, as Double.equals does. So NaN equals
                    // NaN while 0.0 and -0.0 differ, which keeps equals consistent with the
                    // bit-based hash below.
                    if (Double.doubleToLongBits(backoffMultiplier) == Double.doubleToLongBits(zzx.c())) {
                        if (bufferAfterMaxAttempts == zzx.d()) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The 64-bit pattern is folded to 32 bits as Double.hashCode does, so equal bit patterns
        // always hash the same.
        long bits = Double.doubleToLongBits(backoffMultiplier);
        int flagHash = true != bufferAfterMaxAttempts ? 1237 : 1231;
        // Reading through operator precedence, each field in turn (attempts, backoff, multiplier)
        // is XORed into the running value, which is then multiplied by 1000003. The flag's 1231 or
        // 1237 is XORed in last.
        return (((int) (bits ^ (bits >>> 32)) ^ (((maxAttempts ^ 1000003) * 1000003) ^ initialBackoffMs) * 1000003) * 1000003) ^ flagHash;
    }

    @Override
    public final String toString() {
        String attemptsLabel = "PingStrategy{maxAttempts=";
        final var attempts = maxAttempts;
        String backoffLabel = ", initialBackoffMs=";
        final var backoffMs = initialBackoffMs;
        String multiplierLabel = ", backoffMultiplier=";
        final var multiplier = backoffMultiplier;
        String bufferLabel = ", bufferAfterMaxAttempts=";
        final var buffer = bufferAfterMaxAttempts;

        // The constants are label lengths: 44 is the first label (25) plus the second (19), 20 and
        // 25 are the third and fourth, and 1 is the brace. For (3, 500, 2.0, true) the capacity is
        // 1+1+44+3+20+3+25+4 = 101.
        var builder = new StringBuilder(1
                + String.valueOf(attempts).length() + 44
                + String.valueOf(backoffMs).length() + 20
                + String.valueOf(multiplier).length() + 25
                + String.valueOf(buffer).length());

        StringHelper.appendPair(attempts, backoffMs, attemptsLabel, backoffLabel, builder);
        builder.append(multiplierLabel).append(multiplier);
        builder.append(bufferLabel).append(buffer);
        builder.append("}");

        return builder.toString();
    }
}
