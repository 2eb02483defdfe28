package json.writer;

import java.io.IOException;

public interface JsonValueWriter {
    JsonValueWriter writeString(String value) throws IOException;

    JsonValueWriter writeBool(boolean value) throws IOException;
}
