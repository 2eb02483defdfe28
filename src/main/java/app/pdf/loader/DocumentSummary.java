package app.pdf.loader;

import java.io.File;

/** What the loader logs of the file it opens (FileNameUtils.summarize): its name and size. */
public final class DocumentSummary {
    public final String name;
    public final long size;

    public DocumentSummary(String path) {
        File file = new File(path);
        this.name = file.getName();
        this.size = file.length();
    }

    @Override
    public String toString() {
        return name + " " + size;
    }
}
