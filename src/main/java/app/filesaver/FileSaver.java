package app.filesaver;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import app.lines.LineBreaks;
import app.naming.NameProvider;
import app.pattern.PatternFormatter;
import app.printer.Printer;

/** The log's file printer: appends each line, formatted by its pattern, to folder/name. */
public final class FileSaver implements Printer {
    private final String folderPath;
    private final NameProvider nameProvider;
    private final PatternFormatter formatter;

    public FileSaver(Builder builder) {
        this.folderPath = builder.folderPath;
        this.nameProvider = builder.nameProvider;
        this.formatter = builder.formatter;
    }

    public File getFile() {
        return new File(folderPath, nameProvider.getName());
    }

    @Override
    public synchronized void write(int priority, String tag, String message) {
        File file = getFile();
        File folder = file.getParentFile();
        if (folder != null && !folder.exists()) {
            folder.mkdirs();
        }
        String line = formatter.format(System.currentTimeMillis(), priority, tag, message);
        try (Writer out = new FileWriter(file, true)) {
            out.write(line);
            out.write(LineBreaks.NEWLINE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fields set directly before the FileSaver is built; the backup and clean strategies
     * (policy, accessChecker) are kept as given.
     */
    public static final class Builder {
        public String folderPath;
        public NameProvider nameProvider;
        public Object policy;
        public PatternFormatter formatter;
        public Object accessChecker;
    }
}
