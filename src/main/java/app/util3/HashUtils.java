/*
 * Two small helpers: hashLong folds a 64-bit value into an int, and HexTable holds a lookup table
 * indexed by ASCII code.
 */
package app.util3;

import java.util.Arrays;

public final class HashUtils {
    public static int hashLong(long value) {
        // XORs the high 32 bits onto the low 32 bits before the cast drops the high half, so
        // 0x100000002L gives 1 ^ 2 = 3.
        return (int) (value ^ (value >>> 32));
    }

    public static final class HexTable {
        // maps ASCII '0'-'9' to 0-9 and 'A'-'Z' / 'a'-'z' to 10-35, everything else to -1
        public static final byte[] hexValues;

        static {
            byte[] table = new byte[128];
            hexValues = table;
            Arrays.fill(table, (byte) -1);
            for (int i = 0; i < 10; i++) {
                hexValues[i + 48] = (byte) i;
            }
            for (int i = 0; i < 26; i++) {
                byte value = (byte) (i + 10);
                hexValues[i + 65] = value;
                hexValues[i + 97] = value;
            }
        }
    }
}
