package com.google.android.spw.fc.openxml4j.opc;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * An Office Open XML package (.docx, .xlsx, .pptx) read from its zip file: its parts by name.
 */
public class ZipPackage {
    final ZipFile zip;

    public ZipPackage(String path) throws IOException {
        this.zip = new ZipFile(new File(path));
    }

    /** The part at an absolute part name such as /xl/media/image1.png, or null if there is none. */
    public PackagePart getPart(URI partName) {
        String name = partName.getPath();
        if (name.startsWith("/")) {
            name = name.substring(1);
        }
        ZipEntry entry = zip.getEntry(name);
        return entry == null ? null : new PackagePart(this, entry);
    }

    public void close() throws IOException {
        zip.close();
    }
}
