package app.split2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.filewatch.FileScanner;
import app.model2.LayoutConfig;
import app.pdffiles.FileItem;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private static FileItem fileOnStorage(String fileName, long modified) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), fileName);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        file.setLastModified(modified);
        FileItem item = new FileItem();
        item.path = file.getAbsolutePath();
        item.name = fileName.substring(0, fileName.lastIndexOf('.'));
        item.lastModified = modified;
        item.size = file.length();
        return item;
    }

    private static List<String> shownNames(HomeFragment home) {
        List<String> names = new ArrayList<>();
        for (FileItem item : home.adapter.files) names.add(item.name);
        return names;
    }

    /** FileScanner's list becomes just these files, as read from the records database, then reported to the screens. */
    private static void report(PdfReaderHomeActivity activity, FileItem... files) {
        FileScanner.getInstance().allFiles.clear();
        FileScanner.getInstance().localFiles.clear();
        FileScanner.getInstance().addFiles(activity, new ArrayList<>(List.of(files)));
        FileScanner.getInstance().notifyChanged();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleUntilScanDone() throws InterruptedException {
        for (int i = 0; i < 1000 && FileScanner.getInstance().running.get(); i++) Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** All-files access granted, as the home's scan asks for it. */
    private static void allowAllFilesAccess() {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, context.getApplicationInfo().uid, context.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    @Test
    public void homeListShowsTheScannersFilesAndSortsByNameOrDate() throws Exception {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        for (int uid : new int[]{context.getApplicationInfo().uid, android.os.Binder.getCallingUid(), android.os.Process.myUid()}) {
            shadowOf(context.getPackageManager()).setPackagesForUid(uid, context.getPackageName());
        }
        allowAllFilesAccess();
        PdfReaderHomeActivity activity = Robolectric.buildActivity(PdfReaderHomeActivity.class).setup().get();
        idleUntilScanDone();
        HomeFragment home = (HomeFragment) activity.pagerAdapter.pages.get(0);

        // The files as FileScanner lists them once read from the records database, then reported
        // (the scanner is app-wide: files that earlier tests left in it go first).
        report(activity, fileOnStorage("alpha.pdf", 1_000_000_000L), fileOnStorage("beta.docx", 3_000_000_000L),
                fileOnStorage("gamma.pdf", 2_000_000_000L));
        assertEquals(List.of("beta", "gamma", "alpha"), shownNames(home)); // newest first by default

        LayoutConfig byName = new LayoutConfig();
        byName.columnCount = 1;
        activity.itemsViewModel.filter.setValue(byName);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("alpha", "beta", "gamma"), shownNames(home));

        // A file row's size label (item_size) is filled by PreviewTextLoader's TextLoadTask through
        // FileUtils.readText: the file's size, not its bytes.
        pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivityTest.layOut(home.recyclerView);
        for (int i = 0; i < 1000 && ((java.util.concurrent.ThreadPoolExecutor) app.support.PreviewTextLoader.executorPrimary.getValue()).getActiveCount()
                + ((java.util.concurrent.ThreadPoolExecutor) app.support.PreviewTextLoader.executorPrimary.getValue()).getQueue().size() > 0; i++) Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.TextView size = home.recyclerView.getChildAt(0).findViewById(pdf.reader.pdfviewer.pdfeditor.R.id.item_size);
        assertEquals(android.text.format.Formatter.formatFileSize(context, 3), size.getText().toString());
    }

    /**
     * A home screen opened while the last one's scan still runs (back, then the app again): the scanner refuses a
     * second scan and never calls its callback, so the new screen may not set a loading state nothing clears.
     */
    @Test
    public void aHomeOpenedWhileAScanRunsDoesNotLoadForever() throws Exception {
        allowAllFilesAccess();
        pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivityTest.drainScannerPool();
        java.util.concurrent.CountDownLatch hold = new java.util.concurrent.CountDownLatch(1);
        FileScanner.getInstance().backgroundExecutor.execute(() -> {
            try { hold.await(); } catch (InterruptedException ignored) { }
        });
        Robolectric.buildActivity(PdfReaderHomeActivity.class).setup().pause().stop().destroy(); // its scan waits behind the hold
        FileScanner.getInstance().addFiles(org.robolectric.RuntimeEnvironment.getApplication(), List.of(fileOnStorage("known.pdf", 1_000_000_000L)));
        PdfReaderHomeActivity again = Robolectric.buildActivity(PdfReaderHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shownWhileScanning = shownNames((HomeFragment) again.pagerAdapter.pages.get(0)); // the scanner's files show at once
        hold.countDown();
        pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivityTest.drainScannerPool();
        idleUntilScanDone();

        HomeFragment home = (HomeFragment) again.pagerAdapter.pages.get(0);
        assertEquals(false, again.isLoading);
        assertEquals(android.view.View.GONE, home.progressView.getVisibility());
        org.junit.Assert.assertTrue(shownWhileScanning.contains("known"));
    }

    /**
     * On Android 11+ the list waits for all-files access (Environment.isExternalStorageManager), which a device lets the user
     * grant (the system's special app access) only to an app whose manifest asks for it.
     */
    @Test
    public void theManifestAsksForTheAllFilesAccessTheListWaitsFor() throws Exception {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        String[] asked = context.getPackageManager().getPackageInfo(context.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
        org.junit.Assert.assertTrue(java.util.Arrays.asList(asked).contains(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE));
    }

    /** Contrast (WCAG ratio) of a text's colour with the first solid colour behind it, up to the window's. */
    public static double contrastBehind(android.widget.TextView text) {
        int back = 0;
        for (android.view.View v = text; v != null && android.graphics.Color.alpha(back) == 0;
                v = v.getParent() instanceof android.view.View ? (android.view.View) v.getParent() : null) {
            if (v.getBackground() instanceof android.graphics.drawable.ColorDrawable) back = ((android.graphics.drawable.ColorDrawable) v.getBackground()).getColor();
        }
        double a = android.graphics.Color.luminance(text.getCurrentTextColor()), b = android.graphics.Color.luminance(back);
        return (Math.max(a, b) + 0.05) / (Math.min(a, b) + 0.05);
    }

    /** In the dark theme the home list's file names and the tools page's titles read light on the dark window. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "+night")
    public void nightModeHomeListAndToolsTextsStandOutFromTheWindow() throws Exception {
        allowAllFilesAccess();
        PdfReaderHomeActivity activity = Robolectric.buildActivity(PdfReaderHomeActivity.class).setup().visible().get();
        idleUntilScanDone();
        HomeFragment home = (HomeFragment) activity.pagerAdapter.pages.get(0);
        ArrayList<FileItem> found = new ArrayList<>();
        found.add(fileOnStorage("night.pdf", 1_000_000_000L));
        FileScanner.getInstance().addFiles(activity, found);
        FileScanner.getInstance().notifyChanged();
        shadowOf(Looper.getMainLooper()).idle();
        pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivityTest.layOut(home.recyclerView);
        android.widget.TextView name = home.recyclerView.getChildAt(0).findViewById(pdf.reader.pdfviewer.pdfeditor.R.id.item_name);
        org.junit.Assert.assertTrue(contrastBehind(name) >= 4.5);

        activity.tabLayout.getTabAt(3).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.recyclerview.widget.RecyclerView tools = activity.findViewById(pdf.reader.pdfviewer.pdfeditor.R.id.tools_recycle_view);
        pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivityTest.layOut(tools);
        android.widget.TextView title = tools.getChildAt(0).findViewById(pdf.reader.pdfviewer.pdfeditor.R.id.tools_title_tv);
        android.widget.TextView card = tools.getChildAt(1).findViewById(pdf.reader.pdfviewer.pdfeditor.R.id.tools_name_tv);
        org.junit.Assert.assertTrue(contrastBehind(title) >= 4.5 && contrastBehind(card) >= 4.5);
        pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivityTest.drainScannerPool();
    }

    /**
     * The home top bar's sort control makes the sort sheet on the home list's sort state; its OK with Name hands the
     * choice to the home, which lists the files again by name. The sheet's own views can't be tapped here: its
     * background parses a hidden shadow colour and throws while it is created (see the report), so its OK is run as
     * its click runs it, through the listener the home gave it.
     */
    @Test
    public void theHomeSortControlChangesTheListsOrder() throws Exception {
        allowAllFilesAccess();
        PdfReaderHomeActivity activity = Robolectric.buildActivity(PdfReaderHomeActivity.class).setup().get();
        idleUntilScanDone();
        HomeFragment home = (HomeFragment) activity.pagerAdapter.pages.get(0);
        report(activity, fileOnStorage("zeta.pdf", 3_000_000_000L), fileOnStorage("alpha.pdf", 1_000_000_000L),
                fileOnStorage("mu.pdf", 2_000_000_000L));
        assertEquals(List.of("zeta", "mu", "alpha"), shownNames(home)); // newest first

        activity.findViewById(pdf.reader.pdfviewer.pdfeditor.R.id.home_sort).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        app.dialog2.SortDialog sheet = activity.sortDialog;
        LayoutConfig before = new LayoutConfig();
        before.copyFrom(sheet.getSortState());
        sheet.getSortState().columnCount = 1; // the sheet's Name row
        try {
            sheet.getListener().onSortChanged(sheet.getSortState(), sheet.getPosition()); // its OK
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(List.of("alpha", "mu", "zeta"), shownNames(home));
        } finally {
            activity.itemsViewModel.filter.setValue(before); // the app-wide sort state back for the other tests
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * From the home with the scanner's files: a long press on a row enters selection mode (UiUpdateTask kind 1: the
     * selection bars over the normal bar, the tabs gone) and the bar counts the picked rows; a tapped row is counted too.
     * Merge, the home tab's own action, reads the picked PDFs (HomePdfScanTask) and hands them to the merge screen.
     */
    @Test
    public void aLongPressStartsSelectionCountsThePickedRowsAndMergesThem() throws Exception {
        allowAllFilesAccess();
        PdfReaderHomeActivity activity = Robolectric.buildActivity(PdfReaderHomeActivity.class).setup().get();
        idleUntilScanDone();
        HomeFragment home = (HomeFragment) activity.pagerAdapter.pages.get(0);
        File older = pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivityTest.makePdf("older.pdf", null, "one");
        File newer = pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivityTest.makePdf("newer.pdf", null, "two");
        report(activity, pdfItem(older, 1_000_000_000L), pdfItem(newer, 2_000_000_000L));
        pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivityTest.layOut(home.recyclerView);

        home.recyclerView.getChildAt(0).findViewById(pdf.reader.pdfviewer.pdfeditor.R.id.root).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.view.View.VISIBLE, activity.selectionTopBar.getVisibility());
        assertEquals(android.view.View.VISIBLE, activity.selectionBottomBar.getVisibility());
        assertEquals(android.view.View.GONE, activity.normalToolbar.getVisibility());
        assertEquals(android.view.View.GONE, activity.tabLayout.getVisibility());
        assertEquals("1 selected", activity.selectionCountText.getText().toString());
        home.recyclerView.getChildAt(1).findViewById(pdf.reader.pdfviewer.pdfeditor.R.id.root).performClick();
        assertEquals("2 selected", activity.selectionCountText.getText().toString());

        activity.findViewById(pdf.reader.pdfviewer.pdfeditor.R.id.home_selection_merge).performClick();
        android.content.Intent merge = null;
        for (int i = 0; i < 1000 && merge == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            merge = shadowOf(activity).getNextStartedActivity();
        }
        List<String> merged = new ArrayList<>();
        for (Object item : (ArrayList<?>) merge.getSerializableExtra(pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivity.EXTRA_ITEMS)) {
            merged.add(((pdf.merge.MergeItem) item).getFile().path);
        }
        assertEquals(List.of(newer.getPath(), older.getPath()), merged);
    }

    private static FileItem pdfItem(File file, long modified) {
        file.setLastModified(modified);
        FileItem item = new FileItem();
        item.path = file.getAbsolutePath();
        item.name = file.getName().substring(0, file.getName().length() - 4);
        item.lastModified = modified;
        item.size = file.length();
        return item;
    }
}
