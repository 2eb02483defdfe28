package app.util3;

import CrashReporting.BuildersKt;

import java.io.Serializable;

/**
 * Keeps the given array itself rather than a copy. Later writes to that array change what equals,
 * hashCode and toString report.
 */
public final class IntArrayWrapper implements Serializable {
    public static final int EMPTY_SIZE = 0;
    public final int[] values;
    public final int size;

    static {
        new IntArrayWrapper(new int[0]);
    }

    public IntArrayWrapper(int[] iArr) {
        int length = iArr.length;
        this.values = iArr;
        this.size = length;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof IntArrayWrapper)) {
            return false;
        }
        IntArrayWrapper intArrayWrapper = (IntArrayWrapper) obj;
        int i = intArrayWrapper.size;
        int i2 = this.size;
        if (i2 != i) {
            return false;
        }
        // Sizes are already equal here, so index i3 is in range for both arrays.
        for (int i3 = EMPTY_SIZE; i3 < i2; i3++) {
            BuildersKt.checkElementIndex(i3, i2);
            int i4 = this.values[i3];
            BuildersKt.checkElementIndex(i3, i);
            if (i4 != intArrayWrapper.values[i3]) {
                return false;
            }
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int i = 1;
        for (int i2 = EMPTY_SIZE; i2 < this.size; i2++) {
            // Same 31-multiplier scheme as Arrays.hashCode(int[]), so equal contents give equal
            // hashes. For example, [1, 2] gives (31 + 1) * 31 + 2 = 994, and an empty array gives
            // 1.
            i = (i * 31) + this.values[i2];
        }
        return i;
    }

    @Override // java.lang.Object
    public final String toString() {
        int i = this.size;
        if (i == 0) {
            return "[]";
        }
        // Reserves about 5 chars per element; the builder grows if longer numbers need more room.
        StringBuilder sb = new StringBuilder(i * 5);
        sb.append('[');
        int[] iArr = this.values;
        sb.append(iArr[EMPTY_SIZE]);
        for (int i2 = 1; i2 < i; i2++) {
            sb.append(", ");
            sb.append(iArr[i2]);
        }
        sb.append(']');
        return sb.toString();
    }
}
