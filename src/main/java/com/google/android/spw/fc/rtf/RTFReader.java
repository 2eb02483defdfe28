/*
 * Loads an RTF file's bytes and hands them to RTFDocumentParser, either to build a document model
 * that is cached on the reader or to pull plain text out of a throwaway model for a search.
 */
package com.google.android.spw.fc.rtf;

import app.index.TileIndex;

import app.style.Document2;

import com.google.android.spw.system.ControlContext;
import com.google.android.spw.system.DocumentReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;

public class RTFReader extends DocumentReader {
    private Document2 wpdoc;
    private String filePath;

    public RTFReader(ControlContext control, String filePath) {
        this.control = control;
        this.filePath = filePath;
    }

    /**
     * A missing or empty file has length 0 and yields an empty array; a file shorter than
     * reported, e.g. 100 bytes expected but 60 read, yields a 60-byte copy.
     */
    private static byte[] readAllBytes(String fp) throws IOException {
        byte[] b;
        File f = new File(fp);
        long l = f.length();
        if (l <= 0) {
            return new byte[0];
        }
        int fl = (int) l;
        b = new byte[fl];
        try (FileInputStream rs = new FileInputStream(f)) {
            int n, pos = 0;
            while (pos < fl && (n = rs.read(b, pos, fl - pos)) > 0) {
                pos += n;
            }
            return pos < fl ? Arrays.copyOf(b, pos) : b;
        }
    }

    @Override
    public void dispose() {
        // Fields are kept unless the inherited isReaderFinish() reports true.
        if (isReaderFinish()) {
            wpdoc = null;
            filePath = null;
            control = null;
        }
    }

    @Override
    public Object getModel() throws IOException {
        // A model already built is returned as is, so each reader parses at most once.
        Document2 doc = wpdoc;
        if (doc != null) {
            return doc;
        }
        String fp = filePath;
        if (fp == null) {
            return null;
        }
        // This local shadows the field, hence the explicit this.wpdoc.
        TileIndex wpdoc = new TileIndex();
        wpdoc.type = 1;
        this.wpdoc = wpdoc;
        byte[] buf = readAllBytes(fp);

        RTFDocumentParser parser = new RTFDocumentParser(wpdoc, this);

        parser.parse(buf);

        return wpdoc;
    }

    @Override
    public boolean searchContent(File file, String find) throws IOException {
        if (file == null || find == null || find.length() == 0) {
            return false;
        }
        String fp = file.getAbsolutePath();
        byte[] buf = readAllBytes(fp);
        // Separate from the cached model and disposed after use; the match is a case-sensitive
        // substring test.
        TileIndex wpdoc = new TileIndex();

        RTFDocumentParser parser = new RTFDocumentParser(wpdoc, this, true);

        parser.parse(buf);

        String text = parser.getPlainText();
        boolean ret = text.contains(find);
        wpdoc.dispose();
        return ret;
    }
}
