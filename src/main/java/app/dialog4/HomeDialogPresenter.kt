package app.dialog4

import CrashReporting.DialogCallback
import ads.request.StringDecoder.AdHelpers
import android.content.Context
import app.data2.ReaderSettings
import app.dialog2.RateInquiryDialog
import app.insets.hasManageStoragePermission
import app.rate.RateHelper
import app.rate.RatePrefsStore
import app.support.DateUtil
import app.support.LogUtils2
import app.support.PdfStrings
import prompt.PromptStep
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs

class HomeDialogPresenter : PromptStep<Context>() {
    private val kind: Int = 3

    var dialog: RateInquiryDialog? = null
    var type: String = AdHelpers.decodeString("", "")

    companion object {
        private val TAG = HomeDialogPresenter::class.java.simpleName + AdHelpers.decodeString("", "")
        const val DEFAULT_KIND = 0

        fun isSuppressed(activity: PdfReaderHomeActivity): Boolean {
            if (AppPrefs.isPremium(activity) ||
                !activity.hasManageStoragePermission() ||
                RatePrefsStore.isRated(activity) ||
                !PdfReaderHomeActivity.useRateInquirySheet &&
                (DateUtil.isSameDay(RatePrefsStore.getStartTime(activity), System.currentTimeMillis()) ||
                        !RatePrefsStore.isFlagSet(activity, AdHelpers.decodeString("", "")) &&
                        (RatePrefsStore.getStage(activity) != 1 ||
                                RatePrefsStore.getIntPref(activity, 0, AdHelpers.decodeString("", "")) == 2))
            ) {
                val count = RateHelper.rateCount
                if (RatePrefsStore.isRated(activity) ||
                    RatePrefsStore.getDismissCount(activity) > 2 ||
                    DateUtil.isSameDay(RatePrefsStore.getStartTime(activity), System.currentTimeMillis()) ||
                    (RatePrefsStore.getLaunchMode(activity) != 2 || RatePrefsStore.getSessionCount(activity) != 0) &&
                    (RatePrefsStore.getRateState(activity) != 1 || RatePrefsStore.getRateStep(activity) != 0) &&
                    (RatePrefsStore.getTimesShown(activity) != 5 || RatePrefsStore.getRateAttempts(activity) != 0) &&
                    RatePrefsStore.getSessionCount(activity) != 1 &&
                    !RatePrefsStore.isNoThanks(activity) &&
                    RatePrefsStore.getRateStep(activity) != 1 &&
                    !RatePrefsStore.isLater(activity) &&
                    RatePrefsStore.getRateAttempts(activity) != 1 &&
                    !RatePrefsStore.isRemindLater(activity)
                ) {
                    return false
                }
            }
            return true
        }
    }

