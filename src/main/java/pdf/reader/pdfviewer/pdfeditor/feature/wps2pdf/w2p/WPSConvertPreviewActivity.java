package pdf.reader.pdfviewer.pdfeditor.feature.wps2pdf.w2p;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.config.BuildFlags;
import app.index.TileIndex;
import app.pdf.loader.PageRecordingCanvas;
import app.wps.listeners.DelayedPreviewTask;
import app.wps.listeners.PreviewCallbacks;
import app.wps.listeners.PreviewUiRunnable;
import app.wps.listeners.WpsScrollRefreshTask;

import com.google.android.spw.wp.control.Word;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;

import java.io.File;
import java.io.IOException;

import lib.zj.view.PdfLoadingView;
import pdf.render.PdfContext;
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils;

import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.wps.WPSViewerScrollHandleInter;

/**
 * The office-to-PDF screen: previews the office file it is handed, as the office viewer reads it,
 * with the page shown and the page count, and records its laid-out pages into a PDF beside it.
 */
public class WPSConvertPreviewActivity extends WPSPreviewActivity {
    /** Companion of the screen. */
    public static final class WpsPreviewConstants {
        public void start(Context context, String path) {
            context.startActivity(new Intent(context, WPSConvertPreviewActivity.class).putExtra(EXTRA_PATH, path));
        }

