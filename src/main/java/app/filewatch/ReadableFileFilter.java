package app.filewatch;

import java.io.File;
import java.io.FileFilter;

public final class ReadableFileFilter implements FileFilter {

    public ReadableFileFilter() {
    }

    @Override
    public final boolean accept(File file) {
        // The decompiled call went to app.billing.coroutines.F_2.l, an obfuscated helper not in the tree.
        return file.isFile() && file.canRead();
    }
}
