/*
 * Abstract base for office file readers: a subclass builds its model in getModel with the shared
 * control, abortReader sets a volatile flag for reading to poll, and the finish flag lets other
 * threads see completion.
 */
package com.google.android.spw.system;

import java.io.File;
import java.io.IOException;

/** Base of the office file readers: builds a document model from a file. */
public abstract class DocumentReader {
    protected ControlContext control;
    protected volatile boolean abortReader;
    private volatile boolean readerFinish;

    public abstract Object getModel() throws IOException;

    /**
     * By default no content is ever found, so this returns false.
     */
    public boolean searchContent(File file, String content) throws IOException {
        return false;
    }

    public boolean isReaderFinish() {
        return readerFinish;
    }

    public void setReaderFinish(boolean finish) {
        readerFinish = finish;
    }

    public void abortReader() {
        abortReader = true;
    }

    /**
     * Drops only the control reference; the flags keep their values.
     */
    public void dispose() {
        control = null;
    }
}
