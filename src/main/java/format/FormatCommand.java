package format;

/** A formatting command applied to the selection, named by its operation code. */
public class FormatCommand {
    public short code;

    public short getCode() {
        return code;
    }
}
