/*
 * Tests the subscription screen under Robolectric against a billing client whose products and
 * purchases each test sets through static test hooks. Each test opens the screen from the home
 * activity and waits for the screen's plans job and sync job. It then taps plan rows, Subscribe or
 * Restore, or feeds a purchase update, and checks the rows, status text, toasts, whether the
 * screen finishes, and the paid flags in AppPrefs and BillingConfig. Store answers arrive from
 * another thread, so the waits poll the main looper until a condition holds.
 */
package pdf.reader.pdfviewer.pdfeditor.billing.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.billing.config.BillingConfig;
import billing.BillingResultListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionActivityTest {

    /**
     * Builds an offer with one yearly USD pricing phase; the offer token joins base plan and offer
     * id with a dash, e.g. "p1y-3d-free-trial", or "p1m-null" when the offer id is null.
     */
    private static ProductDetails.SubscriptionOfferDetails offer(String basePlan, String offerId, String price, long micros) {
        return new ProductDetails.SubscriptionOfferDetails(basePlan, offerId, basePlan + "-" + offerId,
                Collections.emptyList(), new ProductDetails.PricingPhases(Collections.singletonList(
                new ProductDetails.PricingPhase(price, micros, "USD", "P1Y", 0))));
    }

    /**
     * Builds a purchase from JSON with a single product id, a fixed token and the given
     * purchaseState; these tests use state 0 for a completed purchase and 4 for a pending one.
     */
    private static Purchase purchase(String productId, int state) throws Exception {
        return new Purchase("{\"productIds\":[\"" + productId + "\"],\"purchaseToken\":\"token-1\",\"purchaseState\":"
                + state + "}", "");
    }

    @Before
    public void storeOffersTheProPlans() {
        // One product with a monthly offer at 4,990,000 micros ($4.99) and two yearly offers, the
        // second carrying the trial id; the listing test expects two rows, so both yearly offers
        // show as one row, the trial one.
        BillingClient.setTestProducts(Collections.singletonList(new ProductDetails("pdf_reader_pro",
                BillingClient.ProductType.SUBS, "Pro", Arrays.asList(
                offer("p1m", null, "$4.99", 4_990_000L),
                offer("p1y", null, "$29.99", 29_990_000L),
                offer("p1y", "3d-free-trial", "$29.99", 29_990_000L)))));
        // No purchases by default, so a test starts unsubscribed unless it installs purchases
        // before opening the screen.
        BillingClient.setTestPurchases(Collections.emptyList());
    }

    /** The paid state outlives a screen (BillingConfig): a test that ends paid leaves the next test unpaid. */
    @After
    public void endUnpaid() {
        BillingConfig.INSTANCE.setReady(false);
    }

    /** The repository's store calls run on the IO pool and answer through the main looper. */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 2000 rounds of 10 ms, about 20 seconds, then it returns without failing; the
        // caller's assertions report a condition that never came true.
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            // Running queued main-looper tasks each round delivers results posted from the worker
            // thread.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A last idle runs tasks posted just as the condition turned true, such as view updates
        // queued after a job completed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void settle(SubscriptionActivity screen) throws InterruptedException {
        // Rows and status are read only after both the plans load and the purchase sync have
        // finished.
        idleUntil(() -> screen.getPlansJob().isCompleted() && screen.getSyncJob().isCompleted());
    }

    private SubscriptionActivity openFromHome() throws InterruptedException {
        // Going through the home activity and the start helper checks the intent the helper
        // builds; that captured intent, with its "home" source, then builds the screen.
        PdfReaderHomeActivity home = Robolectric.buildActivity(PdfReaderHomeActivity.class).setup().get();
        SubscriptionActivity.start(home, "home");
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SubscriptionActivity.class.getName(), intent.getComponent().getClassName());
        SubscriptionActivity screen = Robolectric.buildActivity(SubscriptionActivity.class, intent).setup().get();
        settle(screen);
        ShadowToast.reset(); // the home's own start-up toasts
        return screen;
    }

    @Test
    public void listsTheStorePlansAndBuyingLeavesTheUserUnpaid() throws Exception {
        SubscriptionActivity screen = openFromHome();
        assertEquals("home", screen.getSource());

        // the month row and the year row, the year's trial when the store offers it (picked at first)
        LinearLayout plans = screen.findViewById(R.id.plan_list);
        // Three offers give only two rows: the month and a single year row.
        assertEquals(2, plans.getChildCount());
        assertEquals("Monthly: $4.99", ((TextView) plans.getChildAt(0)).getText().toString());
        assertEquals("Yearly, 3 days free, then $29.99", ((TextView) plans.getChildAt(1)).getText().toString());
        assertTrue(plans.getChildAt(1).isSelected());
        assertEquals(billing.PeriodType.YEAR_TRIAL_3D, screen.getSelectedPlan().getPeriod());

        // Subscribe with the trial preselected; the flow ends without a purchase, so the failure
        // toast is what the wait polls for.
        screen.findViewById(R.id.subscribe_btn).performClick();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertFalse(AppPrefs.isPremium(screen));
        assertFalse(BillingConfig.INSTANCE.hasEntitlement());
        assertEquals("The purchase was not completed", ShadowToast.getTextOfLatestToast());
        assertEquals("Not subscribed", ((TextView) screen.findViewById(R.id.sub_status)).getText().toString());
        assertFalse(screen.isFinishing()); // no success step: the stand-in's flow did not go through
    }

    /**
     * Reads the colour of the background's current state drawable, so rows are compared by how
     * they look rather than by their selected flag; the cast expects that drawable to be a
     * ColorDrawable.
     */
    private static int shade(View row) {
        return ((ColorDrawable) row.getBackground().getCurrent()).getColor();
    }

    /**
     * A tap on the month row picks the month (ActionClickListener kind 8), which then looks picked, the year
     * not; the year row's tap (PdfActionClickListener kind 14) picks the year again. Subscribe on the month
     * leaves the user unpaid.
     */
    @Test
    public void tappingTheMonthRowPicksTheMonthAndBuyingItLeavesTheUserUnpaid() throws Exception {
        SubscriptionActivity screen = openFromHome();
        LinearLayout plans = screen.findViewById(R.id.plan_list);
        int yearShade = shade(plans.getChildAt(1));
        // The unpicked month row starts in a different shade from the picked year row; after the
        // tap the two shades swap.
        assertNotEquals(shade(plans.getChildAt(0)), yearShade);
        plans.getChildAt(0).performClick();
        assertEquals(billing.PeriodType.MONTH, screen.getSelectedPlan().getPeriod());
        assertEquals(yearShade, shade(plans.getChildAt(0)));
        assertNotEquals(yearShade, shade(plans.getChildAt(1)));

        screen.findViewById(R.id.subscribe_btn).performClick();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The purchase was not completed", ShadowToast.getTextOfLatestToast());
        assertFalse(BillingConfig.INSTANCE.hasEntitlement());
        assertFalse(AppPrefs.isPremium(screen));

        // Tapping the year row picks the trial offer again, not the plain yearly one.
        plans.getChildAt(1).performClick();
        assertEquals(billing.PeriodType.YEAR_TRIAL_3D, screen.getSelectedPlan().getPeriod());
        assertTrue(plans.getChildAt(1).isSelected());
        assertFalse(plans.getChildAt(0).isSelected());
    }

    @Test
    public void aPurchaseTheStoreReportsTurnsProOn() throws Exception {
        // Installed before opening, so the sync run at start-up already finds the purchase.
        BillingClient.setTestPurchases(Collections.singletonList(purchase("pdf_reader_pro", 0)));
        SubscriptionActivity screen = openFromHome();
        assertTrue(AppPrefs.isPremium(screen));
        assertTrue(BillingConfig.INSTANCE.hasEntitlement());
        assertEquals("Pro is active", ((TextView) screen.findViewById(R.id.sub_status)).getText().toString());

        // the store now holds only another app's subscription: it does not count
        BillingClient.setTestPurchases(Collections.singletonList(purchase("other_app_pro", 0)));
        // Re-running the check against the new purchase list clears both paid flags; settle waits
        // for the jobs it starts.
        screen.checkSubscription();
        settle(screen);
        assertFalse(AppPrefs.isPremium(screen));
        assertFalse(BillingConfig.INSTANCE.hasEntitlement());
    }

    @Test
    public void aPendingPurchaseIsCheckedWithTheStoreNotReportedAsFailed() throws Exception {
        SubscriptionActivity screen = openFromHome();
        // The current sync job is kept so the wait can tell when the update has started a new one.
        kotlinx.coroutines.Job opened = screen.getSyncJob();
        // the store approves the purchase it first reported as pending (purchaseState 4)
        BillingClient.setTestPurchases(Collections.singletonList(purchase("pdf_reader_pro", 0)));
        // The update reports the purchase as pending, but the store query now returns it
        // completed; the screen is expected to query the store again rather than show a failure.
        new BillingResultListener().onPurchasesUpdated(Collections.singletonList(purchase("pdf_reader_pro", 4)));
        // Waits until a new sync job has replaced the first one and has finished.
        idleUntil(() -> screen.getSyncJob() != opened && screen.getSyncJob().isCompleted());

        assertTrue(AppPrefs.isPremium(screen));
        assertEquals("Pro is active", ((TextView) screen.findViewById(R.id.sub_status)).getText().toString());
        // not reported as failed: the purchase's success step (billingExceptionCheck) says so and closes the screen a second later
        assertEquals("Pro is active", ShadowToast.getTextOfLatestToast());
        // Advancing the looper clock by one second runs the delayed close.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(screen.isFinishing());
    }

    /** Restore (restorePurchased) finds the subscription the store holds: the screen says so and closes (RestoreSubscribeCoroutine). */
    @Test
    public void restoreFindsTheHeldSubscriptionSaysSoAndCloses() throws Exception {
        SubscriptionActivity screen = openFromHome();
        // Set after opening, so the start-up sync saw no purchase and only Restore can find it.
        BillingClient.setTestPurchases(Collections.singletonList(purchase("pdf_reader_pro", 0)));
        screen.findViewById(R.id.restore_btn).performClick();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Your subscription is restored", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(screen.isFinishing());
    }

    /** A failed purchase asks the store again; a subscription the store holds (bought elsewhere) then shows and is kept. */
    @Test
    public void aFailedPurchaseWhoseRecheckFindsTheSubscriptionShowsPro() throws Exception {
        SubscriptionActivity screen = openFromHome();
        // The store holds the subscription before Subscribe is tapped, so the query that follows
        // the failed flow finds it.
        BillingClient.setTestPurchases(Collections.singletonList(purchase("pdf_reader_pro", 0)));
        screen.findViewById(R.id.subscribe_btn).performClick(); // the stand-in's flow fails
        TextView status = screen.findViewById(R.id.sub_status);
        // Both flags are awaited because they are set after the failure toast has already
        // appeared.
        idleUntil(() -> BillingConfig.INSTANCE.hasEntitlement() && AppPrefs.isPremium(screen));

        assertEquals("The purchase was not completed", ShadowToast.getTextOfLatestToast());
        assertTrue(BillingConfig.INSTANCE.hasEntitlement());
        assertEquals("Pro is active", status.getText().toString());
        assertTrue(AppPrefs.isPremium(screen));
    }

    @Test
    public void withoutPlansBuyingSaysSoAndStaysUnpaid() throws Exception {
        // Replaces the product list from setup before the screen loads its plans.
        BillingClient.setTestProducts(Collections.emptyList());
        SubscriptionActivity screen = openFromHome();
        assertEquals(0, ((LinearLayout) screen.findViewById(R.id.plan_list)).getChildCount());
        screen.findViewById(R.id.subscribe_btn).performClick();
        // No wait is needed here: with no plan to buy, the toast is already shown when the click
        // returns.
        assertEquals("No plans are available", ShadowToast.getTextOfLatestToast());
        assertFalse(AppPrefs.isPremium(screen));
    }
}
