package pdf.reader.pdfviewer.pdfeditor.pdfview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ads.banner.HomeBannerAd;

@RunWith(RobolectricTestRunner.class)
public class PDFPreviewBannerTest {

    /** The PDF viewer hands its banner place to HomeBannerAd's observer, which asks on resume; the stand-in answers no fill, so PageManagerHandler never shows the place. */
    @Test
    public void viewerAsksForItsBannerAndNoFillKeepsItHidden() throws Exception {
        HomeBannerAd.instance = null;
        PDFPreviewActivity viewer = PDFPreviewActivityTest.open(PDFPreviewActivityTest.makePdf("banner.pdf", null, "one")).get();
        shadowOf(Looper.getMainLooper()).idle();
        HomeBannerAd banner = HomeBannerAd.getInstance();
        assertNotNull(banner.listener); // set by the observer's loadAd
        assertTrue(banner.loaded);      // asked and answered: no fill
        assertEquals(0, ((ViewGroup) viewer.adContainer).getChildCount());
        assertEquals(View.GONE, viewer.adContainer.getVisibility());
    }
}
