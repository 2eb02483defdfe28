package pdf.reader.pdfviewer.pdfeditor.ui.act.convert;

import pdf.convert.handlers.ConvertResultRunnable;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.app.Dialog;
import android.content.res.Configuration;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import app.cache.CacheEntry;
import convertdata.ConvertDataHolder;
import handlers.ConvertTarget;
import lib.editor.pdfeditor.ZjPDFCore;
import pdf.reader.pdfviewer.pdfeditor.helper.ImageCompressor;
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
    /** Members of the preview screens built on this one ({@link Pdf2ImageLongPicPreviewActivity}). */
    public String outFrom;
    public boolean pageFinish;
    public boolean isSaved;
    public boolean finishingFlag;
    public boolean isTaskRunAnimation;
    public boolean isProgressShowing;
    public Dialog loadingDialog;
    public Dialog progressDialog;
    public Dialog failDialog;
    public ImageCompressor pageCompressor;
    public final ConvertOptions convertOptions = new ConvertOptions();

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

    /** Opens {@code screen} (this class or a preview built on it) with this screen's extras. */
    public static Intent intent(Context context, Class<?> screen, String path, String password, boolean longPic, int[] pages, String format) {
        return new Intent(context, screen).putExtra(EXTRA_PATH, path).putExtra(EXTRA_PASSWORD, password)
                .putExtra(EXTRA_LONG_PIC, longPic).putExtra(EXTRA_PAGES, pages).putExtra(EXTRA_FORMAT, format);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readExtras();
        // The background conversion's notice is taken down: a long-image join under way stops (ActionLambda kind 3).
        state.LoadingState.loading.observe(this, shown -> new app.font.ActionLambda(this, 3).invoke(shown));
        View root = getRootView();
        if (root != null) {
            // A preview screen: its own views, then its pages drawn from the PDF.
            setContentView(root);
            if (this.path != null) {
                try {
                    this.pdfCore = new ZjPDFCore(this, this.path);
                    if (this.pdfCore.needsPassword() && !this.pdfCore.authenticatePassword(this.password)) {
                        this.pdfCore = null;
                    }
                } catch (Exception e) {
                    this.error = e;
                }
            }
            setupViews();
            renderPages();
            return;
        }
        if (this.path != null) {
            startConversion();
        }
    }

    private void readExtras() {
        Intent intent = getIntent();
        this.path = intent.getStringExtra(EXTRA_PATH);
        String pwd = intent.getStringExtra(EXTRA_PASSWORD);
        this.password = pwd != null ? pwd : "";
        this.longPic = intent.getBooleanExtra(EXTRA_LONG_PIC, false);
        this.pages = intent.getIntArrayExtra(EXTRA_PAGES);
        String fmt = intent.getStringExtra(EXTRA_FORMAT);
        this.format = "jpg".equals(fmt) ? "jpg" : "png";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getRootView() != null && this.pdfCore != null) {
            this.pdfCore.onDestroy();
            this.pdfCore = null;
        }
    }

    protected int getLayoutResId() {
        return 0;
    }

    /** The preview screens' root view; this screen has none. */
    public View getRootView() {
        return null;
    }

    protected void setupViews() {
    }

    protected void renderPages() {
    }

    protected void onCloseClicked() {
        finish();
    }

    protected void onBackClicked() {
        finish();
    }

    protected void showSaveSuccess(String path) {
    }

    public boolean isLongPic() {
        return longPic;
    }

    public String getPdfPath() {
        return path;
    }

    public boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public ConvertOptions getConvertOptions() {
        return convertOptions;
    }

    public boolean isBusy() {
        return isProcessing;
    }

    public void showDialog(Dialog dialog) {
        if (isAlive()) {
            dialog.show();
        }
    }

    /** Hands the screen's result intent to {@code action}, then closes the screen with it. */
    public void runAction(Function1<Object, Object> action) {
        Intent data = new Intent();
        action.invoke(data);
        setResult(RESULT_OK, data);
        finish();
    }

    /** No file of a batch is of a kind that can't go with the others: this screen converts one PDF. */
    public static boolean hasIncompatibleFiles(java.util.List<?> files) {
        return false;
    }

    /** The pages were drawn: {@code pages} are their images, in page order. */
    protected void onPagesLoaded(ArrayList<ConvertedPage> pages) {
        this.pageFinish = true;
    }

    /** Draws the picked pages (all when none are picked) into images named after the PDF, then {@link #onPagesLoaded}. */
    public void convertPages(ZjPDFCore core) {
        this.isProcessing = true;
        String name = new File(this.path).getName();
        new Thread(() -> {
            ArrayList<ConvertedPage> out = new ArrayList<>();
            try {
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
                for (int i : order) {
                    if (isDestroyed()) {
                        break; // a screen left writes no more pages: onDestroy closed the engine, the rest would be blank
                    }
                    PointF size = core.getPageSize(i);
                    int w = Math.max(1, Math.round(size.x));
                    int h = Math.max(1, Math.round(size.y));
                    Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                    core.drawPage(bitmap, i, w, h, 0, 0, w, h, null);
                    out.add(new ConvertedPage(save(bitmap, new File(dir, name + "_" + (i + 1) + "." + this.format))));
                    bitmap.recycle();
                }
            } catch (Exception e) {
                error = e;
            }
            handler.post(() -> {
                isProcessing = false;
                if (isAlive()) {
                    onPagesLoaded(out);
                }
            });
        }, TAG).start();
    }

    /** Joins the page images into one long image through {@link ImageCompressor}; its result comes to {@link #onConvertFinished}. */
    public void startConvert() {
        startConvert(getConvertTarget(), false);
    }

    /** The drawn pages' images, as the entries a long-image join takes. */
    public ArrayList<CacheEntry> getConvertTarget() {
        ArrayList<CacheEntry> entries = new ArrayList<>();
        ArrayList<ConvertedPage> images = ConvertDataHolder.INSTANCE.getImages().getValue();
        if (images != null) {
            for (ConvertedPage page : images) {
                CacheEntry entry = new CacheEntry();
                entry.setKey(page.getPath());
                entries.add(entry);
            }
        }
        return entries;
    }

    /** Joins {@code entries} into one long image; {@code finishDirectly}: the join ends without saving the images again. */
    public void startConvert(ArrayList<CacheEntry> entries, boolean finishDirectly) {
        if (entries.isEmpty() || this.isProcessing) {
            return;
        }
        this.isProcessing = true;
        new app.tasks.ViewActionRunnable(this, 2).run(); // the progress dialog while the images are joined
        ImageCompressor compressor = new ImageCompressor();
        compressor.setHolder(new ConvertTarget(this, finishDirectly));
        compressor.getRunning().set(true);
        this.pageCompressor = compressor;
        new Thread(() -> compressor.compressImages(this, entries, this.format, 1920), TAG).start();
    }

    /** The long image is written: {@code entries} hold its path. */
    public void onConvertFinished(ArrayList<?> entries) {
        resultPaths.clear();
        for (Object o : entries) {
            resultPaths.add(((CacheEntry) o).getKey());
        }
        if (this.pageCompressor != null) {
            this.pageCompressor.getRunning().set(false);
        }
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
        if (!resultPaths.isEmpty()) {
            showSaveSuccess(resultPaths.get(0));
        }
    }

    /** How the screen converts: one file, or a batch of picked files. */
    public static final class ConvertOptions {
        public boolean isBatchMode;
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

    /** Renders the pages on a worker thread; {@link ConvertResultRunnable} hands the result on. */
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
                if (this.pdfCore != null) {
                    this.pdfCore.onDestroy(); // convert closes it only after its last page
                }
            }
            handler.post(new ConvertResultRunnable(this, out, exc));
        }, TAG).start();
    }

    /** The conversion's result, on the main thread (ConvertResultRunnable hands it on). */
    public void onConvertResult(ArrayList<String> result, Exception failure) {
        resultPaths.clear();
        resultPaths.addAll(result);
        error = failure;
        isProcessing = false;
        finishConversion();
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

    /** A long-image join has been started (ActionLambda kind 3 stops it when the background conversion's notice is taken down). */
    public boolean isReady() {
        return pageCompressor != null;
    }

    public ImageCompressor conversionTask() {
        return pageCompressor;
    }

    /** The loading dialog goes (UiTaskRunner kind 3, once the pages are loaded). */
    public void dismissLoading() {
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
            this.loadingDialog = null;
        }
    }

    /** A count as the convert logs record it (never below zero). */
    public static int normalizeCount(int count) {
        return Math.max(count, 0);
    }
    /** A locked file's password prompt while it shows (app.ui.handler.MultiCallback checks its answer), and the step that opens the file once the password is right. */
    public app.dialog2.PasswordInputPopup passwordDialog;
    public final Runnable openRunnable = this::startConversion;

    public void onPasswordDialogClosed(app.dialog2.PasswordInputPopup dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        passwordDialog = null;
    }

    /** The document was opened and its pages counted off the main thread (app.tasks.TaskRunner kind 4): its pages are drawn. */
    public static void onDelayedRun(ConvertActivity activity) {
        if (!activity.isFinishing()) {
            activity.renderPages();
        }
    }

    // The scan result's step (MultiTaskRunnable kind 1) reads these.
    /** The screen is in front (the result then shows here rather than only in the shared state). */
    public boolean isPopupShown() {
        return visible;
    }

    /** Set while the result list scrolls; the result step clears it. */
    public boolean isScrolling;

    /** Where the screen was opened from, for the result's event. */
    public String trackSource() {
        return outFrom == null ? "" : outFrom;
    }

    /** The output asked for, for the result's event. */
    public String trackType() {
        return longPic ? "long" : format;
    }

    public void showFailed(String message) {
        app.support.ToastUtil.showToast(this, 0, message);
    }

    public void showSuccess(String message) {
        app.support.ToastUtil.showToast(this, 0, message);
    }

    /** A batch of picked files is converted (the secondary entry). */
    public boolean isSecondaryMode() {
        return convertOptions.isBatchMode;
    }

    public final ScanState scanState = new ScanState();

    public ScanState scanHelper() {
        return scanState;
    }

    /** The running convert's state: whether its promotion is skipped; reset when it ends. */
    public final class ScanState {
        public boolean skipPromo;

        public void reset() {
            skipPromo = false;
            isProcessing = false;
            progress = 0;
        }
    }

    /** The document is shown anew (app.ixmeren.DeferredAction kind 3, once a locked file's password was taken): its pages are drawn again. */
    public void refresh() {
        runOnUiThread(this::renderPages);
    }
}
