package pdf.reader.pdfviewer.pdfeditor.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.pdffiles.FileItem;
import app.recycle.RecycleTask;
import app.support.RecycleBinLinkSpan;
import fileops.delete.RecycleBinItem;
import pdf.reader.pdfviewer.pdfeditor.R;

@RunWith(RobolectricTestRunner.class)
public class RecycleBinChooseActivityTest {
    private static FileItem binRow(String name, int daysInBin) {
        RecycleBinItem row = new RecycleBinItem();
        row.displayName = name;
        row.createdTime = System.currentTimeMillis() - daysInBin * 86_400_000L;
        return new FileItem(row);
    }

    private static void layOut(View list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** A fresh RecycleTask, as in a new process: another test's bin job may still count as running. */
    @Before
    public void freshRecycleTask() throws Exception {
        java.lang.reflect.Field instance = RecycleTask.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The bin screen as the home's bin link opens it, showing the rows "old" (28 days in the bin) and "new". */
    private static RecycleBinChooseActivity openBin() throws Exception {
        PdfReaderHomeActivity home = Robolectric.buildActivity(PdfReaderHomeActivity.class).setup().get();
        new RecycleBinLinkSpan(home).onClick(new TextView(home));
        org.robolectric.android.controller.ActivityController<RecycleBinChooseActivity> screen = Robolectric.buildActivity(
                RecycleBinChooseActivity.class, shadowOf(home).getNextStartedActivity());
        RecycleBinChooseActivity bin = screen.get();
        int[] posted = {0};
        bin.viewModel().observeForever(rows -> posted[0]++);
        screen.setup();
        // the bin's own read (on the IO pool; its hidden query fails and lists nothing) has posted before the rows below
        pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivityTest.await(() -> posted[0] > 1);
        // the rows as FolderCountUpdater posts them once the bin is read
        bin.viewModel().setValue(Arrays.asList(binRow("old", 28), binRow("new", 0)));
        layOut(bin.findViewById(R.id.recycle_bin_list));
        return bin;
    }

    @Test
    public void binRowsShowDaysLeftAndALongPressStartsSelection() throws Exception {
        RecycleBinChooseActivity bin = openBin();
        RecyclerView list = bin.findViewById(R.id.recycle_bin_list);
        assertEquals(2, list.getChildCount());
        View first = list.getChildAt(0);
        assertEquals("old", ((TextView) first.findViewById(R.id.item_name)).getText().toString());
        assertEquals("2 days left", ((TextView) first.findViewById(R.id.item_last_delete_days)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.item_pdf_ck).getVisibility());

        first.findViewById(R.id.root).performLongClick();
        layOut(list);
        assertEquals(0, bin.getAdapter().mode);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.item_pdf_ck).getVisibility());

        list.getChildAt(1).findViewById(R.id.root).performClick();
        assertEquals(2, bin.getAdapter().selectedFiles.size());
    }

    /**
     * The bin's joined controls by their clicks: sort (ViewActionListener kind 1: its toast, the bin's rows in date order),
     * search (ViewActionHandler kind 1: the search screen); a long press shows the selection's controls (ActivityActionHandler
     * kind 3), select all picks every row (DispatchFunction kind 0), delete asks first (ClickActionHandler kind 1), back
     * closes the screen (ClickDispatcher2 kind 1).
     */
    @Test
    public void theBinsControlsRunTheirSteps() throws Exception {
        RecycleBinChooseActivity bin = openBin();
        RecyclerView list = bin.findViewById(R.id.recycle_bin_list);
        bin.findViewById(R.id.recycle_bin_sort).performClick();
        assertEquals("Oldest first", ((TextView) org.robolectric.shadows.ShadowToast.getLatestToast().getView().findViewById(R.id.tv)).getText().toString());
        assertEquals(Arrays.asList("old", "new"), Arrays.asList(bin.adapter.getItems().get(0).recycleItem.displayName, bin.adapter.getItems().get(1).recycleItem.displayName));
        bin.findViewById(R.id.recycle_bin_search).performClick();
        assertEquals(PdfAndFolderSearchActivity.class.getName(), shadowOf(bin).getNextStartedActivity().getComponent().getClassName());

        layOut(list);
        list.getChildAt(0).findViewById(R.id.root).performLongClick();
        assertEquals(View.GONE, bin.findViewById(R.id.recycle_bin_browse).getVisibility());
        assertEquals(View.VISIBLE, bin.findViewById(R.id.recycle_bin_delete).getVisibility());
        bin.findViewById(R.id.recycle_bin_select_all).performClick();
        assertEquals(2, bin.adapter.selectedFiles.size());
        bin.findViewById(R.id.recycle_bin_delete).performClick();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof app.dialog2.DeleteDialog);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        bin.findViewById(R.id.recycle_bin_back).performClick();
        assertTrue(bin.isFinishing());
    }
}
