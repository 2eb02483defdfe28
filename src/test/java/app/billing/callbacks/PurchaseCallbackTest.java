/*
 * Tests PurchaseCallback on SubscriptionActivity with empty test product and purchase lists.
 * onFailure with no network shows the network-error toast and no dialog, and onCancel sets the
 * BooleanRef the callback was given. The test then waits for the screen's plans and sync jobs to
 * finish.
 */
package app.billing.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import kotlin.jvm.internal.Ref;
import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.billing.ui.SubscriptionActivity;

@RunWith(RobolectricTestRunner.class)
public class PurchaseCallbackTest {

    /** A failed purchase's feedback: with no network (the connectivity service's name is hidden) a toast, not the fail dialog. */
    @Test
    public void failureWithoutNetworkShowsTheNetworkToastAndCancelSetsTheFlag() throws Exception {
        // Empty lists leave the billing test client with no products or purchases for the screen
        // to load.
        BillingClient.setTestProducts(Collections.emptyList());
        BillingClient.setTestPurchases(Collections.emptyList());
        SubscriptionActivity screen = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        Ref.BooleanRef cancelled = new Ref.BooleanRef();
        // The callback writes to this same BooleanRef, so the test reads the cancellation from it.
        PurchaseCallback callback = new PurchaseCallback(cancelled, screen);

        callback.onFailure();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.common_network_error), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        callback.onCancel();
        assertTrue(cancelled.element);
        // The screen's plans and sync jobs run in the background. The loop idles and sleeps until
        // both have completed, for at most 2000 rounds of 10 ms, about 20 seconds, before the test
        // ends.
        for (int i = 0; i < 2000 && !(screen.getPlansJob().isCompleted() && screen.getSyncJob().isCompleted()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
