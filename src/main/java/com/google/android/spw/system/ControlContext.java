package com.google.android.spw.system;

import android.app.Activity;
import android.os.Handler;

import app.image.ChartStyle;

import com.google.android.spw.ss.model.baseModel.SheetModel;

import com.google.android.spw.fc.openxml4j.opc.PackagePart;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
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

    /**
     * Stores a picture of a package: copies the part into the screen's cache folder and keeps it
     * under the returned key (type 3 a WMF, 2 an EMF, 6 a raster image read as it is).
     */
    public int addImage(PackagePart part) throws IOException {
        String name = part.getPartName();
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(java.util.Locale.ROOT);
        File file = new File(frame.getActivity().getCacheDir(), "image" + images.size() + "_" + System.nanoTime() + "." + ext);
        try (InputStream in = part.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        ChartStyle image = new ChartStyle();
        image.path = file.getPath();
        image.type = (byte) ("wmf".equals(ext) ? 3 : "emf".equals(ext) ? 2 : 6);
        images.add(image);
        return images.size() - 1;
    }

    /**
     * The file a picture is drawn from at the given size. Pictures are kept as read (no WMF or EMF
     * converter is in the build), so this is the picture's own file.
     */
    public String resolveImagePath(int key, byte type, String path, int width, int height, boolean scaled) {
        return path;
    }

    /** Whether some picture still holds its data in memory beside its file. */
    public boolean canFreeMemory() {
        for (ChartStyle image : images) {
            if (image.bytes != null && image.path != null) {
                return true;
            }
        }
        return false;
    }

    /** Drops the in-memory data of the pictures that have a file to be read again from. */
    public void freeMemory() {
        for (ChartStyle image : images) {
            if (image.path != null) {
                image.bytes = null;
            }
        }
    }

    /** The workbook shown; no reader here builds one, so none. */
    public SheetModel getSheet() {
        return null;
    }

    public ControlContext getLayout() {
        return this;
    }

    public ControlContext getPages() {
        return this;
    }

    public android.view.View getView() {
        return (android.view.View) view;
    }

    /** The view this control shows; a page view learns its control here. */
    public void setView(Object view) {
        this.view = view;
        if (view instanceof com.google.android.spw.wp.control.Word) {
            ((com.google.android.spw.wp.control.Word) view).control = this;
        }
    }

    /** Shows and hides the host's busy indicator while a picture is converted. */
    public interface Progress {
        void show();
        void hide();
    }

    private final app.image.BitmapCache bitmapCache = new app.image.BitmapCache();
    private boolean progressShown;

    /** The decoded pictures of the document, kept by key. */
    public app.image.BitmapCache getBitmapCache() {
        return bitmapCache;
    }

    /** Whether the document is shown on a screen (a view is set), where conversions show progress. */
    public boolean isInteractive() {
        return view != null;
    }

    public Progress getProgress() {
        return new Progress() {
            public void show() { progressShown = true; }
            public void hide() { progressShown = false; }
        };
    }

    /** Whether the screen that showed the document is gone. */
    public boolean isDisposed() {
        return frame == null || frame.getActivity() == null || frame.getActivity().isDestroyed();
    }

    /** The document's links, by the index its text runs name. */
    public final List<app.canvas.LabelInfo> links = new ArrayList<>();

    public app.canvas.LabelInfo getLink(int index) {
        return index >= 0 && index < links.size() ? links.get(index) : null;
    }

    /** Told when a page meets text drawn with a fallback font or complex script (onComplexText()). */
    public interface FontListener {
        void onComplexText();
    }

    public FontListener fontListener;

    public FontListener getFontListener() {
        return fontListener;
    }

    /** Where the engine's failures are written: the error reporter, as non-fatal. */
    public ControlContext getServices() {
        return this;
    }

    public ErrorLog getErrorLog() {
        return error -> errorReporter.report(false, error);
    }

    public interface ErrorLog {
        void write(Throwable error);
    }

    /** Whether the shown view is hidden (not laid out on screen). */
    public boolean isHidden() {
        android.view.View v = getView();
        return v != null && !v.isShown();
    }

    /** The document's numbering lists by id, as the page view adds them. */
    private final java.util.HashMap<Integer, TextLine> lists = new java.util.HashMap<>();

    public TextLine getList(int id) {
        return lists.get(id);
    }

    public void putList(int id, TextLine list) {
        lists.put(id, list);
    }

    /** The document's floating pictures and shapes, by the id their anchors name. */
    public final List<app.graphics.ImageSprite> sprites = new ArrayList<>();

    public ControlContext getStore() {
        return this;
    }

    public ControlContext getImages() {
        return this;
    }

    public app.graphics.ImageSprite getImage(int id) {
        return id >= 0 && id < sprites.size() ? sprites.get(id) : null;
    }

    /** Draws the control's view again (BackgroundTaskRunnable's default kind, after a change). */
    public void refresh() {
        android.view.View v = getView();
        if (v != null) {
            v.postInvalidate();
        }
    }

    /** Whether the control is in use: it shows a view on a screen that is still there (SpreadsheetAdapter's host is active then). */
    public boolean isEnabled() {
        return view != null && !isDisposed();
    }

    /** The reader thread of the document while it reads (loader); providePassword(password) hands it a locked document's password ("" gives up). */
    public TextLoader loader;

    public ControlContext getViewer() {
        return this;
    }

    public void providePassword(String password) {
        if (loader != null) loader.passwords.offer(password);
    }

    public static final int MSG_PASSWORD = 4;
    /** The password the file was handed in with (its opener asked for it), tried before asking. */
    public String handedPassword;

    /**
     * A locked document (OOXMLDecryptor): asks the screen for its password (MSG_PASSWORD, arg1 1
     * after a wrong one) and waits for it on the reader's queue until it opens the file to a plain
     * copy in the cache; "" (the prompt cancelled) gives up.
     */
    public File unlock(File locked) throws IOException {
        File plain = new File(frame.getActivity().getCacheDir(), "unlocked_" + locked.getName());
        String password = handedPassword == null || handedPassword.isEmpty() ? null : handedPassword;
        for (int wrong = 0; ; wrong = 1, password = null) {
            if (password == null) {
                handler.sendMessage(handler.obtainMessage(MSG_PASSWORD, wrong, 0));
                try {
                    password = loader.passwords.take();
                } catch (InterruptedException e) {
                    throw new java.io.InterruptedIOException();
                }
            }
            if (password.isEmpty()) throw new java.util.concurrent.CancellationException();
            com.google.android.spw.fc.poifs.crypt.OOXMLDecryptor.Result result =
                    com.google.android.spw.fc.poifs.crypt.OOXMLDecryptor.decryptToFile(locked, password, plain);
            if (result == com.google.android.spw.fc.poifs.crypt.OOXMLDecryptor.Result.SUCCESS) return plain;
            if (result != com.google.android.spw.fc.poifs.crypt.OOXMLDecryptor.Result.WRONG_PASSWORD) throw new IOException(result.name());
        }
    }
}
