package app.callbacks3

import android.os.CountDownTimer
import app.ad.AppOpenAdManager
import app.ads2.AdLog
import app.billing.config.BillingConfig
import app.support.LogUtils2
import ads.request.StringDecoder
import pdf.reader.pdfviewer.pdfeditor.ui.act.SplashActivity

class SplashCountDownTimer(
    val millisInFuture: Long,
    val activity: SplashActivity,
) : CountDownTimer(millisInFuture, 500) {
    override fun onTick(millisUntilFinished: Long) {
        val elapsed = millisInFuture - millisUntilFinished
        AdLog.logWithDetail(
            StringDecoder.AdHelpers.decodeString("", ""),
            "$elapsed" + StringDecoder.AdHelpers.decodeString("", ""),
            ""
        )
        // Once the minimum splash time has passed, leave early when no ad is needed or one can be shown
        if (elapsed > activity.splashDelay) {
            if (BillingConfig.hasEntitlement()) {
                activity.navigateNext()
            } else if (AppOpenAdManager.getInstance().canShow(activity)) {
                LogUtils2.logTagged(SplashActivity.TAG, StringDecoder.AdHelpers.decodeString("", ""))
                activity.navigateNext()
            }
        }
    }

    override fun onFinish() {
        AdLog.logWithDetail(
            StringDecoder.AdHelpers.decodeString("", ""),
            StringDecoder.AdHelpers.decodeString("", ""),
            ""
        )
        activity.navigateNext()
    }
}
