package app.crash;

import java.io.File;

/** A crash report written to a file; once sent (MultiResultHandler.then) its file is deleted. */
public class CrashReport {
    private final File file;

    public CrashReport(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
