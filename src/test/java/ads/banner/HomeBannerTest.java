package ads.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeBannerTest {

    /** The home screen's banner observer asks AdManager for a banner on resume; the stand-in answers no fill. */
    @Test
    public void homeScreenAsksForItsBannerAndNoFillLeavesTheContainerEmpty() {
        AdManager.instance = null;
        PdfReaderHomeActivity home = Robolectric.buildActivity(PdfReaderHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AdManager manager = AdManager.getInstance();
        assertNotNull(manager.listener); // set by the observer's loadAd
        assertTrue(manager.loaded);      // asked and answered: no fill
        ViewGroup container = home.findViewById(R.id.home_ad_container);
        assertEquals(0, container.getChildCount());
    }
}
