/*
 * Loads AdMob ads for an owner through one AdView path that several kinds share; the kinds differ
 * only in log tag and listener. An InitLoadRunnable runs once SDK init finishes. On success it
 * calls load; otherwise it reports a load failure to the owner at once.
 */
package ads

import ads.handle.AdOwnerRef
import ads.video.AdError
import android.app.Activity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

/** One AdMob ad: its log tag and unit; [load] asks AdMob and the answer goes to [ownerRef]. */
open class AdmobAd(@JvmField val requestTag: String, @JvmField val adUnitId: String?) {
    @JvmField var ownerRef: AdOwnerRef = AdOwnerRef(null)

    /**
     * Only AdRequestState uses this default, which casts to it; every other subclass here
     * overrides the listener.
     */
    open fun listener(activity: Activity): AdListener = ContextAdListener(activity, this as AdRequestState)

    fun load(activity: Activity, owner: AdOwnerRef) {
        // The owner is stored before listener() runs because the overriding subclasses copy
        // ownerRef into the helper ad they build there.
        ownerRef = owner
        val view = AdView(activity)
        view.setAdUnitId(adUnitId)
        view.setAdListener(listener(activity))
        view.loadAd(AdRequest.Builder().build())
    }
}

class AdRequestState(adUnitId: String?) : AdmobAd("AdmobBanner", adUnitId)

class AdRequestInfo(adUnitId: String?) : AdmobAd("AdmobNative", adUnitId) {
    override fun listener(activity: Activity): AdListener = ContextAdTracker(activity, this)
}

class DocumentSummary(adUnitId: String?) : AdmobAd("AdmobNativeBanner", adUnitId) {
    /**
     * The tracker is given a fresh AdRequestInfo tagged AdmobNative with the same unit and owner,
     * not this ad.
     */
    override fun listener(activity: Activity): AdListener = ContextAdTracker(activity, AdRequestInfo(adUnitId).also { it.ownerRef = ownerRef })
}

class SubscribeInfoTask(adUnitId: String?) : AdmobAd("AdmobInterstitial", adUnitId) {
    override fun listener(activity: Activity): AdListener = ContextAdListener(activity, AdRequestState(adUnitId).also { it.ownerRef = ownerRef })
}

class PdfActivity(adUnitId: String?) : AdmobAd("AdmobOpenAd", adUnitId) {
    override fun listener(activity: Activity): AdListener = ContextAdListener(activity, AdRequestState(adUnitId).also { it.ownerRef = ownerRef })
}

/** After the SDK's init: a good init loads [ad] for [owner], a failed one is the owner's load failure. */
open class InitLoadRunnable(
    @JvmField val ok: Boolean,
    @JvmField val ad: AdmobAd,
    @JvmField val activity: Activity,
    @JvmField val owner: AdOwnerRef
) : Runnable {
    override fun run() {
        // After a failed init, an ad tagged AdmobBanner gives its owner the AdError
        // "AdmobBanner:init failed", and no AdView is made.
        if (ok) ad.load(activity, owner) else owner.onAdLoadFailed(activity, AdError(ad.requestTag + ":init failed"))
    }
}

/**
 * Each typed runnable only narrows which ad kind it accepts; running it behaves as in
 * InitLoadRunnable.
 */
class ProductDetailsCallback(ok: Boolean, ad: DocumentSummary, activity: Activity, owner: AdOwnerRef) :
    InitLoadRunnable(ok, ad, activity, owner)

class ConvertTarget(ok: Boolean, ad: SubscribeInfoTask, activity: Activity, owner: AdOwnerRef) :
    InitLoadRunnable(ok, ad, activity, owner)

class AppOpenAdHolder(ok: Boolean, ad: PdfActivity, activity: Activity, owner: AdOwnerRef) :
    InitLoadRunnable(ok, ad, activity, owner)

class RateDialog(ok: Boolean, ad: AdRequestInfo, activity: Activity, owner: AdOwnerRef) :
    InitLoadRunnable(ok, ad, activity, owner)

class ContainerNode(ok: Boolean, ad: AdRequestState, activity: Activity, owner: AdOwnerRef) :
    InitLoadRunnable(ok, ad, activity, owner)
