/*
 * Builds the save-format card with a callback that records the format it receives. The test picks
 * the mobile-note card and exports, then checks the callback value, the value read back through
 * AppPrefs and that the card has closed.
 */
package app.dialog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs;

/** The note's save-format sheet: the picked card is exported, kept as the next default, and the sheet closes. */
@RunWith(RobolectricTestRunner.class)
public class FormatSelectionCardTest {

    @Test
    public void exportHandsOnThePickedFormatAndKeepsIt() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AtomicInteger picked = new AtomicInteger();
        // Returns Unit.INSTANCE because the callback is a Kotlin function type.
        FormatSelectionCard card = new FormatSelectionCard(activity, format -> {
            picked.set(format);
            return Unit.INSTANCE;
        });
        card.show();
        ShadowLooper.idleMainLooper();
        assertEquals(1, card.getSelectedFormat()); // A4 when nothing was kept

        card.findViewById(R.id.card_mobile_note).performClick();
        card.findViewById(R.id.btn_export).performClick();
        // The export result is checked only after the looper runs, so work the export posted there
        // has finished.
        ShadowLooper.idleMainLooper();

        // The callback must receive 2, and the AppPrefs read below must also return 2.
        assertEquals(2, picked.get());
        assertEquals(2, AppPrefs.c().d());
        assertFalse(card.isShowing());
    }
}
