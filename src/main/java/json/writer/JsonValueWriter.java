package json.writer;

import java.io.IOException;

public interface JsonValueWriter {
    JsonValueWriter writeString(String str) throws IOException;

    JsonValueWriter writeBool(boolean z) throws IOException;
}
