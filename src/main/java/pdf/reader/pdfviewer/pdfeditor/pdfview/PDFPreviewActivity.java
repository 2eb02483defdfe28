package pdf.reader.pdfviewer.pdfeditor.pdfview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;


import app.pdf.preview.DialogDismissListener;
import app.pdf.preview.DialogShowListener;
import app.pdf.preview.PreviewCancelListener;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ads.request.StringDecoder;
import app.host.HostActivity;
import lib.editor.pdfeditor.PDFReaderView;
import lib.editor.pdfeditor.PdfSearchController;
import lib.editor.pdfeditor.SearchResult;
import lib.editor.pdfeditor.ZjPDFCore;

/**
 * The PDF viewer screen: opens the file it is handed (EXTRA_PATH from DocumentOpener, or the data
 * of a VIEW intent),
 * asks for the password of a locked file, shows its pages and comes back to the last page read.
 */
public class PDFPreviewActivity extends HostActivity {
    public static final String EXTRA_PATH = "path";
    public static final String EXTRA_PASSWORD = "password";
    public static final String EXTRA_MODE = "mode";
    public static final String EXTRA_SOURCE = "source";
    public static final String EXTRA_ADDED = "added";

    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public ZjPDFCore pdfCore;
    public PDFReaderView readerView;
    public TextView pageIndicator;
    public AlertDialog passwordDialog;
    public String path;
    public String documentName;
    public boolean destroyed;
    /** Opened to look at only (analytics name the screen by it). */
    public boolean previewMode;
    public boolean waitingForDialog;
    public boolean delayDone;
    public long popupDismissTime;
    public View bottomBar;
    public View sharePdfTopLayout;
    public PdfSearchController searchTask;
    public boolean searchForward;
    public boolean searchBackward;
    public boolean noSearchResult;
    public int searchResultPage = -1;
    public long searchBoxIndex;
    public boolean reflowMode;
    public pdf.reflow.ReflowRenderer reflowRenderer;
    public pdf.reader.pdfviewer.pdfeditor.ui.myview.DrawSignView signView;
    /** Edit mode: the page's text and images are edited (app.pdf.tasks.PdfActivity); typing goes into editorView. */
    public boolean editMode;
    public lib.zj.text.editor.EditorView editorView;

    /** The screen's side of the page editor (held by the editor). */
    public interface ActivityCallback {
    }

    /** The page the reader stood on when this document was last left. */
    public static final class ScrollState {
        public static int lastPage;
        public static boolean userScrolled;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        this.path = intent.getStringExtra(EXTRA_PATH);
        Uri data = intent.getData();
        if (this.path == null && data != null) {
            this.path = data.getPath();
        }
        if (this.path == null || !new File(this.path).exists()) {
            finish();
            return;
        }
        this.documentName = new File(this.path).getName();
        this.pdfCore = new ZjPDFCore(this, this.path);
        if (this.pdfCore.needsPassword()) {
            String password = intent.getStringExtra(EXTRA_PASSWORD);
            if (password == null || !this.pdfCore.authenticatePassword(password)) {
                showPasswordDialog(false);
                return;
            }
        }
        showDocument();
    }

    /** Whether the file came as a path from outside (a VIEW intent's data) rather than from the app's lists. */
    public boolean isFromFilePath() {
        return getIntent().getStringExtra(EXTRA_PATH) == null;
    }

    public boolean isAlive() {
        return !isFinishing() && !isDestroyed() && !this.destroyed;
    }

