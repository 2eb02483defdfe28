package ads.pangle

import android.app.Activity
import android.content.Context
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener

class BannerLoadListener(
    private val holder: BannerHolder,
    private val activity: Activity,
    private val context: Context
) : PAGBannerAdLoadListener {

    override fun onAdLoaded(ignored: PAGBannerAd?) {
    }

    override fun onError(code: Int, message: String) {
        activity.runOnUiThread(BannerErrorRunnable(holder, context, code, message))
    }
}
