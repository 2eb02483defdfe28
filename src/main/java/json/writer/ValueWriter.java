package json.writer;

import java.io.IOException;

public interface ValueWriter {
    ValueWriter writeInt(ProductDetailsCallback productDetailsCallback, int value) throws IOException;

    ValueWriter writeLong(ProductDetailsCallback productDetailsCallback, long value) throws IOException;

    ValueWriter writeDouble(ProductDetailsCallback productDetailsCallback, double value) throws IOException;

    ValueWriter writeBoolean(ProductDetailsCallback productDetailsCallback, boolean value) throws IOException;

    ValueWriter writeObject(ProductDetailsCallback productDetailsCallback, Object value) throws IOException;
}
