package pdf.reader.pdfviewer.pdfeditor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppPrefsTest {
    @Test
    public void staticAndInstanceFormsShareOneFile() {
        Context context = RuntimeEnvironment.getApplication();
        AppPrefs.getInstance().putBoolean(AppPrefs.KEY_OCR_NEW, true);
        assertTrue(AppPrefs.getBoolean(context, AppPrefs.KEY_OCR_NEW, false));
        assertFalse(AppPrefs.getBoolean(context, AppPrefs.KEY_SCAN_NEW, false));

        // The static int forms take the value before the key.
        AppPrefs.putInt(context, 2, AppPrefs.KEY_MODE);
        assertEquals(2, AppPrefs.getInstance().getMode());
        assertEquals(2, AppPrefs.getInt(context, 0, AppPrefs.KEY_MODE));
    }

    @Test
    public void purchaseStaysUnpaidUntilBillingSetsIt() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(AppPrefs.isPremium(context));
        assertFalse(AppPrefs.getInstance().hasPurchase());
    }
}
