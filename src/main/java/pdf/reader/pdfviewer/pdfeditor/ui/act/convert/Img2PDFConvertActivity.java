package pdf.reader.pdfviewer.pdfeditor.ui.act.convert;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import app.support.BitmapCropUtil;
import lib.editor.pdfeditor.ZjPDFCore;
import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils;

/** Images to PDF: writes the images handed in, in the order picked, as one page each into a PDF. */
public class Img2PDFConvertActivity extends AppCompatActivity implements ui.convert.adapter.ConfirmAdapter.ConfirmListener, app.dialog2.InfoDialog.FileNameCallback {
    public static final String EXTRA_FILE_PATH = "file_path";
    public static final String EXTRA_IMAGES = "images";
    public static final Companion Companion = new Companion();
    public static final Companion COMPANION = Companion;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList<String> images = new ArrayList<>();
    /** The PDF written, or to be written. */
    public String filePath;
    public String convertType = "";
    public boolean isProcessing;
    public int pageCount;

    public static final class Companion {
        public void start(Context context, String filePath, ArrayList<String> images, boolean newTask) {
            Intent intent = new Intent(context, Img2PDFConvertActivity.class);
            intent.putExtra(EXTRA_FILE_PATH, filePath);
            intent.putStringArrayListExtra(EXTRA_IMAGES, images);
            if (newTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /** The images in the PDF's order with the add cell (ViewFactory kind 0), and the name dialog (ActivityInitializer kind 0). */
    public ui.convert.adapter.ConfirmAdapter confirmAdapter;
    public app.dialog2.InfoDialog nameDialog;
    private TextView nameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img2pdf_convert);
        this.filePath = getIntent().getStringExtra(EXTRA_FILE_PATH);
        ArrayList<String> picked = getIntent().getStringArrayListExtra(EXTRA_IMAGES);
        if (picked != null) {
            this.images.addAll(picked);
        }
        confirmAdapter = (ui.convert.adapter.ConfirmAdapter) new pdf.convert.handlers.ViewFactory(this, 0).invoke();
        RecyclerView list = findViewById(R.id.img2pdf_images);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        list.setAdapter(confirmAdapter);
        ArrayList<app.pagestate.ImageItem> items = new ArrayList<>();
        for (String path : this.images) {
            app.pagestate.ImageItem item = new app.pagestate.ImageItem();
            item.path = path;
            item.oriPath = path;
            item.size = new File(path).length();
            items.add(item);
        }
        confirmAdapter.setNewData(items);
        nameView = findViewById(R.id.img2pdf_name);
        nameView.setOnClickListener(v -> {
            nameDialog = (app.dialog2.InfoDialog) new pdf.convert.handlers.ActivityInitializer(this, 0).invoke();
            nameDialog.show();
        });
        if (!this.images.isEmpty()) {
            startConvert();
        }
    }

    /** Back: a write under way stops, else the screen leaves for the home (IndexedLambda kind 4). */
    @Override
    public void onBackPressed() {
        new app.adjust.IndexedLambda(this, 4).invoke();
    }

    /** The screen closed while the PDF is written: the write's control stops (SubView kind 2). */
    @Override
    protected void onDestroy() {
        if (this.isProcessing) {
            new app.ixmeren.SubView(this, 2).invoke();
        }
        super.onDestroy();
    }

    /** The failure prompt's button (ActionRunner2 kind 1): the conversion runs again. */
    public void refresh() {
        startConvert();
    }

    /** Writes the PDF on a worker thread; {@link #pageCount} holds the pages written, 0 or less on failure. */
    public void startConvert() {
        if (this.filePath == null) {
            File dir = outputDir();
            dir.mkdirs();
            this.filePath = new File(dir, System.currentTimeMillis() + ".pdf").getAbsolutePath();
        }
        this.isProcessing = true;
        String out = this.filePath;
        nameView.setText(new File(out).getName());
        String[] sources = this.images.toArray(new String[0]);
        new Thread(() -> {
            try {
                // The code's BitmapCropUtil reads each image, at most 4320 pixels on its longer side.
                int count = ZjPDFCore.imagesToPdf(out, sources, path -> BitmapCropUtil.decodeScaledBitmap(path, this));
                handler.post(() -> {
                    if (count > 0 && filePath != null && !out.equals(filePath)) {
                        new File(out).renameTo(new File(filePath));
                    }
                    pageCount = count;
                    isProcessing = false;
                });
            } catch (Throwable t) {
                // the import's failure (running out of memory on a picture): its notice (UiTaskRunner kind 7)
                handler.post(new app.callbacks3.UiTaskRunner(7, new nd.ImageImportCallback(this), t));
            }
        }, "Img2PDF").start();
    }

    /** The import's failure notice while it is up (UiTaskRunner kind 7 makes it once). */
    public app.dialog2.OperateFailDialog failDialog;

    public boolean canShowDialog() {
        return !isFinishing() && !isDestroyed();
    }

    /** The write's progress, [done] of [total] (tasks2.DispatchRunnable kind 13 shows it complete). */
    public int progress;

    public void updateProgress(int done, int total) {
        this.progress = total <= 0 ? 0 : done * 100 / total;
    }

    /** Where the convert was opened from (ActionHandler kind 8 picks its event's entrance by it); no opener in the tree passes one. */
    public String fromType;
    /** The confirm list's steps (pdf.convert.handlers.ViewFactory kind 0 makes the list for this screen): a removed image leaves the PDF's images. */
    @Override
    public void onRemoveClicked(app.pagestate.ImageItem item) {
        this.images.remove(item.path);
    }

    /** The list's add cell: more images are picked. */
    @Override
    public void onAddClicked() {
        new app.dispatch.ActionRunnable(this, 4).run();
    }

    /** The list's order changed: the images keep the order they were handed in, so nothing changes here. */
    @Override
    public void onListChanged() {
    }

    /** Where the PDF is written when no path was handed in. */
    public File outputDir() {
        return new File(FileUtils.getCachePath(), "img2pdf");
    }

    /** The name dialog's name (pdf.convert.handlers.ActivityInitializer kind 0 makes the dialog): the PDF is written, or goes, under it. */
    @Override
    public void onNameSaved(String newName, boolean hasChanged) {
        File named = new File(outputDir(), newName + ".pdf");
        if (!isProcessing && pageCount > 0) {
            new File(this.filePath).renameTo(named);
        }
        this.filePath = named.getAbsolutePath();
        nameView.setText(named.getName());
    }

    /** The running conversion's control (SubView kind 2 stops it), and the step after it stopped. */
    public app.convert.ConvertController convertController;

    public void onConvertStopped() {
        this.isProcessing = false;
    }

    /** The progress dialog while the PDF is written (IndexedLambda kind 4 dismisses it on Back). */
    public app.update.LoadingDialog loadingDialog;

    /** The running conversion's control; running while the PDF is being written. */
    public app.convert.ConvertController getConvertTask() {
        if (convertController == null) convertController = new app.convert.ConvertController();
        convertController.running = isProcessing;
        return convertController;
    }

    /** Leaves for the home screen, extras adding the home intent's extras (IndexedLambda kind 4). */
    public void exitPage(kotlin.jvm.functions.Function1<? super Intent, ?> extras) {
        app.ui3.BaseActivity.exitToHome(this, extras);
    }
}
