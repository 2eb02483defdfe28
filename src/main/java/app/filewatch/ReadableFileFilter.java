package app.filewatch;

import java.io.File;
import java.io.FileFilter;

import app.billing.coroutines.F_2;

public final class ReadableFileFilter implements FileFilter {

    public ReadableFileFilter() {
    }

    @Override
    public final boolean accept(File file) {
        return F_2.l(file);
    }
}
