/*
 * Receives native ad load results and ignores success. On error it posts an AdRequestState with
 * the holder, context, code and message to the activity's UI thread.
 */
package ads.pangle

import android.app.Activity
import android.content.Context
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener

class NativeLoadListener(
    val holder: ChildNode,
    val context: Context,
    val activity: Activity
) : PAGNativeAdLoadListener {

    override fun onAdLoaded(ad: PAGNativeAd?) {}

    override fun onError(errorCode: Int, message: String) {
        activity.runOnUiThread(AdRequestState(holder, context, errorCode, message))
    }
}
