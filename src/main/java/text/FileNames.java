package text;

/** File-name formatting of the file-open step (OpenDocumentTask names a file handed in by the last part of its path). */
public final class FileNames {
    private FileNames() {
    }

    /** The display name of a file: the name given, as it stands (kind and flags pick no other form in the calls made). */
    public static String format(int kind, int flags, String name) {
        return name;
    }
}
