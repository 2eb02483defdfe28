package pdf.reader.pdfviewer.pdfeditor.ui.act.convert;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import lib.editor.pdfeditor.ZjPDFCore;
import pdf.convert.handlers.ConvertStateRunnable;
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils;

/** PDF to images: renders each page of the PDF handed in to a PNG, or all pages into one long PNG. */
public class ConvertActivity extends AppCompatActivity {
    public static final String TAG = "ConvertActivity";
    public static final String EXTRA_PATH = "path";
    public static final String EXTRA_PASSWORD = "password";
    public static final String EXTRA_LONG_PIC = "long_pic";
    /** Pages to render (0-based); all pages when absent. */
    public static final String EXTRA_PAGES = "pages";
    /** "jpg" for JPEG images, PNG otherwise. */
    public static final String EXTRA_FORMAT = "format";

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Handler mainHandler = handler;
    public final Runnable stateRunnable = new ConvertStateRunnable(this, 1);
    public boolean visible;
    public long startTime;
    public int mode;
    public boolean showResult;
    public boolean isProcessing;
    public int progress;
    public String path;
    public String password = "";
    public boolean longPic;
    public int[] pages;
    public String format = "png";
    public ZjPDFCore pdfCore;
    /** Paths of the images written by the last conversion. */
    public final ArrayList<String> resultPaths = new ArrayList<>();
    public Exception error;

    public static void start(Context context, String path, String password, boolean longPic) {
        start(context, path, password, longPic, null, "png");
    }

    public static void start(Context context, String path, String password, boolean longPic, int[] pages, String format) {
        Intent intent = new Intent(context, ConvertActivity.class);
        intent.putExtra(EXTRA_PATH, path);
        intent.putExtra(EXTRA_PASSWORD, password);
        intent.putExtra(EXTRA_LONG_PIC, longPic);
        intent.putExtra(EXTRA_PAGES, pages);
        intent.putExtra(EXTRA_FORMAT, format);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        this.path = intent.getStringExtra(EXTRA_PATH);
        String pwd = intent.getStringExtra(EXTRA_PASSWORD);
        this.password = pwd != null ? pwd : "";
        this.longPic = intent.getBooleanExtra(EXTRA_LONG_PIC, false);
        this.pages = intent.getIntArrayExtra(EXTRA_PAGES);
        String fmt = intent.getStringExtra(EXTRA_FORMAT);
        this.format = "jpg".equals(fmt) ? "jpg" : "png";
        if (this.path != null) {
            startConversion();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.visible = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.visible = false;
    }

    /** The other output mode: one long image instead of page images. */
    public boolean isAltMode() {
        return longPic;
    }

    public boolean isAlive() {
        return !isFinishing() && !isDestroyed();
    }

    public void updateProgress(int value) {
        this.progress = value;
    }

    /** Renders the pages on a worker thread; the result is handed to {@link #finishConversion()}. */
    public void startConversion() {
        this.isProcessing = true;
        this.startTime = System.currentTimeMillis();
        new Thread(() -> {
            ArrayList<String> out = new ArrayList<>();
            Exception exc = null;
            try {
                out = convert();
            } catch (Exception e) {
                exc = e;
            }
            ArrayList<String> result = out;
            Exception failure = exc;
            handler.post(() -> {
                resultPaths.clear();
                resultPaths.addAll(result);
                error = failure;
                isProcessing = false;
                updateProgress(100);
                finishConversion();
            });
        }, TAG).start();
    }

    ArrayList<String> convert() throws Exception {
        ArrayList<String> out = new ArrayList<>();
        ZjPDFCore core = new ZjPDFCore(this, this.path);
        this.pdfCore = core;
        if (core.needsPassword() && !core.authenticatePassword(this.password)) {
            throw new SecurityException("password");
        }
        int count = core.countPages();
        int[] order = this.pages;
        if (order == null) {
            order = new int[count];
            for (int i = 0; i < count; i++) {
                order[i] = i;
            }
        }
        File dir = new File(FileUtils.getCachePath(), "pdf2image");
        dir.mkdirs();
        ArrayList<Bitmap> pages = new ArrayList<>();
        long stamp = System.currentTimeMillis();
        for (int n = 0; n < order.length; n++) {
            int i = order[n];
            PointF size = core.getPageSize(i);
            int w = Math.max(1, Math.round(size.x));
            int h = Math.max(1, Math.round(size.y));
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            core.drawPage(bitmap, i, w, h, 0, 0, w, h, null);
            if (this.longPic) {
                pages.add(bitmap);
            } else {
                out.add(save(bitmap, new File(dir, stamp + "_" + (i + 1) + "." + this.format)));
                bitmap.recycle();
            }
            handler.post(new ProgressRunnable(this, (n + 1) * 99 / order.length));
        }
        if (this.longPic && !pages.isEmpty()) {
            int width = 0;
            int height = 0;
            for (Bitmap b : pages) {
                width = Math.max(width, b.getWidth());
                height += b.getHeight();
            }
            Bitmap longBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(longBitmap);
            canvas.drawColor(Color.WHITE);
            int y = 0;
            for (Bitmap b : pages) {
                canvas.drawBitmap(b, 0, y, null);
                y += b.getHeight();
                b.recycle();
            }
            out.add(save(longBitmap, new File(dir, stamp + "_long." + this.format)));
            longBitmap.recycle();
        }
        core.onDestroy();
        return out;
    }

    private static String save(Bitmap bitmap, File file) throws Exception {
        try (FileOutputStream fos = new FileOutputStream(file)) {
            boolean jpg = file.getName().endsWith(".jpg");
            bitmap.compress(jpg ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, jpg ? 90 : 100, fos);
        }
        return file.getAbsolutePath();
    }

    /** Called on the main thread when the pages are written. */
    public void finishConversion() {
        this.handler.removeCallbacks(this.stateRunnable);
        this.startTime = 0L;
        if (this.error == null && !this.resultPaths.isEmpty() && isAlive()) {
            Pdf2ImageBigPicPreviewActivity.start(this, new ArrayList<>(this.resultPaths));
        }
    }

    static final class ProgressRunnable implements Runnable {
        final ConvertActivity activity;
        final int value;

        ProgressRunnable(ConvertActivity activity, int value) {
            this.activity = activity;
            this.value = value;
        }

        @Override
        public void run() {
            activity.updateProgress(value);
        }
    }
}
