package pdf.reader.pdfviewer.pdfeditor.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Filter;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import app.filewatch.FileScanner;
import app.pdffiles.FileItem;
import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivityTest;

@RunWith(RobolectricTestRunner.class)
public class PdfSearchActivityTest {

    private static FileItem fileOnStorage(String fileName) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), fileName);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        FileItem item = new FileItem();
        item.path = file.getAbsolutePath();
        item.name = fileName.substring(0, fileName.lastIndexOf('.'));
        item.size = file.length();
        return item;
    }

    private static List<String> shownNames(PdfSearchActivity activity) throws Exception {
        // The name filter works on its own thread and posts its result to the main thread.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        List<String> names = new ArrayList<>();
        for (FileItem item : activity.adapter.getResults()) names.add(item.name);
        return names;
    }

    private static PdfSearchActivity searchScreenOverTheScannersFiles() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).setPackagesForUid(context.getApplicationInfo().uid, context.getPackageName());
        shadowOf((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, context.getApplicationInfo().uid, context.getPackageName(), AppOpsManager.MODE_ALLOWED);
        ArrayList<FileItem> found = new ArrayList<>();
        found.add(fileOnStorage("alpha.pdf"));
        found.add(fileOnStorage("Xylophone notes.pdf"));
        found.add(fileOnStorage("beta.docx"));
        FileScanner.getInstance().addFiles(context, found);
        // The file picker's search button opens the search screen.
        PDFChooseActivity picker = Robolectric.buildActivity(PDFChooseActivity.class).setup().get();
        picker.findViewById(R.id.choose_search_btn).performClick();
        Intent opened = shadowOf(picker).getNextStartedActivity();
        assertEquals(PdfSearchActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<PdfSearchActivity> controller = Robolectric.buildActivity(PdfSearchActivity.class, opened).setup();
        return controller.get();
    }

    /** Typing part of a name lists the one matching file, in any case. */
    @Test
    public void typingANameListsTheMatchingFile() throws Exception {
        PdfSearchActivity activity = searchScreenOverTheScannersFiles();
        EditText search = activity.findViewById(R.id.search_et);

        search.setText("xYLo");

        assertEquals(List.of("Xylophone notes"), shownNames(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.search_no_content).getVisibility());
        // The count of the matches says what it counts, as the all-files search's does.
        assertEquals("1 item", ((android.widget.TextView) activity.findViewById(R.id.tv_x_items)).getText().toString());

        // Tapping the result opens it in the viewer (the click gate lets one tap a second through).
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
        RecyclerView list = activity.findViewById(R.id.search_result_rv);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // the password check of a tapped result runs on the worker, then posts its step to the main thread
        pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivityTest.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(PDFPreviewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(activity.adapter.getResults().get(0).path, viewer.getStringExtra(PDFPreviewActivity.EXTRA_PATH));
    }

    /** The device's Filter: it filters on its own thread and answers later on the main thread (Robolectric's answers at once). */
    @Implements(Filter.class)
    public static class ThreadedFilter {
        @RealObject Filter realObject;

        @Implementation
        protected void filter(CharSequence constraint, Filter.FilterListener listener) throws Exception {
            Class<?> resultsType = Class.forName("android.widget.Filter$FilterResults");
            Thread worker = new Thread(() -> {
                Object results = ReflectionHelpers.callInstanceMethod(realObject, "performFiltering", ClassParameter.from(CharSequence.class, constraint));
                new Handler(Looper.getMainLooper()).post(() -> ReflectionHelpers.callInstanceMethod(realObject, "publishResults",
                        ClassParameter.from(CharSequence.class, constraint), ClassParameter.from(resultsType, results)));
            });
            worker.start();
            worker.join();
        }
    }

    /** Text typed over before the name filter answered: the late answer is dropped, so a cleared box shows no list. */
    @Test
    @Config(shadows = ThreadedFilter.class)
    public void aLateAnswerForTextTypedOverIsDropped() throws Exception {
        PdfSearchActivity activity = searchScreenOverTheScannersFiles();
        EditText search = activity.findViewById(R.id.search_et);

        search.setText("alpha");
        search.setText("");

        assertEquals(List.of(), shownNames(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.search_no_content).getVisibility());
    }

    /** A locked result asks its password on the search screen (SearchResultHandler), then opens in the viewer with it. */
    @Test
    public void aLockedResultOpensWithItsPassword() throws Exception {
        File locked = new File(Environment.getExternalStorageDirectory(), "secret.pdf");
        Files.move(PDFPreviewActivityTest.makePdf("secret.pdf", "pw", "Hidden").toPath(), locked.toPath(), StandardCopyOption.REPLACE_EXISTING);
        FileItem item = new FileItem();
        item.path = locked.getAbsolutePath();
        item.name = "secret";
        item.size = locked.length();
        FileScanner.getInstance().addFiles(RuntimeEnvironment.getApplication(), new ArrayList<>(List.of(item)));
        PdfSearchActivity activity = searchScreenOverTheScannersFiles();
        ((EditText) activity.findViewById(R.id.search_et)).setText("secret");
        assertEquals(List.of("secret"), shownNames(activity));
        // (further on than the other tap's clock, which the click gate keeps)
        ShadowSystemClock.advanceBy(Duration.ofMinutes(20));
        RecyclerView list = activity.findViewById(R.id.search_result_rv);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivityTest.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(prompt).getView()).setText("pw");
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(PDFPreviewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(locked.getAbsolutePath(), viewer.getStringExtra(PDFPreviewActivity.EXTRA_PATH));
        assertEquals("pw", viewer.getStringExtra(PDFPreviewActivity.EXTRA_PASSWORD));
    }

    /** No match shows the empty state; clearing the text clears the list; a searched name goes to the history. */
    @Test
    public void noMatchShowsTheEmptyStateAndSearchesAreKeptInHistory() throws Exception {
        PdfSearchActivity activity = searchScreenOverTheScannersFiles();
        EditText search = activity.findViewById(R.id.search_et);

        search.setText("zeta");
        assertEquals(List.of(), shownNames(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_no_content).getVisibility());

        search.setText("");
        assertEquals(List.of(), shownNames(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.search_no_content).getVisibility());

        search.setText("alpha");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        search.setText("beta");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(List.of("beta", "alpha"), activity.viewModel.historyList.getValue());
        assertTrue(activity.viewModel.getHistorySize() == 2);
    }

    /**
     * A search's history goes under a hidden key, which keeps nothing: kept, it landed as text on the
     * key the home screen reads its flags from as booleans, and every later home start threw.
     */
    @Test
    public void theHomeScreenOpensAfterASearch() throws Exception {
        PdfSearchActivity activity = searchScreenOverTheScannersFiles();
        EditText search = activity.findViewById(R.id.search_et);
        search.setText("alpha");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        PdfReaderHomeActivity home = Robolectric.buildActivity(PdfReaderHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MergePdfActivityTest.drainScannerPool();
        assertFalse(home.isFinishing());
    }

    /**
     * An office result's more control (SearchOpenClickListener on a SearchResultAdapter row) opens the
     * file more menu with SearchActionHandler; its Move item opens the folder screen on the file.
     */
    @Test
    public void anOfficeResultsMoreMenuMovesItThroughTheFolderScreen() throws Exception {
        PdfSearchActivity activity = searchScreenOverTheScannersFiles();
        ((EditText) activity.findViewById(R.id.search_et)).setText("beta");
        assertEquals("beta", shownNames(activity).get(0)); // (the scanner keeps the files that earlier tests added)
        ShadowSystemClock.advanceBy(Duration.ofMinutes(30));
        RecyclerView list = activity.findViewById(R.id.search_result_rv);
        MergePdfActivityTest.layOut(list);

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_pdf_more).performClick();
        assertTrue(activity.fileMoreMenu.isShowing());
        assertTrue(activity.fileMoreMenu.getCallback() instanceof SearchActionHandler);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        activity.fileMoreMenu.getBinding().showWpsMenuMove.performClick();

        Intent folder = shadowOf(activity).getNextStartedActivity();
        assertEquals(pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity.class.getName(), folder.getComponent().getClassName());
        assertEquals(activity.adapter.getResults().get(0).path, folder.getStringExtra(pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity.EXTRA_FOLDER_PATH));
    }
}
