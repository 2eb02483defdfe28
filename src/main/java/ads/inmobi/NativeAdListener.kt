/*
 * Receives InMobi native ad events for an InmobiNativeBanner and relays them to the banner's
 * listener. Clicks, impressions and load failures are forwarded; fetch, full-screen and
 * leave-application events are only logged. On load success it inflates the banner's card layout,
 * fills title, description and call to action, posts an InmobiNativeTask on the icon container,
 * moves the AdChoices icon in and registers the views for tracking. It then wraps the card in
 * bannerLayoutId and passes the result to onLoaded; any exception becomes onError instead.
 */
package ads.inmobi

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiNative
import com.inmobi.ads.listeners.NativeAdEventListener
import com.inmobi.media.ads.nativeAd.InMobiNativeViewData
import logging.Logger
import ads.video.AdError
import ua.DialogResult
import pdf.reader.pdfviewer.pdfeditor.R

/**
 * context is used for click, impression and failure callbacks; parentActivity supplies the
 * inflation contexts for a successful load.
 */
class NativeAdListener(
    private val context: Context,
    private val cardView: InmobiNativeBanner,
    private val parentActivity: Activity,
) :
    NativeAdEventListener() {
    override fun onAdClicked(ad: InMobiNative) {
        Logger.getInstance().info("" + cardView.logTag + ":onAdClicked")
        // Passes the banner's adId so the listener knows which slot was clicked.
        cardView.listener.onAdClicked(context, cardView.adId)
    }

    override fun onAdFetchSuccessful(ad: InMobiNative, info: AdMetaInfo) {
        Logger.getInstance().info("" + cardView.logTag + ":onAdFetchSuccessful")
    }

    override fun onAdFullScreenDismissed(ad: InMobiNative) {
        Logger.getInstance().info("" + cardView.logTag + ":onAdFullScreenDismissed")
    }

    override fun onAdFullScreenDisplayed(ad: InMobiNative) {
        Logger.getInstance().info("" + cardView.logTag + ":onAdFullScreenDisplayed")
    }

    override fun onAdImpression(ad: InMobiNative) {
        // The base implementation runs first, then the impression is logged and reported.
        super.onAdImpression(ad)
        Logger.getInstance().info("" + cardView.logTag + ":onAdImpressed")
        cardView.listener.onImpression(context)
    }

    /**
     * Status code and message are put into both the reported error and the log line.
     */
    override fun onAdLoadFailed(ad: InMobiNative, status: InMobiAdRequestStatus) {
        cardView.listener.onError(
            context,
            AdError(
                "" + cardView.logTag + ":onAdLoadFailed," +
                        " errorCode: " + status.statusCode + " " + status.message
            )
        )
        Logger.getInstance().info(
            "" + cardView.logTag + ":onAdLoadFailed," +
                    " errorCode: " + status.statusCode + " " + status.message
        )
    }

    override fun onAdLoadSucceeded(ad: InMobiNative, info: AdMetaInfo) {
        Logger.getInstance().info("" + cardView.logTag + ":onAdLoadSucceeded")
        val weakActivity: Context = parentActivity
        // The card content is inflated from the application context, while the outer container is
        // inflated from the activity itself.
        val activity = weakActivity.applicationContext
        // Stays null whenever any step below throws; the catch block then reports onError and
        // returns.
        var adContainer: View? = null
        try {
            // Inflating with a null parent drops the root's layout params; the view is attached to
            // the container further down.
            val adContent =
                LayoutInflater.from(activity).inflate(cardView.layoutId, null) as ViewGroup

            val adTitleView = adContent.findViewById<TextView>(R.id.ad_title_textview)
            val adDescribeView = adContent.findViewById<TextView>(R.id.ad_describe_textview)
            val adCallToAction = adContent.findViewById<Button>(R.id.ad_action_button)
            // The plain icon ImageView is hidden and the icon container is shown, emptied and then
            // filled by the posted task.
            adContent.findViewById<ImageView>(R.id.ad_icon_imageview).visibility = View.GONE

            val adIconFrameView = (adContent.findViewById(R.id.ad_icon_container) as ViewGroup)
            adIconFrameView.visibility = View.VISIBLE

            adTitleView.text = ad.adTitle
            adDescribeView.text = ad.adDescription
            adCallToAction.text = ad.ctaText

            adIconFrameView.removeAllViews()
            // Posting queues the task on the container's message queue instead of running it
            // inline.
            adIconFrameView.post(
                InmobiNativeTask(
                    0,
                    ad, cardView,
                    adIconFrameView, activity
                )
            )

            val adChoicesLinearLayout = adContent.findViewById<LinearLayout>(R.id.ad_choices_linearLayout)
            adChoicesLinearLayout.removeAllViews()
            // The AdChoices icon is optional; when it is null the row stays empty.
            val primaryChildWrapViewData: View? = ad.adChoiceIcon
            if (primaryChildWrapViewData != null) {
                if (primaryChildWrapViewData.parent != null) {
                    val primaryChildWrapViewParent: ViewGroup =
                        primaryChildWrapViewData.parent as ViewGroup
                    // The old parent is emptied of all its children, not just this icon, so the
                    // icon can be added here without an IllegalStateException.
                    primaryChildWrapViewParent.removeAllViews()
                }
                adChoicesLinearLayout.addView(primaryChildWrapViewData)
            }

            // Title, description and call-to-action views are registered, with adContent as the
            // tracked root.
            val builder = InMobiNativeViewData.Builder(adContent)
                .setTitleView(adTitleView)
                .setDescriptionView(adDescribeView)
                .setCTAView(adCallToAction).build()
            ad.registerViewForTracking(builder)

            // bannerLayoutId must contain ad_native_banner_root_linearLayout, or the cast fails
            // and the catch reports onError.
            adContainer = LayoutInflater.from(weakActivity).inflate(cardView.bannerLayoutId, null)
            val adContainerLinearLayout = adContainer.findViewById(R.id.ad_native_banner_root_linearLayout) as LinearLayout
            adContainerLinearLayout.addView(adContent)

        } catch (e: Throwable) {
            Logger.getInstance().error(e)
            cardView.listener.onError(
                activity,
                AdError(cardView.logTag + ":loadAd exception " + e.message + "}")
            )
            adContainer = null
            return
        }
        // A caught exception returns from the catch block, so this branch is reached only when no
        // exception was thrown.
        if (adContainer != null) {
            // The DialogResult carries two fixed codes and the banner's adId along with the
            // finished view.
            cardView.listener.onLoaded(
                weakActivity, adContainer, DialogResult(
                    "IM",
                    "NB",
                    cardView.adId
                )
            )
        } else {
            // This error uses the constructor's context, while the catch path reports with the
            // application context.
            cardView.listener.onError(
                context, AdError(
                    cardView.logTag +
                            ":onAdLoadFailed view == null"
                )
            )
        }
    }

    override fun onUserWillLeaveApplication(ad: InMobiNative) {
        Logger.getInstance().info("" + cardView.logTag + ":onUserWillLeaveApplication")
    }
}
