package com.google.android.spw.fc.fs.storage;

/** Reads little-endian numbers from byte arrays. */
public final class LittleEndian {
    private LittleEndian() {
    }

    public static short getShort(byte[] data, int offset) {
        return (short) ((data[offset] & 0xFF) | (data[offset + 1] & 0xFF) << 8);
    }

    public static int getUShort(byte[] data, int offset) {
        return getShort(data, offset) & 0xFFFF;
    }

    public static int getInt(byte[] data, int offset) {
        return (data[offset] & 0xFF) | (data[offset + 1] & 0xFF) << 8
                | (data[offset + 2] & 0xFF) << 16 | (data[offset + 3] & 0xFF) << 24;
    }

    public static long getUInt(byte[] data, int offset) {
        return getInt(data, offset) & 0xFFFFFFFFL;
    }

    public static long getLong(byte[] data, int offset) {
        return getUInt(data, offset) | getUInt(data, offset + 4) << 32;
    }
}
