package json.writer;

import java.io.IOException;

/**
 * Writes a value of type T through a writer context of type C (ValueCodec: a JsonValueWriter).
 */
public interface ValueSerializer<T, C> {
    void encode(T value, C context) throws IOException;
}