        /** Sizes a spacer on the axis it does not fill: the side spacers' width, the bottom spacer's height. */
        public void setViewSize(int size, android.view.View view) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params.width == ViewGroup.LayoutParams.MATCH_PARENT) params.height = size; else params.width = size;
            view.setLayoutParams(params);
        }
    }

    public static final WpsPreviewConstants Companion = new WpsPreviewConstants();

    /** The form the file screens call: the office file of item, with the password its opener asked for (a locked file is read with it). */
    public static void start(Context context, app.pdffiles.FileItem item, String password, boolean fromExternal) {
        context.startActivity(new Intent(context, WPSConvertPreviewActivity.class).putExtra(EXTRA_PATH, item.path)
                .putExtra(pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity.EXTRA_PASSWORD, password));
    }

    public TextView currentPageView;
    public TextView totalPageView;
    /** The converted PDF, once written. */
    public String pdfPath;
    /** The blocking tip shown while the pages are written into the PDF. */
    public Dialog savingDialog;
    /** The preview does not run full screen; PreviewUiRunnable's mode 0 reads these. */
    public boolean isFullScreen;
    public boolean hideNavigation;
    /** The office file being converted. */
    public String sourceFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        sourceFile = getPath();
        loadingView = new PdfLoadingView(this);
        setContentView(loadingView);
        loadingView.showLoading();
    }

    @Override
    public void showDocument(TileIndex document) {
        Word view = new Word(this, document);
        setWord(view);
        getControl().setView(view);
        // the engine reports to this screen through its callbacks (PreviewCallbacks); their content view is the page list
        PreviewCallbacks callbacks = new PreviewCallbacks(this);
        callbacks.contentView = view.printWord.pageList;
        view.presenter.config = callbacks;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout indicator = new LinearLayout(this);
        indicator.setGravity(Gravity.CENTER);
        currentPageView = new TextView(this);
        totalPageView = new TextView(this);
        TextView separator = new TextView(this);
        separator.setText(" / ");
        indicator.addView(currentPageView);
        indicator.addView(separator);
        indicator.addView(totalPageView);
        // a tap on the page number asks for a page (ScrollHandleListener hands the page typed to the scroll handle)
        indicator.setOnClickListener(v -> {
            app.dialog2.PageEventHelper dialog = new app.dialog2.PageEventHelper(this, pageListView.getPageCount());
            dialog.setListener(new app.wps.listeners.ScrollHandleListener(this));
            dialog.show();
        });
        root.addView(indicator, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // the page view's page list shows the laid-out pages; its scroll and layout report the page shown
        pageListView = view.printWord.pageList;
        pageListView.setOnScrollChangeListener((v, x, y, oldX, oldY) -> updatePageIndicator());
        pageListView.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> v.post(this::updatePageIndicator));
        // laid out with a size, the pages are fitted to the width once (SwitchTask kind 3)
        pageListView.addOnLayoutChangeListener(new app.wps.listeners.OnceLayoutListener(new app.task.SwitchTask(3, this, pageListView)));
        WPSViewerScrollHandleInter handle = new WPSViewerScrollHandleInter(this);
        handle.addView(view);
        scrollHandle = handle;
        // the page area between its spacers (left, right, bottom), which PreviewLayoutAnimator sizes
        LinearLayout content = new LinearLayout(this);
        leftSpaceView = new android.widget.Space(this);
        rightSpaceView = new android.widget.Space(this);
        bottomSpaceView = new android.widget.Space(this);
        content.addView(leftSpaceView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(handle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        content.addView(rightSpaceView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT));
        contentLayout = content;
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(bottomSpaceView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        setContentView(root);
        // the engine's load-finished step: the page list goes to the scroll handle, which reports the page shown to the indicator
        callbacks.onLoadFinished();
        view.layoutPages();
        pageListView.post(new WpsScrollRefreshTask(this, false));
        // the saving step: the loading view ends and the saving tip stays up until the PDF is written
        new PreviewUiRunnable(1, this).run();
        new Thread(() -> {
            try {
                String out = convertToPdf(view);
                runOnUiThread(() -> {
                    pdfPath = out;
                    dismissSavingDialog();
                });
            } catch (IOException e) {
                runOnUiThread(() -> {
                    dismissSavingDialog();
                    // the engine's error step (code 1: the general message)
                    new DelayedPreviewTask(1, 0, this).run();
                });
            }
        }).start();
    }

    /**
     * Records each page that the page view's layout (ControlHost) laid out, once the layout is done,
     * as the page items draw it, through the recording canvas into a PDF page of the page's size
     * (points), and saves it as name.pdf beside the file.
     */
    public String convertToPdf(Word view) throws IOException {
        PDFBoxResourceLoader.init(getApplicationContext());
        app.layout.ControlHost pages = view.controlHost;
        while (pages.running && pages.isLayoutInProgress()) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
        }
        float scale = 1f / BuildFlags.pxPerPoint;
        String name = new File(getPath()).getName();
        int dot = name.lastIndexOf('.');
        File out = new File(new File(getPath()).getParentFile(), (dot > 0 ? name.substring(0, dot) : name) + ".pdf");
        PdfContext pdf = new PdfContext(null, getCacheDir());
        // the layout draws only what meets the canvas's clip: the canvas is as large as the largest page
        int width = 1;
        int height = 1;
        for (int i = 0; i < pages.getPageCount(); i++) {
            width = Math.max(width, (int) Math.ceil(pages.getPage(i).width * scale));
            height = Math.max(height, (int) Math.ceil(pages.getPage(i).height * scale));
        }
        PageRecordingCanvas canvas = new PageRecordingCanvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888), pdf);
        for (int i = 0; i < pages.getPageCount(); i++) {
            app.layout.PageLayout page = pages.getPage(i);
            canvas.startPage(i, page.width * scale, page.height * scale);
            canvas.save();
            canvas.scale(scale, scale);
            page.drawPage(canvas, -page.offsetX, -page.offsetY, 1f);
            canvas.restore();
            canvas.finishPage();
        }
        pdf.save(out);
        // announced to the media store, where the file lists find documents (as the app's other savers do)
        FileUtils.notifyFileAdded(this, out.getAbsolutePath());
        return out.getAbsolutePath();
    }

    private void dismissSavingDialog() {
        if (savingDialog != null && savingDialog.isShowing()) {
            savingDialog.dismiss();
        }
    }

    /**
     * Hands the page at the middle of the preview, counted from 1, and the number of pages to the
     * scroll handle (at the end of the scroll the last page shows even when it is shorter than the view).
     */
    public void updatePageIndicator() {
        refreshPageInfo();
    }

    /** A notice whose OK leaves the screen, its loader stopped (ActivityInitializer kind 3); cancelled (back, a tap outside), it leaves the screen (WpsConvertCancelListener). */
    public void showNoticeDialog(String title, String message) {
        new android.app.AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, (d, w) -> new pdf.convert.handlers.ActivityInitializer(this, 3).invoke()).setOnCancelListener(new app.wps.listeners.WpsConvertCancelListener(this)).show();
    }

    /** The spacers around the page area and the page area itself (PreviewLayoutAnimator's views). */
    public android.view.View leftSpaceView;
    public android.view.View rightSpaceView;
    public android.view.View bottomSpaceView;
    public android.view.View contentLayout;

    /** The page handle that slides beside the pages (ActivityActionHandler kind 6 shows and fades it). */
    public android.view.View getHandleView() {
        return scrollHandle == null ? null : scrollHandle.scrollHandle;
    }

    public boolean isForeground() {
        return getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED);
    }

    /** The conversion's state; false (ui.tasks.DispatchRunnable kind 7, on the engine's notice) takes the saving tip down. */
    public void updateConvertState(boolean converting) {
        if (!converting) dismissSavingDialog();
    }
    /** The dialog of a link tapped in the document (DispatchRunnable2 kind 2 shows it, closing the one before). */
    public app.dialog2.OpenLinkDialog linkDialog;

    /** The zoom the page list was fitted to (SwitchTask kind 3 fits it once, then keeps a zoom the user chose). */
    public float savedZoom;

    /** The office file's loader while it runs (ActivityInitializer kind 3 aborts it on leaving), and whether the screen stays open. */
    public app.pdf.loader.PdfLoader pdfLoader;
    public boolean keepOpen;
    /** The loading tip while the file is read (the engine's load-finished step takes it down). */
    public Dialog loadingDialog;
    /** Every page is laid out (the page list's load listener sets it; content without pages counts as loaded). */
    public boolean isPageLoaded;

    /** The page shown or the layout changed: the page indicator follows. */
    public void refreshPreview() {
        updatePageIndicator();
    }

    /** The bar spaces keep their height while set (MultiActionCallback kind 4 leaves them then). */
    public boolean hideInsetSpaces;

    /** Whether the screen can still take UI changes (callbacks2.BackgroundTask kind 1 lays the page indicator out again only then). */
    public boolean isUiAvailable() {
        return !isFinishing() && !isDestroyed();
    }
}
