package ads.pangle

import android.app.Activity
import android.content.Context
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener

class OpenAdLoadCallback(
    val holder: AppOpenAdHolder,
    val context: Context,
    val activity: Activity
) : PAGAppOpenAdLoadListener {

    override fun onAdLoaded(ad: PAGAppOpenAd?) {
        // Nothing to do when the ad has loaded
    }

    override fun onError(code: Int, message: String) {
        activity.runOnUiThread(
            OpenAdErrorRunnable(
                holder,
                context,
                code,
                message
            )
        )
    }
}
