// Stand-in for androidx.media3.common.FlagSet (media3 is not served): the members the analytics listener copy reads.
package androidx.media3.common;

import android.util.SparseBooleanArray;

public final class FlagSet {
    public final SparseBooleanArray bits;

    public FlagSet(SparseBooleanArray bits) {
        this.bits = bits;
    }

    /** The flag at position index of the set flags. */
    public int keyAt(int index) {
        return bits.keyAt(index);
    }
}
