package buffers;

import java.nio.ByteBuffer;

/** An input buffer to decode: its data (JsonImageDecoder.decode reads it from position 0). */
public class ImageBindListener {
    public ByteBuffer data;
}