    /** Asks for the password until the right one is given; cancel leaves the screen. */
    public void showPasswordDialog(boolean wrong) {
        final EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(this.documentName)
                .setView(input)
                .setOnCancelListener(new PreviewCancelListener(this))
                .setOnDismissListener(new DialogDismissListener(this))
                .setNegativeButton(android.R.string.cancel, (d, w) -> d.cancel())
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    if (this.pdfCore.authenticatePassword(input.getText().toString())) {
                        showDocument();
                    } else {
                        showPasswordDialog(true);
                    }
                });
        if (wrong) {
            builder.setMessage(getString(pdf.reader.pdfviewer.pdfeditor.R.string.pdf_viewer_wrong_password));
        }
        this.passwordDialog = builder.create();
        this.passwordDialog.setOnShowListener(new DialogShowListener(this));
        this.waitingForDialog = true;
        this.passwordDialog.show();
    }

    public void handleDialogDismiss() {
        this.passwordDialog = null;
    }

    public void showDocument() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        this.pageIndicator = new TextView(this);
        this.pageIndicator.setGravity(Gravity.CENTER);
        root.addView(this.pageIndicator, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        this.readerView = new PDFReaderView(this);
        this.readerView.setCore(this.pdfCore);
        this.readerView.pageListener = this::updatePageIndicator;
        root.addView(this.readerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ScrollState.lastPage = 0;
        new PageIndexRestorer(this).run();
        this.readerView.setDisplayedViewIndex(ScrollState.lastPage);
        updatePageIndicator(this.readerView.getDisplayedViewIndex());
    }

    public void updatePageIndicator(int pageIndex) {
        if (this.pageIndicator != null && this.pdfCore != null) {
            this.pageIndicator.setText((pageIndex + 1) + " / " + this.pdfCore.countPages());
        }
    }

    public void goToPage(int pageIndex) {
        if (this.readerView != null) {
            this.readerView.setDisplayedViewIndex(pageIndex);
        }
    }

    /**
     * Searches the text page by page from the page on show (direction 1 forward, -1 back); a
     * search for the same text goes on from its last hit.
     */
    public void search(String query, int direction) {
        if (this.pdfCore == null || this.readerView == null) {
            return;
        }
        if (this.searchTask == null) {
            this.searchTask = new PdfSearchController(this, this.pdfCore) {
                @Override
                public String getDialogTitle(PDFPreviewActivity activity) {
                    return activity.getString(pdf.reader.pdfviewer.pdfeditor.R.string.pdf_viewer_searching);
                }

                @Override
                public void onSearchResult(SearchResult result, boolean wrap) {
                    if (result == null) {
                        setNoSearchResult(PDFPreviewActivity.this, true);
                        return;
                    }
                    setNoSearchResult(PDFPreviewActivity.this, false);
                    SearchResult.last = result;
                    searchResultPage = result.page;
                    searchBoxIndex = searchBackward ? result.boxes.length - 1 : 0;
                    readerView.setDisplayedViewIndex(result.page);
                    readerView.refreshHighlights();
                }
            };
        }
        this.searchForward = direction > 0;
        this.searchBackward = direction < 0;
        SearchResult last = SearchResult.last;
        int from = last != null && query.equals(last.text) ? last.page : -1;
        this.searchTask.startSearch(query, direction, this.readerView.getDisplayedViewIndex(), from, false);
    }

    public static void setNoSearchResult(PDFPreviewActivity activity, boolean none) {
        activity.noSearchResult = none;
        if (none) {
            SearchResult.last = null;
            if (activity.readerView != null) {
                activity.readerView.refreshHighlights();
            }
        }
    }

    /** Night view: pages drawn with their colours inverted, on the given background, or back to normal. */
    public void applyColorMode(boolean invertColor, int backgroundColor) {
        if (this.pdfCore != null) {
            EXECUTOR.execute(new PreviewColorUpdater(this, this.pdfCore, invertColor, backgroundColor));
        }
    }

    /** Reflow mode: the pages show their text laid out again for the screen, or go back to the page as drawn. */
    public void setReflowMode(boolean on) {
        this.reflowMode = on;
        if (on && this.reflowRenderer == null) {
            this.reflowRenderer = new pdf.reflow.ReflowRenderer();
        }
        if (this.readerView != null) {
            this.readerView.reflowRenderer = on ? this.reflowRenderer : null;
            this.readerView.refreshPages();
        }
    }

    /** Opens the pad a signature is drawn on, over the page on show. */
    public void showSignatureView() {
        if (this.signView == null) {
            this.signView = new pdf.reader.pdfviewer.pdfeditor.ui.myview.DrawSignView(this);
            this.signView.callback = new app.pdf.preview.DrawSignCallback(this);
            addContentView(this.signView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        this.signView.setVisibility(View.VISIBLE);
    }

    /** Places a saved signature's image in the middle of the page on show, a third of its width wide. */
    public void placeSignature(String imagePath) {
        if (this.signView != null) {
            this.signView.setVisibility(View.GONE);
        }
        if (this.pdfCore == null || this.readerView == null) {
            return;
        }
        int page = this.readerView.getDisplayedViewIndex();
        android.graphics.PointF size = this.pdfCore.getPageSize(page);
        android.graphics.BitmapFactory.Options bounds = new android.graphics.BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try {
            byte[] bytes = java.nio.file.Files.readAllBytes(new File(imagePath).toPath());
            android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
        } catch (java.io.IOException e) {
            return;
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return;
        }
        float w = size.x / 3f;
        float h = w * bounds.outHeight / bounds.outWidth;
        android.graphics.RectF box = new android.graphics.RectF((size.x - w) / 2f, (size.y - h) / 2f, (size.x + w) / 2f, (size.y + h) / 2f);
        if (this.pdfCore.addImage(page, box, imagePath)) {
            this.readerView.refreshPages();
        }
    }

    /** Starts or ends editing the text and images of the page on show. Changes reach the file only through saveDocument(). */
    public void setEditMode(boolean on) {
        if (this.readerView == null) {
            return;
        }
        if (on && this.editorView == null) {
            this.editorView = new lib.zj.text.editor.EditorView(this);
            addContentView(this.editorView, new FrameLayout.LayoutParams(1, 1));
        }
        this.editMode = on;
        this.readerView.setEditing(on, this.editorView, null);
    }

    /** Leaves edit mode; what was not saved stays out of the file. */
    public void exitEditMode() {
        setEditMode(false);
    }

    /** Writes the document's changes (annotations) back to its file. */
    public boolean saveDocument() {
        return this.pdfCore != null && this.pdfCore.hasChanges() && this.pdfCore.save();
    }

    /** Keeps the page on show, read back by PageIndexRestorer when the file is opened again. */
    public void savePageIndex() {
        if (this.readerView == null || this.documentName == null) {
            return;
        }
        getPreferences(0).edit()
                .putInt(StringDecoder.decodeString("", "") + this.documentName, this.readerView.getDisplayedViewIndex())
                .apply();
    }

    @Override
    protected void onPause() {
        super.onPause();
        savePageIndex();
    }

    @Override
    protected void onDestroy() {
        this.destroyed = true;
        if (this.passwordDialog != null && this.passwordDialog.isShowing()) {
            this.passwordDialog.dismiss();
        }
        if (this.pdfCore != null) {
            this.pdfCore.onDestroy();
        }
        super.onDestroy();
    }
}
