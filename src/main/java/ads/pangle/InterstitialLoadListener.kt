/*
 * Receives interstitial load results and does nothing on success. On error it posts a
 * ConvertTarget to the activity's UI thread, carrying the holder, context, code and message.
 */
package ads.pangle

import android.app.Activity
import android.content.Context
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener

class InterstitialLoadListener(
    val holder: FontRegistry,
    val context: Context,
    val activity: Activity
) : PAGInterstitialAdLoadListener {

    override fun onAdLoaded(ad: PAGInterstitialAd?) {}

    override fun onError(errorCode: Int, message: String) {
        activity.runOnUiThread(ConvertTarget(holder, context, errorCode, message))
    }
}
