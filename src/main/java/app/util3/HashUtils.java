package app.util3;

import java.util.Arrays;

public final class HashUtils {
    public static int hashLong(long j) {
        // Folds the high 32 bits into the low ones, as Long.hashCode does; for example, 1L << 32
        // hashes to 1.
        return (int) (j ^ (j >>> 32));
    }

    public static final class HexTable {
        // maps ASCII '0'-'9' to 0-9 and 'A'-'Z' / 'a'-'z' to 10-35, everything else to -1
        public static final byte[] hexValues;

        static {
            // Covers only ASCII 0-127, so a caller must check that a char is below 128 before
            // indexing.
            byte[] bArr = new byte[128];
            hexValues = bArr;
            Arrays.fill(bArr, (byte) -1);
            for (int i = 0; i < 10; i++) {
                hexValues[i + 48] = (byte) i;
            }
            for (int i2 = 0; i2 < 26; i2++) {
                byte b = (byte) (i2 + 10);
                hexValues[i2 + 65] = b;
                hexValues[i2 + 97] = b;
            }
        }
    }
}
