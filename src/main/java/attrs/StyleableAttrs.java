/*
 * Holds five constant int arrays and no behaviour. The arrays themselves are mutable, so any
 * caller's write to an element is seen by every other reader. The first and last arrays begin with
 * the same value.
 */
package attrs;

public final class StyleableAttrs {
    public static final int[] attrIdsA = new int[] {
            16843173, 16843551, 16844359,
            2130968627, 2130969372
    };
    public static final int[] attrIdsB = new int[] {
            2130969203, 2130969204, 2130969205,
            2130969206, 2130969207, 2130969208,
            2130969209, 2130969210
    };
    public static final int[] attrIdsC = new int[] {
            16844082, 16844083, 16844095,
            16844143, 16844144, 2130969201,
            2130969211, 2130969212, 2130969213,
            2130970178
    };
    public static final int[] attrIdsD = new int[] {
            16843165, 16843166, 16843169,
            16843170, 16843171, 16843172,
            16843265, 16843275, 16844048,
            16844049, 16844050, 16844051
    };
    public static final int[] attrIdsE = new int[] {
            16843173, 16844052
    };
}
