/*
 * Checks two parts of billing error handling. buildBillingError takes the caller's code (1007
 * here) and a message that begins with BillingClientManager.keyword of a response code, and the
 * marker alone decides the result. For example, 3 gives 2007, -3 gives 2005, 2 gives 2006 and 12
 * gives 2004, while 7 leaves 1007. OncePurchaseListener resumes its continuation with the first
 * answer only, so a purchase list wins over a later failure. A purchase failure marked with 1
 * throws a BillingException of code 2002 that carries a message.
 */
package billing

import billing.error.BillingException
import billingcore.BillingClientManager
import billing.model.PurchaseResult
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BillingErrorsTest {

    /** A store failure's code picks the error; no code's marker may be read inside another's (-3, 12). */
    @Test
    fun storeMarkersPickTheErrorCodeElseTheCallersCodeStays() {
        assertEquals(2007, BillingErrors.buildBillingError(1007, BillingClientManager.keyword(3) + " unavailable").errorCode)
        assertEquals(2005, BillingErrors.buildBillingError(1007, BillingClientManager.keyword(-3) + " timeout").errorCode)
        assertEquals(2006, BillingErrors.buildBillingError(1007, BillingClientManager.keyword(2) + " service").errorCode)
        assertEquals(2004, BillingErrors.buildBillingError(1007, BillingClientManager.keyword(12) + " network").errorCode)
        // 7 (already owned) has no code of its own here, unlike a purchase failure.
        assertEquals(1007, BillingErrors.buildBillingError(1007, BillingClientManager.keyword(7) + " owned").errorCode)
    }

    /**
     * Builds a Purchase from JSON naming one product; the empty second argument is the signature,
     * which these checks never read.
     */
    private fun purchase(productId: String, state: Int) =
        Purchase("{\"productIds\":[\"$productId\"],\"purchaseToken\":\"t\",\"purchaseState\":$state}", "")

    @Test
    fun theFirstPurchaseAnswerWinsAndNamesTheAppsOwnProduct() {
        val result = runBlocking {
            suspendCancellableCoroutine<PurchaseResult> { continuation ->
                val listener = OncePurchaseListener(continuation)
                // The other app's product comes first, so getting pdf_reader_pro back shows the
                // listener looks for the app's own id rather than taking the first entry.
                listener.onPurchasesUpdated(listOf(purchase("other_app", 0), purchase("pdf_reader_pro", 0)))
                // This failure arrives after the continuation was already resumed; the purchased
                // result asserted below shows it changes nothing.
                listener.onFailure(BillingClientManager.keyword(3) + " unavailable")
            }
        }
        assertTrue(result.isPurchased)
        assertEquals("pdf_reader_pro", result.purchaseInfo!!.productId)

        // runCatching catches the exception the listener resumes with; the cast fails the test if
        // nothing, or something of another type, was thrown.
        val failure = runCatching {
            runBlocking {
                suspendCancellableCoroutine<PurchaseResult> { OncePurchaseListener(it).onPurchaseFailed(BillingClientManager.keyword(1) + " cancelled") }
            }
        }.exceptionOrNull() as BillingException
        assertEquals(2002, failure.errorCode)
        assertFalse(failure.message.isNullOrEmpty())
    }
}
