package json.writer;

public interface ValueCodec<T> extends ValueSerializer<T, JsonValueWriter> {
}
