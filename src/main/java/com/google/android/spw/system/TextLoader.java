package com.google.android.spw.system;

import android.os.Handler;

import com.google.android.spw.fc.doc.TXTReader;

/**
 * Reads a file into its document model off the main thread and hands the model, or the failure,
 * to the handler.
 */
public class TextLoader extends Thread {
    public static final int MSG_START = 0;
    public static final int MSG_DONE = 1;

    private final ControlContext control;
    private final Handler handler;
    private final DocumentReader reader;
    /** The password the screen hands in for a locked document ("": the prompt was cancelled). */
    public final java.util.concurrent.BlockingQueue<String> passwords = new java.util.concurrent.LinkedBlockingQueue<>();

    public TextLoader(ControlContext control, Handler handler, String path, String encoding) {
        this(control, handler, new TXTReader(control, path, encoding));
    }

    public TextLoader(ControlContext control, Handler handler, DocumentReader reader) {
        this.control = control;
        this.handler = handler;
        this.reader = reader;
        control.loader = this;
    }

    @Override
    public void run() {
        handler.sendEmptyMessage(MSG_START);
        try {
            Object model = reader.getModel();
            reader.setReaderFinish(true);
            handler.sendMessage(handler.obtainMessage(MSG_DONE, model));
        } catch (Throwable error) {
            reader.setReaderFinish(true);
            // a cancelled password prompt has left the screen already
            if (!(error instanceof java.util.concurrent.CancellationException)) control.getToolkit().getErrorReporter().report(true, error);
        }
    }
}
