package pdf.reader.pdfviewer.pdfeditor.ui.act;

import static org.junit.Assert.assertEquals;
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

    @Test
    public void binRowsShowDaysLeftAndALongPressStartsSelection() throws Exception {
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
        RecyclerView list = bin.findViewById(R.id.recycle_bin_list);

        // the rows as FolderCountUpdater posts them once the bin is read
        bin.viewModel().setValue(Arrays.asList(binRow("old", 28), binRow("new", 0)));
        layOut(list);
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
}
