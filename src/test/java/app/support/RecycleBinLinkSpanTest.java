package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.RecycleBinChooseActivity;

@RunWith(RobolectricTestRunner.class)
public class RecycleBinLinkSpanTest {
    @Test
    public void linkFromHomeOpensRecycleBinScreen() {
        PdfReaderHomeActivity home = Robolectric.buildActivity(PdfReaderHomeActivity.class).setup().get();
        TextView widget = new TextView(home);

        new RecycleBinLinkSpan(home).onClick(widget);

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(RecycleBinChooseActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.hasExtra(RecycleBinChooseActivity.EXTRA_SOURCE));
        RecycleBinChooseActivity bin = Robolectric.buildActivity(RecycleBinChooseActivity.class, next).setup().get();
        assertTrue(bin.isAlive());
    }
}
