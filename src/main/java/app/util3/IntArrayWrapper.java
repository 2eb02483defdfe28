/*
 * Wraps an int array with equality, hashing and printing based on its contents. The array
 * reference is stored, not copied, so later writes to it show through, while size stays the length
 * seen at construction.
 */
package app.util3;

import CrashReporting.BuildersKt;

import java.io.Serializable;

public final class IntArrayWrapper implements Serializable {
    public static final int EMPTY_SIZE = 0;
    public final int[] values;
    public final int size;

    static {
        new IntArrayWrapper(new int[0]);
    }

    public IntArrayWrapper(int[] values) {
        int length = values.length;
        this.values = values;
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
        int otherSize = intArrayWrapper.size;
        int size = this.size;
        if (size != otherSize) {
            return false;
        }
        // Sizes are already equal here, so index i is in range for both arrays.
        for (int i = EMPTY_SIZE; i < size; i++) {
            BuildersKt.checkElementIndex(i, size);
            int value = this.values[i];
            BuildersKt.checkElementIndex(i, otherSize);
            if (value != intArrayWrapper.values[i]) {
                return false;
            }
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int hash = 1;
        for (int i = EMPTY_SIZE; i < this.size; i++) {
            // Uses the same rolling formula as Arrays.hashCode, so [1, 2] gives 1*31+1 = 32, then
            // 32*31+2 = 994; wrappers that are equal always hash equal.
            hash = (hash * 31) + this.values[i];
        }
        return hash;
    }

    @Override // java.lang.Object
    public final String toString() {
        int size = this.size;
        if (size == 0) {
            return "[]";
        }
        // Five characters per element is only a starting capacity; the builder grows if the
        // numbers run longer.
        StringBuilder sb = new StringBuilder(size * 5);
        sb.append('[');
        int[] values = this.values;
        // The first element is written before the loop so that ", " goes only between elements.
        sb.append(values[EMPTY_SIZE]);
        for (int i = 1; i < size; i++) {
            sb.append(", ");
            sb.append(values[i]);
        }
        sb.append(']');
        return sb.toString();
    }
}
