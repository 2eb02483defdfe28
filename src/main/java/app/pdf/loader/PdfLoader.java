package app.pdf.loader;

import ads.request.StringDecoder;

import app.tasks.LoadTask;
import app.style.ColorConfig;
import app.style.StyleDecoder;
import app.theme2.LoaderCallback;
import app.theme2.RenderConfig;
import app.files.FileNameUtils;
import app.data2.ReaderSettings;
import app.ui.tasks.SwitchRunnable;
import ads.request.StringDecoder.LogBuilder;
import ads.request.StringDecoder.TextFormatter;

import screen.ScreenMetrics;


import android.app.Activity;
import android.graphics.ColorMatrix;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PdfLoader implements LoaderCallback {
    public volatile boolean stopped;
    public volatile boolean cancelled;
    public final Activity activity;
    public final DisplayMetrics metrics;
    public final LoadHandler handler;
    public final LoadListener listener;
    public final String password;
    public final LoaderContext loaderContext;
    public int pageCount;
    public long startTime;
    public long lastGcTime;
    public float progress;
    public String fileName;
    public String filePath;
    public boolean progressSent;
    public final boolean useCache;
    public final String fileKey;
    public static String logTag = "";
    public volatile boolean ready;
    public Thread worker;
    public final byte[] lock;

    public PdfLoader(Activity activity, String fileKey, boolean useCache, boolean silent, LoadListener listener, String password) {
        StringDecoder.decodeString("", "");
        progressSent = false;
        startTime = 0L;
        ready = false;
        worker = null;
        lock = new byte[0];
        // Shared static state is saved here and restored once construction is done.
        boolean savedRenderFlag = RenderConfig.renderFlag;
        ColorConfig savedColors = copyOf(StyleDecoder.INSTANCE.colorState);
        boolean savedEnabled = FileNameUtils.enabled;
        this.password = password;
        this.handler = new LoadHandler(this, Looper.getMainLooper(), listener, silent, useCache);
        this.activity = activity;
        this.useCache = useCache;
        this.fileKey = fileKey;
        this.listener = listener;
        metrics = activity.getResources().getDisplayMetrics();
        this.loaderContext = new LoaderContext(this);
        // Marks the loader ready and starts the workers.
        Runnable start = () -> {
            synchronized (this) {
                ready = true;
                start2();
                wakeWorkers();
            }
        };
        // Posts a start of the workers to the handler, without marking the loader ready.
        Runnable cancel = () -> handler.post(() -> {
            synchronized (this) {
                start2();
                wakeWorkers();
            }
        });
        this.loaderContext.startTask = start;
        this.loaderContext.cancelTask = cancel;
        if (this.loaderContext.loaded) {
            start.run();
        }
        RenderConfig.renderFlag = savedRenderFlag;
        saveConfig(savedColors);
        FileNameUtils.enabled = savedEnabled;
    }

    public static ColorConfig copyOf(ColorConfig source) {
        if (source == null) {
            return null;
        }
        ColorConfig copy = new ColorConfig();
        copy.mode = source.mode;
        copy.matrix = source.matrix != null ? new ColorMatrix(source.matrix) : null;
        return copy;
    }

    public static String incrementName(String name) {
        StringDecoder.decodeString("", "");
        Matcher matcher = Pattern.compile(StringDecoder.decodeString("", "")).matcher(name);
        if (matcher.find()) {
            String match = matcher.group();
            Matcher numberMatcher = Pattern.compile(StringDecoder.decodeString("", "")).matcher(match);
            if (numberMatcher.find()) {
                int next = Integer.parseInt(numberMatcher.group()) + 1;
                StringBuilder builder = new StringBuilder();
                LogBuilder.appendLabelInt("KA==", "cUOqQccm", builder, next);
                name = name.replace(match, builder.append(StringDecoder.decodeString("", "")).toString());
            }
        } else {
            name = name.replace(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""));
        }
        return name;
    }

    public static String uniquePath(String baseName, String extension, File folder) {
        String candidateName = FileNameUtils.concat(baseName, extension);
        File candidate = new File(folder, candidateName);
        int index = 0;
        String nextName;
        // Adds an increasing counter to the name until no such file exists.
        for (; candidate.exists(); candidate = new File(folder, nextName)) {
            index++;
            StringBuilder builder = TextFormatter.builderOf(baseName);
            LogBuilder.appendLabelInt("KA==", "XtTsKZ8b", builder, index);
            nextName = builder.append(StringDecoder.decodeString("", "")).append(extension).toString();
        }
        return candidate.getAbsolutePath();
    }

    public static void saveConfig(ColorConfig value) {
        if (value == null) {
            StyleDecoder.INSTANCE.colorState = null;
            return;
        }
        StyleDecoder decoder = StyleDecoder.INSTANCE;
        decoder.setColorMatrix(value.mode, value.matrix);
        if (decoder.colorState == null) {
            decoder.colorState = new ColorConfig();
        }
        decoder.colorState.getClass();
    }

    public void cancel() {
        abort(true);
    }

    public void stop() {
        abort(false);
    }

    public void abort(boolean notifyListener) {
        cancelled = true;
        wakeWorkers();
        finish(notifyListener);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void finish(boolean notifyListener) {
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        if (cancelled && !stopped && worker == null) {
            StringDecoder.decodeString("", "");
            stopped = true;
        }
        if (cancelled && !stopped) {
            handler.removeCallbacksAndMessages(null);
        }
        if (stopped && cancelled) {
            if (listener != null && notifyListener) {
                listener.onCancel();
            }
            loaderContext.release();
        }
    }

    public void wakeWorkers() {
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    public static void deleteRecursively(File path) {
        if (!path.exists()) {
            return;
        }
        File[] children = path.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteRecursively(child);
                }
                child.delete();
            }
        }
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public int requestPage(int pageNumber, Counter ordinal) {
        if (cancelled) {
            return -1;
        }
        if (ready && pageNumber == ordinal.total()) {
            return 2;
        }
        if (pageNumber == ordinal.total()) {
            synchronized (lock) {
                try {
                    if (!ready) {
                        lock.wait();
                    }
                } catch (InterruptedException ignored) {}
            }
            return 0;
        }
        int page = pageNumber + 1;
        int total = ordinal.total();
        if (Thread.currentThread() == worker) {
            ensureMemory(page, total, StringDecoder.decodeString("", ""));
        }
        if (ready) {
            float ratio = ((float) page) / ((float) total);
            if (ratio > progress) {
                progressSent = true;
                progress = Math.min(ratio, 0.99f);
                Message msg = handler.obtainMessage(4098);
                msg.obj = progress;
                handler.sendMessage(msg);
            }
        } else {
            StringDecoder.decodeString("", "");
        }
        return 1;
    }

    public void ensureMemory(int offset, int pageSize, String phase) {
        Runtime rt = Runtime.getRuntime();
        float used = (float) (rt.totalMemory() - rt.freeMemory()) / rt.maxMemory();
        if (used < 0.88f) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (now - lastGcTime < 500L) {
            return;
        }
        lastGcTime = now;
        Runtime.getRuntime().gc();
        rt = Runtime.getRuntime();
        used = (float) (rt.totalMemory() - rt.freeMemory()) / rt.maxMemory();
        if (!(used >= 0.88f)) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decodeString("", ""));
        builder.append(phase);
        LogBuilder.appendLabelInt("QnApZykg", "rDbHL2g6", builder, offset);
        LogBuilder.appendLabelInt("Lw==", "JeGaVmy2", builder, pageSize);
        String message = builder.append(StringDecoder.decodeString("", "")).append((int) (used * 100.0f))
                .append(StringDecoder.decodeString("", "")).append(Runtime.getRuntime().maxMemory() >> 20)
                .append(StringDecoder.decodeString("", "")).toString();
        throw new OutOfMemoryError(message);
    }

    public synchronized void start2() {
        if (cancelled) {
            StringDecoder.decodeString("", "");
            return;
        }
        if (worker == null) {
            worker = new Thread(new LoadTask(this, 5));
            worker.start();
        }
    }

    public void load(String path, String mode) {
        ReaderSettings settings = ReaderSettings.INSTANCE;
        StringDecoder.decodeString("", "");
        if (TextUtils.isEmpty(path)) {
            if (handler != null) {
                handler.post(new SwitchRunnable(this, 10));
            }
            return;
        }
        fileName = new File(path).getName();
        startTime = System.currentTimeMillis();
        DocumentSummary summary = FileNameUtils.summarize(path);
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        String.valueOf(summary);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        RenderConfig config = loaderContext;
        ScreenMetrics.width = width;
        ScreenMetrics.height = height;
        if (handler != null) {
            handler.sendEmptyMessage(4097);
        }
        if (!TextUtils.isEmpty(mode)) {
            if (!TextUtils.isEmpty(mode)) {
                config.engine.open(path, mode);
            } else {
                config.engine.open(path, null);
            }
        } else {
            config.engine.open(path, null);
        }
        StringDecoder.decodeString("", "");
    }
}
