package app.split2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.cache.ConfigKeys;
import app.cache.ListMode;
import app.cache.MultiTypeItem;
import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.scan.ui.CameraActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PDFChooseActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.RecycleBinChooseActivity;

@RunWith(RobolectricTestRunner.class)
public class ToolsFragmentTest {

    /** The cards take one tap a second (FeatureGate): an earlier test's tap, on its own clock, is set back. */
    @org.junit.Before
    public void passClickGate() throws Exception {
        java.lang.reflect.Field last = app.gate.FeatureGate.class.getDeclaredField("lastPassTime");
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE / 2);
    }

    /** Taps the card of the given tool on the home screen's tools tab; returns the screen it started. */
    private static Intent tapTool(PdfReaderHomeActivity home, ConfigKeys tool) {
        ToolsFragment tools = (ToolsFragment) home.pagerAdapter.pages.get(home.viewPager.getCurrentItem());
        int position = -1;
        for (int i = 0; i < tools.getToolItems().size(); i++) {
            MultiTypeItem item = tools.getToolItems().get(i);
            if (item.data == tool) position = i;
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the double-tap guard
        RecyclerView grid = home.findViewById(R.id.tools_recycle_view);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 8000); // tall enough to hold every card
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /** The home screen as the splash opens it, then the tab bar's tools tab tapped. */
    private static PdfReaderHomeActivity homeOnToolsTab() {
        PdfReaderHomeActivity home = Robolectric.buildActivity(PdfReaderHomeActivity.class).setup().get();
        assertEquals(0, home.viewPager.getCurrentItem()); // the home list first
        home.mergeToolDot = true; // a tool new to the user: its dot goes once the tools are seen
        home.tabLayout.getTabAt(3).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, home.viewPager.getCurrentItem());
        assertFalse(home.mergeToolDot || home.refreshToolsTabDot());
        assertEquals(Integer.valueOf(3), home.itemsViewModel.filterMode.getValue()); // HomePagerListener told the pages
        TextView tools = home.tabLayout.getTabAt(3).getCustomView().findViewById(R.id.tv_tab_text);
        TextView list = home.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tv_tab_text);
        assertNotEquals(list.getTypeface(), tools.getTypeface()); // the selected tab in its own face
        return home;
    }

    @Test
    public void toolCardsOnHomeToolsTabOpenTheirScreens() {
        PdfReaderHomeActivity home = homeOnToolsTab();

        Intent scan = tapTool(home, ConfigKeys.SCAN);
        assertEquals(CameraActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("DOCUMENT", scan.getStringExtra(CameraActivity.EXTRA_FROM_TYPE));

        Intent organize = tapTool(home, ConfigKeys.ORGANIZE_PAGES); // a tool that works on a picked file
        assertEquals(PDFChooseActivity.class.getName(), organize.getComponent().getClassName());
        assertEquals(ListMode.ORGANIZE_PAGES, Robolectric.buildActivity(PDFChooseActivity.class, organize).setup().get().listMode);

        Intent bin = tapTool(home, ConfigKeys.RECYCLE_BIN);
        assertEquals(RecycleBinChooseActivity.class.getName(), bin.getComponent().getClassName());
    }

    /**
     * The folders and extract-images cards send their request codes (266, 262) to the home screen, which opens the
     * folder screen on the storage root and the picker in PDF mode; a PDF picked there opens as page images.
     */
    @Test
    public void foldersAndExtractImagesCardsOpenTheirScreens() throws Exception {
        PdfReaderHomeActivity home = homeOnToolsTab();

        Intent folders = tapTool(home, ConfigKeys.FOLDERS);
        assertEquals(pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity.class.getName(), folders.getComponent().getClassName());
        assertEquals(android.os.Environment.getExternalStorageDirectory().getPath(),
                folders.getStringExtra(pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity.EXTRA_FOLDER_PATH));

        Intent extract = tapTool(home, ConfigKeys.EXTRACT_IMAGES);
        assertEquals(PDFChooseActivity.class.getName(), extract.getComponent().getClassName());
        PDFChooseActivity chooser = Robolectric.buildActivity(PDFChooseActivity.class, extract).setup().get();
        assertEquals(ListMode.PDF, chooser.listMode);
        java.io.File pdf = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "pages.pdf");
        pdf.getParentFile().mkdirs();
        java.nio.file.Files.write(pdf.toPath(), new byte[]{'%', 'P', 'D', 'F'});
        app.pdffiles.FileItem item = new app.pdffiles.FileItem();
        item.path = pdf.getPath();
        item.name = "pages";
        chooser.onFileOpened(pdf.getPath(), item);
        assertEquals(pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Pdf2ImagePicPreviewActivity.class.getName(),
                shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
    }

    /** The PDF to Word card runs the conversion's check (Pdf2WordHelper.convertWithCheck), which marks it started. */
    @Test
    public void pdfToWordCardStartsTheConversion() {
        PdfReaderHomeActivity home = homeOnToolsTab();
        app.ui.tasks.Pdf2WordHelper.INSTANCE.setStarted(false);
        tapTool(home, ConfigKeys.PDF_TO_WORD);
        org.junit.Assert.assertTrue(app.ui.tasks.Pdf2WordHelper.INSTANCE.getStarted());
    }

    /** The converter runtime's state reaches the tools page (LiveDataObserver kind 1 -> DeferredTaskRunner): loading, then failed. */
    @Test
    public void converterStateShowsOnToolsPage() {
        PdfReaderHomeActivity home = homeOnToolsTab();
        ToolsFragment tools = (ToolsFragment) home.pagerAdapter.pages.get(home.viewPager.getCurrentItem());
        app.runtime.CoreRuntime.state.setValue(app.runtime.CoreRuntime.STATE_LOADING);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, tools.adapter.state);
        app.runtime.CoreRuntime.state.setValue(app.runtime.CoreRuntime.STATE_FAILED);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, tools.adapter.state);
        app.runtime.CoreRuntime.state.setValue(app.runtime.CoreRuntime.idle);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, tools.adapter.state);
    }
}
