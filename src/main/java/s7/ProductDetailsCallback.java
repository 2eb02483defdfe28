package s7;

import com.google.android.spw.java.awt.Dimension;
import com.google.android.spw.java.awt.Rectangle;

import java.io.IOException;

import Ba.ItemStore;
import u7.DocumentSummary;

/**
 * The EMF reader: the file's bytes, read little-endian ({@code swapBits}) from {@code position}, with a stack of
 * byte counts left in the records being read ({@code stack}, top at {@code depth}).
 */
public class ProductDetailsCallback {
    public byte[] buffer;
    public int size;
    public int position;
    public boolean swapBits;
    public int[] stack;
    public int depth;
    public ItemStore store;
    public DocumentSummary currentTag;
    private SwfDocument header;

    /** The next byte, or -1 at the end of the file or of the record being read. */
    public int read() {
        if (position >= size || (depth >= 0 && stack[depth] <= 0)) {
            return -1;
        }
        if (depth >= 0) {
            stack[depth]--;
        }
        return buffer[position++] & 0xff;
    }

    public int readUnsignedByte() throws IOException {
        int b = read();
        if (b < 0) {
            throw new IOException("EMF: unexpected end of data");
        }
        return b;
    }

    public long readU32() throws IOException {
        long b0 = readUnsignedByte(), b1 = readUnsignedByte(), b2 = readUnsignedByte(), b3 = readUnsignedByte();
        return swapBits ? b0 | b1 << 8 | b2 << 16 | b3 << 24 : b3 | b2 << 8 | b1 << 16 | b0 << 24;
    }

    public byte[] readBytes(int n) throws IOException {
        byte[] out = new byte[n];
        for (int i = 0; i < n; i++) {
            out[i] = (byte) readUnsignedByte();
        }
        return out;
    }

    /** Ends the record being read: gives back the bytes it left unread (skipping them), or null. */
    public byte[] popUnreadBytes() throws IOException {
        if (depth < 0) {
            return null;
        }
        int left = stack[depth];
        byte[] unread = left > 0 ? readBytes(left) : null;
        depth--;
        return unread;
    }

    /** The file's header record (read once, at the start). */
    public SwfDocument open() throws IOException {
        if (header == null) {
            long type = readU32();
            long length = readU32();
            if (type != 1 || length < 88) {
                throw new IOException("Not an EMF file");
            }
            SwfDocument doc = new SwfDocument();
            doc.bounds = readRect();
            doc.frame = readRect();
            readBytes(28); // signature, version, size, record count, handle count, reserved, description size and place
            readU32(); // palette entries
            doc.stageSize = new Dimension((int) readU32(), (int) readU32());
            doc.pixelSize = new Dimension((int) readU32(), (int) readU32());
            readBytes((int) length - 88);
            header = doc;
        }
        return header;
    }

    private Rectangle readRect() throws IOException {
        int l = (int) readU32(), t = (int) readU32(), r = (int) readU32(), b = (int) readU32();
        return new Rectangle(l, t, r - l, b - t);
    }

    public void close() {
        buffer = null;
    }
}
