package json.writer;

import java.io.IOException;

public interface ValueWriter {
    ValueWriter writeInt(ProductDetailsCallback productDetailsCallback, int i) throws IOException;

    ValueWriter writeLong(ProductDetailsCallback productDetailsCallback, long j) throws IOException;

    ValueWriter writeDouble(ProductDetailsCallback productDetailsCallback, double d) throws IOException;

    ValueWriter writeBoolean(ProductDetailsCallback productDetailsCallback, boolean z) throws IOException;

    ValueWriter writeObject(ProductDetailsCallback productDetailsCallback, Object obj) throws IOException;
}
