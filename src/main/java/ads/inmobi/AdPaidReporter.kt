package ads.inmobi

import ads.base.AdLoader
import android.app.Activity
import com.inmobi.sdk.SdkInitializationListener
import org.json.JSONObject

/** Told whether the InMobi SDK started. */
interface DocumentSummary : AdLoader.ResultCallback

object AdPaidReporter {
    /** Starts the InMobi SDK for [accountId] on the UI thread; [callback] hears whether it started. */
    @JvmStatic
    fun init(activity: Activity, accountId: String, callback: DocumentSummary) {
        activity.runOnUiThread(DispatchRunnable(0, activity, accountId, JSONObject(), callback))
    }

    /** The SDK's answer, handed to the summary on the UI thread. */
    class InitListener(private val summary: DocumentSummary, private val host: Activity) : SdkInitializationListener {
        override fun onInitializationComplete(error: Error?) {
            host.runOnUiThread { summary.onResult(error == null) }
        }
    }
}
