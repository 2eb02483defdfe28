/*
 * Reads a plain text file in a chosen character encoding and builds a document model of one
 * segment holding one paragraph per line. getModel creates the model once and fills it through
 * readFile only when an encoding is known. authenticate supplies a missing encoding and then
 * dispatches action 0 with that model. The offset field is the running character position that
 * gives each paragraph, text run and segment its start and end.
 */
package com.google.android.spw.fc.doc;

import app.index.TileIndex;

import app.style.AttributeMap;
import app.style.ContainerNode;
import app.style.Document2;
import app.style.Segment;
import app.style.StyleDecoder;
import app.style.TextBox;

import com.google.android.spw.system.ControlContext;
import com.google.android.spw.system.DocumentReader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class TXTReader extends DocumentReader {

    private String encoding;

    private Document2 wpdoc;
    private String filePath;

    /**
     * Counts characters as stored, including every newline that readFile appends, so it can grow
     * faster than the file's own text.
     */
    private long offset;

    public TXTReader(ControlContext control, String path, String encoding) {
        this.control = control;
        this.filePath = path;
        this.encoding = encoding;
    }

    /**
     * Returns true at once if an encoding is already set. Otherwise it stores the argument; a null
     * argument returns false and leaves the encoding unset. A non-null one builds the model and
     * dispatches it, and any throwable goes to the host's error handler with a false result.
     */
    public boolean authenticate(String encoding) {
        if (this.encoding != null)
            return true;

        this.encoding = encoding;

        if (encoding != null)
            try {
                control.dispatchAction(0, getModel());
                return true;
            } catch (Throwable thr) {
                control.getHost().getErrorHandler().onError(thr);
                return false;
            }
        return false;
    }

    @Override
    public void dispose() {
        // References are released only once the reader reports it has finished; before that the
        // call does nothing.
        if (!isReaderFinish())
            return;

        wpdoc = null;
        filePath = null;
        control = null;
    }

    @Override
    public Object getModel() throws IOException {
        if (wpdoc != null) {
            return wpdoc;
        }
        // Creating the model before reading means repeat calls return this same instance even when
        // no encoding was set and nothing was read.
        wpdoc = new TileIndex();

        if (encoding != null) {
            readFile();
        }

        return wpdoc;
    }

    public void readFile() throws IOException {

        // Without a model from getModel there is nowhere to add paragraphs, so nothing is read.
        if (wpdoc == null)
            return;

        Segment node = new Segment();
        int dx = 11906, dy = 16838;

        AttributeMap map = node.attributes;
        StyleDecoder.INSTANCE.setCanvasHeight(map, dx);
        StyleDecoder.INSTANCE.setCanvasWidth(map, dy);

        StyleDecoder.INSTANCE.setHeightA(map, 1800);
        StyleDecoder.INSTANCE.setHeightB(map, 1800);
        StyleDecoder.INSTANCE.setPaddingLeft(map, 1440);
        StyleDecoder.INSTANCE.setPaddingRight(map, 1440);

        // The segment spans from the offset at the start of this read to the offset after the last
        // paragraph.
        node.start = offset;
        File file = new File(filePath);
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), encoding));
        while (true) {
            String line = reader.readLine();
            // An empty file read from offset 0 gets one pass with a null line, which adds a single
            // "\n" paragraph and moves offset to 1, so the next null ends the loop; abortReader
            // stops reading early.
            if (line == null && offset != 0 || abortReader) {
                break;
            }

            String text;
            if (line != null) {
                text = line + '\n';
            } else {
                text = "\n";
            }
            // Tabs become single spaces, so the length and the offsets are unchanged.
            text = text.replace('\t', ' ');
            int len = text.length();
            if (len > 500) {
                // long lines are split into chunks: first 200 chars, then 100 chars each
                for (int n = 0, c = 200; c <= len; n = c , c = Math.min(c + 100, len)) {
                    String section = text.substring(n, c);
                    section = section + '\n';

                    ContainerNode par = new ContainerNode();
                    par.start = offset;
                    TextBox runNode = new TextBox(section);
                    runNode.start = offset;
                    offset += section.length();
                    runNode.end = offset;
                    par.add(runNode);
                    par.end = offset;
                    wpdoc.addElement(par, 0);

                    if (c == len) {
                        // we are done.
                        break;
                    }
                }
            } else {
                ContainerNode par = new ContainerNode();
                par.start = offset;
                TextBox runNode = new TextBox(text);
                runNode.start = offset;
                offset += text.length();
                runNode.end = offset;
                par.add(runNode);
                par.end = offset;

                wpdoc.addElement(par, 0);
            }
        }

        reader.close();

        node.end = offset;
        wpdoc.addSegment(node);
    }

    @Override
    public boolean searchContent(File src, String content) throws IOException {
        // Reads with the platform default charset, not the reader's encoding, and matches one line
        // at a time, so text that spans a line break is never found.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(src)))) {
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    return false;
                }
                if (line.indexOf(content) >= 0) {
                    return true;
                }
            }
        }
    }
}
