package com.google.android.spw.system;

import android.app.Activity;
import android.os.Handler;

import app.image.ChartStyle;

import java.util.ArrayList;
import java.util.List;

import pdf.text.layout.TextLine;

/**
 * What the office engine's readers and views ask of their host: the screen, error reporting and
 * the actions they dispatch back to it.
 */
public class ControlContext {
    public static final int MSG_ERROR = 2;
    public static final int MSG_ACTION = 3;

    /** Reports a failure to the host; a fatal one ends the reading. */
    public interface ErrorReporter {
        void report(boolean fatal, Throwable error);
    }

    /** Handles a failure that does not end the reading. */
    public interface ErrorHandler {
        void onError(Throwable error);
    }

    /** The screen that shows the document. */
    public interface Frame {
        Activity getActivity();
    }

    private final Frame frame;
    private final Handler handler;
    private boolean gbkPreferred;
    private Object view;
    private final List<ChartStyle> images = new ArrayList<>();

    private final ErrorReporter errorReporter = new ErrorReporter() {
        @Override
        public void report(boolean fatal, Throwable error) {
            handler.sendMessage(handler.obtainMessage(MSG_ERROR, error));
        }
    };

    public ControlContext(Frame frame, Handler handler) {
        this.frame = frame;
        this.handler = handler;
    }

    public Frame getFrame() {
        return frame;
    }

    public ControlContext getToolkit() {
        return this;
    }

    public ControlContext getHost() {
        return this;
    }

    public ErrorReporter getErrorReporter() {
        return errorReporter;
    }

    public ErrorHandler getErrorHandler() {
        return error -> errorReporter.report(false, error);
    }

    public boolean isGbkPreferred() {
        return gbkPreferred;
    }

    /** Hands an action and its data to the host on the main thread. */
    public void dispatchAction(int id, Object data) {
        handler.sendMessage(handler.obtainMessage(MSG_ACTION, id, 0, data));
    }

    public ControlContext getImageManager() {
        return this;
    }

    /** The picture stored under a key; pictures are added as a reader meets them. */
    public ChartStyle getImageSource(int key) {
        return key >= 0 && key < images.size() ? images.get(key) : null;
    }

    public ControlContext getLayout() {
        return this;
    }

    public ControlContext getPages() {
        return this;
    }

    /**
     * The PDF text line linked to a line of the document; documents opened here link none, so
     * there is none.
     */
    public TextLine getLine(int lineIndex) {
        return null;
    }

    public Object getView() {
        return view;
    }

    public void setView(Object view) {
        this.view = view;
    }
}
