package ads.inmobi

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
import com.squareup.picasso.Picasso

import ua.DialogResult
import app.callbacks2.FileNameUtils
import ads.video.AdError
import logging.Logger
import ads.request.StringDecoder.AdLogHelper

import pdf.reader.pdfviewer.pdfeditor.R
import android.app.Activity

class InmobiNativeListener(
    val context: Context,
    val adHolder: InmobiNativeCard,
    val activity: Activity
) : NativeAdEventListener() {
    override fun onAdLoadSucceeded(ad: InMobiNative, p1: AdMetaInfo) {
        Logger.getInstance().log(adHolder.logTag + ":onAdLoadSucceeded")
        adHolder.preloadedAd = ad

        adHolder.listener.onLoadFinished()

        val nativeLayout = adHolder.layoutId
        val contextRef = activity.applicationContext
        AdLogHelper.logTagged(StringBuilder(), adHolder.logTag, ":getAdView", Logger.getInstance())

        var viewGroup: ViewGroup? = null
        try {
            val nativeAd = adHolder.preloadedAd
            if (nativeAd != null) {
                viewGroup = LayoutInflater.from(activity).inflate(
                    nativeLayout,
                    null
                ) as ViewGroup
                val mediaLayout = viewGroup.findViewById<LinearLayout>(R.id.ad_cover_mediaview)
                val titleTextView = viewGroup.findViewById<TextView>(R.id.ad_title_textview)
                val descriptionTextView =
                    viewGroup.findViewById<TextView>(R.id.ad_describe_textview)
                val callActionButton = viewGroup.findViewById<Button>(R.id.ad_action_button)
                val logoImageView = viewGroup.findViewById<ImageView>(R.id.ad_icon_imageview)

                mediaLayout.visibility = View.VISIBLE

                titleTextView.text = nativeAd.getAdTitle()
                descriptionTextView.text = nativeAd.getAdDescription()
                callActionButton.text = nativeAd.getCtaText()

                val iconDrawable = nativeAd.getAdIcon()
                val iconUrl = iconDrawable?.getUrl()
                if (iconUrl != null) {
                    try {
                        Picasso.get().load(iconUrl).into(logoImageView)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // handle MediaContent
                mediaLayout.removeAllViews()
                mediaLayout.post(InmobiNativeTask(0, nativeAd, adHolder, mediaLayout, contextRef))

                val choicesLayout = viewGroup.findViewById<LinearLayout>(R.id.ad_choices_linearLayout)
                choicesLayout.removeAllViews()
                val chooseView = nativeAd.getAdChoiceIcon()
                if (chooseView != null) {
                    val parent = chooseView.parent
                    if (parent != null) {
                        (parent as ViewGroup).removeAllViews()
                    }
                    choicesLayout.addView(chooseView)
                }

                // register
                nativeAd.registerViewForTracking(
                    InMobiNativeViewData.Builder(viewGroup)
                        .setIconView(logoImageView)
                        .setTitleView(titleTextView)
                        .setDescriptionView(descriptionTextView)
                        .setCTAView(callActionButton)
                        .build()
                )

            }
        } catch (th: Throwable) {
            Logger.getInstance().logError(th)
            val errorMessage = "${adHolder.logTag}:loadAd exception ${th.message}}"
            adHolder.listener.onAdLoadFailed(contextRef, AdError(errorMessage))
            viewGroup = null
            return
        }

        if (viewGroup != null) {
            val tag = DialogResult("IM", "NC", adHolder.adId)
            adHolder.listener.onAdLoaded(context, viewGroup, tag)
        } else {
            val tag = adHolder.logTag
            adHolder.listener.onAdLoadFailed(context, AdError(FileNameUtils.concat(tag, ":onAdLoadFailed view == null")))
        }
    }

    override fun onAdLoadFailed(ad: InMobiNative, status: InMobiAdRequestStatus) {
        val error = "${adHolder.logTag}:onAdLoadFailed, errorCode: ${status.getStatusCode()} " +
                "${status.getMessage()}"
        adHolder.listener.onAdLoadFailed(context, AdError(error))

        Logger.getInstance().log(adHolder.logTag + ":onAdLoadFailed, errorCode: " +
                "${status.statusCode} ${status.message}")
    }

    override fun onAdImpression(p0: InMobiNative) {
        super.onAdImpression(p0)
        Logger.getInstance().log(adHolder.logTag + ":onAdImpressed")
        adHolder.listener.onAdImpression(context)
    }

    override fun onAdClicked(ad: InMobiNative) {
        Logger.getInstance().log(adHolder.logTag + ":onAdClicked")
        val holder = adHolder
        holder.listener.onAdClick(context, holder.adId)
    }

    override fun onAdFullScreenDisplayed(ad: InMobiNative) {
        AdLogHelper.logTagged(StringBuilder(), adHolder.logTag, ":onAdFullScreenDisplayed", Logger.getInstance())
    }

    override fun onAdFullScreenDismissed(ad: InMobiNative) {
        AdLogHelper.logTagged(StringBuilder(), adHolder.logTag, ":onAdFullScreenDismissed", Logger.getInstance())
    }

    override fun onUserWillLeaveApplication(ad: InMobiNative) {
        AdLogHelper.logTagged(StringBuilder(), adHolder.logTag, ":onUserWillLeaveApplication", Logger.getInstance())
    }

    override fun onAdFetchSuccessful(ad: InMobiNative, p1: AdMetaInfo) {
        AdLogHelper.logTagged(StringBuilder(), adHolder.logTag, ":onAdReceived", Logger.getInstance())
    }
}
