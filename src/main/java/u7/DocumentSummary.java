package u7;

/** The type and length (bytes after the type and size words) of the EMF record being read. */
public class DocumentSummary {
    public int tagType;
    public long length;
}
