/*
 * Recognises raw font bytes by a four-byte signature. Failing that, it unwraps a container whose
 * header carries a marker at offset 34, a payload length and flags. The payload is the trailing
 * bytes of the input, XORed with 80 byte by byte when a flag bit is set, and it is kept only if it
 * also carries a known signature. Results come back as FontData pairing the bytes with a .ttf or
 * .otf extension, and null means unrecognised.
 */
package app.font2;

public final class FontParser {
    public static FontData parse(byte[] src) {
        if (src.length < 4) return null;

        String directExt = detectExtension(src);
        if (directExt != null) return new FontData(directExt, src);

        if (src.length < 36) return null;

        int magic = (src[34] & 255) | ((src[35] & 255) << 8);
        if (magic != 0x504C) return null;

        // This is the payload length, read little-endian, and the payload is taken from the end of
        // the input. Example: a 1000-byte input with 600 here copies bytes 400 to 999.
        long srcOffset = readUint32(4, src);
        int flags = (int) readUint32(12, src);

        if ((flags & 4) != 0) return null;
        if (srcOffset <= 0 || srcOffset > src.length) return null;

        int offset = (int) (src.length - srcOffset);
        if (offset < 0) return null;

        byte[] payload = new byte[(int) srcOffset];
        System.arraycopy(src, offset, payload, 0, payload.length);

        if ((flags & 0x10000000) != 0) {
            for (int i = 0; i < payload.length; i++) {
                payload[i] = (byte) (payload[i] ^ 80);
            }
        }

        String payloadExt = detectExtension(payload);
        if (payloadExt == null) return null;

        return new FontData(payloadExt, payload);
    }

    public static String detectExtension(byte[] src) {
        if (4 > src.length) return null;
        int b0 = src[0] & 255;
        int b1 = src[1] & 255;
        int b2 = src[2] & 255;
        int b3 = src[3] & 255;

        if (b0 == 0 && b1 == 1 && b2 == 0 && b3 == 0) return ".ttf";
        if (b0 == 116 && b1 == 114 && b2 == 117 && b3 == 101) return ".ttf";
        if (b0 == 116 && b1 == 116 && b2 == 99 && b3 == 102) return ".ttf";
        if (b0 == 79 && b1 == 84 && b2 == 84 && b3 == 79) return ".otf";

        return null;
    }

    /**
     * Reads four bytes at the position as an unsigned little-endian value; the caller must make
     * sure four bytes are available.
     */
    public static long readUint32(int position, byte[] data) {
        long b0 = data[position] & 255L;
        long b1 = (data[position + 1] & 255L) << 8;
        long b2 = (data[position + 2] & 255L) << 16;
        long b3 = (data[position + 3] & 255L) << 24;
        return b0 | b1 | b2 | b3;
    }

    public static final class FontData {
        public final byte[] bytes;
        public final String extension;

        public FontData(String extension, byte[] bytes) {
            this.bytes = bytes;
            this.extension = extension;
        }
    }
}
