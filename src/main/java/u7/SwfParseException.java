package u7;

import java.io.IOException;

/** An EMF record that was not read to its end. */
public class SwfParseException extends IOException {
    public SwfParseException(String message) {
        super(message);
    }
}
