package app.worker;

import ads.request.StringDecoder.StringHelper;

import com.google.android.gms.ads.internal.util.client.zzx;

/**
 * Immutable retry settings; equals and hashCode compare all four fields through the zzx accessors.
 */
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
        if (obj instanceof zzx) {
            zzx zzx = (zzx) obj;
            if (maxAttempts == zzx.a()) {
                if (initialBackoffMs == zzx.b()) {
                    // Comparing doubleToLongBits makes NaN equal to itself and treats 0.0 and -0.0
                    // as different, which keeps equals consistent with hashCode.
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
        long bits = Double.doubleToLongBits(backoffMultiplier);
        int flagHash = true != bufferAfterMaxAttempts ? 1237 : 1231;
        // The double is folded to an int the same way Double.hashCode does it, by XORing its high
        // and low 32 bits.
        return (((int) (bits ^ (bits >>> 32)) ^ (((maxAttempts ^ 1000003) * 1000003) ^ initialBackoffMs) * 1000003) * 1000003) ^ flagHash;
    }

    @Override
    public final String toString() {
        String str = "PingStrategy{maxAttempts=";
        final var i = maxAttempts;
        String str2 = ", initialBackoffMs=";
        final var i2 = initialBackoffMs;
        String str3 = ", backoffMultiplier=";
        final var d = backoffMultiplier;
        String str4 = ", bufferAfterMaxAttempts=";
        final var z = bufferAfterMaxAttempts;

        // The numbers 44, 20 and 25 are the lengths of the fixed labels, with the +1 for "}". They
        // only set the starting capacity; a wrong value changes nothing in the output.
        var builder = new StringBuilder(1
                + String.valueOf(i).length() + 44
                + String.valueOf(i2).length() + 20
                + String.valueOf(d).length() + 25
                + String.valueOf(z).length());

        StringHelper.appendPair(i, i2, str, str2, builder);
        builder.append(str3).append(d);
        builder.append(str4).append(z);
        builder.append("}");

        return builder.toString();
    }
}
