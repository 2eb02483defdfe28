// Stand-in for media3's ParsableByteArray (androidx.media3 1.1.1 is not served): a byte array read
// from a moving position, with the members the app's code calls.
package androidx.media3.common.util;

public final class ParsableByteArray {
    private final byte[] data;
    private int position;

    public ParsableByteArray(byte[] data) {
        this.data = data;
    }

    public void skipBytes(int bytes) {
        position += bytes;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }
}