    override fun show(context: Context): Boolean {
        AdHelpers.decodeString("", "")
        if (AppPrefs.isPremium(context)) {
            AdHelpers.decodeString("", "")
            return false
        }

        val startTime = DateUtil.isSameDay(RatePrefsStore.getStartTime(context), System.currentTimeMillis())
        var isTrailingSession: Boolean

        if (startTime) {
            if (RatePrefsStore.getStage(context) == 1 &&
                RatePrefsStore.getIntPref(context, 0, AdHelpers.decodeString("", "")) == 0) {
                AdHelpers.decodeString("", "")
                RatePrefsStore.setIntPref(context, 1, AdHelpers.decodeString("", ""))
            }
            isTrailingSession = false
        } else {
            if (RatePrefsStore.isFlagSet(context, AdHelpers.decodeString("", ""))) {
                if (RatePrefsStore.getStage(context) == 1 &&
                    RatePrefsStore.getIntPref(context, 0, AdHelpers.decodeString("", "")) == 0) {
                    AdHelpers.decodeString("", "")
                    RatePrefsStore.setIntPref(context, 1, AdHelpers.decodeString("", ""))
                }
                isTrailingSession = true
            } else if (RatePrefsStore.getStage(context) != 1 ||
                RatePrefsStore.getIntPref(context, 0, AdHelpers.decodeString("", "")) == 2) {
                isTrailingSession = false
            } else {
                isTrailingSession = true
            }
            AdHelpers.decodeString("", "")
            AdHelpers.decodeString("", "")
        }

        AdHelpers.decodeString("", "")
        AdHelpers.decodeString("", "")
        AdHelpers.decodeString("", "")

        if (!PdfReaderHomeActivity.useRateInquirySheet && !isTrailingSession || !context.hasManageStoragePermission()) {
            // Check the rate state before showing the rate dialog
            AdHelpers.decodeString("", "")
            val count = RateHelper.rateCount
            AdHelpers.decodeString("", "")
            val tag = LogUtils2.TAG
            val configValue = PdfStrings.getConfigValue()
            val settings = ReaderSettings
            if (RatePrefsStore.isRated(context)) {
                AdHelpers.decodeString("", "")
                return false
            }
            if (RatePrefsStore.getDismissCount(context) > 2) {
                AdHelpers.decodeString("", "")
                return false
            }

            val todayStart = DateUtil.isSameDay(RatePrefsStore.getStartTime(context), System.currentTimeMillis())
            val shouldShow: Boolean
            if (todayStart) {
                AdHelpers.decodeString("", "")
                if (RatePrefsStore.getLaunchMode(context) == 2 && RatePrefsStore.getSessionCount(context) == 0) {
                    AdHelpers.decodeString("", "")
                    RatePrefsStore.setIntPref(context, 1, AdHelpers.decodeString("", ""))
                }
                if (RatePrefsStore.getRateState(context) == 1 && RatePrefsStore.getRateStep(context) == 0) {
                    AdHelpers.decodeString("", "")
                    RatePrefsStore.setIntPref(context, 1, AdHelpers.decodeString("", ""))
                }
                if (RatePrefsStore.getTimesShown(context) == 5 && RatePrefsStore.getRateAttempts(context) == 0) {
                    AdHelpers.decodeString("", "")
                    RatePrefsStore.setIntPref(context, 1, AdHelpers.decodeString("", ""))
                }
                shouldShow = false
            } else {
                AdHelpers.decodeString("", "")
                shouldShow = if (RatePrefsStore.getLaunchMode(context) == 2 && RatePrefsStore.getSessionCount(context) == 0) {
                    AdHelpers.decodeString("", "")
                    RatePrefsStore.setIntPref(context, 2, AdHelpers.decodeString("", ""))
                    RateHelper.showRateDialog(context, AdHelpers.decodeString("", ""), null)
                    true
                } else if (RatePrefsStore.getRateState(context) == 1 && RatePrefsStore.getRateStep(context) == 0) {
                    AdHelpers.decodeString("", "")
                    RatePrefsStore.setIntPref(context, 2, AdHelpers.decodeString("", ""))
                    RateHelper.showRateDialog(context, AdHelpers.decodeString("", ""), null)
                    true
                } else if (RatePrefsStore.getTimesShown(context) == 5 && RatePrefsStore.getRateAttempts(context) == 0) {
                    AdHelpers.decodeString("", "")
                    RatePrefsStore.setIntPref(context, 2, AdHelpers.decodeString("", ""))
                    RateHelper.showRateDialog(context, AdHelpers.decodeString("", ""), null)
                    true
                } else if (RatePrefsStore.getSessionCount(context) == 1 || RatePrefsStore.isNoThanks(context)) {
                    AdHelpers.decodeString("", "")
                    RatePrefsStore.setIntPref(context, 2, AdHelpers.decodeString("", ""))
                    RateHelper.showRateDialog(context, AdHelpers.decodeString("", ""), null)
                    true
                } else if (RatePrefsStore.getRateStep(context) == 1 || RatePrefsStore.isLater(context)) {
                    AdHelpers.decodeString("", "")
                    RatePrefsStore.setIntPref(context, 2, AdHelpers.decodeString("", ""))
                    RateHelper.showRateDialog(context, AdHelpers.decodeString("", ""), null)
                    true
                } else if (RatePrefsStore.getRateAttempts(context) == 1 || RatePrefsStore.isRemindLater(context)) {
                    AdHelpers.decodeString("", "")
                    RatePrefsStore.setIntPref(context, 2, AdHelpers.decodeString("", ""))
                    RateHelper.showRateDialog(context, AdHelpers.decodeString("", ""), null)
                    true
                } else {
                    false
                }
            }
            return shouldShow
        }

        if (RatePrefsStore.isRated(context)) {
            AdHelpers.decodeString("", "")
            return true
        }

        type = if (isTrailingSession && !RatePrefsStore.isFlagSet(context, AdHelpers.decodeString("", ""))) {
            AdHelpers.decodeString("", "")
        } else {
            AdHelpers.decodeString("", "")
        }
        AdHelpers.decodeString("", "")
        val currentType = type
        if (dialog == null) {
            dialog = RateInquiryDialog(context, DialogCallback(this, context), type).apply {
                setOnDismissListener(PromptDismissListener())
            }
        } else {
            dialog!!.source = currentType
        }

        if (isTrailingSession) {
            if (RatePrefsStore.isFlagSet(context, AdHelpers.decodeString("", ""))) {
                AdHelpers.decodeString("", "")
                RatePrefsStore.setBoolPref(context, AdHelpers.decodeString("", ""), true)
                RatePrefsStore.setBoolPref(context, AdHelpers.decodeString("", ""), false)
            } else {
                AdHelpers.decodeString("", "")
                RatePrefsStore.setIntPref(context, 2, AdHelpers.decodeString("", ""))
            }
        }

        RatePrefsStore.setStartTime(context, System.currentTimeMillis())
        dialog!!.show()
        return true
    }

    override fun isShowing(): Boolean {
        AdHelpers.decodeString("", "")
        return PdfReaderHomeActivity.useRateInquirySheet && dialog != null && dialog!!.isShowing
    }

    override fun dismiss() {
        AdHelpers.decodeString("", "")
        if (PdfReaderHomeActivity.useRateInquirySheet && dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    override fun getKind(): Int = kind
}
